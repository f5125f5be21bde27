/*
 * Builds the folders tab as a vertical RecyclerView. Its FolderAdapter is also published in the
 * static adapter field, so other code can reach the list that is on screen.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter.FolderAdapter;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

/**
 * The FOLDERS tab: the folders of AppConfig.folderList.
 */
public class FoldersFragment extends Fragment {
    /**
     * Replaced on every onCreateView, so it refers to the adapter of the latest view.
     */
    public static FolderAdapter adapter;

    public static FoldersFragment newInstance(String title) {
        FoldersFragment fragment = new FoldersFragment();
        Bundle args = new Bundle();
        // The title is kept in the arguments; this class does not read it.
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView for this cast.
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FolderAdapter(getActivity());
        view.setAdapter(adapter);
        return view;
    }
}
