/*
 * Binds the video list to rows of FilesGridAdapter's holder, showing title, length, size,
 * resolution and a Glide thumbnail loaded from the file path. Played titles are kept in the
 * "checktag" preferences as one string under "isnewtag", joined by "@#@#". A row shows its new tag
 * only while its title is absent there. A tap adds the title, rebinds the row so the tag
 * disappears, and starts VideoPlayActivity with the whole list and the row's index. sort reorders
 * the same list in place and redraws every row.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The rows of the VIDEOS tab: title, length and thumbnail, with the new tag until played. A tap
 * plays the video from this list.
 */
public class VideoAdapter extends RecyclerView.Adapter<FilesGridAdapter.FileViewHolder> {
    private final Context context;
    private final ArrayList<VideoItem> videos;

    public VideoAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public FilesGridAdapter.FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilesGridAdapter.FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FilesGridAdapter.FileViewHolder holder, final int position) {
        final VideoItem item = videos.get(position);
        holder.nameText.setText(item.title);
        holder.timeText.setText(FilesGridAdapter.formatDuration(item.duration));
        // size must be decimal text, as StorageLoader writes it; any other text makes parseLong
        // throw.
        holder.sizeText.setText(FilesGridAdapter.formatFileSize(Long.parseLong(item.size)));
        holder.resolutionText.setText(item.width + "x" + item.height);
        Glide.with(context).load(Uri.fromFile(new File(item.path))).centerCrop().into(holder.videoImage);
        final SharedPreferences tags = context.getSharedPreferences("checktag", Context.MODE_PRIVATE);
        // Matching is by title, so two videos with the same file name share one tag.
        holder.newTagIcon.setVisibility(Arrays.asList(tags.getString("isnewtag", "").split("@#@#")).contains(item.title) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from "" the first tap stores "@#@#a.mp4". Splitting that gives "" and
                // "a.mp4", so the leading empty piece matches no real title. commit writes before
                // the activity starts.
                String played = tags.getString("isnewtag", "");
                if (!Arrays.asList(played.split("@#@#")).contains(item.title)) {
                    tags.edit().putString("isnewtag", played + "@#@#" + item.title).commit();
                }
                // Rebinds this row so the check above now hides the tag.
                notifyItemChanged(position);
                context.startActivity(new Intent(context, VideoPlayActivity.class)
                        .putExtra("Data", videos).putExtra("position", position));
            }
        });
    }

    /** Orders the rows this tab shows, which an earlier load's list may still back. */
    public void sort(Comparator<VideoItem> comparator) {
        Collections.sort(videos, comparator);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
