/*
 * Shows a dialog describing the activity's selected video. It inflates a layout, fills six text
 * fields from selectedItem and colours the cancel button from the activity's colour choice. It
 * then stores the dialog on the activity and closes the options popup. InfoDismissListener later
 * dismisses that stored dialog.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.galrito.vidplayforandroid.allvideoplayer.widgets.CustomTextView;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

final class InfoDialogListener implements View.OnClickListener {
    final VideoPlayOptionsClickListener outer;
    InfoDialogListener(VideoPlayOptionsClickListener o) { outer = o; }
    @Override public final void onClick(View v) {
        final VideoPlayOptionsClickListener owner = outer;

						AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
				    // Get the layout inflater
				    LayoutInflater inflater = (LayoutInflater) owner.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				    View dialogView  = inflater.inflate(R.layout.activity_alert_dialog, null);
				    CustomTextView infoName = (CustomTextView) dialogView.findViewById(R.id.alert_Fname);
				    CustomTextView infoLength = (CustomTextView) dialogView.findViewById(R.id.alert_Length);
				    CustomTextView infoLocation = (CustomTextView) dialogView.findViewById(R.id.alert_Location);
				    CustomTextView infoSize = (CustomTextView) dialogView.findViewById(R.id.alert_Size);
				    CustomTextView infoResolution = (CustomTextView) dialogView.findViewById(R.id.alert_resol);
				    CustomTextView infoDate = (CustomTextView) dialogView.findViewById(R.id.alert_date);
						//button cansel which dismiss the dialog
				    Button cancel= (Button) dialogView.findViewById(R.id.alert_Cancel);
						// A null colorIndex falls back to the colorPrimary resource; otherwise the
						// hex string from colorToHex goes through Color.parseColor, which sits
						// outside the try below.
						if(owner.activity.colorIndex==null)
						{
							cancel.setBackgroundColor(owner.activity.getResources().getColor(R.color.colorPrimary));
						}else
						{
							cancel.setBackgroundColor(Color.parseColor(VideoPlayActivity.colorToHex(owner.activity.colorIndex)));
						}
				    builder.setView(dialogView);
				    // One try covers every field. Size goes through Long.parseLong, so a null or
				    // non-numeric size throws and leaves resolution and date unset, yet the dialog
				    // is still shown.
				    try {
				        infoName.setText(owner.activity.selectedItem.title);
				        infoLength.setText(VideoPlayActivity.formatDuration(owner.activity.selectedItem.duration));
				        infoLocation.setText(owner.activity.selectedItem.path);
				        infoSize.setText(String.valueOf(VideoPlayActivity.formatSize(Long.parseLong(owner.activity.selectedItem.size))));
				        // Width and height are joined with an x, so 1280 and 720 give "1280x720".
				        infoResolution.setText(owner.activity.selectedItem.width + "x" + owner.activity.selectedItem.height);
				        infoDate.setText(owner.activity.selectedItem.dateAdded);
				    } catch (Exception e) {
				        e.printStackTrace();
				    }
				    cancel.setOnClickListener(new InfoDismissListener(this));
				    builder.setCancelable(true);
				    // The dialog is kept on the activity because the cancel listener reads
				    // infoDialog from there when it is clicked.
				    owner.activity.infoDialog = builder.create();
				    owner.activity.infoDialog.show();
            // The null check covers an options popup that was never created.
            if (owner.activity.optionsPopup != null && owner.activity.optionsPopup.isShowing()) {
                owner.activity.optionsPopup.dismiss();
            }
    }
}
