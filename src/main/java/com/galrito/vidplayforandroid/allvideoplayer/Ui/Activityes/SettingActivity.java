/*
 * Builds the settings screen: it loads a native ad, tints the toolbar and system bars from a
 * stored color, and wires rows that read and write preferences through PrefsHelper. onCreate first
 * records the screen size in AdManager, then requests a Facebook native ad whose listener either
 * binds that ad or falls back to an AdMob unified native ad. Both ad paths size their media area
 * from AdManager.screenHeight. The toggle rows store string flags and set their checkboxes from
 * the stored value on each click, the resume row stores a chosen index, and two rows open a
 * text-style dialog or start A. Back navigation returns RESULT_OK with resultFlag under extra "a".
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.colorpicker.A;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.galrito.vidplayforandroid.allvideoplayer.Extra.PrefsHelper;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.BaseActivity;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.adapter.TextStyleAdapter;
import com.galrito.vidplayforandroid.allvideoplayer.util.AdManager;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ATEActivityThemeCustomizer, so the theme engine asks getActivityTheme for this
 * screen's theme. All screen setup happens in onCreate, while onResume handles the ad reload and
 * onBackPressed sends the result back.
 */
public class SettingActivity extends BaseActivity
        implements ATEActivityThemeCustomizer {
    CheckBox lastPlayCheck;
    RelativeLayout lastPlayLayout;
    CheckBox foldersCheck;
    RelativeLayout folderLayout;
    RelativeLayout resumeLayout;
    LinearLayout themeLayout;
    /**
     * Boxed copy of the stored toolbar color, read in onCreate from key "color", with the
     * colorPrimary resource as the default.
     */
    Integer color;
    /**
     * Points at the private "colorPicker" preferences file; the editor below is created from it in
     * onCreate.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    LinearLayout textLayout;
    /**
     * Static, so the text-style dialog built in the textLayout click handler can be reached
     * without a reference to this activity; each click replaces it with a new dialog.
     */
    public static AlertDialog dialog;
    ArrayList<String> items;
    TextStyleAdapter textStyleAdapter;
    Gson gson;
    /**
     * Sent back as extra "a" from onBackPressed; the constructor sets it to false.
     */
    boolean resultFlag;

    /**
     * Sets up gson and resultFlag at construction, so both exist before any lifecycle callback
     * runs.
     */
    public SettingActivity() {
        gson = new Gson();
        resultFlag = false;

    }

    /**
     * The anonymous TypeToken subclass keeps the generic List<String> type at runtime, which
     * erasure would otherwise drop, so Gson can rebuild a list of strings.
     */
    Type listType = new com.google.gson.reflect.TypeToken<List<String>>() {
    }.getType();

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The screen size goes into the static AdManager fields before any ad request, because
        // both ad binding paths below compute their media height from AdManager.screenHeight.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        AdManager.screenWidth = displayMetrics.widthPixels;
        AdManager.screenHeight = displayMetrics.heightPixels;
        // The placement id comes from the string resource exit_fb_ad; the listener callbacks
        // arrive only after fbAd.loadAd is called at the end of this block.
        final NativeAd fbAd = new NativeAd(this, getResources().getString(R.string.exit_fb_ad));
        fbAd.setAdListener(new NativeAdListener() {
            @Override
            public final void onAdLoaded(Ad ad) {
                // When fbAd.isAdInvalidated() is true, the Facebook ad is not shown; an AdMob unified native ad
                // is requested into fl_adplaceholder instead. Otherwise the Facebook ad is bound
                // into native_ad_container.
                if (fbAd.isAdInvalidated()) {
                    // A one-element array lets the anonymous load listener assign the inflated
                    // view while the local variable itself stays final.
                    final UnifiedNativeAdView[] unifiedNativeAdView = {null};
                    // Video ads start muted; these options reach the loader through
                    // withNativeAdOptions.
                    VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                    videoOptionsBuilder.setStartMuted(true);
                    VideoOptions videoOptions = videoOptionsBuilder.build();
                    NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
                    adOptionsBuilder.setVideoOptions(videoOptions);
                    new AdLoader.Builder(SettingActivity.this, getResources().getString(R.string.native_admob_ad)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public final void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
                            final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                            frameLayout.setVisibility(View.VISIBLE);
                            // Inflated with no parent because the view is attached to frameLayout
                            // only after every asset has been bound.
                            unifiedNativeAdView[0] = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_admob_unified, null);
                            VideoController vc = unifiedNativeAd.getVideoController();

                            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

                            });

                            // Media and image heights are set to 300/1280 of the screen height
                            // using integer math, so a 1920-pixel screen gives 1920*300/1280 = 450
                            // pixels, and a 2340-pixel screen gives 548 after truncation.
                            com.google.android.gms.ads.formats.MediaView mediaView = unifiedNativeAdView[0]
                                    .findViewById(R.id.ad_media);
                            ImageView mainImageView = unifiedNativeAdView[0].findViewById(R.id.ad_image);

                            ((LinearLayout.LayoutParams) mediaView.getLayoutParams()).height = (AdManager.screenHeight) * 300 / 1280;
                            ((LinearLayout.LayoutParams) mainImageView.getLayoutParams()).height = (AdManager.screenHeight) * 300 / 1280;

                            // Video ads show through the media view and start playing at once.
                            // Otherwise the image view shows the first image, and it stays empty
                            // when the ad has no images.
                            if (vc.hasVideoContent()) {
                                unifiedNativeAdView[0].setMediaView(mediaView);
                                mainImageView.setVisibility(View.GONE);
                                vc.play();
                            } else {
                                unifiedNativeAdView[0].setImageView(mainImageView);
                                mediaView.setVisibility(View.GONE);

                                List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedNativeAd.getImages();
                                if (images.size() > 0) {
                                    mainImageView.setImageDrawable(images.get(0).getDrawable());
                                }

                            }

                            // Registering the asset views tells the ad view which child is the
                            // headline, button, icon and advertiser; their text and images are
                            // filled in afterwards.
                            unifiedNativeAdView[0].setHeadlineView(unifiedNativeAdView[0].findViewById(R.id.ad_headline));
                            unifiedNativeAdView[0].setCallToActionView(unifiedNativeAdView[0].findViewById(R.id.ad_call_to_action));
                            unifiedNativeAdView[0].setIconView(unifiedNativeAdView[0].findViewById(R.id.ad_app_icon));
                            unifiedNativeAdView[0].setAdvertiserView(unifiedNativeAdView[0].findViewById(R.id.ad_advertiser));


                            ((TextView) unifiedNativeAdView[0].getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                            ((Button) unifiedNativeAdView[0].getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                            // Optional assets: a missing icon or advertiser hides its view, and
                            // one that is present is filled in and made visible again.
                            if (unifiedNativeAd.getIcon() == null) {
                                unifiedNativeAdView[0].getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) unifiedNativeAdView[0].getIconView()).setImageDrawable(
                                        unifiedNativeAd.getIcon().getDrawable());
                                unifiedNativeAdView[0].getIconView().setVisibility(View.VISIBLE);
                            }

                            if (unifiedNativeAd.getAdvertiser() == null) {
                                unifiedNativeAdView[0].getAdvertiserView().setVisibility(View.GONE);
                            } else {
                                ((TextView) unifiedNativeAdView[0].getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                                unifiedNativeAdView[0].getAdvertiserView().setVisibility(View.VISIBLE);
                            }

                            // setNativeAd links the fully bound view to this ad, so it comes after
                            // every asset has been set.
                            unifiedNativeAdView[0].setNativeAd(unifiedNativeAd);

                            // Clearing the placeholder first means a later load replaces the old
                            // ad view instead of stacking a second one beside it.
                            frameLayout.removeAllViews();
                            frameLayout.addView(unifiedNativeAdView[0]);

                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public final void onAdFailedToLoad(int i) {

                        }

                    }).withNativeAdOptions(adOptionsBuilder.build()).withAdListener(new AdListener() {
                        @Override
                        public final void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public final void onAdFailedToLoad(int errorCode) {

                        }
                    }).build().loadAd(new AdRequest.Builder().build());
                } else {
                    // Unregistering first detaches the ad from any views it was registered with
                    // earlier, before new views are inflated and registered at the end of this
                    // branch.
                    fbAd.unregisterView();

                    LinearLayout adContainer = findViewById(R.id.native_ad_container);
                    // Inflated against adContainer to get its layout params but not attached
                    // (false); it is then added explicitly, and the container is made visible.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(SettingActivity.this).inflate(R.layout.native_fb_ad_layout, adContainer, false);
                    adContainer.addView(adView);
                    adContainer.setVisibility(View.VISIBLE);

                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);

                    // Add the AdChoices icon

                    AdChoicesView adChoicesView = new AdChoicesView(SettingActivity.this, fbAd);

                    // Index 0 puts the AdChoices icon before any other child of its container.
                    adChoicesContainer.addView(adChoicesView, 0);


                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);

                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);


                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);

                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);


                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


                    ((LinearLayout.LayoutParams) nativeAdMedia.getLayoutParams()).height = (AdManager.screenHeight) * 300 / 1280;


                    nativeAdTitle.setText(fbAd.getAdvertiserName());

                    nativeAdBody.setText(fbAd.getAdBodyText());

                    nativeAdSocialContext.setText(fbAd.getAdSocialContext());

                    // Without a call to action the button becomes INVISIBLE rather than GONE, so
                    // it still keeps its space in the layout.
                    nativeAdCallToAction.setVisibility(fbAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    nativeAdCallToAction.setText(fbAd.getAdCallToAction());

                    sponsoredLabel.setText(fbAd.getSponsoredTranslation());


                    // Only the title and the call-to-action button are made clickable; the media
                    // and icon views are passed separately to registerViewForInteraction.
                    List<View> clickableViews = new ArrayList<>();

                    clickableViews.add(nativeAdTitle);

                    clickableViews.add(nativeAdCallToAction);


                    fbAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                }
            }

            @Override
            public final void onError(Ad ad, AdError error) {

                // On a Facebook load error, this makes the same AdMob unified native request as
                // the fallback in onAdLoaded, with identical binding into fl_adplaceholder. A
                // change to one copy needs the same change in the other.
                final UnifiedNativeAdView[] unifiedNativeAdView = {null};
                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                videoOptionsBuilder.setStartMuted(true);
                VideoOptions videoOptions = videoOptionsBuilder.build();
                NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
                adOptionsBuilder.setVideoOptions(videoOptions);
                new AdLoader.Builder(SettingActivity.this, getResources().getString(R.string.native_admob_ad)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public final void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
                        // Looked up when the ad arrives, so the placeholder must already be part
                        // of the activity_setting layout set in onCreate.
                        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                        frameLayout.setVisibility(View.VISIBLE);
                        unifiedNativeAdView[0] = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_admob_unified, null);
                        VideoController vc = unifiedNativeAd.getVideoController();

                        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

                        });

                        com.google.android.gms.ads.formats.MediaView mediaView = unifiedNativeAdView[0]
                                .findViewById(R.id.ad_media);
                        ImageView mainImageView = unifiedNativeAdView[0].findViewById(R.id.ad_image);

                        ((LinearLayout.LayoutParams) mediaView.getLayoutParams()).height = (AdManager.screenHeight) * 300 / 1280;
                        ((LinearLayout.LayoutParams) mainImageView.getLayoutParams()).height = (AdManager.screenHeight) * 300 / 1280;

                        if (vc.hasVideoContent()) {
                            unifiedNativeAdView[0].setMediaView(mediaView);
                            mainImageView.setVisibility(View.GONE);
                            vc.play();
                        } else {
                            unifiedNativeAdView[0].setImageView(mainImageView);
                            mediaView.setVisibility(View.GONE);

                            List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedNativeAd.getImages();
                            if (images.size() > 0) {
                                mainImageView.setImageDrawable(images.get(0).getDrawable());
                            }

                        }


                        unifiedNativeAdView[0].setHeadlineView(unifiedNativeAdView[0].findViewById(R.id.ad_headline));
                        unifiedNativeAdView[0].setCallToActionView(unifiedNativeAdView[0].findViewById(R.id.ad_call_to_action));
                        unifiedNativeAdView[0].setIconView(unifiedNativeAdView[0].findViewById(R.id.ad_app_icon));
                        unifiedNativeAdView[0].setAdvertiserView(unifiedNativeAdView[0].findViewById(R.id.ad_advertiser));

                        ((TextView) unifiedNativeAdView[0].getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                        ((Button) unifiedNativeAdView[0].getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                        if (unifiedNativeAd.getIcon() == null) {
                            unifiedNativeAdView[0].getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) unifiedNativeAdView[0].getIconView()).setImageDrawable(
                                    unifiedNativeAd.getIcon().getDrawable());
                            unifiedNativeAdView[0].getIconView().setVisibility(View.VISIBLE);
                        }

                        if (unifiedNativeAd.getAdvertiser() == null) {
                            unifiedNativeAdView[0].getAdvertiserView().setVisibility(View.GONE);
                        } else {
                            ((TextView) unifiedNativeAdView[0].getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                            unifiedNativeAdView[0].getAdvertiserView().setVisibility(View.VISIBLE);
                        }

                        unifiedNativeAdView[0].setNativeAd(unifiedNativeAd);

                        frameLayout.removeAllViews();
                        frameLayout.addView(unifiedNativeAdView[0]);

                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(int i) {

                    }

                }).withNativeAdOptions(adOptionsBuilder.build()).withAdListener(new AdListener() {
                    @Override
                    public final void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public final void onAdFailedToLoad(int errorCode) {

                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }

            @Override
            public final void onAdClicked(Ad ad) {
            }
        });
        // The load starts here, and onCreate goes on to set up the settings rows while the ad
        // arrives asynchronously through the listener above.
        fbAd.loadAd();

        // The toolbar color lives in a separate "colorPicker" preferences file under key "color",
        // falling back to the colorPrimary resource when nothing is stored.
        prefs = getSharedPreferences("colorPicker", MODE_PRIVATE);
        editor = prefs.edit();
        color = prefs.getInt("color", getResources().getColor(R.color.colorPrimary));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.tital_settings);
        toolbar.setTitleTextColor(Color.WHITE);
        if (color == null) {
            toolbar.setBackgroundColor(R.color.colorPrimary);
        } else {
            toolbar.setBackgroundColor(color);

            // Navigation and status bar colors can only be set from Lollipop on, so older devices
            // get only the toolbar tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int iColor = color;
                // Both bars use a darker shade of the toolbar color; it is returned as a hex
                // string, which Color.parseColor turns back into an int.
                String sColor = getDarkerHexColor(iColor);

                getWindow().setNavigationBarColor(Color.parseColor(sColor));
                getWindow().setStatusBarColor(Color.parseColor(sColor));
            }
        }

        // True only when the external storage state equals MEDIA_MOUNTED.
        Boolean isSDSupportedDevice = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        lastPlayLayout = findViewById(R.id.last_play);
        folderLayout = findViewById(R.id.folder_layout);
        lastPlayCheck = (CheckBox) findViewById(R.id.last_check);
        foldersCheck = (CheckBox) findViewById(R.id.check_folders);
        resumeLayout = (RelativeLayout) findViewById(R.id.resume_layout);
        themeLayout = (LinearLayout) findViewById(R.id.theme_layout);
        textLayout = (LinearLayout) findViewById(R.id.text_layout);
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // values holds the eleven style ids "1" to "11", which TextStyleAdapter pairs by
                // position with the names from str_array.
                String[] values = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                String[] names = getResources().getStringArray(R.array.str_array);
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent because the dialog builder hosts this view through
                // setView.
                View dialogLayout = inflater.inflate(R.layout.custom_text, null);
                builder.setTitle("Select Any Text Style");
                ListView myList = (ListView) dialogLayout.findViewById(R.id.listView1);
                items = new ArrayList<>();
                textStyleAdapter = new TextStyleAdapter(SettingActivity.this, values, names);
                myList.setAdapter(textStyleAdapter);
                builder.setView(dialogLayout);
                builder.setCancelable(true);
                // Because setCancelable is true, the back key can close the dialog; the builder
                // adds no buttons.
                dialog = builder.create();
                dialog.show();
            }
        });
        themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with plain startActivity, so no result comes back to this screen from A.
                Intent intent = new Intent(SettingActivity.this, A.class);

                startActivity(intent);
            }
        });
        // A stored last_played of "0" leaves the box unchecked, and any other stored value shows
        // it checked.
        if (PrefsHelper.getPref(getApplicationContext(), "last_played").equals("0")) {
            lastPlayCheck.setChecked(false);
        } else {
            lastPlayCheck.setChecked(true);
        }
        // AUTO_ROTATED is read the other way round: "0" shows foldersCheck checked, and any other
        // value shows it unchecked.
        if (PrefsHelper.getPref(getApplicationContext(), "AUTO_ROTATED").equals("0")) {
            foldersCheck.setChecked(true);
        } else {
            foldersCheck.setChecked(false);
        }
        // A CheckBox flips itself before this listener runs, so the handler sets the state
        // explicitly from the stored flag. "1.9" becomes "0" and the box is unchecked; any other
        // value becomes "1.9" and the box is checked. So a stored value other than "0" or "1.9"
        // starts checked and stays checked after the first click.
        lastPlayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsHelper.getPref(getApplicationContext(), "last_played").equals("1.9")) {
                    lastPlayCheck.setChecked(false);
                    PrefsHelper.setPref(getApplicationContext(), "last_played", "0");
                } else {
                    lastPlayCheck.setChecked(true);
                    PrefsHelper.setPref(getApplicationContext(), "last_played", "1.9");
                }
            }
        });
        // Tapping the row repeats the checkbox handler's logic, so the row and the box toggle the
        // same flag in the same way.
        lastPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsHelper.getPref(getApplicationContext(), "last_played").equals("1.9")) {
                    lastPlayCheck.setChecked(false);
                    PrefsHelper.setPref(getApplicationContext(), "last_played", "0");
                } else {
                    lastPlayCheck.setChecked(true);
                    PrefsHelper.setPref(getApplicationContext(), "last_played", "1.9");
                }
            }
        });
        // Inverted mapping: when AUTO_ROTATED is "1.9", the click stores "0" and checks the box;
        // otherwise it stores "1.9" and unchecks it. This matches the startup rule that "0" means
        // checked.
        foldersCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsHelper.getPref(getApplicationContext(), "AUTO_ROTATED").equals("1.9")) {
                    foldersCheck.setChecked(true);
                    PrefsHelper.setPref(getApplicationContext(), "AUTO_ROTATED", "0");
                } else {
                    foldersCheck.setChecked(false);
                    PrefsHelper.setPref(getApplicationContext(), "AUTO_ROTATED", "1.9");
                }
            }
        });
        // Tapping the row mirrors foldersCheck's handler, so both change AUTO_ROTATED in the same
        // way.
        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsHelper.getPref(getApplicationContext(), "AUTO_ROTATED").equals("1.9")) {
                    foldersCheck.setChecked(true);
                    PrefsHelper.setPref(getApplicationContext(), "AUTO_ROTATED", "0");
                } else {
                    foldersCheck.setChecked(false);
                    PrefsHelper.setPref(getApplicationContext(), "AUTO_ROTATED", "1.9");
                }
            }
        });
        resumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a single-choice list of the R.array.resume items, with the preselected
                // index parsed from SHOW_RESUME. A stored value that is not an integer makes
                // Integer.parseInt throw when the row is tapped.
                new MaterialDialog.Builder(SettingActivity.this)
                        .title("Resume")
                        .items(R.array.resume)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction which) {
                                materialDialog.dismiss();
                            }
                        })
                        .itemsCallbackSingleChoice(Integer.parseInt(PrefsHelper.getPref(getApplicationContext(), "SHOW_RESUME")), new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog materialDialog, View itemView, int which, CharSequence text) {
                                // Each tap saves the chosen position as a string right away, with
                                // no confirm step; returning true lets the choice be marked in the
                                // list.
                                PrefsHelper.setPref(getApplicationContext(), "SHOW_RESUME", String.valueOf(which));
                                return true;
                            }
                        })
                        .show();
            }
        });
        // Runs once per creation; after that, onResume loads again only when AdManager.reloadAds
        // has been set.
        AdManager.loadAd(this);
    }

    /**
     * Shifts the color in HSV space, raising saturation by 0.1 and lowering value by 0.1, then
     * formats the result as #AARRGGBB. For example, saturation 0.5 and value 0.8 become 0.6 and
     * 0.7 with the same hue. HSVToColor gives full alpha, so the string starts with #FF.
     */
    private static String getDarkerHexColor(int intColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(intColor, hsv);
        hsv[1] += 0.1f; // saturation component
        hsv[2] -= 0.1f; // value component
        // The mask keeps all 32 bits and %08X pads to eight hex digits, giving the ARGB form that
        // Color.parseColor accepts.
        String hexColor = String.format("#%08X", (0xFFFFFFFF & Color.HSVToColor(hsv)));
        return hexColor;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so each request to reload triggers only one load.
        if (AdManager.reloadAds) {
            AdManager.reloadAds = false;
            AdManager.loadAd(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK with resultFlag as extra "a".
        Intent intent = new Intent();
        intent.putExtra("a", resultFlag);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public final int getActivityTheme() {
        return R.style.AppTheme;
    }

}
