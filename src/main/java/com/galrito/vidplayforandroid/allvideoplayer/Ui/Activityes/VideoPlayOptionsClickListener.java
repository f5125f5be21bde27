/*
 * Builds the options dropdown for the video player and wires its entries: a background-playback
 * check box, trim, details, floating popup playback, share and playlist. Each click on the anchor
 * view creates a fresh PopupWindow under that view and attaches one handler to each entry. The
 * floating entry chooses among four popup services using the multi-popup preference, the
 * activity's slot availability flags and popupCount. It hands the current playback position to the
 * chosen service and finishes the activity. Several handlers read and write static fields of
 * VideoPlayActivity (videoList, videoView, playlistPopup, popupPath) and of the popup service
 * classes, so those must be set up before the options are used.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter.VideoMenuAdapter;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.PlaybackFlags;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;
import com.video.popup.PopupState;
import com.video.popup.VideoPopupService1;
import com.video.popup.VideoPopupService2;
import com.video.popup.VideoPopupService3;
import com.video.popup.VideoPopupService4;

import java.io.File;
import java.util.ArrayList;

/**
 * The helper listeners built below receive this object rather than the activity itself. They reach
 * the activity through the package-visible field.
 */
final class VideoPlayOptionsClickListener implements View.OnClickListener {

    final VideoPlayActivity activity;

    VideoPlayOptionsClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Caches the current video as selectedItem. If currentIndex is outside videoList, the
            // exception is printed, selectedItem keeps its previous value, and the popup is still
            // shown.
            activity.selectedItem = activity.videoList.get(activity.currentIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new PopupWindow replaces activity.optionsPopup on every click, so the dismiss calls in
        // the handlers below act on the most recent one.
        activity.optionsPopup = new PopupWindow(activity);
        View layout = activity.getLayoutInflater().inflate(R.layout.popup_content, null);
        activity.optionsPopup.setContentView(layout);


        CheckBox checkBox = layout.findViewById(R.id.check_background);
        // The checked state is restored before the change listener is attached further down, so
        // restoring it does not fire that listener.
        checkBox.setChecked(activity.getBooleanPreference("cb1"));


        LinearLayout l_cut = layout.findViewById(R.id.cut_play);
        LinearLayout l_detail = layout.findViewById(R.id.detail_play);
        LinearLayout l_fav = layout.findViewById(R.id.floating_play);
        LinearLayout l_share = layout.findViewById(R.id.share_play);
        LinearLayout l_show = layout.findViewById(R.id.show_play);

        // The popup sizes itself to its content and takes focus, so the back key and outside
        // touches reach it rather than the player.
        activity.optionsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.optionsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.optionsPopup.setOutsideTouchable(true);
        activity.optionsPopup.setFocusable(true);
        // An empty background drawable is set because older platform versions only dismiss a
        // PopupWindow on outside touches when it has a background.
        activity.optionsPopup.setBackgroundDrawable(new BitmapDrawable());
        // The popup is shown before its entries get listeners. This is fine because entry clicks
        // can only be delivered after this method returns.
        activity.optionsPopup.showAsDropDown(v);

        // The check box, trim and details handlers are separate classes that are given this
        // listener object.
        checkBox.setOnCheckedChangeListener(new BackgroundCheckListener(this, checkBox));
        l_cut.setOnClickListener(new TrimClickListener(this));
        l_detail.setOnClickListener(new InfoDialogListener(this));
        // Floating entry: rebuilds the shared list, then starts one of the popup services if the
        // permission and slot rules below allow it.
        l_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // A failure in the first adapter call is printed and skips the second, and the
                    // handler then carries on.
                    PlaybackFlags.adapter.notifyDataSetChanged();
                    VideoListActivity.videoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list is rebuilt as a copy of the launching intent's "Data" extra. If that extra is
                // missing, currentIndex lookups further down fail.
                activity.videoList.clear();
                // videoList is a static field of VideoPlayActivity, so this copy also replaces the
                // list that the playlist entry and other users of that field see.
                activity.videoList = new ArrayList<>((ArrayList) activity.getIntent().getExtras().getSerializable("Data"));
                activity.popupIndex = activity.currentIndex;
                System.out.println("kkkkkkk-----l_floating----->>>>>>");


                // Check if the application has draw over other apps permission or not.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    //If the draw over permission is not available open the settings screen
                    //to grant the permission.
                    if (!Settings.canDrawOverlays(activity)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName()));
                        // Without the overlay permission, this click only opens the settings
                        // screen with request code 0. No service starts and the options popup
                        // stays open, so the entry has to be tapped again after granting.
                        activity.startActivityForResult(intent, 0);
                    } else {
                        // The path is stored both in PopupState.currentPath and in the static
                        // VideoPlayActivity.popupPath. PopupState.currentPath is then compared
                        // with each service's playingPath so the same video is not opened twice.
                        PopupState.currentPath = VideoPlayActivity.popupPath = activity.videoList.get(activity.currentIndex).path;
                        activity.popupIndex = activity.currentIndex;
                        // In multi-popup mode, slots are tried in the order 1, 2, 3 by their
                        // availability flags, and no new popup starts once popupCount reaches 3.
                        // Otherwise the single service 4 is used and popupCount is left unchanged.
                        if (activity.popupPreferences.isMultiPopupEnabled()) {
                            if (activity.popupCount == 3) {
                                Toast.makeText(activity, " Maximum 3 popup allows.", Toast.LENGTH_SHORT).show();
                            } else if (activity.popup1Available) {
                                // Slot 1 checks only its own service. If that service already
                                // plays this path, nothing starts and no message appears, but the
                                // options popup is still dismissed below.
                                if (!PopupState.currentPath.equals(VideoPopupService1.playingPath)) {
                                    System.out.println("kkkkkkkk======11111====>>>>");
                                    // Each started slot raises popupCount, stores its own code
                                    // value, passes the video view's current position under
                                    // START_FROM, starts its service and finishes this activity.
                                    activity.popupCount++;
                                    activity.popup1Code = 200;
                                    Intent intent1 = new Intent(activity, VideoPopupService1.class);
                                    intent1.putExtra("mode", "popup");
                                    intent1.putExtra("START_FROM", VideoPlayActivity.videoView.getCurrentPosition());
                                    activity.startService(intent1);
                                    activity.finish();
                                    Toast.makeText(activity.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
                                }
                            } else if (activity.popup2Available) {
                                // When VideoPopupService1.status equals 1080, the handler returns
                                // with no message and without dismissing the options popup.
                                if (VideoPopupService1.status == 1080) {
                                    return;
                                } else if (PopupState.currentPath.equals(VideoPopupService1.playingPath) || PopupState.currentPath.equals(VideoPopupService2.playingPath)) {
                                    Toast.makeText(activity, "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    System.out.println("kkkkkkkk======22222====>>>>");
                                    activity.popupCount++;
                                    activity.popup2Code = 300;
                                    Intent intent2 = new Intent(activity, VideoPopupService2.class);
                                    intent2.putExtra("mode", "popup");
                                    intent2.putExtra("START_FROM", VideoPlayActivity.videoView.getCurrentPosition());
                                    activity.startService(intent2);
                                    activity.finish();
                                    Toast.makeText(activity.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
                                }
                            } else if (activity.popup3Available) {
                                // Slot 3 compares the path with all three multi-popup services
                                // before starting its own.
                                if (PopupState.currentPath.equals(VideoPopupService3.playingPath) || PopupState.currentPath.equals(VideoPopupService2.playingPath) || PopupState.currentPath.equals(VideoPopupService1.playingPath)) {
                                    Toast.makeText(activity.getApplicationContext(), "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    System.out.println("kkkkkkkk======333333====>>>>");
                                    activity.popupCount++;
                                    activity.popup3Code = 400;
                                    Intent intent3 = new Intent(activity, VideoPopupService3.class);
                                    intent3.putExtra("mode", "popup");
                                    intent3.putExtra("START_FROM", VideoPlayActivity.videoView.getCurrentPosition());
                                    activity.startService(intent3);
                                    activity.finish();
                                    Toast.makeText(activity.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
                                }
                            } else if (activity.popupCount == 3) {
                                Toast.makeText(activity.getApplicationContext(), " Maximum Limit Over.", Toast.LENGTH_SHORT).show();
                            }
                        } else if (PopupState.currentPath.equals(VideoPopupService4.playingPath)) {
                            Toast.makeText(activity.getApplicationContext(), "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
                        } else {
                            System.out.println("kkkkkkkk======44444====>>>>");
                            activity.popup4Code = 100;
                            Intent intent4 = new Intent(activity, VideoPopupService4.class);
                            intent4.putExtra("mode", "popup");
                            intent4.putExtra("START_FROM", VideoPlayActivity.videoView.getCurrentPosition());
                            activity.startService(intent4);
                            activity.finish();
                            Toast.makeText(activity.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
                        }
                        // Reached after every branch that does not return early, including those
                        // that already called finish. Any error from dismissing is printed.
                        try {
                            if (activity.optionsPopup != null && activity.optionsPopup.isShowing()) {
                                activity.optionsPopup.dismiss();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                    }
                } else {
                    // Before Android M no overlay permission is needed, so this branch repeats the
                    // same slot selection directly. Any change to the popup rules has to be made
                    // in both branches to keep them in step.
                    PopupState.currentPath = VideoPlayActivity.popupPath = activity.videoList.get(activity.currentIndex).path;
                    activity.popupIndex = activity.currentIndex;
                    if (activity.popupPreferences.isMultiPopupEnabled()) {
                        if (activity.popupCount == 3) {
                            Toast.makeText(activity, " Maximum 3 popup allows.", Toast.LENGTH_SHORT).show();
                        } else if (activity.popup1Available) {
                            if (!PopupState.currentPath.equals(VideoPopupService1.playingPath)) {
                                System.out.println("kkkkkkkk======11111====>>>>");
                                activity.popupCount++;
                                activity.popup1Code = 200;
                                Intent intent1 = new Intent(activity, VideoPopupService1.class);
                                intent1.putExtra("mode", "popup");
                                intent1.putExtra("START_FROM", VideoPlayActivity.videoView.getCurrentPosition());
                                activity.startService(intent1);
                                activity.finish();
                                Toast.makeText(activity.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
                            }
                        } else if (activity.popup2Available) {
                            if (VideoPopupService1.status == 1080) {
                                return;
                            } else if (PopupState.currentPath.equals(VideoPopupService1.playingPath) || PopupState.currentPath.equals(VideoPopupService2.playingPath)) {
                                Toast.makeText(activity, "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                System.out.println("kkkkkkkk======22222====>>>>");
                                activity.popupCount++;
                                activity.popup2Code = 300;
                                Intent intent2 = new Intent(activity, VideoPopupService2.class);
                                intent2.putExtra("mode", "popup");
                                intent2.putExtra("START_FROM", VideoPlayActivity.videoView.getCurrentPosition());
                                activity.startService(intent2);
                                activity.finish();
                                Toast.makeText(activity.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
                            }
                        } else if (activity.popup3Available) {
                            if (PopupState.currentPath.equals(VideoPopupService3.playingPath) || PopupState.currentPath.equals(VideoPopupService2.playingPath) || PopupState.currentPath.equals(VideoPopupService1.playingPath)) {
                                Toast.makeText(activity.getApplicationContext(), "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                System.out.println("kkkkkkkk======333333====>>>>");
                                activity.popupCount++;
                                activity.popup3Code = 400;
                                Intent intent3 = new Intent(activity, VideoPopupService3.class);
                                intent3.putExtra("mode", "popup");
                                intent3.putExtra("START_FROM", VideoPlayActivity.videoView.getCurrentPosition());
                                activity.startService(intent3);
                                activity.finish();
                                Toast.makeText(activity.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
                            }
                        } else if (activity.popupCount == 3) {
                            Toast.makeText(activity.getApplicationContext(), " Maximum Limit Over.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (PopupState.currentPath.equals(VideoPopupService4.playingPath)) {
                        Toast.makeText(activity.getApplicationContext(), "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
                    } else {
                        System.out.println("kkkkkkkk======44444====>>>>");
                        activity.popup4Code = 100;
                        Intent intent4 = new Intent(activity, VideoPopupService4.class);
                        intent4.putExtra("mode", "popup");
                        intent4.putExtra("START_FROM", VideoPlayActivity.videoView.getCurrentPosition());
                        activity.startService(intent4);
                        activity.finish();
                        Toast.makeText(activity.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        if (activity.optionsPopup != null && activity.optionsPopup.isShowing()) {
                            activity.optionsPopup.dismiss();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        });

        // Share entry: offers the current video to other apps through the system chooser.
        l_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                // The stream is a file Uri built from the current video's path. currentIndex must
                // be inside videoList, or this line throws before the chooser opens.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.videoList.get(activity.currentIndex).path)));
                activity.startActivity(Intent.createChooser(shareIntent, "Share Video !!!"));

                // The options popup is closed only after the chooser has been started.
                if (activity.optionsPopup != null && activity.optionsPopup.isShowing()) {
                    activity.optionsPopup.dismiss();
                }
            }
        });
        // Playlist entry: fills the static playlistPopup with a list over the shared videoList and
        // shows it at the top of the window.
        l_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // VideoPlayActivity.playlistPopup must already exist. Only its content and
                // settings are replaced here, so a previous interceptor or content is overwritten
                // on each open.
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.list_alert_dialog, null);
                ((ListView) layout.findViewById(R.id.listview_menu)).setAdapter(new VideoMenuAdapter(activity, VideoPlayActivity.videoList));
                VideoPlayActivity.playlistPopup.setContentView(layout);
                VideoPlayActivity.playlistPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                VideoPlayActivity.playlistPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                VideoPlayActivity.playlistPopup.setTouchable(true);
                VideoPlayActivity.playlistPopup.setFocusable(true);
                VideoPlayActivity.playlistPopup.setBackgroundDrawable(new BitmapDrawable());
                VideoPlayActivity.playlistPopup.setOutsideTouchable(true);

                // The options popup is closed before the playlist popup is shown, so only one of
                // them is on screen.
                if (activity.optionsPopup != null && activity.optionsPopup.isShowing()) {
                    activity.optionsPopup.dismiss();
                }

                VideoPlayActivity.playlistPopup.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View v, MotionEvent event) {

                        // Touches other than ACTION_OUTSIDE return false, so the list handles them
                        // normally.
                        if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
                            return false;
                        }
                        // An outside touch dismisses the playlist if it is showing and is always
                        // consumed by returning true.
                        if (VideoPlayActivity.playlistPopup != null && VideoPlayActivity.playlistPopup.isShowing()) {
                            System.out.println("DDDDDDDD=====>>>>>>>");
                            VideoPlayActivity.playlistPopup.dismiss();
                        } else {
                            System.out.println("DDDDDDDD=====>>>>>>> 22 ");
                        }
                        return true;
                    }
                });

                try {
                    // The popup is placed at the top with zero offsets. Any exception from showing
                    // it is printed instead of propagated.
                    VideoPlayActivity.playlistPopup.showAtLocation(layout, Gravity.TOP, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
