/*
 * Shows a trimming screen for a video whose path arrives in the launching intent, with a native
 * banner ad loaded at the top. onCreate tints the toolbar and system bars from a saved color,
 * makes the output folder, prepares a progress dialog and configures the trimmer view. The trimmer
 * then calls back into this activity: onTrimStarted shows the dialog, and getResult, cancelAction
 * or onError close it. A successful trim leads back to MainActivity.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

public class TrimmerVideo extends AppCompatActivity implements OnTrimVideoListener {

    private K4LVideoTrimmer videoTrimmer;
    String videoPath;
    SharedPreferences colorPrefs;
    Integer toolbarColor;
    SharedPreferences.Editor colorPrefsEditor;
    private ProgressDialog progressDialog;

    /**
     * Returns an "#AARRGGBB" string for a slightly more saturated, darker shade, which
     * Color.parseColor reads back for the status and navigation bars. For example, HSV (200, 0.5,
     * 0.8) becomes (200, 0.6, 0.7) before it is turned back into RGB.
     */
    private static String getDarkerColorHex(int mColor) {

        // convert to HSV
        float hsv[] = new float[3];
        Color.colorToHSV(mColor, hsv);

        // make more saturated
        hsv[1] += 0.1f;
        // make darker
        hsv[2] -= 0.1f;

        // convert to RGB with new values
        int newColor = Color.HSVToColor(hsv);
        // generate hex code
        String hexColor = String.format("#%08X", (0xFFFFFFFF & newColor));
        return hexColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer_video);
        /************ Native Ad Start ************/

        final NativeBannerAd nativeAd = new NativeBannerAd(this, getResources().getString(R.string.native_banner_fb_ad));

        // The ad fills its container only after it loads. The listener does nothing on click or on
        // error, so a failed load leaves the container empty.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Only the ad requested here is shown
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                if (nativeAd.isAdInvalidated()) {
                    return;
                }

                // Drops any earlier view binding so the ad is registered only to the views
                // inflated below.
                nativeAd.unregisterView();

                RelativeLayout adView = (RelativeLayout) findViewById(R.id.native_banner_ad_container);

                // Inflating with attachToRoot false returns the inflated layout itself, so its
                // children can be looked up before it is added to the container.
                LinearLayout adChoicesView = (LinearLayout) LayoutInflater.from(TrimmerVideo.this).inflate(R.layout.native_banner_ad_layout, adView, false);
                adView.addView(adChoicesView);


                RelativeLayout adChoicesContainer = (RelativeLayout) adChoicesView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView1 = new AdChoicesView(TrimmerVideo.this, nativeAd);
                adChoicesContainer.addView(adChoicesView1, 0);


                TextView nativeAdTitle = (TextView) adChoicesView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = (TextView) adChoicesView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = (TextView) adChoicesView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIcon = (AdIconView) adChoicesView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = (Button) adChoicesView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the title and call-to-action button react to taps. The icon is passed
                // separately as the ad's media view.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adChoicesView, nativeAdIcon, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

        });

        nativeAd.loadAd();

        /************ Native Ad End ************/

        colorPrefs = getSharedPreferences("colorPicker", MODE_PRIVATE);
        colorPrefsEditor = colorPrefs.edit();
        // The color saved under "color" in the "colorPicker" preferences drives the toolbar and
        // bar colors. When nothing is saved, colorPrimary is used instead.
        toolbarColor = colorPrefs.getInt("color", getResources().getColor(R.color.colorPrimary));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbartrimmer);
        toolbar.setTitle(R.string.cutvideo);
        toolbar.setTitleTextColor(Color.WHITE);
        if (toolbarColor == null) {
            toolbar.setBackgroundColor(R.color.colorPrimary);
        } else {
            toolbar.setBackgroundColor(toolbarColor);
            // Status and navigation bar colors can only be set from Lollipop on, so older devices
            // keep only the toolbar tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.parseColor(getDarkerColorHex(toolbarColor)));
                getWindow().setStatusBarColor(Color.parseColor(getDarkerColorHex(toolbarColor)));
            }
        }
        // The overflow icon is wrapped and mutated before tinting, so the white tint does not
        // change the shared drawable used elsewhere.
        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable.mutate(), getResources().getColor((R.color.white)));
            toolbar.setOverflowIcon(drawable);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        // Creates the "Video trimmer" folder before it is given to the trimmer below as the
        // destination, so saved clips have a folder to go into.
        File moviesDir = new File(Environment.getExternalStorageDirectory(), "Video trimmer");
        if (!moviesDir.exists()) {
            moviesDir.mkdirs();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.trimming_progress));

        // The launching intent must carry extras with a "pathvideo" string. Without extras,
        // getExtras() returns null and this line throws.
        videoPath = getIntent().getExtras().getString("pathvideo");

        videoTrimmer = (K4LVideoTrimmer) findViewById(R.id.timeLine);
        if (videoTrimmer != null) {
            // The null check keeps onCreate from failing if the layout has no timeLine view. In
            // that case no trim callbacks are ever registered.
            videoTrimmer.setMaxDuration(10);
            videoTrimmer.setOnTrimVideoListener(this);
            videoTrimmer.setDestinationPath(Environment.getExternalStorageDirectory() + File.separator + "Video trimmer/");
            videoTrimmer.setVideoURI(Uri.parse(videoPath));
        }
    }

    /**
     * super.onBackPressed() already finishes this screen. Starting MainActivity afterwards means
     * Back always lands on the main screen, whatever opened the trimmer.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(TrimmerVideo.this, MainActivity.class));
        finish();

    }

    @Override
    public void onTrimStarted() {
        // If the dialog cannot be shown, the exception is caught and a "Video not supported" toast
        // appears instead of a crash.
        try {
            progressDialog.show();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Video not supported", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void getResult(final Uri uri) {
        progressDialog.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Successfully Video Trim & Save Video Trimmer", Toast.LENGTH_LONG).show();
                String source = uri.getPath();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(source))));
                Intent intent = new Intent(TrimmerVideo.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void cancelAction() {
        progressDialog.cancel();
        videoTrimmer.destroy();
        finish();
    }

    @Override
    public void onError(final String message) {
        progressDialog.cancel();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TrimmerVideo.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The toolbar's up arrow follows the same path as the Back key, including the return to
     * MainActivity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
