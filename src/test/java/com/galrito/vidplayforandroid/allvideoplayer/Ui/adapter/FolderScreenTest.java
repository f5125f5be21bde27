/*
 * Robolectric tests for the folder screen, VideoListActivity, and its row adapter: listing,
 * playing, the per-row popup menu (cut, play, share, details, delete, rename, hide),
 * multi-selection and the duration and size formatters. openMovies and openFolder install videos,
 * start MainActivity and tap a folder on its FOLDERS tab, then open hands the resulting intent to
 * a new VideoListActivity. Rows are reached through row(), which lays the RecyclerView out at a
 * fixed 480x800 first so view holders exist for the asked positions. choose opens a row's popup
 * and clicks an item by its title, and mediaStoreRows checks the media store directly after file
 * changes.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig;
import com.galrito.vidplayforandroid.allvideoplayer.PathStore;
import com.galrito.vidplayforandroid.allvideoplayer.TestMedia;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.MainActivity;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.TrimmerVideo;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoListActivity;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.galrito.vidplayforandroid.allvideoplayer.util.HidePaths;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {
    /**
     * The installed files in the order they were passed to TestMedia.install; files[0] is
     * beach.mp4 and files[1] city.mp4.
     */
    private File[] files;
    /**
     * Replaced by every call to open, so the assertions always look at the latest folder screen.
     */
    private VideoListActivity screen;
    /**
     * The folder screen's RecyclerView, looked up again by each call to open.
     */
    private RecyclerView list;

    /** Three videos, two in Movies; opens MainActivity, then the Movies folder from its FOLDERS tab. */
    private void openMovies() throws Exception {
        files = TestMedia.install("Movies/beach.mp4", "Movies/city.mp4", "DCIM/party.mp4");
        openFolder("Movies");
    }

    /** Starts MainActivity over the media store as it is, then opens this folder from its FOLDERS tab. */
    private void openFolder(String name) throws Exception {
        MainActivity main = TestMedia.startMain();
        // Only two folders are told apart: index 0 if the first listed folder has this name,
        // otherwise index 1.
        int movies = AppConfig.folderList.get(0).folderName.equals(name) ? 0 : 1;
        // Page 1 is the FOLDERS tab; its RecyclerView is then taken as the ViewPager's child at
        // index 1.
        main.viewPager.setCurrentItem(1);
        RecyclerView folders = (RecyclerView) main.viewPager.getChildAt(1);
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layout(folders);
        folders.findViewHolderForAdapterPosition(movies).itemView.performClick();
        open(shadowOf(main).getNextStartedActivity());
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        list = (RecyclerView) screen.findViewById(R.id.recycler_files);
        layout(list);
    }

    private static void layout(RecyclerView view) {
        // Both specs are EXACTLY, so the list gets 480x800 regardless of the layout's own size.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private View row(int position) {
        // The list is laid out again before each lookup so that adapter changes made since the
        // last pass show in the holders.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.video_name)).getText().toString();
    }

    /** Opens the row's popup_filter menu and chooses the item with this title. */
    private void choose(int position, String title) {
        row(position).findViewById(R.id.linearLayout2).performClick();
        // The popup menu is read from the latest popup window the application recorded, so it must
        // be opened right before this lookup.
        ListView menu = (ListView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // A null view is passed; the item is clicked by position, and position and id are
                // both i.
                menu.performItemClick(null, i, i);
                TestMedia.idle();
                return;
            }
        }
        // Fails the test if no menu item has exactly this title.
        throw new AssertionError("no menu item " + title);
    }

    private int mediaStoreRows(String path) {
        // Counts media store rows whose _data column equals the path; 0 means the entry was
        // removed.
        Cursor cursor = screen.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, "_data=?", new String[]{path}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void folderListsItsVideosAndSwitchesToGrid() throws Exception {
        openMovies();
        // Only the two Movies videos are listed, not the one in DCIM.
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first, without the extension.
        assertEquals("city", name(0));
        assertEquals("beach", name(1));
        // city is the 5-second clip, shown as "00:05".
        assertEquals("00:05", ((TextView) row(0).findViewById(R.id._time)).getText().toString());
        // The view_mode item toggles between list and grid; in grid mode the adapter gives view
        // type 1 and keeps the same order.
        TestMedia.clickMenu(screen, R.id.toolbar_list, R.id.view_mode);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals("city", name(0));
        TestMedia.clickMenu(screen, R.id.toolbar_list, R.id.view_mode);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        // Opened without a folder (the exit dialog's way), it lists every video.
        open(new Intent(screen, VideoListActivity.class));
        assertEquals(3, list.getAdapter().getItemCount());
        // The list's adapter is the static VideoListActivity.videoAdapter, which other tests
        // inspect directly.
        assertEquals(VideoListActivity.videoAdapter, list.getAdapter());
    }

    @Test
    public void tappingARowPlaysItAndMarksTheLastPlayedTitle() throws Exception {
        openMovies();
        // Row 1 is beach, which has not been played yet and so shows its new tag.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.new_tag).getVisibility());
        row(1).findViewById(R.id.mainlayout).performClick();
        Intent played = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), played.getComponent().getClassName());
        // The play intent carries the tapped position, type "folder" and the folder's two videos
        // under "Data".
        assertEquals(1, played.getIntExtra("position", -1));
        assertEquals("folder", played.getStringExtra("type"));
        assertEquals(2, ((ArrayList<VideoItem>) played.getSerializableExtra("Data")).size());
        // The player is run through to destroy so it records beach as last played before the
        // folder is opened again.
        Robolectric.buildActivity(VideoPlayActivity.class, played).setup().pause().stop().destroy();
        open(new Intent(screen, VideoListActivity.class).putExtra("folderName", "Movies"));
        // After playing, beach loses its new tag and its name takes colorAccent, while city keeps
        // another colour.
        assertEquals(View.GONE, row(1).findViewById(R.id.new_tag).getVisibility());
        int accent = screen.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((TextView) row(1).findViewById(R.id.video_name)).getCurrentTextColor());
        assertFalse(accent == ((TextView) row(0).findViewById(R.id.video_name)).getCurrentTextColor());
        // A holder that showed the played video shows the tag again for an unplayed one.
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(1);
        // Rebinding that holder to the unplayed position 0 must set the tag back to visible rather
        // than keep the played row's GONE.
        list.getAdapter().bindViewHolder(recycled, 0);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.new_tag).getVisibility());
    }

    @Test
    public void rowMenuCutsPlaysSharesAndShowsDetails() throws Exception {
        openMovies();
        // Row 0 is city, files[1]; Cut opens TrimmerVideo with its file URI as a string under
        // "pathvideo".
        choose(0, "Cut");
        Intent cut = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrimmerVideo.class.getName(), cut.getComponent().getClassName());
        assertEquals("file://" + files[1].getPath(), cut.getStringExtra("pathvideo"));
        choose(0, "Play");
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(0, play.getIntExtra("position", -1));
        choose(1, "Share");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(files[0].getPath(), ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        choose(1, "Details");
        // Details shows beach's name, 4-second length, path, 64x48 resolution and a size in KB;
        // Cancel closes the dialog.
        View details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("beach.mp4", ((TextView) details.findViewById(R.id.alert_Fname)).getText().toString());
        assertEquals("00:04", ((TextView) details.findViewById(R.id.alert_Length)).getText().toString());
        assertEquals(files[0].getPath(), ((TextView) details.findViewById(R.id.alert_Location)).getText().toString());
        assertEquals("64x48", ((TextView) details.findViewById(R.id.alert_resol)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.alert_Size)).getText().toString().endsWith(" KB"));
        details.findViewById(R.id.alert_Cancel).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void deleteAsksThenRemovesTheFileItsRowAndTheListRow() throws Exception {
        openMovies();
        choose(0, "Delete");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button leaves the file in place.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestMedia.idle();
        assertTrue(files[1].exists());
        choose(0, "Delete");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        // The positive button deletes the file, its media store row and its list row, leaving only
        // beach.
        assertFalse(files[1].exists());
        assertEquals(0, mediaStoreRows(files[1].getPath()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("beach", name(0));
        assertEquals("Delete Successfully..", ShadowToast.getTextOfLatestToast());
        // A file that is already gone.
        assertTrue(files[0].delete());
        choose(0, "Delete");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        assertEquals("File Does Not Exit..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void renameChecksTheNameThenRenamesTheFileAndTheRow() throws Exception {
        // Adds "Movies/clip", which has no extension, so the Movies folder lists clip, city and
        // beach in that order.
        files = TestMedia.install("Movies/beach.mp4", "Movies/city.mp4", "DCIM/party.mp4", "Movies/clip");
        openFolder("Movies");
        choose(1, "Rename");
        View dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        EditText edit = (EditText) dialog.findViewById(R.id.rename_edit);
        assertEquals("city", edit.getText().toString());
        // A name of only spaces is rejected on the field, with no toast shown.
        edit.setText("  ");
        dialog.findViewById(R.id.rename_ok).performClick();
        assertEquals("Invalid input", edit.getError());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The name of another video in the same folder is rejected, and the dialog stays open.
        edit.setText("beach");
        dialog.findViewById(R.id.rename_ok).performClick();
        assertEquals("File name already exists", edit.getError());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        edit.setText("harbour");
        // A valid name renames the file while keeping its .mp4 extension, and updates the row's
        // title and the adapter's stored path.
        dialog.findViewById(R.id.rename_ok).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Rename Successfully..", ShadowToast.getTextOfLatestToast());
        assertFalse(files[1].exists());
        assertTrue(new File(files[1].getParent(), "harbour.mp4").exists());
        assertEquals("harbour", name(1));
        assertEquals(new File(files[1].getParent(), "harbour.mp4").getPath(), VideoListActivity.videoAdapter.items.get(1).path);
        // Named after its folder, then renamed again: the folder part of its path stays.
        for (String again : new String[]{"Movies", "film"}) {
            choose(1, "Rename");
            dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            ((EditText) dialog.findViewById(R.id.rename_edit)).setText(again);
            dialog.findViewById(R.id.rename_ok).performClick();
        }
        assertEquals(new File(files[1].getParent(), "film.mp4").getPath(), VideoListActivity.videoAdapter.items.get(1).path);
        assertTrue(new File(files[1].getParent(), "film.mp4").exists());
        // A title without an extension is edited whole.
        choose(0, "Rename");
        edit = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.rename_edit);
        // With no extension, the whole title is put in the edit field.
        assertEquals("clip", edit.getText().toString());
    }

    @Test
    public void hideCopiesIntoTheHiddenFolderAndRemovesTheOriginal() throws Exception {
        openMovies();
        // Row 1 is beach; hiding copies it into HidePaths.hiddenDir, deletes the original and its
        // media store row, and records the original path under "oldPath".
        choose(1, "Hide");
        // Hiding ends with a toast, so the test waits for one before checking files.
        TestMedia.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        File hidden = new File(HidePaths.hiddenDir, "beach.mp4");
        assertTrue(hidden.exists());
        assertFalse(files[0].exists());
        assertEquals(0, mediaStoreRows(files[0].getPath()));
        assertEquals(files[0].getPath(), new PathStore(screen).getStringList("oldPath").get(0));
        assertEquals("Successfully Hide Video", ShadowToast.getTextOfLatestToast());
        // Another folder's video of the same name keeps its file, and the hidden one stays.
        File other = TestMedia.add("DCIM/beach.mp4", 3);
        openFolder("DCIM");
        choose(0, "Hide");
        // The second hide is complete once a second toast appears.
        TestMedia.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(other.exists());
        // The clash leaves the DCIM file, the single "oldPath" entry and both DCIM rows as they
        // were.
        assertEquals(1, new PathStore(screen).getStringList("oldPath").size());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void longClickSelectsAndTheBottomMenuHidesTheSelection() throws Exception {
        openMovies();
        View bottomMenu = screen.findViewById(R.id.bottom_menu);
        assertEquals(View.GONE, bottomMenu.getVisibility());
        // A long click starts selection mode and shows the bottom menu.
        row(0).findViewById(R.id.mainlayout).performLongClick();
        assertTrue(VideoListActivity.videoAdapter.inSelectionMode);
        assertEquals(View.VISIBLE, bottomMenu.getVisibility());
        // A tap in selection mode selects instead of playing.
        row(1).findViewById(R.id.mainlayout).performClick();
        // In selection mode a tap adds the row to the selection instead of starting the player.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(2, VideoListActivity.videoAdapter.selectedPositions.size());
        row(1).findViewById(R.id.mainlayout).performClick();
        // Deselecting both rows empties the selection, which ends selection mode and hides the
        // bottom menu.
        row(0).findViewById(R.id.mainlayout).performClick();
        assertFalse(VideoListActivity.videoAdapter.inSelectionMode);
        assertEquals(View.GONE, bottomMenu.getVisibility());
        row(0).findViewById(R.id.mainlayout).performLongClick();
        // clear_selection also ends selection mode and hides the menu.
        screen.findViewById(R.id.clear_selection).performClick();
        assertEquals(View.GONE, bottomMenu.getVisibility());
        row(0).findViewById(R.id.mainlayout).performLongClick();
        row(1).findViewById(R.id.mainlayout).performClick();
        // hide_selected hides both selected videos, empties the list and adds one "oldPath" entry
        // for each.
        screen.findViewById(R.id.hide_selected).performClick();
        TestMedia.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new File(HidePaths.hiddenDir, "city.mp4").exists());
        assertEquals(2, new PathStore(screen).getStringList("oldPath").size());
    }

    @Test
    public void durationAndSizeTexts() {
        // Locale.US makes the formatters use '.' as the decimal separator that the expected texts
        // contain.
        Locale.setDefault(Locale.US);
        // 3725000 ms is 1 h 2 min 5 s, giving "1:02:05"; under an hour, 65000 ms gives "01:05",
        // and a negative duration gives "".
        assertEquals("1:02:05", FilesGridAdapter.formatDuration(3725000));
        assertEquals("01:05", FilesGridAdapter.formatDuration(65000));
        assertEquals("", FilesGridAdapter.formatDuration(-1000));
        // Exactly 1024 bytes still shows in B, 1536 shows as 1.5 KB, and 2 MiB plus one byte
        // rounds to "2.0 MB".
        assertEquals("1024.0 B", FilesGridAdapter.formatFileSize(1024));
        assertEquals("1.5 KB", FilesGridAdapter.formatFileSize(1536));
        assertEquals("2.0 MB", FilesGridAdapter.formatFileSize(2L * 1024 * 1024 + 1));
        assertEquals("3.0 GB", FilesGridAdapter.formatFileSize(3L * 1024 * 1024 * 1024));
    }
}
