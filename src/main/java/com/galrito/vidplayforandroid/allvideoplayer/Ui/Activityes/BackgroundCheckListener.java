/*
 * Hands playback to SongService or takes it back when a checkbox is toggled. On check, it swaps
 * the shared video list for a copy of the activity's "Data" extra and stores the stop flag and
 * current index in PlaybackState. It then starts the service at the current MediaPlayer position
 * and finishes the activity, or, if the service already runs, posts to the shared playback
 * handler. On uncheck, it empties the list and stops the service.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.NewServices.util.PlaybackState;
import com.NewServices.util.ServiceChecker;
import com.NewServices.service.SongService;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.PlaybackFlags;

import java.util.ArrayList;

final class BackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VideoPlayOptionsClickListener owner;
final CheckBox checkBox;
    BackgroundCheckListener(VideoPlayOptionsClickListener o, CheckBox cb1) { owner = o; checkBox = cb1; }
    @Override public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        VideoPlayActivity.suppressRefresh=false;
        				// Either static adapter may not exist yet, so any exception is printed and
        				// the service handling still runs.
        				try{

								PlaybackFlags.adapter.notifyDataSetChanged();
								VideoListActivity.videoAdapter.notifyDataSetChanged();
						}catch(Exception e)
						{
							 e.printStackTrace();
						}
        final VideoPlayActivity owner1 = owner.activity;

							Intent intent = new Intent(owner1, SongService.class);
								System.out.println("DDDDDDD>>>>>>-----This----->>>>>"+VideoPlayActivity.videoList);
						if(checkBox.isChecked())
						{
							VideoPlayActivity.videoList.clear();
				    VideoPlayActivity.videoList=new ArrayList<>((ArrayList)owner1.getIntent().getExtras().getSerializable("Data"));
								owner1.updateSelection("cb1", isChecked);
				    PlaybackState.playbackStopped = false;
					PlaybackState.playbackIndex = owner1.currentIndex;
					if (!ServiceChecker.isServiceRunning(SongService.class.getName(), owner1.getApplicationContext()))
					{
						intent.putExtra("START_FROM", VideoPlayActivity.mediaPlayer.getCurrentPosition());
						owner1.startService(intent);
						owner1.finish();
					}else
					{
						// When the service is already running, only an empty message goes to the
						// shared handler, and the activity stays open.
						PlaybackState.playbackHandler.sendMessage( PlaybackState.playbackHandler.obtainMessage());
					}
				}else
				{
					VideoPlayActivity.videoList.clear();
								owner1.updateSelection("cb1", isChecked);
					owner1.stopService(intent);
					System.out.println(">>>>>>>=k=k=k=----UnSelect Bacground=k=k=k=---->>>>");
				}
    }
}
