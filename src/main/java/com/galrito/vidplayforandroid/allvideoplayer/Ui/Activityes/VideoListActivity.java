/*
 * Builds the list of videos for one folder, or for all folders, from AppConfig.folderList. It
 * shows the list through a FilesGridAdapter kept in a static field. Row selection lives in the
 * adapter's selectedPositions. The two bottom buttons and updateBottomMenu read it. The options
 * menu switches between a one-column list and a two-column grid by swapping the layout manager.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.BaseActivity;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter.FilesGridAdapter;
import com.galrito.vidplayforandroid.allvideoplayer.model.FolderInfo;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.util.ArrayList;

/**
 * One folder's videos ("folderName" of AppConfig.folderList) in FilesGridAdapter, as list rows or
 * a grid; opened without a folder it lists every video. While rows are selected, a bottom menu
 * hides them or ends the selection.
 */
public class VideoListActivity extends BaseActivity {
    /**
     * Static so that other screens can refresh it; the player's "Previous" handler calls
     * notifyDataSetChanged on it. Each onCreate replaces it, so it points at the most recently
     * created list.
     */
    public static FilesGridAdapter videoAdapter;
    /** View holders made by FilesGridAdapter. */
    public static int visibleCount;
    private ArrayList<VideoItem> videos;
    private RecyclerView recyclerView;
    private View bottomMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_list);
        toolbar.setBackgroundColor(getSharedPreferences("colorPicker", MODE_PRIVATE)
                .getInt("color", getResources().getColor(R.color.colorPrimary)));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String folderName = getIntent().getStringExtra("folderName");
        getSupportActionBar().setTitle(folderName == null ? "All Videos" : folderName);
        videos = new ArrayList<>();
        // The folder's index in folderList, handed to the adapter. It stays 0 in all-videos mode
        // or when no folder name matches.
        int group = 0;
        for (int i = 0; i < AppConfig.folderList.size(); i++) {
            FolderInfo folder = AppConfig.folderList.get(i);
            if (folderName == null) {
                // In all-videos mode each folder's items are copied into the one new list, in
                // folderList order.
                videos.addAll(folder.videos);
            } else if (folder.folderName.equals(folderName)) {
                // The folder's own list object is used here, not a copy. If several folders share
                // the name, the last match sets both videos and group.
                videos = folder.videos;
                group = i;
            }
        }
        videoAdapter = new FilesGridAdapter(this, this, videos, group);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(videoAdapter);
        bottomMenu = findViewById(R.id.bottom_menu);
        findViewById(R.id.hide_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<VideoItem> selected = new ArrayList<>();
                // The keys of selectedPositions are row positions, looked up in the same videos
                // list the adapter shows.
                for (int i = 0; i < videoAdapter.selectedPositions.size(); i++) {
                    selected.add(videos.get(videoAdapter.selectedPositions.keyAt(i)));
                }
                // The chosen items are first copied into their own list, because the selection is
                // cleared right after the task is started.
                videoAdapter.new HideVideosTask(selected).execute();
                videoAdapter.clearSelection();
            }
        });
        findViewById(R.id.clear_selection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoAdapter.clearSelection();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player may have changed the last played title and the new tags.
        videoAdapter.notifyDataSetChanged();
    }

    /** Shows the bottom menu while any row is selected. */
    public void updateBottomMenu() {
        // VISIBLE while one or more rows are selected, GONE when none are.
        bottomMenu.setVisibility(videoAdapter.selectedPositions.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.view_mode) {
            // Flipping listMode switches between a LinearLayoutManager and a two-column grid. The
            // item title names the mode the next tap switches to. notifyDataSetChanged then
            // rebinds the rows for the new mode.
            videoAdapter.listMode = !videoAdapter.listMode;
            recyclerView.setLayoutManager(videoAdapter.listMode
                    ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2));
            item.setTitle(videoAdapter.listMode ? "Grid" : "List");
            videoAdapter.notifyDataSetChanged();
            return true;
        }
        // Any other item, such as home, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this screen and returns to the one below it.
        finish();
        return true;
    }
}
