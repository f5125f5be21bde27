/*
 * Lists text styles for the settings dialog, one row per entry of names, each row showing the name
 * in the typeface that CustomTextView.typefaceOf derives from the matching entry of values. A tap
 * saves that value under "TEXT_STYLE" through PrefsHelper and closes the shared
 * SettingActivity.dialog. CustomTextView reads the key only when it is built, so text already on
 * screen keeps its old style.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.PrefsHelper;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.SettingActivity;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.CustomTextView;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

/**
 * The rows of the text style dialog: each style name drawn in its own style. A tap stores the
 * style's value ("1" to "11") as "TEXT_STYLE" and closes SettingActivity.dialog.
 */
public class TextStyleAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Parallel to names: the entry at each position is the value stored for that row, so it must
     * be at least as long as names, which sets the row count.
     */
    private final String[] values;
    private final String[] names;

    public TextStyleAdapter(Context context, String[] values, String[] names) {
        this.context = context;
        this.values = values;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView for this cast. A recycled row gets its text,
        // typeface and listener replaced below, so it never keeps another row's style.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(context).inflate(R.layout.row_text_style, parent, false);
        }
        final String value = values[position];
        row.setText(names[position]);
        row.setTypeface(CustomTextView.typefaceOf(value));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.setPref(context, "TEXT_STYLE", value);
                // The dialog is a static field of SettingActivity, and the null check keeps a tap
                // from failing when no dialog is set.
                if (SettingActivity.dialog != null) {
                    SettingActivity.dialog.dismiss();
                }
            }
        });
        return row;
    }
}
