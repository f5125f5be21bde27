/*
 * Robolectric tests of the hidden-videos lock: setting a security question and PIN, unlocking with
 * the PIN to play and unhide a hidden video, and recovering through the security question and a
 * master PIN. Each step builds the next screen from the intent the previous one started, read with
 * getNextStartedActivity, and types PINs by clicking the keypad buttons. The main field keeps one
 * MainActivity across openUnhide calls within a test.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig;
import com.galrito.vidplayforandroid.allvideoplayer.PathStore;
import com.galrito.vidplayforandroid.allvideoplayer.TestMedia;
import com.galrito.vidplayforandroid.allvideoplayer.util.HidePaths;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HiddenVideosTest {
    /**
     * Index i holds the button for digit i, which type relies on.
     */
    private static final int[] DIGITS = {R.id.btnNumber0, R.id.btnNumber1, R.id.btnNumber2,
            R.id.btnNumber3, R.id.btnNumber4, R.id.btnNumber5, R.id.btnNumber6, R.id.btnNumber7,
            R.id.btnNumber8, R.id.btnNumber9};
    private MainActivity main;

    private static void type(Activity screen, String pin) {
        for (char digit : pin.toCharArray()) {
            // digit - '0' turns a character into that index: '7' clicks DIGITS[7]; any character
            // that is not 0 to 9 falls outside the array.
            screen.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    /** UnHideVideo as the main screen's menu opens it. */
    private UnHideVideo openUnhide() throws Exception {
        // The media store is loaded once per test; later calls only reopen UnHideVideo from the
        // menu.
        if (main == null) {
            main = TestMedia.startMain();
        }
        TestMedia.clickMenu(main, R.id.toolbar, R.id.unhidevideo);
        // getNextStartedActivity hands over the intent the menu started, which UnHideVideo is then
        // built from.
        return Robolectric.buildActivity(UnHideVideo.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Sets the security answer "Rex" and the PIN 1234 through the screens. */
    private void setLock() throws Exception {
        UnHideVideo unhide = openUnhide();
        unhide.findViewById(R.id.btnSetSecurity).performClick();
        SecurityQuetion question = Robolectric.buildActivity(SecurityQuetion.class,
                shadowOf(unhide).getNextStartedActivity()).setup().get();
        ((Spinner) question.findViewById(R.id.spinnerQuestion)).setSelection(1);
        ((EditText) question.findViewById(R.id.edtAnswer)).setText("Rex");
        // Spinner position 1 is chosen above; the forgot-password test expects that entry of the
        // questions array.
        question.findViewById(R.id.btnSaveQuestion).performClick();
        Intent pin = shadowOf(question).getNextStartedActivity();
        assertEquals("SecurityQuetion", pin.getStringExtra("activityname"));
        PinLock lock = Robolectric.buildActivity(PinLock.class, pin).setup().get();
        // The PIN goes in twice, entry then confirmation: eight digits set 1234.
        type(lock, "12341234");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void securityQuestionAndPinSetTheLock() throws Exception {
        // No videos: install still registers the media store and grants storage.
        TestMedia.install();
        UnHideVideo unhide = openUnhide();
        // Before any lock is set, the hint shows and the PIN pad is hidden.
        assertEquals(View.VISIBLE, unhide.findViewById(R.id.layoutHintLockView).getVisibility());
        assertEquals(View.GONE, unhide.findViewById(R.id.pinLockViewLayout).getVisibility());
        unhide.findViewById(R.id.btnSetSecurity).performClick();
        SecurityQuetion question = Robolectric.buildActivity(SecurityQuetion.class,
                shadowOf(unhide).getNextStartedActivity()).setup().get();
        // An empty answer is refused with a toast and the screen stays open.
        question.findViewById(R.id.btnSaveQuestion).performClick();
        assertEquals("Please enter an answer.", ShadowToast.getTextOfLatestToast());
        assertFalse(question.isFinishing());
        ((EditText) question.findViewById(R.id.edtAnswer)).setText("Rex");
        question.findViewById(R.id.btnSaveQuestion).performClick();
        assertTrue(question.isFinishing());
        PinLock lock = Robolectric.buildActivity(PinLock.class, shadowOf(question).getNextStartedActivity()).setup().get();
        // A confirmation that differs starts again; the clear button takes a digit back, in
        // either entry.
        type(lock, "12341235");
        assertEquals("No match Password.", ShadowToast.getTextOfLatestToast());
        // After the mismatch both entries start over: 129 and clear leave 12, 34 completes 1234,
        // then 129, clear and 34 confirm 1234.
        type(lock, "129");
        lock.findViewById(R.id.btnClearNumber).performClick();
        type(lock, "34129");
        lock.findViewById(R.id.btnClearNumber).performClick();
        type(lock, "34");
        assertTrue(lock.isFinishing());
        PathStore store = new PathStore(lock);
        // The saved PIN is stored as a list of single-digit strings.
        assertEquals(Arrays.asList("1", "2", "3", "4"), store.getStringList("currentPassword"));
        // isLockStatus becomes 1 once the PIN is saved.
        assertEquals(1, store.getInt("isLockStatus"));
        // The PIN is not written where other apps can read it.
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".password.txt").exists());
    }

    @Test
    public void theRightPinUnlocksTheHiddenVideosWhichCanBePlayedAndUnhidden() throws Exception {
        // Two videos: beach.mp4, added first, and city.mp4, both in Movies.
        TestMedia.install("Movies/beach.mp4", "Movies/city.mp4");
        setLock();
        // Hide beach.mp4 as the folder screen does: copy it away, keep its path, remove it.
        new HidePaths(main);
        // A folder's videos are newest first, so index 1 is beach.mp4, added before city.mp4.
        String original = AppConfig.folderList.get(0).videos.get(1).path;
        FileUtils.moveFile(new File(original), new File(HidePaths.hiddenDir, "beach.mp4"));
        // Its media-store row is deleted by path, so the app no longer lists it.
        main.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{original});
        PathStore store = new PathStore(main);
        // oldPath holds the paths hidden videos came from; unhiding empties it again, as checked
        // below.
        store.putStringList("oldPath", new ArrayList<>(Arrays.asList(original)));

        UnHideVideo unhide = openUnhide();
        assertEquals(View.VISIBLE, unhide.findViewById(R.id.pinLockViewLayout).getVisibility());
        // A wrong PIN shows a toast and leaves the hidden list closed.
        type(unhide, "4321");
        assertEquals("Invalid Password.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, UnHideVideo.tabContainer.getVisibility());
        type(unhide, "1234");
        assertEquals(View.VISIBLE, UnHideVideo.tabContainer.getVisibility());
        TestMedia.idle();
        RecyclerView list = (RecyclerView) unhide.findViewById(R.id.recyclerHiddenVideos);
        // A fixed 480 x 800 layout makes the list create its view holders; without it
        // findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("beach.mp4", ((TextView) row.findViewById(R.id.txtHiddenName)).getText().toString());
        row.findViewById(R.id.btnPlayHidden).performClick();
        Intent play = shadowOf(unhide).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player is opened at position 0 of the hidden list.
        assertEquals(0, play.getIntExtra("position", -1));

        row.findViewById(R.id.btnUnhide).performClick();
        assertEquals("Successfully Unhide Video", ShadowToast.getTextOfLatestToast());
        // Unhiding moves the file back to its old path, empties oldPath and removes the row.
        assertTrue(new File(original).exists());
        assertTrue(store.getStringList("oldPath").isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        // A fresh start reloads the media store, and the Movies folder lists both videos again.
        main = TestMedia.startMain();
        assertEquals(2, AppConfig.folderList.get(0).videos.size());
    }

    @Test
    public void forgotPasswordAnswersTheQuestionThenAcceptsAMasterPin() throws Exception {
        TestMedia.install();
        // setLock picks spinner position 1 and the answer Rex.
        setLock();
        UnHideVideo unhide = openUnhide();
        unhide.findViewById(R.id.btnForgetPassword).performClick();
        ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class,
                shadowOf(unhide).getNextStartedActivity()).setup().get();
        String question = ((TextView) forget.findViewById(R.id.txtQuestion)).getText().toString();
        assertEquals(unhide.getResources().getStringArray(R.array.security_questions)[1], question);
        ((EditText) forget.findViewById(R.id.edtForgetAnswer)).setText("Max");
        // Max is rejected with a toast.
        forget.findViewById(R.id.btnSubmitAnswer).performClick();
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.edtForgetAnswer)).setText(" rex ");
        // " rex " is accepted: the comparison ignores surrounding spaces and letter case.
        forget.findViewById(R.id.btnSubmitAnswer).performClick();
        PathStore store = new PathStore(forget);
        assertEquals(1, store.getInt("useMasterPassword"));
        Intent pin = shadowOf(forget).getNextStartedActivity();
        assertEquals("ForgetPassword", pin.getStringExtra("activityname"));

        // With the master password on, the lock takes a master PIN, then a new PIN twice.
        unhide = openUnhide();
        // 0852 is taken as the master PIN; the next four digits are the new PIN and the four after
        // that its confirmation.
        type(unhide, "0852");
        type(unhide, "5555");
        type(unhide, "5556");
        assertEquals("Invalid Confirm Password.", ShadowToast.getTextOfLatestToast());
        // After the confirmation failed, the new PIN is asked again, so 5555 is typed twice more.
        type(unhide, "5555");
        type(unhide, "5555");
        assertEquals(View.VISIBLE, UnHideVideo.tabContainer.getVisibility());
        assertEquals(Arrays.asList("5", "5", "5", "5"), store.getStringList("currentPassword"));
        // Setting the new PIN clears useMasterPassword back to 0.
        assertEquals(0, store.getInt("useMasterPassword"));

        // Setting the new PIN on the lock screen that ForgetPassword opened finishes both.
        PinLock lock = Robolectric.buildActivity(PinLock.class, pin).setup().get();
        // Eight digits: 7777 and its confirmation.
        type(lock, "77777777");
        assertTrue(lock.isFinishing());
        assertTrue(forget.isFinishing());
    }
}
