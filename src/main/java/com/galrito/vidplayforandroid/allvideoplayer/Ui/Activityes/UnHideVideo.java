/*
 * Shows a four-digit PIN pad guarding the hidden-videos list, and once a PIN is accepted reveals a
 * tab area beside a HiddenVideosFragment. onCreate wires the keypad views to onClick, which sends
 * digit keys to appendDigit; the fourth digit triggers a check against PIN lists kept in PathStore
 * under currentPassword and tempPassword, steered by the useMasterPassword flag. enteredPassword
 * and passwordStep are the shared state: step 0 verifies, entering a master PIN moves to step 1 to
 * pick a new PIN, and step 2 confirms it before it is saved. updateLockView turns the stored
 * isLockStatus and the unlocked flag into which of the hint, PIN and tab layouts is shown. A
 * native banner ad is requested in parallel and bound into its container when it loads.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.Ad;
import com.galrito.vidplayforandroid.allvideoplayer.DefaultPasswords;
import com.galrito.vidplayforandroid.allvideoplayer.PathStore;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.BaseActivity;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.fragments.HiddenVideosFragment;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.CustomTextView;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UnHideVideo extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance of this activity; onCreate reassigns it to the
     * current layout and updateLockView changes its visibility.
     */
    public static RelativeLayout tabContainer;
    private Button numberButton6;
    private Button numberButton7;
    private Button numberButton8;
    private Button numberButton9;
    /**
     * Opens SecurityQuetion; tinted with the saved toolbar color in onCreate.
     */
    private Button securityButton;
    /**
     * Four indicator buttons; while n digits are entered the first n show the filled drawable, and
     * every reset path puts all four back to the empty circle.
     */
    private Button pinDot1;
    private Button pinDot2;
    private Button pinDot3;
    private Button pinDot4;
    HiddenVideosFragment hiddenVideosFragment;
    private LinearLayout hintLayout;
    private LinearLayout shakeLayout;
    private CustomTextView lockHintText;
    /**
     * Supplies the three master PINs that appendDigit and onNewPasswordEntered compare the entered
     * digits against.
     */
    private DefaultPasswords passwordList;
    private ArrayList<String> savedPassword;
    /**
     * Digits typed so far, one single-character string per key in order; compared as a whole list
     * against the stored PIN lists.
     */
    private ArrayList<String> enteredPassword;
    private LinearLayout pinLockLayout;
    /**
     * Persistent store read and written under the keys isLockStatus, currentPassword, tempPassword
     * and useMasterPassword.
     */
    private PathStore settings;
    private TabLayout tabLayout;
    private ArrayList<String> tempList;
    private CustomTextView hintText;
    Vibrator vibrator;
    Toolbar toolbar;
    /**
     * Toolbar and security button color, taken from the colorPicker preferences.
     */
    Integer colorValue;
    SharedPreferences colorPrefs;
    SharedPreferences.Editor colorPrefsEditor;
    private ImageView clearButton;
    private CustomTextView forgotPasswordView;
    private Button numberButton0;
    private Button numberButton1;
    private Button numberButton2;
    private Button numberButton3;
    private Button numberButton4;
    private Button numberButton5;
    /**
     * 0 means verify the current PIN, 1 means the next four digits become a candidate new PIN, 2
     * means they must confirm that candidate; read in the master-mode branch of appendDigit and in
     * onNewPasswordEntered.
     */
    private int passwordStep = 0;
    /**
     * 0 no PIN set (hint shown), 1 locked (PIN pad shown), 2 unlocked; recomputed by
     * updateLockView on each call.
     */
    private int lockStatus = 0;
    /**
     * Set once a PIN is accepted and never set back to false in this class, so for the rest of the
     * activity's life updateLockView maps any nonzero stored status to 2.
     */
    private boolean unlocked = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_un_hide_video);
        this.settings = new PathStore(this);
        // updateLockView reads this key again and overwrites the value before it is used.
        this.lockStatus = this.settings.getInt("isLockStatus");
        this.savedPassword = new ArrayList<>();
        this.tempList = new ArrayList<>();
        this.passwordList = new DefaultPasswords();
        colorPrefs = getSharedPreferences("colorPicker", MODE_PRIVATE);
        colorPrefsEditor = colorPrefs.edit();
        // Falls back to the primary color resource when no color was saved.
        colorValue = colorPrefs.getInt("color", getResources().getColor(R.color.colorPrimary));
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        toolbar = (Toolbar) findViewById(R.id.toolbar_hide);
        securityButton = (Button) findViewById(R.id.btnSetSecurity);
        setSupportActionBar(toolbar);
        // Shows the up arrow, which onSupportNavigateUp handles as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        if (colorValue == null) {
            toolbar.setBackgroundColor(R.color.colorPrimary);
            securityButton.setBackgroundColor(R.color.colorPrimary);
        } else {
            toolbar.setBackgroundColor(colorValue);
            securityButton.setBackgroundColor(colorValue);
        }
        this.shakeLayout = (LinearLayout) findViewById(R.id.layoutShakeAnimation);
        this.hintLayout = (LinearLayout) findViewById(R.id.layoutHintLockView);
        this.pinLockLayout = (LinearLayout) findViewById(R.id.pinLockViewLayout);
        // tabContainer must be assigned before updateLockView runs, because that method sets its
        // visibility.
        tabContainer = (RelativeLayout) findViewById(R.id.tabLayout);
        this.tabLayout = (TabLayout) findViewById(R.id.tab);
        this.pinLockLayout = (LinearLayout) findViewById(R.id.pinLockViewLayout);
        this.hintText = (CustomTextView) findViewById(R.id.txtHintTextPassword);
        this.lockHintText = (CustomTextView) findViewById(R.id.lock_hint_text);
        this.pinDot1 = (Button) findViewById(R.id.hidePin1);
        this.pinDot2 = (Button) findViewById(R.id.hidePin2);
        this.pinDot3 = (Button) findViewById(R.id.hidePin3);
        this.pinDot4 = (Button) findViewById(R.id.hidePin4);
        this.numberButton1 = (Button) findViewById(R.id.btnNumber1);
        this.numberButton2 = (Button) findViewById(R.id.btnNumber2);
        this.numberButton3 = (Button) findViewById(R.id.btnNumber3);
        this.numberButton4 = (Button) findViewById(R.id.btnNumber4);
        this.numberButton5 = (Button) findViewById(R.id.btnNumber5);
        this.numberButton6 = (Button) findViewById(R.id.btnNumber6);
        this.numberButton7 = (Button) findViewById(R.id.btnNumber7);
        this.numberButton8 = (Button) findViewById(R.id.btnNumber8);
        this.numberButton9 = (Button) findViewById(R.id.btnNumber9);
        this.numberButton0 = (Button) findViewById(R.id.btnNumber0);
        this.clearButton = (ImageView) findViewById(R.id.btnClearNumber);
        this.forgotPasswordView = (CustomTextView) findViewById(R.id.btnForgetPassword);
        this.securityButton.setOnClickListener(this);
        this.pinDot1.setOnClickListener(this);
        this.pinDot2.setOnClickListener(this);
        this.pinDot3.setOnClickListener(this);
        this.pinDot4.setOnClickListener(this);
        this.numberButton1.setOnClickListener(this);
        this.numberButton2.setOnClickListener(this);
        this.numberButton3.setOnClickListener(this);
        this.numberButton4.setOnClickListener(this);
        this.numberButton5.setOnClickListener(this);
        this.numberButton6.setOnClickListener(this);
        this.numberButton7.setOnClickListener(this);
        this.numberButton8.setOnClickListener(this);
        this.numberButton9.setOnClickListener(this);
        this.numberButton0.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.forgotPasswordView.setOnClickListener(this);
        // Created before updateLockView and before any click can arrive, because onClick and
        // appendDigit read its size.
        this.enteredPassword = new ArrayList<>();
        // unlocked is still false here, so a stored status of 1 shows the PIN pad and hides the
        // tab area.
        updateLockView();
        this.hiddenVideosFragment = new HiddenVideosFragment();
        // A single tab is added and selected immediately.
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Videos"), true);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        walkTabViews(this.tabLayout);
        // Puts the list fragment into its container without waiting for a tab event.
        showFragment(this.hiddenVideosFragment);
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // Position 0 does nothing because the fragment is already shown; position 1
                // replaces the container with the same fragment again.
                switch (tab.getPosition()) {
                    case 0:
                        return;
                    case 1:
                        UnHideVideo.this.showFragment(UnHideVideo.this.hiddenVideosFragment);
                        return;
                }
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showFragment(this.hiddenVideosFragment);
        // The placement id comes from the native_banner_fb_ad string resource.
        final NativeBannerAd nativeAd = new NativeBannerAd(this,
                this.getResources().getString(R.string.native_banner_fb_ad));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public final void onAdClicked(Ad ad) {
            }

            @Override
            public final void onError(Ad ad, AdError error) {
            }

            @Override
            public final void onAdLoaded(Ad ad) {
                // Ignores callbacks that belong to any other ad object.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // An invalidated ad is not rendered.
                if (nativeAd.isAdInvalidated()) {
                    return;
                }
                // Drops any views registered earlier for this ad before a new layout is bound to
                // it.
                nativeAd.unregisterView();
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);

                // Inflated with the container as parent only for layout parameters; it is attached
                // explicitly on the next line.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(UnHideVideo.this)
                        .inflate(R.layout.native_banner_ad_layout,
                                adContainer, false);
                adContainer.addView(adView);
                RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(
                        R.id.ad_choices_container);
                AdChoicesView adOptionsView = new AdChoicesView(
                        UnHideVideo.this,
                        nativeAd);
                // The AdChoices view is inserted at index 0 of its own container.
                adChoicesContainer.addView(adOptionsView, 0);

                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(
                        R.id.native_ad_social_context);
                TextView sponsoredLabel = (TextView) adView.findViewById(
                        R.id.native_ad_sponsored_label);
                AdIconView nativeAdIcon = (AdIconView) adView.findViewById(
                        R.id.native_icon_view);
                Button nativeAdCallToAction = (Button) adView.findViewById(
                        R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // The call-to-action button stays in the layout but is hidden when the ad has
                // none.
                nativeAdCallToAction.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the title and the call-to-action button are registered as clickable; the
                // icon view is passed separately as the ad's icon.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
            }
        });
        // Loads asynchronously; the listener above does all the rendering when the ad arrives.
        nativeAd.loadAd();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClearNumber:
                // With nothing entered only the prompt text is reset.
                if (this.enteredPassword.size() == 0) {
                    this.hintText.setText("Enter Password.");
                    this.enteredPassword.clear();
                    return;
                } else if (this.enteredPassword.size() == 1) {
                    this.vibrator.vibrate(100);
                    this.pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.enteredPassword.remove(this.enteredPassword.size() - 1);
                    return;
                } else if (this.enteredPassword.size() == 2) {
                    this.vibrator.vibrate(100);
                    this.pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.enteredPassword.remove(this.enteredPassword.size() - 1);
                    return;
                } else if (this.enteredPassword.size() == 3) {
                    this.vibrator.vibrate(100);
                    this.pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.enteredPassword.remove(this.enteredPassword.size() - 1);
                    return;
                } else if (this.enteredPassword.size() == 4) {
                    this.vibrator.vibrate(100);
                    this.pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.enteredPassword.remove(this.enteredPassword.size() - 1);
                    return;
                } else {
                    return;
                }
            case R.id.btnForgetPassword:
                // Hands recovery to the ForgetPassword screen; this activity stays on the stack.
                startActivity(new Intent(this, ForgetPassword.class));
                return;
            case R.id.btnSetSecurity:
                startActivity(new Intent(this, SecurityQuetion.class));
                return;
            default:
                // Second switch for the ten digit keys; each passes its digit as a one-character
                // string.
                switch (view.getId()) {
                    case R.id.btnNumber0:
                        appendDigit("0");
                        return;
                    case R.id.btnNumber1:
                        appendDigit("1");
                        return;
                    case R.id.btnNumber2:
                        appendDigit("2");
                        return;
                    case R.id.btnNumber3:
                        appendDigit("3");
                        return;
                    case R.id.btnNumber4:
                        appendDigit("4");
                        return;
                    case R.id.btnNumber5:
                        appendDigit("5");
                        return;
                    case R.id.btnNumber6:
                        appendDigit("6");
                        return;
                    case R.id.btnNumber7:
                        appendDigit("7");
                        return;
                    case R.id.btnNumber8:
                        appendDigit("8");
                        return;
                    case R.id.btnNumber9:
                        appendDigit("9");
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Adds one digit and fills the matching dot; only the fourth digit triggers a decision, taken
     * from the useMasterPassword flag and passwordStep.
     */
    private void appendDigit(String str) {
        this.enteredPassword.add(str);
        if (this.enteredPassword.size() == 1) {
            this.vibrator.vibrate(100);
            this.pinDot1.setBackground(getResources().getDrawable(R.drawable.fill_password));
            return;
        }
        if (this.enteredPassword.size() == 2) {
            this.vibrator.vibrate(100);
            this.pinDot2.setBackground(getResources().getDrawable(R.drawable.fill_password));
        } else if (this.enteredPassword.size() == 3) {
            this.vibrator.vibrate(100);
            this.pinDot3.setBackground(getResources().getDrawable(R.drawable.fill_password));
        } else if (this.enteredPassword.size() == 4) {
            this.vibrator.vibrate(100);
            this.pinDot4.setBackground(getResources().getDrawable(R.drawable.fill_password));
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> currentPassword = this.settings.getStringList("currentPassword");
            // Flag 0: plain verification against the stored currentPassword list; a wrong PIN is
            // announced, then the pad shakes and is cleared for another try.
            if (this.settings.getInt("useMasterPassword") == 0) {
                if (this.enteredPassword.equals(currentPassword)) {
                    this.unlocked = true;
                    updateLockView();
                    return;
                }
                Toast.makeText(this, "Invalid Password.", Toast.LENGTH_SHORT).show();
                this.hintText.setText("Enter Password.");
                shakeAndClear();
            } else if (this.settings.getInt("useMasterPassword") == 1) {
                if (this.enteredPassword.equals(this.passwordList.firstMasterPassword())) {
                    onNewPasswordEntered();
                } else if (this.enteredPassword.equals(this.passwordList.secondMasterPassword())) {
                    onNewPasswordEntered();
                } else if (this.enteredPassword.equals(this.passwordList.thirdMasterPassword())) {
                    onNewPasswordEntered();
                } else if (this.passwordStep == 1) {
                    this.settings.putStringList("tempPassword", this.enteredPassword);
                    this.enteredPassword.clear();
                    this.hintText.setText("Confirm Password.");
                    this.pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    this.passwordStep = 2;
                } else if (this.passwordStep == 2) {
                    // Compares concatenated digit strings; for example a stored [1,2,3,4] and an
                    // entered [1,2,3,4] both become 1234 and match.
                    if (join(this.settings.getStringList("tempPassword")).equals(join(this.enteredPassword))) {
                        // On a match the new PIN is saved, the lock is marked as set and master
                        // mode is switched off, so later entries take the flag-0 path.
                        this.settings.putStringList("currentPassword", this.enteredPassword);
                        this.settings.putInt("isLockStatus", 1);
                        this.settings.putInt("useMasterPassword", 0);
                        this.unlocked = true;
                        updateLockView();
                        return;
                    } else if (this.passwordStep == 2) {
                        // On a mismatch the flow returns to step 1, so the user types the new PIN
                        // again before confirming.
                        this.passwordStep = 1;
                        Toast.makeText(this, "Invalid Confirm Password.", Toast.LENGTH_SHORT).show();
                        this.hintText.setText("Enter New Password.");
                    } else {
                        this.passwordStep = 0;
                    }
                    shakeAndClear();
                } else {
                    // Step 0 with a non-master PIN: checked against the stored currentPassword
                    // exactly as in flag 0.
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    if (this.enteredPassword.equals(this.settings.getStringList("currentPassword"))) {
                        this.unlocked = true;
                        updateLockView();
                        return;
                    }
                    Toast.makeText(this, "Invalid Password.", Toast.LENGTH_SHORT).show();
                    this.hintText.setText("Enter Password.");
                    shakeAndClear();
                }
            }
        }
    }

    /**
     * Concatenates the entries with no separator; an empty list gives an empty string.
     */
    private static String join(ArrayList<String> arrayList) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
        }
        return sb.toString();
    }

    /**
     * Rejection feedback: shake animation on the pad and an 800 ms vibration, then the entry and
     * all four dots are reset so the next key starts again at dot 1.
     */
    private void shakeAndClear() {
        this.shakeLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(800);
        this.enteredPassword.clear();
        this.pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
    }

    /**
     * Runs only after the fourth digit matched a master PIN. At step 0 it empties the pad, asks
     * for a new PIN and moves to step 1; at steps 1 and 2 the entry is again a master PIN, so one
     * of the branches below rejects it and passwordStep stays as it was.
     */
    private void onNewPasswordEntered() {
        if (this.passwordStep == 0) {
            this.savedPassword = this.enteredPassword;
            this.enteredPassword.clear();
            this.hintText.setText("Enter New Password.");
            this.pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
            this.pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
            this.pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
            this.pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
            this.passwordStep = 1;
            return;
        }
        if (this.enteredPassword.equals(this.passwordList.firstMasterPassword())) {
            Toast.makeText(this, "You can't use this password, Please try another password.", Toast.LENGTH_SHORT).show();
            shakeAndClearWithHint();
        } else if (this.enteredPassword.equals(this.passwordList.secondMasterPassword())) {
            Toast.makeText(this, "You can't use this password, Please try another password.", Toast.LENGTH_SHORT).show();
            shakeAndClearWithHint();
        } else if (this.enteredPassword.equals(this.passwordList.thirdMasterPassword())) {
            Toast.makeText(this, "You can't use this password, Please try another password.", Toast.LENGTH_SHORT).show();
            shakeAndClearWithHint();
        }
    }

    /**
     * Same reset as shakeAndClear, but the prompt asks for a new PIN because it is used while one
     * is being chosen.
     */
    private void shakeAndClearWithHint() {
        this.hintText.setText("Enter New Password.");
        this.shakeLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(800);
        this.enteredPassword.clear();
        this.pinDot1.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot2.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot3.setBackground(getResources().getDrawable(R.drawable.null_circle));
        this.pinDot4.setBackground(getResources().getDrawable(R.drawable.null_circle));
    }

    /**
     * Stored status 0 stays 0, and any nonzero status becomes 2 if unlocked and 1 otherwise; for
     * example stored 1 with unlocked false gives 1 (PIN pad), and the same store after an accepted
     * PIN gives 2.
     */
    private void updateLockView() {
        this.lockStatus = this.settings.getInt("isLockStatus");
        if (this.lockStatus != 0) {
            this.lockStatus = this.unlocked ? 2 : 1;
        }
        try {
            if (this.lockStatus == 0) {
                System.out.println(">>>>>>>>-----this.isLockStatus == 0------>>>>>");
                // No PIN set: only the hint layout is visible.
                tabContainer.setVisibility(View.GONE);
                this.pinLockLayout.setVisibility(View.GONE);
                this.hintLayout.setVisibility(View.VISIBLE);
                return;
            }
            if (this.lockStatus == 1) {
                System.out.println(">>>>>>>>-----this.isLockStatus == 1------>>>>>");
                // Locked: only the PIN pad is visible.
                tabContainer.setVisibility(View.GONE);
                this.hintLayout.setVisibility(View.GONE);
                this.pinLockLayout.setVisibility(View.VISIBLE);
            } else if (this.lockStatus == 2) {
                System.out.println(">>>>>>>>-----this.isLockStatus == 2------>>>>>");
                // Unlocked: the tab area flips on each call; after the locked pass in onCreate
                // left it GONE, the first accepted PIN falls to the last branch and makes it
                // VISIBLE.
                this.hintLayout.setVisibility(View.GONE);
                this.pinLockLayout.setVisibility(View.VISIBLE);
                if (tabContainer.getVisibility() == View.VISIBLE) {
                    System.out.println("kkkkkk-----VISIBLE----->>>>>");
                    tabContainer.setVisibility(View.GONE);
                    this.pinLockLayout.setVisibility(View.VISIBLE);
                } else if (tabContainer.getVisibility() == View.INVISIBLE) {
                    System.out.println("kkkkkk-----INVISIBLE----->>>>>");
                    tabContainer.setVisibility(View.VISIBLE);
                } else {
                    System.out.println("kkkkkk-----ELSE----->>>>>");
                    tabContainer.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any exception while changing visibility is printed and the layouts stay as far as
            // they had been changed.
            e.printStackTrace();
        }
    }

    private static void walkTabViews(TabLayout tabLayout2) {
        ViewGroup viewGroup = (ViewGroup) tabLayout2.getChildAt(0);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(i);
            int childCount2 = viewGroup2.getChildCount();
            for (int i2 = 0; i2 < childCount2; i2++) {
                viewGroup2.getChildAt(i2);
            }
        }
    }

    /**
     * Replaces whatever is in hidden_fragment_container with the given fragment; the transaction
     * is not recorded on the back stack, so Back does not undo the swap.
     */
    private void showFragment(HiddenVideosFragment hiddenVideosFragment2) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.hidden_fragment_container, hiddenVideosFragment2);
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
