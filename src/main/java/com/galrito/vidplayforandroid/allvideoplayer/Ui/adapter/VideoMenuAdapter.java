/*
 * Shows the player's video list as plain one-line rows of titles. A tap closes VideoPlayActivity's
 * static playlistPopup and asks the activity to play the tapped row's index into the list given
 * here.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;

import java.util.ArrayList;

/**
 * The player's playlist popup: a tap plays that video and closes the popup.
 */
public class VideoMenuAdapter extends BaseAdapter {
    private final VideoPlayActivity activity;
    private final ArrayList<VideoItem> videos;

    public VideoMenuAdapter(VideoPlayActivity activity, ArrayList<VideoItem> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused and gets its text and listener replaced, so each row's click
        // carries the position it was last bound to.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(activity)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, then playAt switches the video.
                VideoPlayActivity.playlistPopup.dismiss();
                activity.playAt(position);
            }
        });
        return view;
    }
}
