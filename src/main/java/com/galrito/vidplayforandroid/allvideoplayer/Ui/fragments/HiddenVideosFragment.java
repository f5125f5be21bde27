/*
 * Lists the files in the hidden folder as VideoItem rows for HiddenVideoAdapter, which is also
 * published in the static adapter field. loadHiddenVideos first builds a HidePaths so its static
 * hiddenDir is set. It then turns each plain file there into an item filled from the file itself,
 * since these files have no media store row.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter.HiddenVideoAdapter;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.galrito.vidplayforandroid.allvideoplayer.util.HidePaths;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The videos kept in HidePaths.hiddenDir, each of which can be played or unhidden.
 */
public class HiddenVideosFragment extends Fragment {
    public static HiddenVideoAdapter adapter;

    public HiddenVideosFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hidden_videos, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerHiddenVideos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HiddenVideoAdapter(getActivity(), loadHiddenVideos());
        recyclerView.setAdapter(adapter);
        return view;
    }

    private ArrayList<VideoItem> loadHiddenVideos() {
        // Kept only for its effect: it sets the static HidePaths.hiddenDir read on the next line.
        new HidePaths(getContext());
        ArrayList<VideoItem> videos = new ArrayList<>();
        File[] files = new File(HidePaths.hiddenDir).listFiles();
        // listFiles gives null when the folder is missing or cannot be read, which here means an
        // empty list.
        if (files == null) {
            return videos;
        }
        // File.compareTo compares paths as strings, case-sensitively on Android, so "B.mp4" sorts
        // before "a.mp4".
        Arrays.sort(files);
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            VideoItem item = new VideoItem();
            item.path = file.getPath();
            item.title = file.getName();
            item.size = String.valueOf(file.length());
            // lastModified is in milliseconds while VideoItem keeps seconds. With no media store
            // date, the added date takes the same value; duration, width, height and date stay
            // unset.
            item.lastModified = String.valueOf(file.lastModified() / 1000);
            item.dateAdded = item.lastModified;
            item.format = mimeTypeOf(file.getName());
            // This is the hidden folder's own name for every item.
            item.folder = file.getParentFile().getName();
            videos.add(item);
        }
        return videos;
    }

    /** The MIME type of a file name's extension, "video/mp4" when unknown. */
    private static String mimeTypeOf(String name) {
        // Example: "Clip.MKV" looks up "mkv", while a name without a dot skips the lookup and gets
        // the fallback.
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "video/mp4" : type;
    }
}
