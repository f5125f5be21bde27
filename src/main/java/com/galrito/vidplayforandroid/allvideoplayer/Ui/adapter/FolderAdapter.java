/*
 * Binds each entry of the shared static folder list to a row showing its name and an "N videos"
 * count. A tap starts VideoListActivity with the folder's name under "folderName". Size and items
 * are read straight from that list on every call, so changes to it show only after the adapter is
 * notified.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoListActivity;
import com.galrito.vidplayforandroid.allvideoplayer.model.FolderInfo;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.CustomTextView;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

/**
 * The rows of the FOLDERS tab, read from AppConfig.folderList; a tap opens the folder's videos.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    private final Context context;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        // The listener captures this row's folder, so a rebind replaces the one left from the
        // row's previous folder.
        final FolderInfo folder = AppConfig.folderList.get(position);
        holder.name.setText(folder.folderName);
        // The count comes from folder.videoCount, followed by " videos".
        holder.count.setText(folder.videoCount + " videos");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, VideoListActivity.class)
                        .putExtra("folderName", folder.folderName));
            }
        });
    }

    @Override
    public int getItemCount() {
        return AppConfig.folderList.size();
    }

    /**
     * Looks up the name and count views once per row view.
     */
    static final class FolderHolder extends RecyclerView.ViewHolder {
        final CustomTextView name;
        final CustomTextView count;

        FolderHolder(View view) {
            super(view);
            name = (CustomTextView) view.findViewById(R.id.folder_name);
            count = (CustomTextView) view.findViewById(R.id.folder_count);
        }
    }
}
