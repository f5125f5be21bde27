/*
 * Launches a floating popup player for the activity's current video. It first swaps the shared
 * video list for a copy of the "Data" extra. On API 23 and later it checks overlay permission, and
 * if that is missing it opens the system settings screen and returns. Otherwise it records the
 * current path, then uses the first of three popup services whose availability flag is set when
 * multi-popup is enabled, or the single fourth service when it is disabled. A started service gets
 * the MediaPlayer position in START_FROM and the activity finishes; the options popup is dismissed
 * unless an early return skips it.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.video.popup.PopupState;
import com.video.popup.VideoPopupService1;
import com.video.popup.VideoPopupService2;
import com.video.popup.VideoPopupService3;
import com.video.popup.VideoPopupService4;

import java.util.ArrayList;

final class PopupLaunchListener implements View.OnClickListener {
    final VideoPlayActivity activity;
    PopupLaunchListener(VideoPlayActivity activity1) { activity = activity1; }
    @Override public final void onClick(View v) {
        final VideoPlayActivity owner = activity;

							// clear() acts on the list held before the reference is replaced by a copy of
							// the "Data" extra, which itself is never cleared. currentIndex then indexes the new list.
							VideoPlayActivity.videoList.clear();
				    VideoPlayActivity.videoList=new ArrayList<>((ArrayList)owner.getIntent().getExtras().getSerializable("Data"));
				    // This is set before the permission check, so popupIndex changes even when the
				    // tap only leads to the settings screen.
				    owner.popupIndex = owner.currentIndex;
					System.out.println("kkkkkkk-----l_floating----->>>>>>");
				    // Build.VERSION_CODES.M is API 23, where overlay permission became a runtime
				    // setting; older releases skip straight to the launch block after this if.
				    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				        if (!Settings.canDrawOverlays(owner)) {
				            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + owner.getPackageName()));
				            // The tap ends here without setting the path or starting any service.
				            owner.startActivityForResult(myIntent,0);
				            return;
				        }
				        else {
					           // PopupState.currentPath and popupPath take the same path, which
					           // the per-service checks below compare against. This branch mirrors
					           // the one at 341, so change them together.
					           PopupState.currentPath = VideoPlayActivity.popupPath = VideoPlayActivity.videoList.get(owner.currentIndex).path;
							   owner.popupIndex = owner.currentIndex;
							// In multi-popup mode, popupCount is incremented each time one of the
							// first three services starts, and a count of 3 stops further launches
							// with a toast.
							if(owner.popupPreferences.isMultiPopupEnabled()) {
								if (owner.popupCount == 3) {
									Toast.makeText(owner, " Maximum 3 popup allows.", Toast.LENGTH_SHORT).show();
								} else {
									// Service 1 starts only if its playingPath is not the same
									// path as PopupState.currentPath. Otherwise the tap does
									// nothing and shows no toast.
									if (owner.popup1Available == true) {
										//first popup
										if (!PopupState.currentPath.equals(VideoPopupService1.playingPath)) {
											System.out.println("kkkkkkkk======11111====>>>>");
											// The count rises when the start request is made, so
											// it counts requests rather than popups confirmed to
											// be showing.
											owner.popupCount++;

											owner.popup1Code = 200;
											Intent i_popup = new Intent(owner, VideoPopupService1.class);
											i_popup.putExtra("mode", "popup");
											// START_FROM carries the MediaPlayer position in
											// milliseconds to the service, and the activity
											// finishes right after the start request.
											i_popup.putExtra("START_FROM", VideoPlayActivity.mediaPlayer.getCurrentPosition());
											owner.startService(i_popup);
											owner.finish();
											// Toasts after finish() use the application context,
											// which outlives the finishing activity.
											Toast.makeText(owner.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
										}

									} else if (owner.popup2Available == true) {
										// When service 1 reports status 1080 the tap returns
										// silently, and the options dialog stays open.
										if (VideoPopupService1.status == 1080) {
											return;
										} else {
												// Slot 2 refuses a path already held by service 1 or
												// 2 and returns before the options popup is
												// dismissed.
												if(PopupState.currentPath.equals(VideoPopupService1.playingPath) || PopupState.currentPath.equals(VideoPopupService2.playingPath)) {
												Toast.makeText(owner, "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
												return;
											}else
											{
												System.out.println("kkkkkkkk======22222====>>>>");
												owner.popupCount++;
												owner.popup2Code = 300;
												Intent i_popup = new Intent(owner, VideoPopupService2.class);
												i_popup.putExtra("mode", "popup");
												i_popup.putExtra("START_FROM", VideoPlayActivity.mediaPlayer.getCurrentPosition());
												owner.startService(i_popup);
												owner.finish();
												Toast.makeText(owner.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
											}
										}
									} else if (owner.popup3Available == true) {
										// Slot 3 rejects a path that any of services 1 to 3 holds,
										// and unlike slot 2 it does not consult
										// VideoPopupService1.status.
										if (PopupState.currentPath.equals(VideoPopupService3.playingPath) || PopupState.currentPath.equals(VideoPopupService2.playingPath) || PopupState.currentPath.equals(VideoPopupService1.playingPath)) {
											Toast.makeText(owner.getApplicationContext(), "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
											return;
										} else {
											System.out.println("kkkkkkkk======333333====>>>>");
											owner.popupCount++;
											owner.popup3Code = 400;
											Intent i_popup = new Intent(owner, VideoPopupService3.class);
											i_popup.putExtra("mode", "popup");
											i_popup.putExtra("START_FROM", VideoPlayActivity.mediaPlayer.getCurrentPosition());
											owner.startService(i_popup);
											owner.finish();
											Toast.makeText(owner.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
										}
									} else {
										if (owner.popupCount == 3) {
											Toast.makeText(owner.getApplicationContext(), " Maximum Limit Over.", Toast.LENGTH_SHORT).show();
										}
									}
								}
							}else
							{
								// Single-popup mode checks only service 4's path and leaves
								// popupCount unchanged, so the three-popup limit does not apply.
								if(PopupState.currentPath.equals(VideoPopupService4.playingPath)) {
									Toast.makeText(owner.getApplicationContext(), "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
								}else
								{
									System.out.println("kkkkkkkk======44444====>>>>");
									owner.popup4Code = 100;
									Intent i_popup = new Intent(owner, VideoPopupService4.class);
									i_popup.putExtra("mode", "popup");
									i_popup.putExtra("START_FROM", VideoPlayActivity.mediaPlayer.getCurrentPosition());
									owner.startService(i_popup);
									owner.finish();
									Toast.makeText(owner.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
								}
							}


				            // Dismiss failures are printed, not rethrown, after a service may
				            // already have been started.
				            try {
				                if (owner.optionsPopup != null && owner.optionsPopup.isShowing()) {
				                    owner.optionsPopup.dismiss();
				                }
				            } catch (Exception e) {
				                e.printStackTrace();
				            }
				            // This return keeps the launch block after the version check from
				            // running a second launch.
				            return;
				        }
				    }
					// Reached only below API 23, because every path through the block above
					// returns; no overlay permission check happens here.
					PopupState.currentPath = VideoPlayActivity.popupPath = VideoPlayActivity.videoList.get(owner.currentIndex).path;
					owner.popupIndex = owner.currentIndex;
					if(owner.popupPreferences.isMultiPopupEnabled()) {
						// Three counted popups block further launches here as well.
						if (owner.popupCount == 3) {
							Toast.makeText(owner, " Maximum 3 popup allows.", Toast.LENGTH_SHORT).show();
						} else {
							if (owner.popup1Available == true) {
								//first popup
								if (!PopupState.currentPath.equals(VideoPopupService1.playingPath)) {
									System.out.println("kkkkkkkk======11111====>>>>");
									owner.popupCount++;

									owner.popup1Code = 200;
									Intent i_popup = new Intent(owner, VideoPopupService1.class);
									i_popup.putExtra("mode", "popup");
									i_popup.putExtra("START_FROM", VideoPlayActivity.mediaPlayer.getCurrentPosition());
									owner.startService(i_popup);
									owner.finish();
									Toast.makeText(owner.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
								}

							} else if (owner.popup2Available == true) {
								if (VideoPopupService1.status == 1080) {
									return;
								} else {
										if(PopupState.currentPath.equals(VideoPopupService1.playingPath) || PopupState.currentPath.equals(VideoPopupService2.playingPath)) {
										Toast.makeText(owner, "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
										return;
									}else
									{
										System.out.println("kkkkkkkk======22222====>>>>");
										owner.popupCount++;
										owner.popup2Code = 300;
										Intent i_popup = new Intent(owner, VideoPopupService2.class);
										i_popup.putExtra("mode", "popup");
										i_popup.putExtra("START_FROM", VideoPlayActivity.mediaPlayer.getCurrentPosition());
										owner.startService(i_popup);
										owner.finish();
										Toast.makeText(owner.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
									}
								}
							} else if (owner.popup3Available == true) {
								if (PopupState.currentPath.equals(VideoPopupService3.playingPath) || PopupState.currentPath.equals(VideoPopupService2.playingPath) || PopupState.currentPath.equals(VideoPopupService1.playingPath)) {
									Toast.makeText(owner.getApplicationContext(), "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
									return;
								} else {
									System.out.println("kkkkkkkk======333333====>>>>");
									owner.popupCount++;
									owner.popup3Code = 400;
									Intent i_popup = new Intent(owner, VideoPopupService3.class);
									i_popup.putExtra("mode", "popup");
									i_popup.putExtra("START_FROM", VideoPlayActivity.mediaPlayer.getCurrentPosition());
									owner.startService(i_popup);
									owner.finish();
									Toast.makeText(owner.getApplicationContext(), "You can resize the Popup by Pinch/Zoom", Toast.LENGTH_SHORT).show();
								}
							} else {
								if (owner.popupCount == 3) {
									Toast.makeText(owner.getApplicationContext(), " Maximum Limit Over.", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}else
					{
						// In single-popup mode on older releases, a match with service 4's path
						// only shows a toast.
						if(PopupState.currentPath.equals(VideoPopupService4.playingPath))
						{
							Toast.makeText(owner.getApplicationContext(), "Video already Playing in Popup", Toast.LENGTH_SHORT).show();
						}else{
								System.out.println("kkkkkkkk======44444====>>>>");
					            owner.popup4Code = 100;
					            Intent i_popup = new Intent(owner, VideoPopupService4.class);
					            i_popup.putExtra("mode", "popup");
					            i_popup.putExtra("START_FROM", VideoPlayActivity.mediaPlayer.getCurrentPosition());
					            owner.startService(i_popup);
					            owner.finish();
					            Toast.makeText(owner.getApplicationContext(),"You can resize the Popup by Pinch/Zoom",Toast.LENGTH_SHORT).show();
						}
					}


				    // Every path that reaches here, including those that started nothing, closes
				    // the options popup.
				    try {
				        if (owner.optionsPopup != null && owner.optionsPopup.isShowing()) {
				            owner.optionsPopup.dismiss();
				        }
				    } catch (Exception e) {
				        e.printStackTrace();
				    }
    }
}
