/*
 * Plays a list of videos in one full-screen player. onCreate builds the list from the launching
 * intent and releases any earlier shared player before putting its own in the static field. It
 * then wires the controls, gestures and equalizer, plays the chosen item, and starts a background
 * loop that runs a progress update once a second. Much state is static so other classes can reach
 * the current player, seek bars and panels. Each progress path first checks that the static player
 * is still this instance's own before touching views. Leaving the screen saves the position under
 * the list index, so the next start can offer to resume.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.PrefsHelper;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.BaseActivity;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter.FilesGridAdapter;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.galrito.vidplayforandroid.allvideoplayer.util.HidePaths;
import com.galrito.vidplayforandroid.allvideoplayer.util.MyUrlPreference;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.VerticalSeekBar;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.VideoSurfaceView;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;
import com.video.popup.PopupPreferences;
import com.video.popup.VideoPopupService1;
import com.video.popup.VideoPopupService2;
import com.video.popup.VideoPopupService3;

import java.io.File;
import java.util.ArrayList;

/**
 * The player. It plays playlist from "Data" at "position" (or the one video of its data Uri)
 * through the static MediaPlayer on its surface, and wires the handlers of its controls,
 * gestures, options and equalizer. It also runs as the thread that keeps the seek bars moving.
 */
public class VideoPlayActivity extends BaseActivity implements Runnable {
    /**
     * Shared by every instance and by other classes; onCreate releases whatever player was here
     * and stores its own, and onDestroy clears it only while it still holds this instance's
     * player.
     */
    public static MediaPlayer mediaPlayer;
    /** What the player plays. */
    public static ArrayList<VideoItem> playlist = new ArrayList<>();
    /** What the player hands to the background and popup services. */
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Created anew by each onCreate; showControls uses it to run hideRunnable after hideDelay.
     */
    public static Handler handler;
    public static Runnable hideRunnable;
    public static SeekBar seekBar;
    public static SeekBar seekBarSecondary;
    public static VideoSurfaceView videoView;
    /**
     * Taken from videoView in findViews, before any scaling changes the view's size.
     */
    public static ViewGroup.LayoutParams layoutParams;
    /** True while the screen is locked. */
    public static boolean flagEnabled;
    public static View optionsPanel;
    public static View controlsPanel;
    public static View controlsIcon;
    public static View brightnessPanel;
    public static TextView brightnessIcon;
    public static View seekPanel;
    public static TextView seekIcon;
    public static View volumePanel;
    public static TextView volumeIcon;
    public static PopupWindow playlistPopup;
    public static String popupPath;
    public static boolean refreshRequired;
    public static boolean suppressRefresh;
    private static View lockOverlay;

    /**
     * Index into playlist of the loaded video; it is also the suffix of the saved-position key
     * "duration" + index.
     */
    int currentIndex;
    int popupIndex;
    /**
     * How many of the three popup services already report a playing path, from 0 to 3, as counted
     * once in onCreate.
     */
    int popupCount;
    int popup1Code, popup2Code, popup3Code, popup4Code;
    /**
     * True when that popup service had no playing path when onCreate ran.
     */
    boolean popup1Available, popup2Available, popup3Available;
    PopupPreferences popupPreferences;
    PopupWindow optionsPopup;
    AlertDialog infoDialog;
    /** The resume dialog: start over (StartOverClickListener) or resume (ResumeClickListener), each of which dismisses it. */
    Dialog progressDialog;
    VideoItem selectedItem;
    Integer colorIndex;
    String defaultTag = "";
    /**
     * Milliseconds the controls stay up after showControls before hideRunnable hides them.
     */
    int hideDelay = 3000;
    int playState;
    int menuState;
    /**
     * Sleep-timer minutes: 0 (off), 15, 30, 45 or 60.
     */
    int counter;
    /**
     * Set by the completion listener when the last item has finished; the next-button handler
     * reads it.
     */
    boolean finishOnComplete;
    boolean isFullScreen;
    View topControls, controlsLayout, bottomControls, overlayView;
    TextView titleText, currentTimeText, totalTimeText;
    Button screenButton, playButton, nextButton, previousButton, countdownButton;
    SurfaceHolder surfaceHolder;
    Handler progressHandler;
    Equalizer equalizer;
    short[] bandLevels = new short[5];
    VerticalSeekBar band1SeekBar, band2SeekBar, band3SeekBar, band4SeekBar, band5SeekBar;
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    /**
     * System distance in pixels a touch must move before it counts as a drag.
     */
    int touchSlop;
    int screenWidth;
    float downX, downY;
    int downXInt, downYInt;
    boolean brightnessMode = true, seekMode = true, volumeMode = true;
    boolean tapEnabled = true, gestureHandled = true;
    /**
     * This instance's own player; if it no longer equals the static mediaPlayer, a newer instance
     * has taken over.
     */
    private MediaPlayer player;
    private ProgressUpdateRunnable progressRunnable;
    private CountDownTimer sleepTimer;
    private boolean writeSettingsAsked;
    /**
     * Volatile because the progress thread reads it while onDestroy sets it on the main thread.
     */
    private volatile boolean destroyed;
    /**
     * Pinch-zoom factor applied to the video's pixel size, kept between 0.5 and 3.
     */
    private float videoScale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // "0" (the default) follows the sensor; otherwise the player stays in portrait.
        setRequestedOrientation(PrefsHelper.getPref(this, "AUTO_ROTATED").equals("0")
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        handler = new Handler();
        hideRunnable = new HideControlsRunnable();
        progressRunnable = new ProgressUpdateRunnable(this);
        // Built on the main thread in onCreate, so its messages run there and may touch views; it
        // does nothing once a newer player has taken over or this instance is destroyed.
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mediaPlayer == player && !destroyed) {
                    updateSeekBar();
                    // Both values are in milliseconds, as the seek bars hold them.
                    currentTimeText.setText(HidePaths.formatTime(seekBar.getProgress()));
                    totalTimeText.setText(HidePaths.formatTime(seekBar.getMax()));
                }
            }
        };
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The color saved under "colorPicker", or colorPrimary when none was saved.
        colorIndex = getSharedPreferences("colorPicker", MODE_PRIVATE)
                .getInt("color", getResources().getColor(R.color.colorPrimary));
        popupPreferences = new PopupPreferences(this);
        // A popup counts as free when its service has no playing path; for example, two services
        // playing gives popupCount 2.
        popup1Available = VideoPopupService1.playingPath == null;
        popup2Available = VideoPopupService2.playingPath == null;
        popup3Available = VideoPopupService3.playingPath == null;
        popupCount = (popup1Available ? 0 : 1) + (popup2Available ? 0 : 1) + (popup3Available ? 0 : 1);
        playlistPopup = new PopupWindow(this);
        flagEnabled = false;

        Intent intent = getIntent();
        // The static list is replaced, not cleared, so a list handed out earlier is left as it
        // was.
        playlist = new ArrayList<>();
        // With a data Uri, currentIndex keeps its default 0 and "position" is not read.
        if (intent.getData() != null) {
            // A single video (search, last played): the handlers that re-read "Data" find it too.
            playlist.add(itemOf(intent.getData()));
            intent.putExtra("Data", new ArrayList<>(playlist));
        } else {
            // Precondition: the intent carries a non-null "Data" list, and "position" (default 0)
            // must index into it, since playAt calls playlist.get with it.
            playlist.addAll((ArrayList<VideoItem>) intent.getSerializableExtra("Data"));
            currentIndex = intent.getIntExtra("position", 0);
        }
        // A separate list holding the same items, so later changes to playlist don't reach what
        // the services are given.
        videoList = new ArrayList<>(playlist);

        // Must run before playAt, which uses the title, seek bars, surface holder and resume
        // dialog that it looks up.
        findViews();
        player = new MediaPlayer();
        // From here on, an earlier instance's progress thread and handler see that mediaPlayer is
        // not their own player and stop updating.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = player;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // For example, with 3 items, index 2 >= 2 marks the last one; the next-button
                // handler then decides what follows.
                finishOnComplete = currentIndex >= playlist.size() - 1;
                nextButton.performClick();
            }
        });
        // The equalizer binds to the new player's audio session, so it must come after mediaPlayer
        // is set and before playback.
        setUpEqualizer();
        playAt(currentIndex);
        // The activity itself is the Runnable; the loop ends when this instance is destroyed or
        // replaced.
        new Thread(this).start();
    }

    private void findViews() {
        videoView = (VideoSurfaceView) findViewById(R.id.video_view);
        layoutParams = videoView.getLayoutParams();
        surfaceHolder = videoView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // playAt may set the display before the surface exists, so the shared player is
                // attached again once it is created.
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBarSecondary = (SeekBar) findViewById(R.id.seek_bar_secondary);
        optionsPanel = findViewById(R.id.options_panel);
        controlsPanel = findViewById(R.id.controls_panel);
        controlsIcon = findViewById(R.id.lock_button);
        lockOverlay = findViewById(R.id.lock_overlay);
        brightnessPanel = findViewById(R.id.brightness_panel);
        brightnessIcon = (TextView) findViewById(R.id.brightness_icon);
        seekPanel = findViewById(R.id.seek_panel);
        seekIcon = (TextView) findViewById(R.id.seek_icon);
        volumePanel = findViewById(R.id.volume_panel);
        volumeIcon = (TextView) findViewById(R.id.volume_icon);
        overlayView = findViewById(R.id.overlay_view);
        topControls = findViewById(R.id.top_controls);
        controlsLayout = findViewById(R.id.center_controls);
        bottomControls = findViewById(R.id.bottom_controls);
        titleText = (TextView) findViewById(R.id.title_text);
        currentTimeText = (TextView) findViewById(R.id.current_time);
        totalTimeText = (TextView) findViewById(R.id.total_time);
        screenButton = (Button) findViewById(R.id.screen_button);
        playButton = (Button) findViewById(R.id.play_button);
        nextButton = (Button) findViewById(R.id.next_button);
        previousButton = (Button) findViewById(R.id.previous_button);
        countdownButton = (Button) findViewById(R.id.countdown_button);

        playButton.setOnClickListener(new PlayPauseClickListener(this));
        countdownButton.setOnClickListener(new CountdownClickListener(this));
        ((CompoundButton) findViewById(R.id.media_controls)).setOnCheckedChangeListener(new MediaControlsCheckedListener(this));
        controlsIcon.setOnClickListener(new LockClickListener(this));
        findViewById(R.id.unlock_button).setOnClickListener(new UnlockClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        screenButton.setOnClickListener(new FullScreenClickListener(this));
        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        previousButton.setOnClickListener(new PreviousClickListener(this));
        findViewById(R.id.menu_button).setOnClickListener(new ToggleMenuListener(this));
        findViewById(R.id.options_button).setOnClickListener(new VideoPlayOptionsClickListener(this));
        findViewById(R.id.popup_button).setOnClickListener(new PopupLaunchListener(this));
        findViewById(R.id.video_root).setOnTouchListener(new VideoPlayTouchListener(this));

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap toggles the controls unless tapEnabled has been turned off.
                if (tapEnabled) {
                    if (controlsPanel.getVisibility() == View.VISIBLE) {
                        hideControls();
                    } else {
                        showControls();
                    }
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is multiplied by the pinch factor and clamped: 1.0 × 1.2 gives 1.2,
                // while 2.8 × 1.2 gives 3.0 rather than 3.36. The surface is then sized to the
                // video's own pixels times that scale.
                videoScale = Math.max(0.5f, Math.min(3f, videoScale * detector.getScaleFactor()));
                videoView.setVideoSize((int) (mediaPlayer.getVideoWidth() * videoScale),
                        (int) (mediaPlayer.getVideoHeight() * videoScale));
                return true;
            }
        });

        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_resume);
        progressDialog.findViewById(R.id.text_start).setOnClickListener(new StartOverClickListener(this));
        progressDialog.findViewById(R.id.text_resume).setOnClickListener(new ResumeClickListener(this));
        // Dismissing the resume dialog, by either choice or by cancelling, starts playback; an
        // IllegalStateException from start is only logged.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** A one-item playlist entry for a video opened by its Uri, whose text is the file's whole path. */
    private static VideoItem itemOf(Uri uri) {
        File file = new File(uri.toString());
        VideoItem item = new VideoItem();
        item.path = file.getPath();
        item.title = file.getName();
        item.folder = file.getParentFile() == null ? "" : file.getParentFile().getName();
        item.size = String.valueOf(file.length());
        item.dateAdded = String.valueOf(file.lastModified() / 1000);
        return item;
    }

    /** Loads playlist's item at index and plays it, first asking to resume where that is set. */
    public void playAt(int index) {
        // Precondition: index lies within playlist, since get throws otherwise.
        currentIndex = index;
        VideoItem item = playlist.get(currentIndex);
        titleText.setText(item.title);
        try {
            // reset returns the player to idle so a new source can be set over a loaded one;
            // prepare is synchronous, so the duration is known right after.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(item.path);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepare();
        } catch (Exception e) {
            // On any failure only the error dialog shows; the seek bars, resume and last-played
            // record are left as they were.
            showError();
            return;
        }
        // Maximum in milliseconds, so progress maps straight onto player positions.
        seekBar.setMax(mediaPlayer.getDuration());
        seekBarSecondary.setMax(mediaPlayer.getDuration());
        // Read under the same list-index key that onPause writes.
        int saved = PrefsHelper.getInt(this, "duration" + currentIndex);
        String resume = PrefsHelper.getPref(this, "SHOW_RESUME");
        // SHOW_RESUME "0" asks in the dialog, whose dismissal starts playback; "1" seeks straight
        // to the saved time; any other value, or a saved time of 0, starts from the beginning.
        if (saved > 0 && resume.equals("0")) {
            ((TextView) progressDialog.findViewById(R.id.resume_text))
                    .setText("Resume from " + HidePaths.formatTime(saved) + "?");
            progressDialog.show();
        } else {
            if (saved > 0 && resume.equals("1")) {
                mediaPlayer.seekTo(saved);
            }
            mediaPlayer.start();
        }
        recordLastPlayed();
        updateSeekBar();
    }

    private void recordLastPlayed() {
        if (currentIndex >= 0 && currentIndex < playlist.size()) {
            VideoItem item = playlist.get(currentIndex);
            MyUrlPreference.setLastPlayedVideo(this, item.path);
            PrefsHelper.setLastPlayed(this, item.folder, item.title);
        }
    }

    void showError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (currentIndex >= 0 && currentIndex < playlist.size()) {
            builder.setTitle(playlist.get(currentIndex).title);
        }
        builder.setMessage("This video can't play");
        builder.setPositiveButton("ok", null);
        builder.show();
    }

    /** Keeps the seek bars and the time moving while this player is the one playing. */
    @Override
    public void run() {
        // Runs on the background thread once a second; it stops when destroyed, when replaced by a
        // newer instance, or when interrupted.
        while (!destroyed && mediaPlayer == player) {
            progressRunnable.run();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Both bars get the same position in milliseconds; nothing happens once the shared player is
     * null.
     */
    public static void updateSeekBar() {
        if (mediaPlayer != null) {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            seekBarSecondary.setProgress(mediaPlayer.getCurrentPosition());
        }
    }

    private void showControls() {
        controlsPanel.setVisibility(View.VISIBLE);
        controlsIcon.setVisibility(View.VISIBLE);
        topControls.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        bottomControls.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        // Removing the pending hide first restarts the countdown, so the controls stay hideDelay
        // ms after the latest show.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, hideDelay);
    }

    /**
     * Hides only the panel and the lock icon; the top, center and bottom groups and the overlay
     * keep their visibility.
     */
    public static void hideControls() {
        controlsPanel.setVisibility(View.GONE);
        controlsIcon.setVisibility(View.GONE);
    }

    /** Closes what lies over the video: the options panel and the playlist. */
    public static void hideOverlay() {
        optionsPanel.setVisibility(View.GONE);
        if (playlistPopup != null && playlistPopup.isShowing()) {
            playlistPopup.dismiss();
        }
    }

    /** Locked: only the unlock button shows and the lock overlay takes every touch. */
    public static void applyFlag(boolean locked) {
        lockOverlay.setVisibility(locked ? View.VISIBLE : View.GONE);
        controlsPanel.setVisibility(locked ? View.GONE : View.VISIBLE);
        controlsIcon.setVisibility(locked ? View.GONE : View.VISIBLE);
        // Locking also closes the options panel and the playlist.
        if (locked) {
            hideOverlay();
        }
    }

    /**
     * Enables or disables play, next, previous and dragging of the shared seek bar together.
     */
    public static void setMediaControlsEnabled(VideoPlayActivity activity, boolean enabled) {
        activity.playButton.setEnabled(enabled);
        activity.nextButton.setEnabled(enabled);
        activity.previousButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    /**
     * The sleep timer: each tap adds 15 minutes, up to an hour, then turns it off. When it runs
     * out, playback pauses.
     */
    public static void startCountdown(final VideoPlayActivity activity) {
        // Taps cycle 0, 15, 30, 45, 60 and back to 0. Any running timer is cancelled first, so a
        // tap restarts the count from the new total rather than adding to the time left.
        activity.counter = activity.counter >= 60 ? 0 : activity.counter + 15;
        if (activity.sleepTimer != null) {
            activity.sleepTimer.cancel();
        }
        activity.countdownButton.setText("Sleep timer: " + (activity.counter == 0 ? "off" : activity.counter + " min"));
        if (activity.counter > 0) {
            // Ticks once a minute; the minutes are turned into milliseconds as a long.
            activity.sleepTimer = new CountDownTimer(activity.counter * 60000L, 60000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds the remaining time up to whole minutes: 860000 ms (14 min 20 s) gives
                    // 919999 / 60000 = 15, and exactly 900000 ms also gives 15.
                    activity.countdownButton.setText("Sleep timer: " + (millisUntilFinished + 59999) / 60000 + " min");
                }

                @Override
                public void onFinish() {
                    // Reset so the next tap starts again at 15.
                    activity.counter = 0;
                    activity.countdownButton.setText("Sleep timer: off");
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                }
            }.start();
        }
    }

    /** Seeks by deltaMs within the video and shows the target time on label. */
    private static void seekBy(int deltaMs, TextView label) {
        // The target is clamped to 0..duration; for example, at 5000 ms a delta of -8000 seeks to
        // 0.
        int target = Math.max(0, Math.min(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition() + deltaMs));
        mediaPlayer.seekTo(target);
        label.setText(HidePaths.formatTime(target));
        updateSeekBar();
    }

    /** Horizontal swipes: 100 ms of video per pixel. */
    public static void fastForward(float distance) {
        // For example, a 12.7-pixel swipe moves 1270 ms, since the cast truncates after
        // multiplying; the target time shows on volumeIcon.
        seekBy((int) (distance * 100), volumeIcon);
    }

    public static void rewind(float distance) {
        seekBy((int) (-distance * 100), volumeIcon);
    }

    /** Vertical swipes on the right half: 100 ms of video per pixel. */
    void seekForward(float distance) {
        // Same rate as the horizontal swipes, but the target time shows on seekIcon.
        seekBy((int) (distance * 100), seekIcon);
    }

    void seekBackward(float distance) {
        seekBy((int) (-distance * 100), seekIcon);
    }

    void increaseBrightness() {
        changeBrightness(10);
    }

    void decreaseBrightness() {
        changeBrightness(-10);
    }

    /** Moves the system brightness (0 to 255) by step and shows the new level on this window. */
    private void changeBrightness(int step) {
        // Reads the system setting (125 when unset), steps it and clamps it to 0..255; for
        // example, 250 + 10 gives 255. Writing it needs the write-settings grant that
        // requestWritePermission asks for.
        int level = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
        level = Math.max(0, Math.min(255, level + step));
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window's own brightness is set too, as a 0..1 fraction; 128 gives about 0.50.
        params.screenBrightness = level / 255f;
        getWindow().setAttributes(params);
        // Integer percent: 128 * 100 / 255 = 50.
        brightnessIcon.setText("Brightness " + level * 100 / 255 + "%");
    }

    /** Opens the write-settings screen once per player, as brightness needs that grant. */
    void requestWritePermission() {
        // The flag is set before launching, so repeated gestures open the settings screen only
        // once.
        if (!writeSettingsAsked) {
            writeSettingsAsked = true;
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    private void setUpEqualizer() {
        final VerticalSeekBar[] bands = {
                band1SeekBar = (VerticalSeekBar) findViewById(R.id.band1),
                band2SeekBar = (VerticalSeekBar) findViewById(R.id.band2),
                band3SeekBar = (VerticalSeekBar) findViewById(R.id.band3),
                band4SeekBar = (VerticalSeekBar) findViewById(R.id.band4),
                band5SeekBar = (VerticalSeekBar) findViewById(R.id.band5)};
        // Priority 0 on this player's audio session; it must run after mediaPlayer holds the new
        // player.
        equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        equalizer.setEnabled(true);
        ArrayList<String> presets = new ArrayList<>();
        // Preset names are added in preset order, so a spinner position equals the preset number.
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            presets.add(equalizer.getPresetName(i));
        }
        Spinner spinner = (Spinner) findViewById(R.id.equalizer_spinner);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, presets));
        spinner.setOnItemSelectedListener(new EqualizerItemSelectedListener(this));
        for (int i = 0; i < bands.length; i++) {
            // Each listener captures its own band number, 0 to 4.
            final short band = (short) i;
            // Progress 0 to 3000 stands for -1500 to 1500 millibels.
            bands[i].setMax(3000);
            // Set before the starting progress below, so that flat level also reaches the
            // equalizer.
            bands[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // For example, progress 2000 sets +500 millibels and progress 0 sets -1500.
                    equalizer.setBandLevel(band, (short) (progress - 1500));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            // The equalizer starts flat.
            bands[i].setProgress(1500);
        }
    }

    /**
     * Booleans in the "player" preferences, false when unset; updateSelection writes them
     * synchronously with commit.
     */
    boolean getBooleanPreference(String key) {
        return getSharedPreferences("player", MODE_PRIVATE).getBoolean(key, false);
    }

    void updateSelection(String key, boolean value) {
        getSharedPreferences("player", MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * Formatting is delegated to FilesGridAdapter.
     */
    static String formatDuration(int duration) {
        return FilesGridAdapter.formatDuration(duration);
    }

    static String formatSize(long bytes) {
        return FilesGridAdapter.formatFileSize(bytes);
    }

    static String colorToHex(int color) {
        return FilesGridAdapter.toDarkerHex(color);
    }

    /** Saves where the video was left, under "duration" + its index. */
    @Override
    protected void onPause() {
        super.onPause();
        // Only the instance still holding the shared player saves; for example, at index 2 and
        // 65000 ms it stores "duration2" = 65000 for playAt to offer.
        if (mediaPlayer == player && currentIndex >= 0 && currentIndex < playlist.size()) {
            PrefsHelper.setInt(this, "duration" + currentIndex, mediaPlayer.getCurrentPosition());
            recordLastPlayed();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first so the progress thread and handler stop touching views.
        destroyed = true;
        handler.removeCallbacks(hideRunnable);
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        // The equalizer belongs to this instance and is always released.
        equalizer.release();
        // The shared player is released only if no newer instance has replaced it; otherwise that
        // instance owns it.
        if (mediaPlayer == player) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
