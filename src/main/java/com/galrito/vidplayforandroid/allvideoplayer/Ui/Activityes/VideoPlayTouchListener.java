/*
 * Turns drags on the player surface into brightness, seek and skip gestures. Each event first
 * reaches the activity's gesture and scale detectors. ACTION_DOWN records the start point, and
 * ACTION_MOVE classifies the motion against touchSlop and acts according to screen side and the
 * activity's mode flags. ACTION_UP or ACTION_CANCEL restores volume, re-enables every mode and
 * hides all gesture panels. The mode flags and reference coordinates are fields on the activity,
 * so a gesture's state carries from event to event.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

final class VideoPlayTouchListener implements View.OnTouchListener {
    final VideoPlayActivity activity;
    VideoPlayTouchListener(VideoPlayActivity activity1) { activity = activity1; }
    @Override public final boolean onTouch(View v, MotionEvent ev) {
        final VideoPlayActivity owner = activity;
        owner.gestureDetector.onTouchEvent(ev);
				float x = ev.getX();
				float y = ev.getY();
				owner.scaleDetector.onTouchEvent(ev);
				float xDiff=0;
				float yDiff=0;
				float absXDiff=0;
				float absYDiff=0;
				switch(ev.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					owner.downX=x;
					owner.downY=y;
					owner.downXInt=(int)x;
					owner.downYInt=(int)y;
					break;
				case MotionEvent.ACTION_MOVE:
					// Deltas are taken from the last handled point, since downX and downY move to
					// the current point after each handled move: a touch-down at y=100 followed by
					// moves to 130 and then 140 gives yDiff 30, then 10.
					xDiff=x-owner.downX;
					yDiff=y-owner.downY;
					absXDiff=Math.abs(xDiff);
					absYDiff=Math.abs(yDiff);
					boolean handledGesture;
					// With a slop of 20, dx 40 and dy 60 count as vertical (true), while dx 60 and
					// dy 40, or a tie, count as horizontal. A delta exactly equal to the slop
					// matches no branch and returns early.
					if(absXDiff>owner.touchSlop && absYDiff>owner.touchSlop)
					{
						handledGesture=absXDiff<absYDiff;
					}else if(absXDiff<owner.touchSlop && absYDiff>owner.touchSlop)
					{
						handledGesture=true;
					}else if(absXDiff>owner.touchSlop && absYDiff<owner.touchSlop)
					{
						handledGesture=false;
					}else
					{
						// no clear direction yet
						return true;
					}
					if(handledGesture)
					{
						// Vertical moves adjust brightness on the left half while brightnessMode
						// is set, and otherwise seek while seekMode is set. Once brightness has
						// started, seekMode is false, so the same drag crossing to the right half
						// does nothing.
						if(x<(owner.screenWidth/2.0F) && owner.brightnessMode)
						{
							if(VideoPlayActivity.controlsPanel.getVisibility()==View.VISIBLE || VideoPlayActivity.controlsIcon.getVisibility()==View.VISIBLE)
							{
								VideoPlayActivity.hideOverlay();
								VideoPlayActivity.controlsPanel.setVisibility(View.GONE);
								VideoPlayActivity.controlsIcon.setVisibility(View.GONE);
							}
							owner.overlayView.setVisibility(View.GONE);
							VideoPlayActivity.brightnessPanel.setVisibility(View.VISIBLE);
							VideoPlayActivity.brightnessIcon.setVisibility(View.VISIBLE);
							VideoPlayActivity.seekPanel.setVisibility(View.GONE);
							VideoPlayActivity.seekIcon.setVisibility(View.GONE);
							VideoPlayActivity.volumePanel.setVisibility(View.GONE);
							VideoPlayActivity.volumeIcon.setVisibility(View.GONE);
							// Clearing seekMode and volumeMode locks the rest of this drag into
							// brightness until ACTION_UP or ACTION_CANCEL sets all three back to
							// true.
							owner.brightnessMode=true;
							owner.seekMode=false;
							owner.volumeMode=false;
							owner.tapEnabled=false;
							// From API 23, when Settings.System.canWrite is false, each move calls
							// requestWritePermission instead of changing brightness.
							if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
							{
								if(!Settings.System.canWrite(owner.getApplicationContext()))
								{
									owner.requestWritePermission();
								}else
								{
									// Screen y grows downward, so dragging down raises brightness
									// and dragging up lowers it; a zero delta does neither.
									if(yDiff>0.0)
									{
										owner.increaseBrightness();
									}else if(yDiff<0.0)
									{
										owner.decreaseBrightness();
									}
								}
							}else
							{
								if(yDiff>0.0)
								{
									owner.increaseBrightness();
								}else if(yDiff<0.0f)
								{
									owner.decreaseBrightness();
								}
							}
						}else if(owner.seekMode)
						{
							if(VideoPlayActivity.controlsPanel.getVisibility()==View.VISIBLE || VideoPlayActivity.controlsIcon.getVisibility()==View.VISIBLE)
							{
								VideoPlayActivity.hideOverlay();
								VideoPlayActivity.controlsPanel.setVisibility(View.GONE);
								VideoPlayActivity.controlsIcon.setVisibility(View.GONE);
							}
							owner.overlayView.setVisibility(View.GONE);
							VideoPlayActivity.seekPanel.setVisibility(View.VISIBLE);
							VideoPlayActivity.seekIcon.setVisibility(View.VISIBLE);
							VideoPlayActivity.brightnessPanel.setVisibility(View.GONE);
							VideoPlayActivity.brightnessIcon.setVisibility(View.GONE);
							VideoPlayActivity.volumePanel.setVisibility(View.GONE);
							VideoPlayActivity.volumeIcon.setVisibility(View.GONE);
							owner.brightnessMode=false;
							owner.seekMode=true;
							owner.volumeMode=false;
							owner.tapEnabled=false;
							// A downward drag seeks backward and an upward drag seeks forward,
							// each by the vertical distance of this step.
							if(yDiff>0.0f)
							{
								owner.seekBackward(absYDiff);
							}else if(yDiff<0.0f)
							{
								owner.seekForward(absYDiff);
							}
						}
					}else if(owner.volumeMode)
					{
						if(VideoPlayActivity.controlsPanel.getVisibility()==View.VISIBLE || VideoPlayActivity.controlsIcon.getVisibility()==View.VISIBLE)
							{
								VideoPlayActivity.hideOverlay();
								VideoPlayActivity.controlsPanel.setVisibility(View.GONE);
								VideoPlayActivity.controlsIcon.setVisibility(View.GONE);
							}
						owner.overlayView.setVisibility(View.GONE);
						VideoPlayActivity.brightnessPanel.setVisibility(View.GONE);
						VideoPlayActivity.brightnessIcon.setVisibility(View.GONE);
						VideoPlayActivity.seekPanel.setVisibility(View.GONE);
						VideoPlayActivity.seekIcon.setVisibility(View.GONE);
						VideoPlayActivity.volumePanel.setVisibility(View.VISIBLE);
						VideoPlayActivity.volumeIcon.setVisibility(View.VISIBLE);
						owner.brightnessMode=false;
						owner.seekMode=false;
						owner.volumeMode=true;
						owner.tapEnabled=false;
						// Playback stays muted for the rest of the horizontal swipe, and ACTION_UP
						// or ACTION_CANCEL restores volume to 1.0.
						VideoPlayActivity.mediaPlayer.setVolume(0.0F, 0.0F);
						// Rightward steps call fastForward and leftward steps call rewind, each
						// with this step's horizontal distance.
						if(xDiff>0.0f)
						{
							VideoPlayActivity.fastForward(absXDiff);
						}else if(xDiff<0.0f)
						{
							VideoPlayActivity.rewind(absXDiff);
						}
					}
					owner.downX=x;
					owner.downY=y;
					break;
				// A cancelled gesture ends as a lifted finger does.
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					// Any exception during the reset, such as a null MediaPlayer, finishes the
					// activity.
					try
					{
						VideoPlayActivity.mediaPlayer.setVolume(1.0F, 1.0F);
						owner.brightnessMode=true;
						owner.seekMode=true;
						owner.volumeMode=true;
						owner.tapEnabled=true;
						owner.overlayView.setVisibility(View.GONE);
						VideoPlayActivity.brightnessPanel.setVisibility(View.GONE);
						VideoPlayActivity.brightnessIcon.setVisibility(View.GONE);
						VideoPlayActivity.seekPanel.setVisibility(View.GONE);
						VideoPlayActivity.seekIcon.setVisibility(View.GONE);
						VideoPlayActivity.volumePanel.setVisibility(View.GONE);
						VideoPlayActivity.volumeIcon.setVisibility(View.GONE);
						// Total travel is measured from the int copies of the touch-down point,
						// which moves in this listener do not overwrite; travel beyond touchSlop
						// clears gestureHandled.
						if(Math.abs(x-owner.downXInt)>owner.touchSlop || Math.abs(y-owner.downYInt)>owner.touchSlop)
						{
							owner.gestureHandled=false;
						}
						owner.downX=0.0f;
						owner.downY=0.0f;
						owner.downXInt=0;
						// Both branches set it to true, so gestureHandled is always true once this
						// event finishes.
						if(owner.gestureHandled)
						{
							owner.gestureHandled=true;
						}else
						{
							owner.gestureHandled=true;
						}
					}catch(Exception e)
					{
						owner.finish();
					}
					break;
				}
				// Returning true consumes every event, so the view's own touch handling does not
				// receive them.
				return true;
            }
        }
