/*
 * Fills a grid from the fixed COLORS array and tints the toolbar and a preview with the saved
 * colour, falling back to colorPrimary when none is stored. Tapping a swatch saves that colour,
 * shows it and closes the screen.
 */
package com.colorpicker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.galrito.vidplayforandroid.allvideoplayer.Ui.BaseActivity;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

/**
 * The theme colour picker: a grid of colour swatches. A tap stores the colour as "color" in the
 * "colorPicker" preferences, which every screen's toolbar reads, and closes the picker.
 */
public class A extends BaseActivity {
    /**
     * The array order sets the grid positions; getCount, getItem, getView and the click handler
     * all index it by position.
     */
    static final int[] COLORS = {0xFF3F51B5, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
            0xFF2196F3, 0xFF009688, 0xFF4CAF50, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF607D8B};
    Toolbar toolbar;
    View preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);
        int color = getSharedPreferences("colorPicker", MODE_PRIVATE)
                .getInt("color", getResources().getColor(R.color.colorPrimary));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Theme colour");
        toolbar.setTitleTextColor(Color.WHITE);
        preview = findViewById(R.id.color_preview);
        // toolbar and preview must be assigned before showColor, which uses both.
        showColor(color);

        GridView grid = (GridView) findViewById(R.id.color_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return COLORS.length;
            }

            @Override
            public Object getItem(int position) {
                return COLORS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View swatch = convertView;
                // Only new views get layout params; the background is set on every call because a
                // recycled view still shows another position's colour.
                if (swatch == null) {
                    swatch = new View(A.this);
                    // 56 dp in pixels, so a density of 3.0 gives 168 px.
                    int size = (int) (56 * getResources().getDisplayMetrics().density);
                    swatch.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                }
                swatch.setBackgroundColor(COLORS[position]);
                return swatch;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int c = COLORS[position];
                // commit writes synchronously before finish, so the next screen that reads "color"
                // gets the new value.
                getSharedPreferences("colorPicker", MODE_PRIVATE).edit().putInt("color", c).commit();
                showColor(c);
                finish();
            }
        });
    }

    private void showColor(int color) {
        toolbar.setBackgroundColor(color);
        preview.setBackgroundColor(color);
    }
}
