/*
 * Robolectric tests for the player screen's controls, gestures and saved state. play installs
 * three videos, starts the main screen, and measures and lays out its VIDEOS list at 480x800 so
 * row views exist. It then taps a row and builds the player from the intent the main screen
 * started. The controller is kept so a test can run the lifecycle down. touch sends events to the
 * video root view for the gesture tests. Many checks read VideoPlayActivity's static fields
 * (mediaPlayer, seek bars, panels), so each newly built player replaces what the previous one set
 * there.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Spinner;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.PrefsHelper;
import com.galrito.vidplayforandroid.allvideoplayer.TestMedia;
import com.galrito.vidplayforandroid.allvideoplayer.util.MyUrlPreference;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Files in install order; rows are newest first, so the player's list runs three, two, one,
     * and row 1 and files[1] are both two.mp4.
     */
    private File[] files;
    private ActivityController<VideoPlayActivity> controller;
    private VideoPlayActivity player;

    /** Three videos; taps the VIDEOS row at position (newest first) and opens the player it asks for. */
    private void play(int position) throws Exception {
        files = TestMedia.install("Movies/one.mp4", "Movies/two.mp4", "Movies/three.mp4");
        MainActivity main = TestMedia.startMain();
        RecyclerView videos = (RecyclerView) main.viewPager.getChildAt(0);
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        videos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 480, 800);
        videos.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The intent the main screen started carries the list and the tapped position.
        controller = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(main).getNextStartedActivity());
        player = controller.setup().get();
    }

    private void touch(int action, float x, float y) {
        // Both event times come from SystemClock.uptimeMillis, which under Robolectric follows the
        // paused looper clock.
        player.findViewById(R.id.video_root).dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void opensTheTappedVideoAndKeepsTheSeekBarsMoving() throws Exception {
        play(1);
        assertEquals("two.mp4", player.titleText.getText().toString());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        // Both seek bars are sized to the media's duration.
        assertEquals(TestMedia.DURATION, VideoPlayActivity.seekBar.getMax());
        assertEquals(TestMedia.DURATION, VideoPlayActivity.seekBarSecondary.getMax());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The time text is refreshed on a repeating post, so the test idles until it reads "0:02"
        // rather than assuming one pass is enough.
        TestMedia.idleUntil(() -> player.currentTimeText.getText().toString().equals("0:02"));
        assertTrue(VideoPlayActivity.seekBar.getProgress() >= 2000);
        assertTrue(VideoPlayActivity.seekBarSecondary.getProgress() >= 2000);
        assertEquals("0:02", player.currentTimeText.getText().toString());
        assertEquals("0:04", player.totalTimeText.getText().toString());
        // Opening a video records its path as the last played, and its file name as the last
        // played in its folder.
        assertEquals(files[1].getPath(), MyUrlPreference.getLastPlayedVideo(player));
        assertEquals("two.mp4", PrefsHelper.getLastPlayed(player, "Movies"));
    }

    @Test
    public void playPauseNextPreviousAndSeek() throws Exception {
        play(1);
        player.playButton.performClick();
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
        player.playButton.performClick();
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals(View.GONE, player.bottomControls.getVisibility());
        // From index 1, next goes to index 2, one.mp4, and also adds that name to the "isnewtag"
        // string in the "checktag" preferences.
        player.nextButton.performClick();
        assertEquals("one.mp4", player.titleText.getText().toString());
        assertTrue(player.getSharedPreferences("checktag", 0).getString("isnewtag", "").contains("one.mp4"));
        // The index is reset to 1 so that previous lands on index 0, three.mp4.
        player.currentIndex = 1;
        player.previousButton.performClick();
        assertEquals("three.mp4", player.titleText.getText().toString());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        VideoPlayActivity.mediaPlayer.pause();
        VideoPlayActivity.seekBar.setProgress(3000);
        // setProgress from code reports fromUser as false, so the listener is called directly with
        // true to make the player seek to 3000.
        shadowOf(VideoPlayActivity.seekBar).getOnSeekBarChangeListener().onProgressChanged(VideoPlayActivity.seekBar, 3000, true);
        TestMedia.idle();
        assertEquals(3000, VideoPlayActivity.mediaPlayer.getCurrentPosition());
        // Previous before the first item leaves the player.
        player.previousButton.performClick();
        assertTrue(player.isFinishing());
        // So does next on the last item, which it keeps.
        player = Robolectric.buildActivity(VideoPlayActivity.class, new Intent(player.getIntent()).putExtra("position", 2)).setup().get();
        player.nextButton.performClick();
        assertTrue(player.isFinishing());
        assertEquals(2, player.currentIndex);
    }

    @Test
    public void previousOverAnUnplayableVideoOffersToStepBackFurther() throws Exception {
        play(2);
        // setDataSource for files[1] now throws, so the player cannot open two.mp4.
        ShadowMediaPlayer.addException(DataSource.toDataSource(files[1].getPath()), new IOException("broken"));
        // From index 2, previous tries index 1, fails and shows the dialog; its positive button
        // steps back once more to index 0.
        player.previousButton.performClick();
        assertEquals("This video can't play", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        assertEquals(0, player.currentIndex);
        // The video reached after the dialog is loaded, with seek bar max set from it, but is not
        // started.
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals(TestMedia.DURATION, VideoPlayActivity.seekBar.getMax());
    }

    @Test
    public void fullScreenBackAndControlsThatHide() throws Exception {
        play(0);
        // The first click requests landscape and sets the fullscreen flag; the second requests
        // portrait and clears isFullScreen.
        player.screenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        player.screenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFullScreen);
        // A tap shows the controls; they hide after hideDelay.
        VideoPlayActivity.hideControls();
        touch(MotionEvent.ACTION_DOWN, 300, 300);
        touch(MotionEvent.ACTION_UP, 300, 300);
        assertEquals(View.VISIBLE, VideoPlayActivity.controlsPanel.getVisibility());
        // Idling 100 ms past hideDelay lets the pending hide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(player.hideDelay + 100));
        assertEquals(View.GONE, VideoPlayActivity.controlsPanel.getVisibility());
        player.findViewById(R.id.back_button).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void lockHidesTheControlsUntilUnlocked() throws Exception {
        play(0);
        // Locking shows the overlay and hides the controls; only unlock_button reverses both.
        VideoPlayActivity.controlsIcon.performClick();
        assertTrue(VideoPlayActivity.flagEnabled);
        assertEquals(View.VISIBLE, player.findViewById(R.id.lock_overlay).getVisibility());
        assertEquals(View.GONE, VideoPlayActivity.controlsPanel.getVisibility());
        player.findViewById(R.id.unlock_button).performClick();
        assertFalse(VideoPlayActivity.flagEnabled);
        assertEquals(View.GONE, player.findViewById(R.id.lock_overlay).getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity.controlsPanel.getVisibility());
    }

    @Test
    public void optionsPanelMediaControlsSwitchAndSleepTimer() throws Exception {
        play(0);
        // The menu button toggles the options panel and hides the top controls while it is open.
        player.findViewById(R.id.menu_button).performClick();
        assertEquals(View.VISIBLE, VideoPlayActivity.optionsPanel.getVisibility());
        assertEquals(View.GONE, player.topControls.getVisibility());
        ((android.widget.Switch) player.findViewById(R.id.media_controls)).setChecked(false);
        assertFalse(player.playButton.isEnabled());
        assertFalse(VideoPlayActivity.seekBar.isEnabled());
        ((android.widget.Switch) player.findViewById(R.id.media_controls)).setChecked(true);
        assertTrue(player.nextButton.isEnabled());
        // One click sets a 15-minute timer; idling 16 minutes lets it fire, which pauses playback
        // and resets the label.
        player.countdownButton.performClick();
        assertEquals("Sleep timer: 15 min", player.countdownButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals("Sleep timer: off", player.countdownButton.getText().toString());
        player.findViewById(R.id.menu_button).performClick();
        assertEquals(View.GONE, VideoPlayActivity.optionsPanel.getVisibility());
    }

    @Test
    public void equalizerBandsAndPresetSpinner() throws Exception {
        play(0);
        player.band2SeekBar.setProgress(2000);
        // The seek bar maps progress to a band level rather than copying it: progress 2000 gives
        // level 500 on band 1.
        assertEquals(500, player.equalizer.getBandLevel((short) 1));
        player.equalizer.setBandLevel((short) 4, (short) -300);
        Spinner presets = (Spinner) player.findViewById(R.id.equalizer_spinner);
        // Calling the listener directly refreshes the bars from the equalizer. Band 5 shows 1200
        // after level -300, and band 2 keeps 2000; in both cases the bar reads the level plus
        // 1500.
        presets.getOnItemSelectedListener().onItemSelected(presets, null, 0, 0);
        assertEquals(1200, player.band5SeekBar.getProgress());
        assertEquals(2000, player.band2SeekBar.getProgress());
    }

    @Test
    public void swipesChangeBrightnessSeekAndMute() throws Exception {
        play(0);
        VideoPlayActivity.mediaPlayer.pause();
        TestMedia.idle();
        int start = VideoPlayActivity.mediaPlayer.getCurrentPosition();
        // A quarter and three quarters of the screen width fall in the left and right halves,
        // which pick brightness and seek gestures.
        int left = player.screenWidth / 4;
        int right = player.screenWidth * 3 / 4;
        // 125 is only the fallback if no brightness is stored yet.
        int before = Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
        touch(MotionEvent.ACTION_DOWN, left, 100);
        // A 100 px downward move on the left half raises brightness by 10 and shows the brightness
        // panel until the finger lifts.
        touch(MotionEvent.ACTION_MOVE, left, 200);
        assertEquals(View.VISIBLE, VideoPlayActivity.brightnessPanel.getVisibility());
        assertEquals(before + 10, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        touch(MotionEvent.ACTION_UP, left, 200);
        assertEquals(View.GONE, VideoPlayActivity.brightnessPanel.getVisibility());
        // Up on the right half seeks forward by 100 ms a pixel.
        touch(MotionEvent.ACTION_DOWN, right, 300);
        // Moving 20 px up gives 20 × 100 = 2000 ms forward from the paused start.
        touch(MotionEvent.ACTION_MOVE, right, 280);
        TestMedia.idle();
        assertEquals(start + 2000, VideoPlayActivity.mediaPlayer.getCurrentPosition());
        assertEquals(View.VISIBLE, VideoPlayActivity.seekPanel.getVisibility());
        touch(MotionEvent.ACTION_UP, right, 280);
        // A horizontal swipe mutes and rewinds until the finger lifts.
        touch(MotionEvent.ACTION_DOWN, right, 300);
        // A 20 px move left brings the position back to start, undoing the earlier 2000 ms. Volume
        // stays at 0 until ACTION_UP restores it to 1.
        touch(MotionEvent.ACTION_MOVE, right - 20, 300);
        TestMedia.idle();
        assertEquals(View.VISIBLE, VideoPlayActivity.volumePanel.getVisibility());
        assertEquals(start, VideoPlayActivity.mediaPlayer.getCurrentPosition());
        assertEquals(0f, shadowOf(VideoPlayActivity.mediaPlayer).getLeftVolume(), 0f);
        touch(MotionEvent.ACTION_UP, right - 20, 300);
        assertEquals(1f, shadowOf(VideoPlayActivity.mediaPlayer).getLeftVolume(), 0f);
        // Without the write-settings grant, brightness asks for it instead.
        AppOpsManager appOps = (AppOpsManager) player.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED denies write-settings access, so the same left swipe opens the system grant
        // screen instead of changing brightness.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), player.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        touch(MotionEvent.ACTION_DOWN, left, 100);
        touch(MotionEvent.ACTION_MOVE, left, 200);
        Intent asked = shadowOf(player).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
    }

    @Test
    public void leavingSavesThePositionAndReopeningOffersToResume() throws Exception {
        play(2);
        VideoPlayActivity.mediaPlayer.pause();
        VideoPlayActivity.mediaPlayer.seekTo(1500);
        TestMedia.idle();
        // Running the lifecycle down stores the paused position, read back under "duration2".
        controller.pause().stop().destroy();
        assertEquals(1500, PrefsHelper.getInt(player, "duration2"));
        Intent again = new Intent(player.getIntent());
        // Reopening with a copy of the same intent shows the resume dialog, with playback held
        // until a choice is made.
        player = Robolectric.buildActivity(VideoPlayActivity.class, again).setup().get();
        assertTrue(player.progressDialog.isShowing());
        assertFalse(VideoPlayActivity.mediaPlayer.isPlaying());
        // Resume seeks to the stored 1500 ms, within 100 ms, and starts playing; start plays from
        // 0.
        player.progressDialog.findViewById(R.id.text_resume).performClick();
        TestMedia.idle();
        assertFalse(player.progressDialog.isShowing());
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        assertEquals(1500, VideoPlayActivity.mediaPlayer.getCurrentPosition(), 100);
        player = Robolectric.buildActivity(VideoPlayActivity.class, again).setup().get();
        player.progressDialog.findViewById(R.id.text_start).performClick();
        TestMedia.idle();
        assertEquals(0, VideoPlayActivity.mediaPlayer.getCurrentPosition(), 100);
        assertTrue(VideoPlayActivity.mediaPlayer.isPlaying());
        // Resume after another player has come and gone, taking the shared player with it.
        player = Robolectric.buildActivity(VideoPlayActivity.class, again).setup().get();
        // A second player for the same video is built and destroyed before the first one's resume
        // is clicked. Because mediaPlayer is static, this checks that resume still closes the
        // dialog after the other player's teardown.
        Robolectric.buildActivity(VideoPlayActivity.class, again).setup().destroy();
        player.progressDialog.findViewById(R.id.text_resume).performClick();
        TestMedia.idle();
        assertFalse(player.progressDialog.isShowing());
    }

    @Test
    public void resumeSettingAndAutoRotate() throws Exception {
        play(2);
        // With no saved preferences the player follows the sensor orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, player.getRequestedOrientation());
        PrefsHelper.setInt(player, "duration2", 1500);
        PrefsHelper.setPref(player, "SHOW_RESUME", "1");
        PrefsHelper.setPref(player, "AUTO_ROTATED", "1.9");
        // With SHOW_RESUME "1" the reopened player skips the dialog and jumps to the stored 1500
        // ms. The AUTO_ROTATED value set here makes it request portrait.
        player = Robolectric.buildActivity(VideoPlayActivity.class, player.getIntent()).setup().get();
        TestMedia.idle();
        assertFalse(player.progressDialog.isShowing());
        assertEquals(1500, VideoPlayActivity.mediaPlayer.getCurrentPosition(), 100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        PrefsHelper.setPref(player, "SHOW_RESUME", "2");
        // SHOW_RESUME "2" also skips the dialog but starts from 0.
        player = Robolectric.buildActivity(VideoPlayActivity.class, player.getIntent()).setup().get();
        assertFalse(player.progressDialog.isShowing());
        assertEquals(0, VideoPlayActivity.mediaPlayer.getCurrentPosition(), 100);
    }
}
