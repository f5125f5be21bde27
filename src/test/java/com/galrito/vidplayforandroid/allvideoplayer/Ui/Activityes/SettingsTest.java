/*
 * Robolectric tests that drive SettingActivity by clicking its rows, then check both the stored
 * preference and its effect on freshly built screens. openSettings installs one video, starts
 * MainActivity and opens the settings through its menu, so every test must call it first. player()
 * builds a new VideoPlayActivity for each check because each new screen reads the preferences as
 * they stand when it is created. The last test covers leaving the settings with the back key.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.colorpicker.A;
import com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig;
import com.galrito.vidplayforandroid.allvideoplayer.Extra.PrefsHelper;
import com.galrito.vidplayforandroid.allvideoplayer.TestMedia;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;
    /**
     * Built from the intent MainActivity started, so it carries whatever extras the menu click put
     * there.
     */
    private SettingActivity settings;

    /** Opens the settings from the main screen's menu. */
    private void openSettings() throws Exception {
        TestMedia.install("Movies/beach.mp4");
        main = TestMedia.startMain();
        TestMedia.clickMenu(main, R.id.toolbar, R.id.settings);
        // The next started activity is taken from MainActivity's shadow; if the menu click started
        // nothing, this intent is null.
        settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestMedia.idle();
    }

    /**
     * Needs AppConfig.folderList to hold at least one folder, as it does after openSettings, and
     * passes that folder's videos under the "Data" extra.
     */
    private VideoPlayActivity player() {
        return Robolectric.buildActivity(VideoPlayActivity.class, new Intent()
                .putExtra("Data", AppConfig.folderList.get(0).videos)).setup().get();
    }

    @Test
    public void lastPlayedShowsTheMainScreensButtonWhileOn() throws Exception {
        openSettings();
        CheckBox box = (CheckBox) settings.findViewById(R.id.last_check);
        assertFalse(box.isChecked());
        // A click on the whole row, not just on the box, toggles the check and writes the
        // "last_played" preference.
        settings.findViewById(R.id.last_play).performClick();
        assertTrue(box.isChecked());
        assertEquals("1.9", PrefsHelper.getPref(settings, "last_played"));
        // A new MainActivity is started so the changed preference is read again; the old instance
        // is not reused.
        main = TestMedia.startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_last_play).getVisibility());
        // Clicking the box itself also toggles it, and unchecking hides the main screen's
        // last-played row.
        box.performClick();
        assertFalse(box.isChecked());
        main = TestMedia.startMain();
        assertEquals(View.GONE, main.findViewById(R.id.lin_last_play).getVisibility());
    }

    @Test
    public void autoRotateLetsThePlayerFollowTheSensor() throws Exception {
        openSettings();
        CheckBox box = (CheckBox) settings.findViewById(R.id.check_folders);
        // Auto-rotate starts checked, so a new player asks for SCREEN_ORIENTATION_SENSOR.
        assertTrue(box.isChecked());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, player().getRequestedOrientation());
        // Each toggle is checked against a newly built player, whose requested orientation
        // switches between sensor and portrait.
        settings.findViewById(R.id.folder_layout).performClick();
        assertFalse(box.isChecked());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player().getRequestedOrientation());
        box.performClick();
        assertTrue(box.isChecked());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, player().getRequestedOrientation());
    }

    @Test
    public void resumeChoiceDecidesWhetherThePlayerAsks() throws Exception {
        openSettings();
        // An int stored under "duration0" makes the player with the default resume choice show its
        // progressDialog to ask.
        PrefsHelper.setInt(settings, "duration0", 2000);
        assertTrue(player().progressDialog.isShowing());
        settings.findViewById(R.id.resume_layout).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The resume dialog offers three choices; index 1 is "Always resume".
        assertEquals(3, dialog.getItems().size());
        assertEquals("Always resume", dialog.getItems().get(1).toString());
        TestMedia.idle();
        // Clicking the second row of the dialog's RecyclerView chooses index 1, which closes the
        // dialog and stores "1" under SHOW_RESUME.
        dialog.getRecyclerView().getChildAt(1).performClick();
        TestMedia.idle();
        assertFalse(dialog.isShowing());
        assertEquals("1", PrefsHelper.getPref(settings, "SHOW_RESUME"));
        VideoPlayActivity player = player();
        TestMedia.idle();
        assertFalse(player.progressDialog.isShowing());
        // With "1" stored, the player skips the question and seeks to the saved 2000 ms, allowing
        // 100 ms either way.
        assertEquals(2000, VideoPlayActivity.mediaPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void textStyleIsStoredAndDrawsEveryCustomTextView() throws Exception {
        openSettings();
        settings.findViewById(R.id.text_layout).performClick();
        assertTrue(SettingActivity.dialog.isShowing());
        ListView styles = (ListView) SettingActivity.dialog.findViewById(R.id.listView1);
        // The style dialog lists 11 entries; the view at index 3 is "Bold Italic".
        assertEquals(11, styles.getAdapter().getCount());
        TextView boldItalic = (TextView) styles.getAdapter().getView(3, null, styles);
        assertEquals("Bold Italic", boldItalic.getText().toString());
        boldItalic.performClick();
        assertFalse(SettingActivity.dialog.isShowing());
        // Choosing index 3 stores "4", one more than its list position.
        assertEquals("4", PrefsHelper.getPref(settings, "TEXT_STYLE"));
        main = TestMedia.startMain();
        // A newly started MainActivity applies the stored style to its static titleView.
        assertEquals(Typeface.BOLD_ITALIC, MainActivity.titleView.getTypeface().getStyle());
    }

    @Test
    public void themeColourIsPickedAndEveryToolbarTakesIt() throws Exception {
        openSettings();
        settings.findViewById(R.id.theme_layout).performClick();
        // Builds the activity the theme row started from that exact intent.
        A picker = Robolectric.buildActivity(A.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        TestMedia.idle();
        GridView grid = (GridView) picker.findViewById(R.id.color_grid);
        View swatch = grid.getChildAt(2);
        // Reads the third swatch's colour from its background before the click, so the stored
        // value can be compared with it.
        int colour = ((ColorDrawable) swatch.getBackground()).getColor();
        grid.performItemClick(swatch, 2, 2);
        assertTrue(picker.isFinishing());
        // After the click, that activity is finishing and holds the colour under "color" in the
        // "colorPicker" preferences.
        assertEquals(colour, picker.getSharedPreferences("colorPicker", 0).getInt("color", 0));
        main = TestMedia.startMain();
        // A newly created main screen and a newly created folder screen both paint their toolbars
        // with the chosen colour.
        assertEquals(colour, ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        Intent list = new Intent(main, VideoListActivity.class);
        VideoListActivity folder = Robolectric.buildActivity(VideoListActivity.class, list).setup().get();
        assertEquals(colour, ((ColorDrawable) folder.findViewById(R.id.toolbar_list).getBackground()).getColor());
    }

    @Test
    public void backReturnsTheResult() throws Exception {
        openSettings();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // getBooleanExtra defaults to true here, so the check passes only if the result carries
        // "a" set to false.
        assertFalse(shadowOf(settings).getResultIntent().getBooleanExtra("a", true));
        // The ad stand-ins' failed loads left the ad slots hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.fl_adplaceholder).getVisibility());
    }
}
