/*
 * Robolectric tests of the main screen over TestMedia's sample videos: the videos and folders
 * tabs, the empty state, opening the player, search, the last-played button, the menu and its sort
 * orders, the theme colour, the exit dialog and the storage permission flow. page switches the
 * pager to a tab and lays its list out at 480 x 800 so rows get view holders, which titleAt then
 * reads; titleAt needs that layout first. Some tests read or set statics of MainActivity,
 * AppConfig and VideoPlayActivity, which outlive a single activity, so backAsksBeforeExiting
 * resets MainActivity.videoSelected in a finally block.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig;
import com.galrito.vidplayforandroid.allvideoplayer.Extra.PrefsHelper;
import com.galrito.vidplayforandroid.allvideoplayer.TestMedia;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.galrito.vidplayforandroid.allvideoplayer.util.MyUrlPreference;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static String titleAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.video_name)).getText().toString();
    }

    private static RecyclerView page(MainActivity activity, int index) {
        activity.viewPager.setCurrentItem(index);
        // The pager's child at the tab's index is taken as that tab's list.
        RecyclerView list = (RecyclerView) activity.viewPager.getChildAt(index);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void startListsTheSampleVideosInTheVideosTab() throws Exception {
        // Two folders, Movies and DCIM, with three videos.
        TestMedia.install("Movies/beach.mp4", "Movies/city.mp4", "DCIM/birthday.mp4");
        MainActivity activity = TestMedia.startMain();
        // Page 0 is the videos tab and page 1 the folders tab, as page() relies on.
        assertEquals("VIDEOS", activity.viewPager.getAdapter().getPageTitle(0));
        assertEquals("FOLDERS", activity.viewPager.getAdapter().getPageTitle(1));
        RecyclerView videos = page(activity, 0);
        assertEquals(3, videos.getAdapter().getItemCount());
        // Newest first; a title keeps its extension.
        assertEquals("birthday.mp4", titleAt(videos, 0));
        assertEquals("beach.mp4", titleAt(videos, 2));
        // birthday.mp4, added last, has 4128 + 2 * 1000 = 6128 ms, shown as 00:06.
        assertEquals("00:06", ((TextView) videos.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id._time)).getText().toString());
        // With videos loaded, the no-media layout and the loader are both hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.noMediaLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.avi_loader).getVisibility());
    }

    @Test
    public void emptyMediaStoreShowsTheNoMediaLayout() throws Exception {
        TestMedia.install();
        MainActivity activity = TestMedia.startMain();
        // An empty media store shows the no-media layout instead of rows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noMediaLayout).getVisibility());
    }

    @Test
    public void tappingAVideoMarksItPlayedAndOpensThePlayer() throws Exception {
        // beach.mp4 is added first, so it is older and sits at position 1 after city.mp4.
        TestMedia.install("Movies/beach.mp4", "Movies/city.mp4");
        MainActivity activity = TestMedia.startMain();
        RecyclerView videos = page(activity, 0);
        View row = videos.findViewHolderForAdapterPosition(1).itemView;
        // An unplayed video carries the new tag.
        assertEquals(View.VISIBLE, row.findViewById(R.id.new_tag).getVisibility());
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        // The player gets the whole list under Data plus the tapped index, 1.
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals("beach.mp4", ((ArrayList<VideoItem>) started.getSerializableExtra("Data")).get(1).title);
        // The played title is recorded in the checktag preferences under isnewtag.
        assertTrue(activity.getSharedPreferences("checktag", 0).getString("isnewtag", "").contains("beach.mp4"));
        // Laying the page out again rebinds the row, which now hides the new tag.
        page(activity, 0);
        assertEquals(View.GONE, videos.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.new_tag).getVisibility());
    }

    @Test
    public void foldersTabListsEachFolderAndOpensIt() throws Exception {
        // Three videos in two folders: Movies with two, DCIM with one.
        TestMedia.install("Movies/beach.mp4", "Movies/city.mp4", "DCIM/birthday.mp4");
        MainActivity activity = TestMedia.startMain();
        RecyclerView folders = page(activity, 1);
        assertEquals(2, folders.getAdapter().getItemCount());
        // The test does not fix the folder order, so it finds the Movies row through
        // AppConfig.folderList.
        int movies = AppConfig.folderList.get(0).folderName.equals("Movies") ? 0 : 1;
        View row = folders.findViewHolderForAdapterPosition(movies).itemView;
        assertEquals("Movies", ((TextView) row.findViewById(R.id.folder_name)).getText().toString());
        assertEquals("2 videos", ((TextView) row.findViewById(R.id.folder_count)).getText().toString());
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), started.getComponent().getClassName());
        // The folder screen is told which folder to show by folderName.
        assertEquals("Movies", started.getStringExtra("folderName"));
    }

    @Test
    public void searchShowsMatchingTitlesAndPlaysTheChosenOne() throws Exception {
        // Beach day #2.mp4, added last, is the newest of the three.
        TestMedia.install("Movies/beach.mp4", "Movies/city.mp4", "DCIM/Beach day #2.mp4");
        MainActivity activity = TestMedia.startMain();
        // The search icon shows the search box and hides the title view.
        activity.searchIcon.performClick();
        assertEquals(View.VISIBLE, activity.searchBox.getVisibility());
        assertEquals(View.GONE, MainActivity.titleView.getVisibility());
        // BEACH matches beach.mp4 and Beach day #2.mp4 regardless of letter case, but not
        // city.mp4.
        activity.searchBox.setText("BEACH");
        // The box's filter runs on a background thread and publishes on the main looper, so the
        // test idles until both matches arrive.
        TestMedia.idleUntil(() -> activity.searchBox.getAdapter().getCount() == 2);
        assertEquals(2, activity.searchBox.getAdapter().getCount());
        // A ListView holding the box's adapter is passed as the parent of the click on item 0.
        ListView dropDown = new ListView(activity);
        dropDown.setAdapter(activity.searchBox.getAdapter());
        VideoItem chosen = (VideoItem) dropDown.getAdapter().getItem(0);
        // The newest match, Beach day #2.mp4, is listed first.
        assertTrue(chosen.path.endsWith("/DCIM/Beach day #2.mp4"));
        activity.searchBox.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        // The player plays that one video and hands it on under "Data" too.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
        // The player's title keeps the file's extension, spaces and #.
        assertEquals("Beach day #2.mp4", player.titleText.getText().toString());
        assertEquals(chosen.path, ((ArrayList<VideoItem>) player.getIntent().getSerializableExtra("Data")).get(0).path);
        // Playback starts because TestMedia.playable gave the shadow player media info for this
        // path.
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        player.finish();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ArrayList<View> home = new ArrayList<>();
        // The toolbar's home button is found by its navigation content description.
        toolbar.findViewsWithText(home, toolbar.getNavigationContentDescription(),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, home.size());
        home.get(0).performClick();
        // Tapping it closes the search and removes the home button from the toolbar.
        assertNull(home.get(0).getParent());
        assertEquals(View.GONE, activity.searchBox.getVisibility());
        // Closing the search also empties the box and shows the title again.
        assertEquals("", activity.searchBox.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.titleView.getVisibility());
    }

    @Test
    public void lastPlayedButtonFollowsTheSettingAndPlaysWhatThePlayerRecorded() throws Exception {
        TestMedia.install("Movies/beach.mp4");
        MainActivity activity = TestMedia.startMain();
        View button = activity.findViewById(R.id.lin_last_play);
        // The button stays hidden until last_played is set.
        assertEquals(View.GONE, button.getVisibility());
        // Storing 1.9 under last_played makes the next start show the button.
        PrefsHelper.setPref(activity, "last_played", "1.9");
        Robolectric.buildActivity(MainActivity.class).setup();
        activity = TestMedia.startMain();
        button = activity.findViewById(R.id.lin_last_play);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Before any video was played it opens the player on an empty Uri, which can't play.
        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // With nothing recorded, the intent's data Uri is empty.
        assertEquals("", started.getData().toString());
        Robolectric.buildActivity(VideoPlayActivity.class, started).setup();
        // The player reports the empty Uri with this alert.
        assertEquals("This video can't play", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The player records what it plays.
        String path = AppConfig.folderList.get(0).videos.get(0).path;
        // The player gets only the Data list, without a position.
        Intent play = new Intent(activity, VideoPlayActivity.class).putExtra("Data", AppConfig.folderList.get(0).videos);
        // By the time it is paused, the player has recorded the path it plays.
        Robolectric.buildActivity(VideoPlayActivity.class, play).setup().pause();
        assertEquals(path, MyUrlPreference.getLastPlayedVideo(activity));
        button.performClick();
        // The button now opens the player on that path.
        assertEquals(path, shadowOf(activity).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void menuOpensSettingsAndUnhideVideo() throws Exception {
        TestMedia.install("Movies/beach.mp4");
        MainActivity activity = TestMedia.startMain();
        TestMedia.clickMenu(activity, R.id.toolbar, R.id.settings);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestMedia.clickMenu(activity, R.id.toolbar, R.id.unhidevideo);
        assertEquals(UnHideVideo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortMenuOrdersTheVideosAndTheFolders() throws Exception {
        // Order gives the numbers: clip2.mp4 gets 0, Clip1.mp4 1 and clip3.mp4 2, in folders b, c
        // and a.
        TestMedia.install("b/clip2.mp4", "c/Clip1.mp4", "a/clip3.mp4");
        MainActivity activity = TestMedia.startMain();
        RecyclerView videos = page(activity, 0);
        TestMedia.clickMenu(activity, R.id.toolbar, R.id.sort_title);
        page(activity, 0);
        assertEquals("Clip1.mp4", titleAt(videos, 0));
        assertEquals("clip3.mp4", titleAt(videos, 2));
        // Longest, largest, biggest frame and newest first: the third added has the most of each.
        for (int item : new int[]{R.id.sort_duration, R.id.sort_size, R.id.sort_resolution,
                R.id.sort_date_added, R.id.sort_last_modified}) {
            // Sorting by title first leaves Clip1, clip2, clip3, so each descending sort must move
            // clip3.mp4 from last to first and leave clip2.mp4 last: durations 4128, 5128 and 6128
            // ms and widths 64, 128 and 192 px rise with order.
            TestMedia.clickMenu(activity, R.id.toolbar, R.id.sort_title);
            TestMedia.clickMenu(activity, R.id.toolbar, item);
            page(activity, 0);
            assertEquals("clip3.mp4", titleAt(videos, 0));
            assertEquals("clip2.mp4", titleAt(videos, 2));
        }
        // By format, Clip1.mp4 alone has video/3gpp, which sorts before video/mp4.
        TestMedia.clickMenu(activity, R.id.toolbar, R.id.sort_format);
        page(activity, 0);
        assertEquals("Clip1.mp4", titleAt(videos, 0));
        TestMedia.clickMenu(activity, R.id.toolbar, R.id.sort_folder_name);
        // Folders sort by name: a, b, then c.
        assertEquals("a", AppConfig.folderList.get(0).folderName);
        assertEquals("c", AppConfig.folderList.get(2).folderName);
    }

    @Test
    public void storedThemeColourColoursTheToolbar() throws Exception {
        TestMedia.install("Movies/beach.mp4");
        MainActivity activity = TestMedia.startMain();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // With no stored colour the toolbar uses colorPrimary.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) toolbar.getBackground()).getColor());
        // commit writes synchronously, so the next start reads the new colour.
        activity.getSharedPreferences("colorPicker", 0).edit().putInt("color", 0xFF4CAF50).commit();
        activity = TestMedia.startMain();
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals(0xFF4CAF50, ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        TestMedia.install("Movies/beach.mp4");
        MainActivity activity = TestMedia.startMain();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure Want To Exit?", shadowOf(dialog).getMessage());
        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestMedia.idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The neutral button opens the app's store page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestMedia.idle();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getData().toString());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        assertTrue(activity.isFinishing());
        // With a video selected, back shows a toast instead of the dialog; the static is reset in
        // finally so later tests see false.
        MainActivity.videoSelected = true;
        try {
            MainActivity other = TestMedia.startMain();
            other.onBackPressed();
            assertEquals("Please Selected Video UnSelected...", ShadowToast.getTextOfLatestToast());
        } finally {
            MainActivity.videoSelected = false;
        }
    }

    @Test
    public void withoutStorageAccessItAsksAndLoadsOnceGranted() throws Exception {
        TestMedia.install("Movies/beach.mp4");
        // install granted storage, so the permission is denied afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A condition that never holds idles for all 500 rounds, about five seconds, giving any
        // load time to show up.
        TestMedia.idleUntil(() -> false);
        // Without the permission nothing is loaded, and storage access is requested.
        assertEquals(null, activity.viewPager.getAdapter());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // Write settings is set to errored, so granting storage alone still shows the notice.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        // Request code 1 with result 0, PackageManager.PERMISSION_GRANTED, as the system would
        // deliver.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{0});
        // Without the write-settings grant the notice shows.
        assertTrue(TestMedia.latestDialogMessage().startsWith("Need write setting permission"));
        final MainActivity loading = activity;
        // Once storage is granted, the load starts and the pager gets its adapter.
        TestMedia.idleUntil(() -> loading.viewPager.getAdapter() != null);
        assertEquals(1, page(activity, 0).getAdapter().getItemCount());
    }
}
