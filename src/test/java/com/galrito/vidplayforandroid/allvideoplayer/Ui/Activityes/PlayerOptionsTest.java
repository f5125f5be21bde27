/*
 * Robolectric tests for the player's options popup and the services it starts. Each test calls
 * play, which installs three videos in a Movies folder and starts the main screen so
 * AppConfig.folderList is filled. It then builds the player with that folder's list, a start
 * position and the "folder" type. option clicks the options button and looks a row up in the
 * popup's content view, so each call reopens the popup. The player, SongService and the popup
 * services share static state (PlaybackState, PopupState, the services' playing paths,
 * VideoPlayActivity's list and player), so steps within a test depend on their order.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.NewServices.service.SongService;
import com.NewServices.util.PlaybackState;
import com.NewServices.util.ServiceChecker;
import com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig;
import com.galrito.vidplayforandroid.allvideoplayer.TestMedia;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;
import com.video.popup.PopupState;
import com.video.popup.VideoPopupService1;
import com.video.popup.VideoPopupService4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerOptionsTest {
    /**
     * The same list object is put in the Intent, so later checks compare what the player and
     * services hold against it.
     */
    private ArrayList<VideoItem> movies;
    private VideoPlayActivity player;

    /** Opens the player on the Movies folder's video at position, as the folder screen does. */
    private void play(int position) throws Exception {
        // Media must be installed before startMain so the main screen finds the three files; index
        // 0 of folderList is then the Movies folder, the only one.
        TestMedia.install("Movies/one.mp4", "Movies/two.mp4", "Movies/three.mp4");
        TestMedia.startMain();
        movies = AppConfig.folderList.get(0).videos;
        // setup() runs the activity through create, start and resume, so the player is already
        // playing when play returns.
        player = Robolectric.buildActivity(VideoPlayActivity.class, new Intent()
                .putExtra("Data", movies).putExtra("position", position).putExtra("type", "folder")).setup().get();
    }

    /** Opens the options popup and returns its row. */
    private View option(int id) {
        // The popup is opened afresh on every call because some rows, such as cut, close it after
        // their action.
        player.findViewById(R.id.options_button).performClick();
        assertTrue(player.optionsPopup.isShowing());
        return player.optionsPopup.getContentView().findViewById(id);
    }

    @Test
    public void backgroundPlayHandsTheListToSongService() throws Exception {
        play(1);
        CheckBox background = (CheckBox) option(R.id.check_background);
        assertFalse(background.isChecked());
        // Checking the box fires its listener, which starts SongService, finishes the player and
        // stores the "cb1" preference.
        background.setChecked(true);
        // getNextStartedService removes the intent it returns, which is why the later assertNull
        // sees no second start.
        Intent started = shadowOf(player.getApplication()).getNextStartedService();
        assertEquals(SongService.class.getName(), started.getComponent().getClassName());
        assertTrue(player.isFinishing());
        // The index handed to the service is the start position given to play, 1.
        assertEquals(1, PlaybackState.playbackIndex);
        assertTrue(player.getBooleanPreference("cb1"));
        assertEquals(movies, VideoPlayActivity.videoList);

        ServiceController<SongService> service = Robolectric.buildService(SongService.class, started).create().startCommand(0, 1);
        assertFalse(PlaybackState.playbackStopped);
        // At the end of an item it goes on to the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TestMedia.DURATION + 100));
        assertEquals(2, PlaybackState.playbackIndex);
        // Resetting the shared index and sending an empty message to playbackHandler shows the
        // service plays whatever index PlaybackState holds at that moment.
        PlaybackState.playbackIndex = 0;
        PlaybackState.playbackHandler.sendMessage(PlaybackState.playbackHandler.obtainMessage());
        TestMedia.idle();
        assertEquals(0, PlaybackState.playbackIndex);

        // While it runs, checking again sends it the index instead of starting it again.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(player, SongService.class);
        ActivityManager manager = (ActivityManager) player.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(Collections.singletonList(running));
        assertTrue(ServiceChecker.isServiceRunning(SongService.class.getName(), player));
        assertFalse(ServiceChecker.isServiceRunning(VideoPopupService4.class.getName(), player));
        // A new player at position 2 reads the stored "cb1" preference, so its box starts checked.
        play(2);
        CheckBox again = (CheckBox) option(R.id.check_background);
        // The box shows the stored setting.
        assertTrue(again.isChecked());
        // A checked box does not notify its listener when set to true again, so it is unchecked
        // first to make the next check fire.
        again.setChecked(false);
        again.setChecked(true);
        assertNull(shadowOf(player.getApplication()).getNextStartedService());
        TestMedia.idle();
        // Index 2 reaches the running service by message, and the player stays open, unlike at the
        // first start.
        assertEquals(2, PlaybackState.playbackIndex);
        assertFalse(player.isFinishing());

        // Unchecking stops it.
        background = (CheckBox) option(R.id.check_background);
        background.setChecked(true);
        background.setChecked(false);
        assertEquals(SongService.class.getName(), shadowOf(player.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertFalse(player.getBooleanPreference("cb1"));
        // Destroying the service is what sets playbackStopped.
        service.destroy();
        assertTrue(PlaybackState.playbackStopped);
    }

    @Test
    public void cutDetailsAndShare() throws Exception {
        play(0);
        option(R.id.cut_play).performClick();
        // Started activities are queued, so each getNextStartedActivity returns the one started by
        // the row just clicked.
        Intent cut = shadowOf(player).getNextStartedActivity();
        assertEquals(TrimmerVideo.class.getName(), cut.getComponent().getClassName());
        // The trimmer gets the video as a file Uri string, not the raw path.
        assertEquals(Uri.fromFile(new java.io.File(movies.get(0).path)).toString(), cut.getStringExtra("pathvideo"));
        assertFalse(player.optionsPopup.isShowing());

        option(R.id.detail_play).performClick();
        assertTrue(player.infoDialog.isShowing());
        assertEquals(movies.get(0).title, ((TextView) player.infoDialog.findViewById(R.id.alert_Fname)).getText().toString());
        assertEquals(movies.get(0).path, ((TextView) player.infoDialog.findViewById(R.id.alert_Location)).getText().toString());
        // The details dialog shows the length with two-digit minutes, unlike the player's own time
        // text.
        assertEquals("00:06", ((TextView) player.infoDialog.findViewById(R.id.alert_Length)).getText().toString());
        assertEquals("192x144", ((TextView) player.infoDialog.findViewById(R.id.alert_resol)).getText().toString());
        player.infoDialog.findViewById(R.id.alert_Cancel).performClick();
        assertFalse(player.infoDialog.isShowing());

        option(R.id.share_play).performClick();
        // Sharing starts a chooser, and the real send intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(movies.get(0).path, ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void floatingPopupNeedsTheOverlayGrantThenPlaysInAWindow() throws Exception {
        play(1);
        // With overlays denied, the floating row asks for the grant through startActivityForResult
        // and leaves the player open.
        ShadowSettings.setCanDrawOverlays(false);
        option(R.id.floating_play).performClick();
        Intent asked = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertFalse(player.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        option(R.id.floating_play).performClick();
        Intent started = shadowOf(player.getApplication()).getNextStartedService();
        assertEquals(VideoPopupService4.class.getName(), started.getComponent().getClassName());
        assertTrue(player.isFinishing());
        // PopupState.currentPath is set before the service runs, and assertSame then checks that
        // the service keeps the very same String object.
        assertEquals(movies.get(1).path, PopupState.currentPath);
        ServiceController<VideoPopupService4> popup = Robolectric.buildService(VideoPopupService4.class, started).create().startCommand(0, 1);
        assertSame(PopupState.currentPath, VideoPopupService4.playingPath);
        assertTrue(VideoPopupService4.status > 0);
        // The window moves with a drag, and X closes it.
        WindowManager windows = (WindowManager) player.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager keeps every added view, and the popup window is the last one
        // added.
        java.util.List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        View window = views.get(views.size() - 1);
        int x = ((WindowManager.LayoutParams) window.getLayoutParams()).x;
        // A drag from x 10 to x 60 must shift the window's x by exactly 50; the 30 px vertical
        // change is not checked.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        assertEquals(x + 50, ((WindowManager.LayoutParams) window.getLayoutParams()).x);
        window.findViewById(R.id.popup_close).performClick();
        assertTrue(shadowOf(popup.get()).isStoppedBySelf());

        // The player's own popup button refuses the video that the popup already plays, started
        // from another player with its own copy of the path.
        play(1);
        // new String gives an equal but distinct object, so the refusal must compare paths by
        // content, not identity.
        PopupState.currentPath = VideoPopupService4.playingPath = new String(movies.get(1).path);
        player.findViewById(R.id.popup_button).performClick();
        assertEquals("Video already Playing in Popup", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());

        // onDestroy resets playingPath to null and status to 0, so popup 4 no longer counts as
        // playing that video in the next step.
        popup.get().onDestroy();
        assertNull(VideoPopupService4.playingPath);
        assertEquals(0, VideoPopupService4.status);

        // With multi popup on, popup 1 is not started again for the video it already plays.
        player.getSharedPreferences("popup", Context.MODE_PRIVATE).edit().putBoolean("multi_popup", true).commit();
        VideoPopupService1.playingPath = new String(movies.get(1).path);
        player.findViewById(R.id.popup_button).performClick();
        // playingPath is cleared right after the click so it cannot leak into later tests; the
        // checks show no service start and popupCount still 0.
        VideoPopupService1.playingPath = null;
        assertNull(shadowOf(player.getApplication()).getNextStartedService());
        assertEquals(0, player.popupCount);
    }

    @Test
    public void playlistPlaysTheChosenVideo() throws Exception {
        play(0);
        option(R.id.show_play).performClick();
        // playlistPopup is static on the activity, so it is read from the class rather than the
        // instance.
        assertTrue(VideoPlayActivity.playlistPopup.isShowing());
        ListView list = (ListView) VideoPlayActivity.playlistPopup.getContentView().findViewById(R.id.listview_menu);
        assertEquals(3, list.getAdapter().getCount());
        // getView builds row 2 directly without layout, and the row is itself a TextView.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(movies.get(2).title, ((TextView) row).getText().toString());
        // The click closes the popup, moves currentIndex to 2, updates the title and starts
        // playback.
        row.performClick();
        assertFalse(VideoPlayActivity.playlistPopup.isShowing());
        assertEquals(2, player.currentIndex);
        assertEquals(movies.get(2).title, player.titleText.getText().toString());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
    }
}
