/*
 * Offers suggestions for the search box from a fixed list of videos. getFilter builds a Filter
 * whose performFiltering runs off the main thread and collects every video whose title contains
 * the typed text, both lowercased in the default locale. publishResults then swaps in the new list
 * on the main thread and refreshes the dropdown. getCount, getItem and getView read only that last
 * result, which starts empty.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The search box's suggestions: the videos whose title holds the typed text, in any case.
 */
public class VideoSearchAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final ArrayList<VideoItem> videos;
    /**
     * Replaced whole and never changed in place, so the views always read one finished result.
     */
    private ArrayList<VideoItem> matches = new ArrayList<>();

    public VideoSearchAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        view.setText(getItem(position).title);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<VideoItem> found = new ArrayList<>();
                // A null constraint yields no matches, while an empty one matches every title
                // because every string contains "".
                if (constraint != null) {
                    String query = constraint.toString().toLowerCase(Locale.getDefault());
                    for (VideoItem video : videos) {
                        // Example: typing "Clip" gives "clip", which matches "MyClip.mp4" but not
                        // "cli.mp4".
                        if (video.title.toLowerCase(Locale.getDefault()).contains(query)) {
                            found.add(video);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                matches = (ArrayList<VideoItem>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Puts the picked video's title into the box when a suggestion is chosen.
                return ((VideoItem) resultValue).title;
            }
        };
    }
}
