/*
 * Shows the hidden videos passed in and acts on the row tapped. Play hands a copy of the whole
 * list, plus the row's position, to the player. Unhide looks for a stored original path with the
 * same file name and moves the file there. It then drops that path from the store, removes the row
 * from the caller's list and adds a media store entry. A failed step before the move leaves
 * everything unchanged.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.galrito.vidplayforandroid.allvideoplayer.PathStore;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.CustomTextView;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Rows of hidden videos: the name, Play (the player gets all hidden videos under "Data") and
 * Unhide (the file goes back to its path kept under "oldPath" and into the media store).
 */
public class HiddenVideoAdapter extends RecyclerView.Adapter<HiddenVideoAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * The caller's list itself, not a copy; unhiding removes items from it.
     */
    private final ArrayList<VideoItem> items;

    public HiddenVideoAdapter(Activity activity, ArrayList<VideoItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_hidden_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).title);
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, so clicks still hit the right
                // item after earlier removals; play and unhide ignore NO_POSITION.
                play(holder.getAdapterPosition());
            }
        });
        holder.unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unhide(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void play(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Bundle bundle = new Bundle();
        // A copy, so later unhides don't change the list put in the intent.
        bundle.putSerializable("Data", new ArrayList<>(items));
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void unhide(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        VideoItem item = items.get(position);
        File hidden = new File(item.path);
        PathStore pathStore = new PathStore(activity);
        ArrayList<String> oldPaths = pathStore.getStringList("oldPath");
        String oldPath = null;
        // Matches by file name only: the first stored path whose last part equals the hidden
        // file's name wins; for example, hidden ".../clip.mp4" matches "/sdcard/Movies/clip.mp4".
        for (String path : oldPaths) {
            if (new File(path).getName().equals(hidden.getName())) {
                oldPath = path;
                break;
            }
        }
        // With no match, nothing is moved and the store and list stay as they were.
        if (oldPath == null) {
            Toast.makeText(activity, "Original location of this video is unknown.", Toast.LENGTH_SHORT).show();
            return;
        }
        File target = new File(oldPath);
        try {
            // Commons IO throws an IOException when the move fails or the target already exists;
            // the store and list are then left untouched.
            FileUtils.moveFile(hidden, target);
        } catch (IOException e) {
            Toast.makeText(activity, "Could not unhide video.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The store is updated only after a successful move, removing just the matched path.
        oldPaths.remove(oldPath);
        pathStore.putStringList("oldPath", oldPaths);
        items.remove(position);
        notifyItemRemoved(position);

        String name = target.getName();
        // The title is the name without its last extension: "clip.final.mp4" gives "clip.final",
        // and a name without a dot is kept whole.
        int dot = name.lastIndexOf('.');
        ContentValues values = new ContentValues();
        values.put("_data", target.getPath());
        values.put("title", dot < 0 ? name : name.substring(0, dot));
        values.put("_display_name", name);
        values.put("_size", target.length());
        // The MIME type comes from the item's format field.
        values.put("mime_type", item.format);
        values.put("bucket_display_name", target.getParentFile().getName());
        // date_added is now and date_modified is the moved file's time, both in seconds.
        values.put("date_added", System.currentTimeMillis() / 1000);
        values.put("date_modified", target.lastModified() / 1000);
        activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Toast.makeText(activity, "Successfully Unhide Video", Toast.LENGTH_SHORT).show();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView nameText;
        Button playButton;
        Button unhideButton;

        ViewHolder(View view) {
            super(view);
            nameText = (CustomTextView) view.findViewById(R.id.txtHiddenName);
            playButton = (Button) view.findViewById(R.id.btnPlayHidden);
            unhideButton = (Button) view.findViewById(R.id.btnUnhide);
        }
    }
}
