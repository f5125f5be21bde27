/*
 * Shows a list of VideoItem rows in a RecyclerView, in either a list or a grid layout, with
 * thumbnail, duration, name, resolution and size shown or hidden by PrefsHelper settings. Each row
 * plays its video on tap, toggles multi-selection on long press, and opens a popup menu on its
 * info area for trimming, deleting, details, hiding, playing, renaming and sharing. Delete, the
 * hide task and RenameClickListener all edit the shared items list in place and then call
 * notifyDataSetChanged, which rebinds every row with fresh positions. selectedPositions and
 * inSelectionMode drive the row highlights and the host activity's bottom menu. The "isnewtag"
 * preference collects played titles so their rows drop the new tag. activeDialog is shared with
 * CancelClickListener and RenameClickListener, which dismiss it.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.NewServices.service.SongService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galrito.vidplayforandroid.allvideoplayer.Extra.PrefsHelper;
import com.galrito.vidplayforandroid.allvideoplayer.PathStore;
import com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem;
import com.galrito.vidplayforandroid.allvideoplayer.util.AdManager;
import com.galrito.vidplayforandroid.allvideoplayer.util.HidePaths;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.MainActivity;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.TrimmerVideo;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoListActivity;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.CustomTextView;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;

import org.apache.commons.io.FileUtils;

public final class FilesGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static boolean pendingRefresh;
    /**
     * Both count the view holders made by onCreateViewHolder, each rising by one per call.
     */
    public int createCount = 0;
    public int createCountCopy = 0;
    /**
     * Chooses the row layout through getItemViewType. True gives the list row (type 0); false
     * gives the grid row (type 1) with a 500-pixel-wide thumbnail.
     */
    public boolean listMode = true;
    /**
     * True while at least one position is selected. Taps on a row then toggle its selection
     * instead of playing it, and any popup menu action forces this off.
     */
    public boolean inSelectionMode = false;
    /**
     * Holds only selected positions, each mapped to true; setSelected deletes an entry on
     * deselect, so size() is the number of selected rows.
     */
    public SparseBooleanArray selectedPositions;
    View currentView;
    /**
     * Host screen: it starts the player, trimmer and share activities, and its bottom menu is
     * refreshed after every selection change.
     */
    VideoListActivity activity;
    final Context context;
    /**
     * The rows shown, in order; delete, hide and rename edit this list in place and then rebind
     * everything.
     */
    final ArrayList<VideoItem> items;
    /**
     * Sent to the player as the "group" extra, turned into a string.
     */
    int groupId = 0;
    boolean gridFlag = true;
    /**
     * The details or rename dialog shown most recently; its cancel and OK listeners dismiss it
     * through this field, so each newer dialog replaces the reference.
     */
    AlertDialog activeDialog = null;
    /**
     * Default for the "isnewtag" preference when nothing has been stored yet.
     */
    String defaultTag = "";
    /**
     * The item whose popup menu was used last; the delete confirmation and the details dialog read
     * it when they run after the menu has closed.
     */
    VideoItem selectedItem;
    AlertDialog deleteDialog;
    /**
     * Recreated on every bind. HideVideosTask reads and writes the "oldPath" list through it, so a
     * row must have been bound before a hide starts.
     */
    PathStore pathStore;
    /**
     * Read each time the popup menu opens; themeColor becomes the stored "color", or colorPrimary
     * if none, and is darkened for the dialog buttons.
     */
    SharedPreferences colorPrefs;
    SharedPreferences.Editor colorPrefsEditor;
    Integer themeColor;

    private final HidePaths storageHelper;
    private MainActivity mainActivity;

    /**
     * Keeps the caller's list itself, so removals and renames made here change that list too.
     * Stable ids are switched on, paired with getItemId returning the position.
     */
    public FilesGridAdapter(VideoListActivity activity, Context context, ArrayList<VideoItem> arrayList, int i) {
        this.context = context;
        this.items = arrayList;
        this.groupId = i;
        this.activity = activity;
        if (context instanceof MainActivity) {
            this.mainActivity = (MainActivity) context;
        }
        this.storageHelper = new HidePaths(context);
        this.selectedPositions = new SparseBooleanArray();
        setHasStableIds(true);
    }

    /**
     * Adds 0.1 to saturation and takes 0.1 from brightness in HSV, then formats the result as
     * "#AARRGGBB" with eight uppercase hex digits, a form Color.parseColor reads back.
     * Color.HSVToColor without an alpha gives an opaque color, so the string starts with "FF".
     */
    public static String toDarkerHex(int color) {
        float[] fCol = new float[3];
        Color.colorToHSV(color, fCol);
        fCol[1] += 0.1F;
        fCol[2] -= 0.1F;
        color = Color.HSVToColor(fCol);
        return String.format("#%08X", new Object[]{Integer.valueOf(color)});
    }

    /**
     * Every row gets the same type, taken from listMode at call time; after listMode changes, rows
     * must be recreated to switch layout.
     */
    @Override
    public final int getItemViewType(int i) {
        return this.listMode ? 0 : 1;
    }

    /**
     * Type 0 inflates the list row and any other type the grid row. Inflating with a null parent
     * drops the layout params set on the row's root, and the RecyclerView supplies its own when
     * the view is attached.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.createCount++;
        this.createCountCopy++;
        if (i == 0) {
            currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_video_item, null);
        } else {
            currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_video_item_grid, null);
        }
        return new FileViewHolder(currentView);
    }

    /**
     * Fills the row for items[i] from the display preferences, then attaches its tap, long-press
     * and menu listeners. The listeners capture i, the position at bind time, which stays correct
     * because every change to items here is followed by notifyDataSetChanged. Each branch sets
     * both the shown and hidden states, so a recycled holder keeps nothing from its previous item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // A fresh PathStore on each bind; HideVideosTask uses whichever one was made last.
        pathStore = new PathStore(activity);
        final VideoItem videoItem = this.items.get(i);
        final FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        // A preference value of 0 turns thumbnails on; any other value shows only the default
        // image.
        if (PrefsHelper.getThumbnailPref(this.context, "thumbnail") == 0) {
            fileViewHolder.videoImage.setVisibility(View.VISIBLE);
            fileViewHolder.defaultImage.setVisibility(View.GONE);
            // Grid cells get a fixed 500-pixel-wide, center-cropped thumbnail; list rows keep the
            // width from the layout.
            if (!this.listMode) {
                fileViewHolder.videoImage.getLayoutParams().width = 500;
                fileViewHolder.videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                fileViewHolder.videoImage.requestLayout();
            }
            try {
                // The default image covers the row until Glide reports either success or failure,
                // and both callbacks then show the video image. Returning false lets Glide still
                // set the drawable, or its error handling, itself. Any exception from building the
                // request is swallowed, leaving the default image up.
                fileViewHolder.defaultImage.setVisibility(View.VISIBLE);
                fileViewHolder.videoImage.setVisibility(View.GONE);
                // Glide takes a frame from the local video through its file Uri, showing black
                // while loading.
                Glide.with(this.context).load(Uri.fromFile(new File(videoItem.path))).centerCrop().placeholder(R.color.black).listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public final boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        fileViewHolder.defaultImage.setVisibility(View.GONE);
                        fileViewHolder.videoImage.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        fileViewHolder.defaultImage.setVisibility(View.GONE);
                        fileViewHolder.videoImage.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).crossFade().into(fileViewHolder.videoImage);
            } catch (Exception e) {
            }
        } else {
            fileViewHolder.videoImage.setVisibility(View.GONE);
            fileViewHolder.defaultImage.setVisibility(View.VISIBLE);
        }
        // The duration is shown only for the value 1; for example, 65,000 ms shows as "01:05".
        if (PrefsHelper.getLengthPref(this.context, "length") == 1) {
            fileViewHolder.timeText.setVisibility(View.VISIBLE);
            fileViewHolder.timeText.setText(formatDuration(this.items.get(i).duration));
        } else {
            fileViewHolder.timeText.setVisibility(View.GONE);
        }
        // The value 2 keeps the extension. replaceFirst takes a regex, and "." matches the first
        // character, which the startsWith check guarantees is the leading dot, so ".clip.mp4"
        // shows as "clip.mp4".
        if (PrefsHelper.getExtensionPref(this.context, "file_extention") == 2) {
            String str = this.items.get(i).title;
            if (str.startsWith(".")) {
                str = str.replaceFirst(".", "");
            }
            fileViewHolder.nameText.setText(str);
        } else {
            // Otherwise the text from the last dot onward is cut, but only when the first dot is
            // not at index 0. "clip.mp4" gives "clip", while ".clip.mp4" and "clip" stay whole.
            String str2 = this.items.get(i).title;
            if (str2.indexOf(".") > 0) {
                str2 = str2.substring(0, str2.lastIndexOf("."));
            }
            fileViewHolder.nameText.setText(str2);
        }
        // Resolution shows as width x height, for example "1920x1080", only for the value 3.
        if (PrefsHelper.getResolutionPref(this.context, "resolution") == 3) {
            fileViewHolder.resolutionText.setVisibility(View.VISIBLE);
            fileViewHolder.resolutionText.setText(new StringBuilder().append(this.items.get(i).width).append("x").append(this.items.get(i).height).toString());
        } else {
            fileViewHolder.resolutionText.setVisibility(View.GONE);
        }
        // The size string is parsed as a byte count. A non-numeric string is logged and leaves the
        // text the recycled holder already had, but still visible.
        if (PrefsHelper.getSizePref(this.context, "size") == 5) {
            fileViewHolder.sizeText.setVisibility(View.VISIBLE);
            try {
                fileViewHolder.sizeText.setText(formatFileSize(Long.parseLong(this.items.get(i).size)));
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
            }
        } else {
            fileViewHolder.sizeText.setVisibility(View.GONE);
        }
        if (PrefsHelper.getSizePref(this.context, "size") == 5) {
            fileViewHolder.sizeText.setVisibility(View.VISIBLE);
            try {
                fileViewHolder.sizeText.setText(formatFileSize(Long.parseLong(this.items.get(i).size)));
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
            }
        } else {
            fileViewHolder.sizeText.setVisibility(View.GONE);
        }
        // The row whose title matches the last-played title of its folder is drawn in the accent
        // color. The else branch restores the normal colors, which recycled holders need.
        if (PrefsHelper.getLastPlayed(this.context, this.items.get(i).folder).equals(this.items.get(i).title)) {
            fileViewHolder.timeText.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent));
            fileViewHolder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent));
            fileViewHolder.sizeText.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent));
            fileViewHolder.resolutionText.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent));
        } else {
            fileViewHolder.timeText.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            fileViewHolder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.black));
            fileViewHolder.sizeText.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
            fileViewHolder.resolutionText.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
        }
        // Titles of videos already played are kept joined by "@#@#"; those lose the "new" tag
        SharedPreferences sharedpreferences = this.activity.getSharedPreferences("checktag", Context.MODE_PRIVATE);
        String combo = sharedpreferences.getString("isnewtag", this.defaultTag);
        System.out.println("kkkkkkkkk---->>>---Combo  >" + combo);
        System.out.println("kkkkkkkkk---->>>---Title  >" + this.items.get(i).title);
        // Only a title that is one of the played titles loses its tag; a recycled holder shows
        // it again for the others.
        if (combo != null && Arrays.asList(combo.split("@#@#")).contains(this.items.get(i).title)) {
            fileViewHolder.newTagIcon.setVisibility(View.GONE);
        } else {
            fileViewHolder.newTagIcon.setVisibility(View.VISIBLE);
        }
        // The info area opens the action menu for this row; each opening first refreshes
        // themeColor from the "colorPicker" preferences.
        fileViewHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilesGridAdapter.this.colorPrefs = FilesGridAdapter.this.activity.getSharedPreferences("colorPicker", Context.MODE_PRIVATE);
                FilesGridAdapter.this.colorPrefsEditor = FilesGridAdapter.this.colorPrefs.edit();
                FilesGridAdapter.this.themeColor = Integer.valueOf(FilesGridAdapter.this.colorPrefs.getInt("color", FilesGridAdapter.this.activity.getResources().getColor(R.color.colorPrimary)));
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(FilesGridAdapter.this.activity, R.style.MyPopupMenu);
                PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view);
                popupMenu.inflate(R.menu.popup_filter);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(MenuItem menuItem) {
                        // Any action ends selection mode: this row's selection is toggled first,
                        // then the flag is set false, even if other positions are still marked.
                        if (FilesGridAdapter.this.inSelectionMode) {
                            FilesGridAdapter.this.toggleSelection(i);
                        }
                        FilesGridAdapter.this.inSelectionMode = false;
                        ArrayList<VideoItem> arrayList = new ArrayList();
                        for (VideoItem videoItem : FilesGridAdapter.this.items) {
                            if (videoItem.path != null) {
                                arrayList.add(videoItem);
                            }
                        }
                        // Stored for the dialog callbacks below, which run after the menu has
                        // closed.
                        FilesGridAdapter.this.selectedItem = FilesGridAdapter.this.items.get(i);
                        switch (menuItem.getItemId()) {
                            case R.id.menu_cut: {
                                Intent serviceIntent = new Intent(activity, SongService.class);
                                activity.stopService(serviceIntent);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Data", items);
                                Uri contentUri = Uri.fromFile(new File(items.get(i).path));
                                Intent intent = new Intent(activity, TrimmerVideo.class);
                                String path = String.valueOf(contentUri);
                                System.out.println("PPPPP===Path===>>>>>>" + path);
                                intent.putExtra("pathvideo", path);
                                activity.startActivity(intent);
                                return true;
                            }
                            case R.id.menu_del:
                                // Nothing is deleted until Yes is pressed; No only dismisses the
                                // dialog.
                                deleteDialog = new AlertDialog.Builder(FilesGridAdapter.this.activity).create();
                                deleteDialog.setTitle("Delete Video");
                                deleteDialog.setMessage("Are You Sure Want To Delete Video?");
                                deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialogInterface, int which) {
                                        // Deletes the file at selectedItem's path but removes the
                                        // row at the captured position i. Both name the same item
                                        // only while the list is unchanged since the menu opened.
                                        String path = FilesGridAdapter.this.selectedItem.path;
                                        File fileToDelete = new File(path.toString());
                                        if (fileToDelete.exists()) {
                                            String absolutePath;
                                            String canonicalPath;
                                            int delCount;
                                            if (!fileToDelete.delete()) {
                                                // The file stays, and so do its row and its entry.
                                                Toast.makeText(activity, "Video could not be deleted..", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // The media store row is found by its _data path,
                                            // using the canonical path first. If that matches
                                            // nothing and the absolute path differs, as when the
                                            // path goes through a symbolic link, the absolute path
                                            // is tried. If resolving the canonical path fails,
                                            // both are the same and no retry happens.
                                            ContentResolver contentResolver = FilesGridAdapter.this.activity.getContentResolver();
                                            try {
                                                canonicalPath = fileToDelete.getCanonicalPath();
                                            } catch (IOException e) {
                                                canonicalPath = fileToDelete.getAbsolutePath();
                                            }
                                            String al = canonicalPath;
                                            Uri filesUri = MediaStore.Files.getContentUri("external");
                                            delCount = contentResolver.delete(filesUri, "_data=?", new String[]{al});
                                            if (delCount == 0) {
                                                absolutePath = fileToDelete.getAbsolutePath();
                                                if (!absolutePath.equals(al)) {
                                                    delCount = contentResolver.delete(filesUri, "_data=?", new String[]{absolutePath});
                                                }
                                            }
                                            // The row is removed only after the file itself has
                                            // been deleted.
                                            FilesGridAdapter.this.items.remove(i);
                                            FilesGridAdapter.this.notifyDataSetChanged();
                                            Random random1 = new Random();
                                            // nextInt(3) returns 0, 1 or 2, so the ad shows in two
                                            // cases out of three.
                                            if (random1.nextInt(3) != 1) {
                                                AdManager.showAd(activity);
                                            }
                                            Toast.makeText(activity, "Delete Successfully..", Toast.LENGTH_SHORT).show();
                                            String[] VideoName = new String[]{fileToDelete.toString()};
                                            // The deleted path is also passed to the media
                                            // scanner, whose completion listener does nothing.
                                            MediaScannerConnection.scanFile(activity, VideoName, null, new ScanCompletedListener(FilesGridAdapter.this));
                                            return;
                                        }
                                        Toast.makeText(activity, "File Does Not Exit..", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                deleteDialog.show();
                                return true;
                            case R.id.menu_detail: {
                                // Fills the details dialog from selectedItem: the size goes
                                // through formatFileSize and the duration through formatDuration,
                                // so 3,725,000 ms shows as "1:02:05".
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                View textEntryView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_alert_dialog, null);
                                CustomTextView name = (CustomTextView) textEntryView.findViewById(R.id.alert_Fname);
                                CustomTextView length = (CustomTextView) textEntryView.findViewById(R.id.alert_Length);
                                CustomTextView location = (CustomTextView) textEntryView.findViewById(R.id.alert_Location);
                                CustomTextView size = (CustomTextView) textEntryView.findViewById(R.id.alert_Size);
                                CustomTextView resol = (CustomTextView) textEntryView.findViewById(R.id.alert_resol);
                                CustomTextView date = (CustomTextView) textEntryView.findViewById(R.id.alert_date);
                                Button canval = (Button) textEntryView.findViewById(R.id.alert_Cancel);
                                if (themeColor == null) {
                                    canval.setBackgroundColor(R.color.colorPrimary);
                                } else {
                                    // Buttons take a darker shade of the chosen theme color from
                                    // toDarkerHex.
                                    canval.setBackgroundColor(Color.parseColor(toDarkerHex(themeColor)));
                                }
                                builder.setView(textEntryView);
                                name.setText(selectedItem.title);
                                length.setText(formatDuration(selectedItem.duration));
                                location.setText(selectedItem.path);
                                size.setText(String.valueOf(formatFileSize(Long.parseLong(selectedItem.size))));
                                resol.setText(String.valueOf(selectedItem.width + "x" + selectedItem.height));
                                date.setText(selectedItem.date);
                                canval.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // nextInt(2) == 0 shows an ad half the time before the
                                        // dialog closes.
                                        Random r = new Random();
                                        int rand = r.nextInt(2);
                                        if (rand == 0) {
                                            AdManager.showAd(activity);
                                        }
                                        activeDialog.dismiss();
                                    }
                                });
                                builder.setCancelable(true);
                                // activeDialog is set before the dialog can be tapped, so the
                                // cancel listener above finds this dialog.
                                activeDialog = builder.create();
                                activeDialog.show();
                                return true;
                            }
                            case R.id.menu_hide: {
                                // Hides only this one video, on a background task; the task
                                // removes the row once the original file is gone.
                                selectedItem = items.get(i);
                                ArrayList<VideoItem> hideVideo = new ArrayList<VideoItem>();
                                hideVideo.add(selectedItem);
                                if (hideVideo.size() > 0) {
                                    new HideVideosTask(hideVideo).execute();
                                }
                                return true;
                            }
                            case R.id.menu_play: {
                                // The title is appended to "isnewtag" only if it is not already
                                // one of its titles, which keeps the new tag hidden. With an empty
                                // stored value the result begins with "@#@#".
                                SharedPreferences sharedpreferences = activity.getSharedPreferences("checktag", Context.MODE_PRIVATE);
                                String tag = sharedpreferences.getString("isnewtag", defaultTag);
                                if (!Arrays.asList(tag.split("@#@#")).contains(items.get(i).title)) {
                                    tag = tag + "@#@#" + items.get(i).title;
                                }
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("isnewtag", tag).commit();
                                // The player receives the whole list as "Data", plus the position,
                                // the group id as a string, and the type "folder".
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Data", items);
                                Intent intent = new Intent(activity, VideoPlayActivity.class);
                                intent.putExtra("position", i);
                                intent.putExtra("group", String.valueOf(groupId));
                                intent.putExtra("type", "folder");
                                System.out.println(">>> get method folder");
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                return true;
                            }
                            case R.id.menu_rename: {
                                selectedItem = items.get(i);
                                // The OK listener receives the base name shown in the box as
                                // oldName, so it can detect an unchanged name and keep the
                                // extension.
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                View textEntryView1 = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_rename_dialog, null);
                                EditText renameEdit = (EditText) textEntryView1.findViewById(R.id.rename_edit);
                                Button canval1 = (Button) textEntryView1.findViewById(R.id.rename_cancel);
                                Button ok = (Button) textEntryView1.findViewById(R.id.rename_ok);
                                if (themeColor == null) {
                                    canval1.setBackgroundColor(R.color.colorPrimary);
                                    ok.setBackgroundColor(R.color.colorPrimary);
                                } else {
                                    canval1.setBackgroundColor(Color.parseColor(toDarkerHex(themeColor)));
                                    ok.setBackgroundColor(Color.parseColor(toDarkerHex(themeColor)));
                                }
                                // "clip.mp4" yields "clip"; a title without a '.' is kept whole.
                                String fileName = selectedItem.title.lastIndexOf('.') < 0 ? selectedItem.title : selectedItem.title.substring(0, selectedItem.title.lastIndexOf('.'));
                                renameEdit.setText(fileName);
                                renameEdit.setSelection(renameEdit.getText().length());
                                canval1.setOnClickListener(new CancelClickListener(FilesGridAdapter.this));
                                ok.setOnClickListener(new RenameClickListener(FilesGridAdapter.this, renameEdit, selectedItem, fileName, i));
                                builder1.setView(textEntryView1);
                                builder1.setCancelable(true);
                                activeDialog = builder1.create();
                                activeDialog.show();
                                return true;
                            }
                            case R.id.menu_sre: {
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("video/*");
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(items.get(i).path)));
                                activity.startActivity(Intent.createChooser(sharingIntent, "Share Video !!!"));
                                return true;
                            }
                        }
                        // Ids not handled above leave the click unconsumed.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
        // A tap plays the video, unless selection mode is on, in which case it only toggles this
        // row.
        fileViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                System.out.println("kkkkkk====mainlayout====Files====>>>>");
                if (FilesGridAdapter.this.inSelectionMode) {
                    FilesGridAdapter.this.toggleSelection(i);
                    return;
                }
                FilesGridAdapter.this.inSelectionMode = false;
                ArrayList<VideoItem> arrayList = new ArrayList();
                for (VideoItem videoItem : FilesGridAdapter.this.items) {
                    if (videoItem.path != null) {
                        arrayList.add(videoItem);
                    }
                }
                // Marks the title as played in the same way as the menu's play action, so the new
                // tag is hidden on the next bind.
                SharedPreferences sharedpreferences = activity.getSharedPreferences("checktag", Context.MODE_PRIVATE);
                String tag = sharedpreferences.getString("isnewtag", defaultTag);
                if (!Arrays.asList(tag.split("@#@#")).contains(items.get(i).title)) {
                    tag = tag + "@#@#" + items.get(i).title;
                }
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("isnewtag", tag).commit();
                System.out.println("kkkkkkkkk-------New Tag 1 >>>>> = " + items.get(i).title);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", items);
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("position", i);
                intent.putExtra("group", String.valueOf(groupId));
                intent.putExtra("type", "folder");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        // SparseBooleanArray.get returns false for a missing position, so the boxed value is never
        // null. Every unselected row is painted white, which clears a recycled holder's highlight.
        Boolean selected = this.selectedPositions.get(i);
        if (selected != null) {
            if (selected.booleanValue()) {
                fileViewHolder.selectionBg.setBackgroundResource(R.drawable.bg_video_selected);
            } else {
                fileViewHolder.selectionBg.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            }
        }
        // A long press toggles this row, and the first one enters selection mode through
        // setSelected. Returning true consumes the press, so the tap listener does not also fire.
        fileViewHolder.mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                FilesGridAdapter.this.toggleSelection(i);
                System.out.println("MMMMMM======LongClick=====>>>>");
                return true;
            }
        });
    }

    /**
     * Clears every selection by swapping in a new array, rebinds all rows so the highlights go,
     * and leaves selection mode before the activity refreshes its bottom menu.
     */
    public final void clearSelection() {
        this.selectedPositions = new SparseBooleanArray();
        notifyDataSetChanged();
        this.inSelectionMode = false;
        this.activity.updateBottomMenu();
    }

    /**
     * Selecting stores true and deselecting deletes the entry, so only selected positions remain;
     * all rows are then rebound to redraw highlights.
     */
    public final void setSelected(int i, boolean z) {
        if (z) {
            this.selectedPositions.put(i, z);
        } else {
            this.selectedPositions.delete(i);
        }
        notifyDataSetChanged();
        // Any change switches selection mode on, and it goes off only when no entry is left; for
        // example, deselecting the only selected row empties the array and ends the mode.
        if (!this.inSelectionMode) {
            this.inSelectionMode = true;
        }
        if (this.selectedPositions.size() <= 0) {
            this.inSelectionMode = false;
        }
        this.activity.updateBottomMenu();
    }

    /**
     * A position with no entry reads as false, so its first toggle selects it.
     */
    public final void toggleSelection(int i) {
        setSelected(i, !this.selectedPositions.get(i));
    }

    /**
     * Copies the given videos into HidePaths.hiddenDir off the main thread, deletes the originals
     * that were copied, and appends their old paths to the "oldPath" list in pathStore. A spinner
     * shows meanwhile, and the list is updated afterwards.
     */
    public final class HideVideosTask extends AsyncTask {
        ArrayList<VideoItem> videosToHide = new ArrayList<>();
        /**
         * Built together with the task, on the thread that creates it, which is the main thread
         * for the menu handler.
         */
        ProgressDialog progressDialog = new ProgressDialog(FilesGridAdapter.this.activity);

        public HideVideosTask(ArrayList<VideoItem> arrayList) {
            this.videosToHide = arrayList;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            ArrayList<VideoItem> newPaths = new ArrayList();
            ArrayList<String> oldPaths = new ArrayList();
            // Starts from the saved list, so paths hidden earlier are kept and new ones are
            // appended.
            oldPaths = FilesGridAdapter.this.pathStore.getStringList("oldPath");
            System.out.println("OOOOOO----OldPath----Activity---->>>>" + oldPaths);
            // Creates the hidden directory and any missing parents; the result, false if it
            // already exists, is ignored.
            new File(HidePaths.hiddenDir).mkdirs();
            for (int i = 0; i < this.videosToHide.size(); i++) {
                File source = new File(this.videosToHide.get(i).path);
                // The name is appended directly, so hiddenDir must end with a separator.
                File out = new File(HidePaths.hiddenDir + source.getName());
                System.out.println("OOOOOO----file---Activity---->>>>" + source);
                System.out.println("OOOOOO----destination---Activity---->>>>" + out);
                try {
                    // A hidden video of the same name is never overwritten: this one then stays.
                    if (!out.exists()) {
                        FileUtils.copyFile(source, out);
                        oldPaths.add(this.videosToHide.get(i).path);
                        newPaths.add(this.videosToHide.get(i));
                    }
                    // after the last copy, remove the copied originals from disk and the media store
                    if (this.videosToHide.size() - 1 == i) {
                        // Only videos that were actually copied are deleted. If copying the video
                        // at the last index throws, the catch skips this whole block, so no
                        // original is deleted and the list is not saved.
                        for (int j = 0; j < newPaths.size(); j++) {
                            File delteFile = new File(newPaths.get(j).path);
                            delteFile.delete();
                            // Video media rows are matched on _data against the file's path as
                            // given.
                            FilesGridAdapter.this.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{delteFile.getPath()});
                        }
                        FilesGridAdapter.this.pathStore.putStringList("oldPath", (ArrayList<String>) oldPaths);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            // Runs on the main thread after doInBackground returns.
            super.onPostExecute((Void) obj);
            this.progressDialog.dismiss();
            // The list changes here, on the main thread: the videos whose originals are gone leave it.
            for (VideoItem video : this.videosToHide) {
                // A video skipped because a hidden file of the same name existed still exists on
                // disk, so it stays in the list.
                if (!new File(video.path).exists()) {
                    FilesGridAdapter.this.items.remove(video);
                }
            }
            FilesGridAdapter.this.notifyDataSetChanged();
            // The ad and the success toast follow every run, whatever was copied.
            AdManager.showAd(FilesGridAdapter.this.activity);
            Toast.makeText(FilesGridAdapter.this.activity, "Successfully Hide Video", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both the list and grid rows are looked up with the same view ids. infoLayout opens the menu,
     * mainLayout takes taps, selectionBg shows the highlight, and newTagIcon marks unplayed
     * titles.
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout infoLayout;
        CustomTextView timeText;
        ImageView videoImage;
        ImageView defaultImage;
        CustomTextView nameText;
        CustomTextView sizeText;
        CustomTextView resolutionText;
        private final FrameLayout mainLayout;
        private final RelativeLayout selectionBg;
        ImageView newTagIcon;

        public FileViewHolder(View view) {
            super(view);
            this.timeText = (CustomTextView) view.findViewById(R.id._time);
            this.selectionBg = (RelativeLayout) view.findViewById(R.id.selection_bg);
            this.mainLayout = (FrameLayout) view.findViewById(R.id.mainlayout);
            this.videoImage = (ImageView) view.findViewById(R.id.video_img);
            this.defaultImage = (ImageView) view.findViewById(R.id.default_img);
            this.nameText = (CustomTextView) view.findViewById(R.id.video_name);
            this.sizeText = (CustomTextView) view.findViewById(R.id.size);
            this.resolutionText = (CustomTextView) view.findViewById(R.id.resolution);
            this.infoLayout = (LinearLayout) view.findViewById(R.id.linearLayout2);
            this.newTagIcon = (ImageView) view.findViewById(R.id.new_tag);
            // Each holder made adds one to the activity's static visibleCount; nothing here lowers
            // it.
            VideoListActivity.visibleCount++;
            System.out.println("kkkkkk;;;;;;111a -" + VideoListActivity.visibleCount);
        }
    }

    /**
     * Ids are the positions themselves, so an item's id changes when an earlier item is removed.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. With at least one hour it gives
     * "h:mm:ss", otherwise "mm:ss"; for example, 3,725,000 ms gives "1:02:05" and 65,000 ms gives
     * "01:05". Digits follow the default locale.
     */
    public static String formatDuration(int duration) {
        StringBuilder stringBuilder;
        int seconds = (duration / 1000) % 60;
        int minute = ((duration / 1000) / 60) % 60;
        int hour = (duration / 1000) / 3600;
        stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(0);
        if (hour > 0) {
            return formatter.format("%d:%02d:%02d", new Object[]{Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(seconds)}).toString();
        } else if (seconds == -1) {
            return formatter.format("", new Object[0]).toString();
        } else {
            return formatter.format("%02d:%02d", new Object[]{Integer.valueOf(minute), Integer.valueOf(seconds)}).toString();
        }
    }

    /**
     * Picks the largest unit whose value is strictly above 1 and prints it with one decimal:
     * 1,572,864 bytes gives "1.5 MB". Exactly 1024 bytes is not above 1 KB, so it prints as
     * "1024.0 B". The separator follows the default locale.
     */
    public static String formatFileSize(long j) {
        StringBuilder stringBuilder;
        double d = j / 1024.0d;
        double d2 = (d / 1024.0d) / 1024.0d;
        double tb = d2 / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (tb > 1.0d) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(decimalFormat.format(tb));
            stringBuilder.append(" TB");
        } else {
            if (d2 > 1.0d) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(decimalFormat.format(d2));
                stringBuilder.append(" GB");
            } else {
                if (d / 1024.0d > 1.0d) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(decimalFormat.format(d / 1024.0d));
                    stringBuilder.append(" MB");
                } else {
                    if (d > 1.0d) {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(decimalFormat.format(d));
                        stringBuilder.append(" KB");
                    } else {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(decimalFormat.format((double) j));
                        stringBuilder.append(" B");
                    }
                    return stringBuilder.toString();
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }
}
