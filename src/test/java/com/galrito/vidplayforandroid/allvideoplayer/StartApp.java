/*
 * Runs the app's start as a Robolectric test: it installs three sample videos, starts
 * MainActivity, waits for the media store to load and prints the screen's title, each tab's label
 * and each video row's name and duration. It asserts nothing; its printed output is the result.
 */
package com.galrito.vidplayforandroid.allvideoplayer;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.MainActivity;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: MainActivity built by Robolectric over three sample videos in the media-store
 * stand-in, printing what the main screen shows. Run it with
 * mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestMedia.install("Movies/beach.mp4", "Movies/city.mp4", "DCIM/Camera/birthday.mp4");
        MainActivity activity = TestMedia.startMain();
        System.out.println("== " + ((TextView) activity.findViewById(R.id.tv_tital)).getText());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText());
        }
        // The pager's first child is taken as the videos list, and only the rows it has attached
        // as children are printed.
        RecyclerView videos = (RecyclerView) activity.viewPager.getChildAt(0);
        for (int i = 0; i < videos.getChildCount(); i++) {
            TextView title = (TextView) videos.getChildAt(i).findViewById(R.id.video_name);
            TextView time = (TextView) videos.getChildAt(i).findViewById(R.id._time);
            System.out.println("video: " + title.getText() + "  " + time.getText());
        }
    }
}
