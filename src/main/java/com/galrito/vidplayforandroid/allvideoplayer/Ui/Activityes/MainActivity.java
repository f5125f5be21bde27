/*
 * Main screen of the video player. onCreate themes the toolbar, tabs and system bars from a saved
 * colour, wires up the toolbar search box, and creates the storage loader once storage access is
 * allowed; on API 23+ without the grant, creation waits for onRequestPermissionsResult. The loader
 * calls onMediaLoaded, which rebuilds the shared folder list in AppConfig.folderList, builds the
 * VIDEOS and FOLDERS pages, and feeds every video to the search adapter. Sorting from the options
 * menu goes through the static comparators and only acts once mediaData is set. Back press shows
 * an exit dialog holding a preloaded native ad, or a plain alert when no ad is ready.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter.VideoSearchAdapter;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.ClearableAutoCompleteTextView;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.CustomTextView;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Registered as the storage loader's listener, so the loader reports its results to onMediaLoaded.
 */
public class MainActivity
        extends com.galrito.vidplayforandroid.allvideoplayer.Ui.BaseActivity
        implements com.galrito.vidplayforandroid.allvideoplayer.loader.listener.DataLoadListener {
    /**
     * Read by onBackPressed: while this is true, back shows a toast instead of any exit dialog.
     */
    public static boolean videoSelected;
    public static Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>
            comparatorByTitle =
            new Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>() {
                @Override
                public int compare(
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objOne,
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objTwo) {
                    // Orders titles A to Z with case ignored, so "apple" and "Apple" compare
                    // equal.
                    return objOne.title.compareToIgnoreCase(objTwo.title);
                }
            };
    public static Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>
            comparatorByDuration =
            new Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>() {
                @Override
                public int compare(
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objOne,
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objTwo) {
                    // Longest first: durations 300 and 120 give 120 - 300 = -180, so the 300 item
                    // sorts ahead.
                    return objTwo.duration - objOne.duration;
                }
            };
    public static Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.FolderItem>
            comparatorByFolderName =
            new Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.FolderItem>() {
                @Override
                public int compare(
                        com.galrito.vidplayforandroid.allvideoplayer.model.FolderItem objOne,
                        com.galrito.vidplayforandroid.allvideoplayer.model.FolderItem objTwo) {
                    // Orders folder names A to Z with case ignored; sortFolders uses it.
                    return objOne.name.compareToIgnoreCase(objTwo.name);
                }
            };
    public static Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>
            comparatorByDateAdded =
            new Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>() {
                @Override
                public int compare(
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objOne,
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objTwo) {
                    // dateAdded is a numeric string, and the larger (newer) value comes first. A
                    // string that is not an int throws NumberFormatException out of the sort.
                    return Integer.parseInt(objTwo.dateAdded) - Integer.parseInt(objOne.dateAdded);
                }
            };
    public static Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>
            comparatorByFormat =
            new Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>() {
                @Override
                public int compare(
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objOne,
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objTwo) {
                    // Groups videos by format text, A to Z, with case ignored.
                    return objOne.format.compareToIgnoreCase(objTwo.format);
                }
            };
    public static Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>
            comparatorByLastModified =
            new Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>() {
                @Override
                public int compare(
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objOne,
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objTwo) {
                    // lastModified is compared as text with the operands reversed, so the
                    // lexically larger string comes first.
                    return objTwo.lastModified.compareToIgnoreCase(objOne.lastModified);
                }
            };
    public static Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>
            comparatorBySize =
            new Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>() {
                @Override
                public int compare(
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objOne,
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem objTwo) {
                    // Sizes are parsed as long and compared explicitly rather than subtracted,
                    // since a long difference cannot be returned as an int. For "2048" against
                    // "1024" the result is -1, so the larger file comes first.
                    if (Long.parseLong(objOne.size) > Long.parseLong(objTwo.size)) {
                        return -1;
                    } else if (Long.parseLong(objOne.size) < Long.parseLong(objTwo.size)) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            };
    public static Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>
            comparatorByArea =
            new Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>() {
                // larger frame area (height * width) first
                @Override
                public int compare(
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem a,
                        com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem b) {
                    // For example, 1920x1080 (2073600) against 1280x720 (921600) gives 921600 -
                    // 2073600 < 0, so the 1080p item sorts first.
                    return b.height * b.width - a.height * a.width;
                }
            };
    public static CustomTextView titleView;
    public static boolean adShown;
    public static boolean firstRun = true;
    /**
     * Native ad for the exit dialog. loadExitAd replaces it with a new instance each time it runs.
     */
    private static NativeAd exitAd;
    LinearLayout fabButton, bottomMenu, lastPlayLayout;
    Context context;
    /**
     * Stays null until onMediaLoaded runs; the sort menu actions check it before acting.
     */
    com.galrito.vidplayforandroid.allvideoplayer.loader.MediaData mediaData;
    com.galrito.vidplayforandroid.allvideoplayer.loader.StorageLoader storageLoader;
    ArrayList<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem> allVideos;
    /**
     * Toolbar colour read from the "colorPicker" preferences; it falls back to colorPrimary when
     * nothing has been saved.
     */
    Integer savedColor;
    SharedPreferences colorPrefs;
    SharedPreferences.Editor colorPrefsEditor;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Every video from every folder, flattened. onMediaLoaded rebuilds it and hands it to the
     * search adapter.
     */
    ArrayList<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>
            allVideoItems =
            new ArrayList<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>();
    boolean connected = false;
    ArrayList<String> folderNames = new ArrayList<>();
    String searchQuery = "";
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ProgressBar imagesLoader;
    private LinearLayout noMediaLayout;
    ArrayList<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>
            filteredVideos;
    public LinearLayout searchIcon;
    public ClearableAutoCompleteTextView searchBox;
    com.galrito.vidplayforandroid.allvideoplayer.Extra.ConnectivityChecker connectivity;
    public ViewPager viewPager;
    VideoSearchAdapter searchAdapter;

    /**
     * Gives a darker, more saturated shade of the theme colour for the tab bar, system bars and
     * loader. Saturation rises by 0.1 and value drops by 0.1; HSVToColor pins out-of-range
     * components and sets full alpha. The "#%08X" format yields the eight-digit #AARRGGBB form
     * that Color.parseColor accepts.
     */
    private static String toAdjustedHexColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] += 0.1f; // saturation component
        hsv[2] -= 0.1f; // value component
        int newColor = Color.HSVToColor(hsv);
        return String.format("#%08X", 0xFFFFFFFF & newColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts before any other setup, so failures later in onCreate are
        // captured.
        Fabric.with(this, new Crashlytics());
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Hides the navigation bar for this window.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_main);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen size goes into AdManager statics; onBackPressed later scales the ad media
        // height from screenHeight.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        com.galrito.vidplayforandroid.allvideoplayer.util.AdManager.screenWidth = displayMetrics.widthPixels;
        com.galrito.vidplayforandroid.allvideoplayer.util.AdManager.screenHeight = displayMetrics.heightPixels;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        com.galrito.vidplayforandroid.allvideoplayer.util.AdManager.loadAd(this);
        com.galrito.vidplayforandroid.allvideoplayer.util.AdManager.showAd(this);
        colorPrefs = getSharedPreferences("colorPicker", Context.MODE_PRIVATE);
        colorPrefsEditor = colorPrefs.edit();
        // Default is colorPrimary when no "color" key is stored.
        savedColor =
                colorPrefs.getInt("color", getResources().getColor(R.color.colorPrimary));
        context = this;
        connectivity = new com.galrito.vidplayforandroid.allvideoplayer.Extra.ConnectivityChecker(
                getApplicationContext());
        // Connectivity is sampled once here and is not refreshed afterwards in this class.
        connected = connectivity.isConnected();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title view lives inside the toolbar layout, so it is looked up on the toolbar, not
        // the activity.
        titleView = (CustomTextView) toolbar.findViewById(R.id.tv_tital);
        // set overflow icon color to white
        Drawable d = toolbar.getOverflowIcon();
        if (d != null) {
            // The drawable is wrapped and mutated before tinting, so the white tint stays on this
            // icon instead of spreading to other users of the shared drawable state.
            d = DrawableCompat.wrap(d);
            DrawableCompat.setTint(d.mutate(),
                    getResources().getColor(R.color.white));
            toolbar.setOverflowIcon(d);
        }
        titleView.setText(getResources().getString(R.string.app_name_new));
        setSupportActionBar(toolbar);
        searchIcon = (LinearLayout) toolbar.findViewById(R.id.search_icon);
        searchBox =
                (ClearableAutoCompleteTextView) toolbar.findViewById(R.id.search_box);
        searchBox.setVisibility(View.GONE);
        // Tapping the search icon opens the search box; toggleSearch(false) also turns on the home
        // arrow that later closes it.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                toggleSearch(false);
            }
        });
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Records which pager page the search started from: page 1 gives "FOLDERS", page 2
                // gives "WALLET", and any other page gives "VIDEOS".
                if(viewPager.getCurrentItem() == 1){
                    SearchOrigin.tab = "FOLDERS";
                } else if(viewPager.getCurrentItem() == 2){
                    SearchOrigin.tab = "WALLET";
                } else{
                    SearchOrigin.tab = "VIDEOS";
                }
            }
        });
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter items are VideoItem objects. The chosen one plays on its own, with
                // position 0, orientation 1 and an empty playlist extra.
                com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem selectedVideo =
                        (com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem) parent.getAdapter()
                                .getItem(position);
                // Any failure while building or starting the player intent is printed and
                // swallowed, so the search screen stays open.
                try {
                    Intent playVideo = new Intent(context,
                            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.class);
                    playVideo.setData(Uri.parse(selectedVideo.path));
                    playVideo.putExtra("positionSong", 0);
                    playVideo.putExtra("screen_orientation", 1);
                    playVideo.putParcelableArrayListExtra("all_videos_extras_new",
                            new ArrayList<>());
                    startActivity(playVideo);
                } catch (Exception e) {
                    System.out.println(
                            "Search Video Click EXe =====>>>>>" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
        filteredVideos = new ArrayList<>();
        allVideos = new ArrayList<>();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to four pages on each side alive, so switching tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(4);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
        // Converts a 3 dp indicator to pixels; at density 2.0 that is 6 px.
        tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));

        if(savedColor==null) {
            toolbar.setBackgroundColor(R.color.colorPrimary);
            tabLayout.setBackgroundColor(R.color.colorPrimary);
        } else {
            toolbar.setBackgroundColor(savedColor);

            tabLayout.setBackgroundColor(Color.parseColor(toAdjustedHexColor(savedColor)));
            // Window status and navigation bar colours can only be set from API 21 (Lollipop)
            // onwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.parseColor(toAdjustedHexColor(savedColor)));
                getWindow().setStatusBarColor(Color.parseColor(toAdjustedHexColor(savedColor)));
            }
        }
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi_loader);
        if(savedColor==null) {
            loadingIndicator.setIndicatorColor(R.color.colorPrimary);
        } else {
            loadingIndicator.setIndicatorColor(Color.parseColor(toAdjustedHexColor(savedColor)));
        }
        bottomMenu = (LinearLayout) findViewById(R.id.lin_bottom_menu);
        imagesLoader = (ProgressBar) findViewById(R.id.images_loader);
        noMediaLayout = (LinearLayout) findViewById(R.id.noMediaLayout);
        fabButton = (LinearLayout) findViewById(R.id.lin_fab_button);
        lastPlayLayout = (LinearLayout) findViewById(R.id.lin_last_play);
        lastPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the URL that MyUrlPreference stores as the last played video, with the
                // same extras as a search pick.
                String lastPlayedurl = com.galrito.vidplayforandroid.allvideoplayer.util.MyUrlPreference.getLastPlayedVideo(context);
                Intent playVideo = new Intent(MainActivity.this,
                        com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoPlayActivity.class);
                playVideo.setData(Uri.parse(lastPlayedurl));
                playVideo.putExtra("screen_orientation", 1);
                playVideo.putExtra("positionSong", 0);
                playVideo.putParcelableArrayListExtra("all_videos_extras_new", new ArrayList<>());
                startActivity(playVideo);
            }
        });
        // ===========Now check for storage permission===========
        boolean permissionGranted = true;
        // Below API 23 storage permission is granted at install time, so the loader can start at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            System.out.println(">>>>>>>-----!Read Storage----");
            storageLoader = new com.galrito.vidplayforandroid.allvideoplayer.loader.StorageLoader(this);
            storageLoader.listener = this;
        } else if (ContextCompat
                .checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            storageLoader = new com.galrito.vidplayforandroid.allvideoplayer.loader.StorageLoader(this);
            storageLoader.listener = this;
        } else {
            // Without the grant, onRequestPermissionsResult creates the loader after the user
            // answers.
            requestStoragePermission();
            permissionGranted = false;
        }

        if (permissionGranted) {
            storageLoader = new com.galrito.vidplayforandroid.allvideoplayer.loader.StorageLoader(this);
            storageLoader.listener = this;
        }
        // Makes the framework rebuild the options menu through onCreateOptionsMenu.
        invalidateOptionsMenu();
        // The exit ad starts loading now, so it has time to be ready by the first back press.
        loadExitAd(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // The home arrow appears only while search is open (see toggleSearch), so it serves as the
        // close control.
        if (i == android.R.id.home) {
            toggleSearch(true);
            searchBox.clearComposingText();
        } else if (i == R.id.settings) {
            System.out.println(">>>>>>======MainActivity====>>>>");
            startActivity(new Intent(this, SettingActivity.class));
        } else if (i == R.id.unhidevideo) {
            startActivity(new Intent(this, UnHideVideo.class));
            Toast.makeText(this, "UnHide Video", Toast.LENGTH_SHORT).show();
        } else if (i == R.id.sort_folder_name) {
            sortFolders();
        } else if (videoComparator(i) != null && mediaData != null) {
            com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.PlaybackFlags.adapter.sort(videoComparator(i));
        }
        // The parent class still receives every item, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a menu id to its video comparator, or returns null for ids that are not video sorts, so
     * onOptionsItemSelected skips the sort branch for them.
     */
    private static Comparator<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem> videoComparator(int itemId) {
        if (itemId == R.id.sort_title) {
            return comparatorByTitle;
        } else if (itemId == R.id.sort_duration) {
            return comparatorByDuration;
        } else if (itemId == R.id.sort_date_added) {
            return comparatorByDateAdded;
        } else if (itemId == R.id.sort_format) {
            return comparatorByFormat;
        } else if (itemId == R.id.sort_last_modified) {
            return comparatorByLastModified;
        } else if (itemId == R.id.sort_size) {
            return comparatorBySize;
        } else if (itemId == R.id.sort_resolution) {
            return comparatorByArea;
        }
        return null;
    }

    /** Orders the FOLDERS tab as comparatorByFolderName orders the loaded folders. */
    private void sortFolders() {
        // Before the first load there are no folders to reorder.
        if (mediaData == null) {
            return;
        }
        // Sorts processedFolders in place, so it stays in name order for later readers as well.
        java.util.Collections.sort(mediaData.processedFolders, comparatorByFolderName);
        ArrayList<com.galrito.vidplayforandroid.allvideoplayer.model.FolderInfo> sorted = new ArrayList<>();
        // Rebuilds the folder list in sorted order by matching names. A FolderInfo whose name
        // matches no processed folder is left out, and one is added again for each folder carrying
        // its name. The cost is folders times infos.
        for (com.galrito.vidplayforandroid.allvideoplayer.model.FolderItem folder : mediaData.processedFolders) {
            for (com.galrito.vidplayforandroid.allvideoplayer.model.FolderInfo info : com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig.folderList) {
                if (info.folderName.equals(folder.name)) {
                    sorted.add(info);
                }
            }
        }
        // The existing shared list is cleared and refilled instead of being replaced, then the
        // folders adapter is notified to redraw.
        com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig.folderList.clear();
        com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig.folderList.addAll(sorted);
        com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.FoldersFragment.adapter.notifyDataSetChanged();
    }

    // returns the items that occur more than once in the list
    public static Set<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem> findDuplicates(
            List<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem> list) {
        // Depends on VideoItem equals/hashCode. For [a, b, a, a] the result is {a}, since a set
        // keeps a repeated item once.
        Set<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem> duplicates = new HashSet<>();
        Set<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem> seen = new HashSet<>();
        for (com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem item : list) {
            // Set.add returns false when the item is already present, which marks the second and
            // any later occurrence.
            if (!seen.add(item)) {
                duplicates.add(item);
            }
        }
        return duplicates;
    }

    /**
     * reset true closes the search: it clears the text, swaps the box for the title and icon, and
     * hides the keyboard. false opens it and asks for the keyboard.
     */
    protected final void toggleSearch(boolean reset) {
        System.out.println("kkkkkkk=====toggleSearch====1====>>>>");
        // The home button closes an open search, so it shows only while the box does.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!reset);
        if (reset) {
            System.out.println("kkkkkkk=====toggleSearch====2====>>>>");
            searchBox.setText("");
            titleView.setVisibility(View.VISIBLE);
            searchBox.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            // hide the keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        } else {
            searchIcon.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
            // Focus comes before showSoftInput so that the keyboard attaches to the search box.
            searchBox.requestFocus();
            titleView.setVisibility(View.GONE);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public final void onMediaLoaded(com.galrito.vidplayforandroid.allvideoplayer.loader.MediaData data) {
        // Copies the loader's loaded* collections into the working collections by clearing and
        // refilling them, so the same collection objects stay in use.
        mediaData = data;
        if (mediaData.extraItems != null) {
            mediaData.extraItems.clear();
        }
        mediaData.extraItems.addAll(mediaData.loadedExtraItems);
        if (mediaData.folderVideos != null) {
            mediaData.folderVideos.clear();
        }
        mediaData.folderVideos.putAll(mediaData.loadedFolderVideos);
        if (mediaData.videos != null) {
            mediaData.videos.clear();
        }
        mediaData.videos.addAll(mediaData.loadedVideos);
        // Derived from folderVideos; sortFolders later sorts this list.
        mediaData.processedFolders = com.galrito.vidplayforandroid.allvideoplayer.util.MediaUtils.processFolders(mediaData.folderVideos);
        folderNames = new ArrayList<>();
        folderNames.addAll(mediaData.folderVideos.keySet());
        HashMap<String, List<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>>
                mediaVidsMap = mediaData.folderVideos;
        allVideoItems = new ArrayList<>();
        ArrayList<com.galrito.vidplayforandroid.allvideoplayer.model.FolderInfo> folderList =
                new ArrayList<>();
        folderList.clear();
        // Builds one FolderInfo per folder key. Path, thumbnail and first title all come from the
        // folder's first video, so every folder list must be non-empty. A folder with 3 videos
        // gets videoCount "3".
        for (String key : mediaVidsMap.keySet()) {
            List<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem> originalVidsList =
                    mediaVidsMap.get(key);
            ArrayList<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>
                    newVidsList =
                    new ArrayList<com.galrito.vidplayforandroid.allvideoplayer.model.VideoItem>();
            newVidsList.addAll(originalVidsList);
            // Adds each folder's videos to the flat list that the search box filters.
            allVideoItems.addAll(originalVidsList);
            com.galrito.vidplayforandroid.allvideoplayer.model.FolderInfo mFolder =
                    new com.galrito.vidplayforandroid.allvideoplayer.model.FolderInfo();
            mFolder.folderName = key;
            mFolder.videos = newVidsList;
            mFolder.path = originalVidsList.get(0).path;
            mFolder.thumbnailPath = originalVidsList.get(0).path;
            mFolder.videoCount = String.valueOf(originalVidsList.size());
            mFolder.firstVideoTitle = originalVidsList.get(0).title;
            folderList.add(mFolder);
        }
        // The shared folder list is replaced with a fresh list holding this load's folders;
        // FoldersFragment reads it.
        com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig.folderList = new ArrayList<>();
        com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig.folderList.clear();
        com.galrito.vidplayforandroid.allvideoplayer.Extra.AppConfig.folderList.addAll(folderList);
        imagesLoader.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        // The empty-state layout shows only when no videos were found.
        noMediaLayout.setVisibility(mediaData.videos.isEmpty() ? View.VISIBLE : View.GONE);
        ViewPager pager = viewPager;
        // A new two-page adapter is built on every load. VIDEOS receives the video list directly,
        // and FOLDERS takes its data from the shared folder list.
        MainActivity.TabPagerAdapter adapter = new MainActivity.TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.PlaybackFlags.newInstance("VIDEOS", mediaData.videos), "VIDEOS");
        adapter.addFragment(com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.FoldersFragment.newInstance("FOLDERS"),
                "FOLDERS");
        pager.setAdapter(adapter);
        View v0 = LayoutInflater.from(this)
                .inflate(R.layout.tab_indicator, null);
        ((CustomTextView) v0.findViewById(R.id.slide_tab_text)).setText("VIDEOS");
        // TabLayout recreates its tabs when the pager gets an adapter, so custom tab views can
        // only be set after setAdapter.
        tabLayout.getTabAt(0)
                .setCustomView(v0);
        View vone =
                LayoutInflater.from(this).inflate(R.layout.tab_indicator, null);
        ((CustomTextView) vone.findViewById(R.id.slide_tab_text)).setText("FOLDERS");
        tabLayout.getTabAt(1)
                .setCustomView(vone);
        viewPager.setVisibility(View.VISIBLE);
        filteredVideos = new ArrayList<>();
        allVideos.addAll(mediaData.videos);
        // The search suggestions cover allVideoItems, the flattened folder contents built above.
        searchAdapter = new VideoSearchAdapter(getApplicationContext(), allVideoItems);
        searchBox.setAdapter(searchAdapter);
    }

    /**
     * Starts loading a native ad using the placement id from resources. Load errors and load
     * success need no handling here, because onBackPressed checks isAdLoaded itself. A click
     * triggers loading a fresh ad for the next exit.
     */
    public static void loadExitAd(final Context context) {
        exitAd = new NativeAd(context, context.getResources()
                .getString(R.string.exit_fb_ad));
        exitAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                MainActivity.loadExitAd(context);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }
        });
        exitAd.loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The last-play button shows while the "last_played" setting is on.
        lastPlayLayout.setVisibility(com.galrito.vidplayforandroid.allvideoplayer.Extra.PrefsHelper
                .getPref(this, "last_played").equals("0") ? View.GONE : View.VISIBLE);
        // The flag is consumed once. nextInt(3) yields 0, 1 or 2, and only 1 shows the ad, so
        // about one resume in three shows one.
        if (com.galrito.vidplayforandroid.allvideoplayer.util.AdManager.showAdOnResume) {
            com.galrito.vidplayforandroid.allvideoplayer.util.AdManager.showAdOnResume = false;
            Random r = new Random();
            int roll = r.nextInt(3);
            if (roll == 1) {
                com.galrito.vidplayforandroid.allvideoplayer.util.AdManager.showAd(this);
            }
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE with request code 1 on API 23+. rationale1 becomes false
     * when the system advises showing no rationale, as on a first request.
     */
    private void requestStoragePermission() {
        boolean rationale1 = true;
        List<String> permissionsNeeded = new ArrayList<>();
        List<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    rationale1 = true;
                } else {
                    rationale1 = false;
                }
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                rationale1 = true; //already Granted no needs to expose rationale
            }

        }
        if (!rationale1) {
            System.out.println(">>>>>>>-----!Read Storage----");
            permissionsNeeded.add("Read Storage");
        }
        //Check if there is no needs to ask permission
        if (permissionsList.size() <= 0) {
            System.out.println(">>>>>>>-----<= 0----");
            return;
        }
        if (permissionsNeeded.size() > 0) {
            // This loop body runs once, for i = 0. Both this branch and the one below issue the
            // same request.
            for (int i = 0; i <= 0; i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    System.out.println(">>>>>>>-----> 0----");
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1);
                }
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            System.out.println(">>>>>>>------------");
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[],
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a grant creates the loader, whose callback then
        // reaches onMediaLoaded.
        if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            storageLoader = new com.galrito.vidplayforandroid.allvideoplayer.loader.StorageLoader(this);
            storageLoader.listener = this;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+, without write-settings access, a non-cancelable notice explains the
            // need. It appears whatever the storage answer was, and its OK button only closes it.
            if (!Settings.System.canWrite(this)) {

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle("Important!");
                builder.setCancelable(false);
                builder.setMessage(
                        "Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The exit flow runs only when no video is selected; otherwise a toast is shown.
        if (!videoSelected) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialogfbinternativeads);
            // The dialog takes 98% of the width and 85% of the height; on a 1080x1920 screen that
            // is 1058 by 1632 px.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            }
            Button exit_button = (Button) dialog.findViewById(R.id.exitbutton);
            Button cancle_button = (Button) dialog.findViewById(R.id.cancle);
            // Exit closes the dialog, finishes this activity and opens VideoListActivity.
            exit_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.cancel();
                    finish();
                    startActivity(new Intent(MainActivity.this,
                            com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes.VideoListActivity.class));
                }
            });
            cancle_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            // The ad is shown only when it is loaded and still valid. Otherwise a new ad is
            // requested for next time and the plain alert is shown instead.
            if (MainActivity.exitAd != null  &&   MainActivity.exitAd.isAdLoaded()) {
                if(!MainActivity.exitAd.isAdInvalidated()){
                    NativeAd nativeAd = MainActivity.exitAd;
                    // Unregister last ad
                    nativeAd.unregisterView();
                    LinearLayout adChoicesContainer =
                            (LinearLayout) dialog.findViewById(R.id.native_ad_container);
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(this)
                            .inflate(R.layout.native_ad_splash, adChoicesContainer, false);
                    adChoicesContainer.addView(adView);
                    adChoicesContainer.setVisibility(View.VISIBLE);
                    LinearLayout adChoicesContainer1 =
                            (LinearLayout) dialog.findViewById(R.id.ad_choices_container);
                    View adOptionsView = new AdChoicesView(this, nativeAd);
                    adChoicesContainer1.addView(adOptionsView, 0);
                    AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext =
                            (TextView) adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel =
                            (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction =
                            (Button) adView.findViewById(R.id.native_ad_call_to_action);
                    LinearLayout.LayoutParams layoutParams1 =
                            (LinearLayout.LayoutParams) nativeAdMedia.getLayoutParams();
                    // The media height scales with the screen from a 500/1280 ratio; a 1920 px
                    // tall screen gives 750 px.
                    layoutParams1.height = com.galrito.vidplayforandroid.allvideoplayer.util.AdManager.screenHeight * 500 / 1280;
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    List<View> listc = new ArrayList<>();
                    listc.add(nativeAdTitle);
                    listc.add(nativeAdCallToAction);
                    // Only the title and the call-to-action button are registered as clickable ad
                    // areas.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, listc);
                    dialog.show();
                } else{
                    MainActivity.loadExitAd(this);
                    showExitDialog();
                }
            } else {
                MainActivity.loadExitAd(this);
                showExitDialog();
            }
        } else {
            if (videoSelected) {
                Toast.makeText(this,
                        "Please Selected Video UnSelected...",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fallback exit prompt. Yes finishes the activity, No dismisses the alert, and Rate Us opens
     * this package's store page through a market: URI.
     */
    private void showExitDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
        alertDialog.setTitle("Exit Alert");
        alertDialog.setMessage("Are You Sure Want To Exit?");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                "Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                "No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                "Rate Us",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent showPlayStore = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(showPlayStore);
                    }
                });
        alertDialog.show();
    }

    /**
     * Keeps fragments and titles in parallel lists, so index i gives both page i and its title.
     * All pages must be added before the adapter is attached, because ViewPager rejects a count
     * change it was not notified of.
     */
    final class TabPagerAdapter
            extends FragmentPagerAdapter {
        private final List<Fragment> fragments =
                new ArrayList<>();
        private final List<String> titles =
                new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        public final void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }
}
