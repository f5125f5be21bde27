/*
 * Builds the videos tab. newInstance puts the title and the video list into the fragment's
 * arguments, and onCreateView shows that list in a vertical RecyclerView through a VideoAdapter,
 * also published in the static adapter field.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter.VideoAdapter;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.util.ArrayList;

/**
 * The VIDEOS tab: every video of the last load.
 */
public class PlaybackFlags extends Fragment {
    public static VideoAdapter adapter;

    public static PlaybackFlags newInstance(String title, ArrayList<VideoItem> videos) {
        PlaybackFlags fragment = new PlaybackFlags();
        Bundle args = new Bundle();
        args.putString("title", title);
        // The list travels as a Serializable, which VideoItem's Serializable makes possible.
        // onCreateView reads it back from here, also after the fragment is recreated.
        args.putSerializable("videos", videos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works on the list read from the arguments, and its sort reorders that list.
        adapter = new VideoAdapter(getActivity(), (ArrayList<VideoItem>) getArguments().getSerializable("videos"));
        view.setAdapter(adapter);
        return view;
    }
}
