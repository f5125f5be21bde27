/*
 * An Android screen where the user sets a four-digit PIN by typing it twice. Each digit tap
 * appends to passwordList and fills the matching indicator circle. After the first four digits,
 * the entry is saved under "currentPassword" in PathStore, the circles are cleared and
 * confirmingNewPassword is set. After the second four digits, the new entry is compared with the
 * saved one. A match sets "isLockStatus" to 1, writes the PIN to a file and closes the screen; a
 * mismatch starts over from the first stage. A colour from the "colorPicker" preferences tints
 * every view, and the clear key removes the last digit.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galrito.vidplayforandroid.allvideoplayer.PathStore;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.BaseActivity;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.CustomTextView;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Registers itself as the click listener for every key, so a single onClick routes all taps by
 * view id.
 */
public class PinLock  extends BaseActivity implements View.OnClickListener {
    private Button pinButton1;
    private Button pinButton2;
    private Button pinButton3;
    private Button pinButton4;
    private Button numberButton0;
    private Button numberButton1;
    private Button numberButton2;
    private Button numberButton3;
    private Button numberButton4;
    private Button numberButton5;
    private Button numberButton6;
    private Button numberButton7;
    private Button numberButton8;
    private Button numberButton9;
    private CustomTextView hintText;
    /**
     * Digits of the entry in progress, one string per tap, in tap order. It is emptied when the
     * fourth digit is handled, except after a successful match, where the screen finishes instead.
     */
    private ArrayList<String> passwordList;
    private LinearLayout shakeLayout;
    private LinearLayout pinLockLayout;
    private Toolbar toolbar;
    private String activityName;
    /**
     * False while the first entry is typed and true while the confirmation is typed. addDigit sets
     * it when the first entry is stored and clears it on a mismatch; the clear key also clears it
     * when pressed with nothing entered.
     */
    private boolean confirmingNewPassword = false;
    View newView;
    private ImageView clearButton;
    /**
     * Holds "currentPassword" between the two stages and "isLockStatus" once a PIN is confirmed.
     */
    PathStore passwordStore;
    CustomTextView pin1Text,pin2Text,pin3Text,pin4Text,pin5Text,pin6Text,pin7Text,
            pin8Text,pin9Text,pin0Text;

    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    /**
     * Backgrounds of the four indicator buttons. Each setBackground call installs a new drawable,
     * so the matching field is fetched again after every swap and the tint is applied to that new
     * drawable.
     */
    Drawable pinDrawable1, pinDrawable2, pinDrawable3, pinDrawable4;
    Vibrator vibrator;

    /**
     * Makes a darker, more saturated variant of the theme colour for the indicators and the clear
     * key. It shifts saturation up by 0.1 and brightness down by 0.1 in HSV space. For example,
     * HSV (200, 0.5, 0.8) becomes (200, 0.6, 0.7). The hex string returned is parsed back with
     * Color.parseColor at every use.
     */
    private static String getShadedColorHex(int color) {
        float hsv[] = new float[3];
        Color.colorToHSV(color, hsv);
        // Saturation and value from colorToHSV lie in 0..1, and these shifts are applied without a
        // bound check.
        hsv[1] += 0.1F;
        hsv[2] -= 0.1F;
        int hsvColor = Color.HSVToColor(hsv);
        // This results at '#FF06A0CA' for example.
        return String.format("#%08X", hsvColor);
    }

    /**
     * The colour read from preferences, boxed so it can be tested against null before the tint
     * branches run.
     */
    Integer themeColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below.
        setContentView(R.layout.pinlock);

        preferences = getSharedPreferences("colorPicker", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        int defaultvalue = getResources().getColor(R.color.colorPrimary);
        // Falls back to the app's primary colour when no colour has been saved under "color".
        themeColor = preferences.getInt("color", defaultvalue);

        passwordStore = new PathStore(getApplicationContext());
        passwordList = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar_pinlock);
        // The toolbar has to be installed as the support action bar before getSupportActionBar can
        // return it for the up arrow.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        shakeLayout = (LinearLayout) findViewById(R.id.layoutShakeAnimation);
        pinLockLayout = (LinearLayout) findViewById(R.id.pinLockViewLayout);

        hintText = (CustomTextView) findViewById(R.id.txtHintTextPassword);

        pinButton1 = (Button) findViewById(R.id.hidePin1);
        pinButton2 = (Button) findViewById(R.id.hidePin2);
        pinButton3 = (Button) findViewById(R.id.hidePin3);
        pinButton4 = (Button) findViewById(R.id.hidePin4);

        newView = findViewById(R.id.view_new);
        pin1Text = (CustomTextView) findViewById(R.id.pas11);
        pin2Text = (CustomTextView) findViewById(R.id.pas22);
        pin3Text = (CustomTextView) findViewById(R.id.pas33);
        pin4Text = (CustomTextView) findViewById(R.id.pas44);
        pin5Text = (CustomTextView) findViewById(R.id.pas55);
        pin6Text = (CustomTextView) findViewById(R.id.pas66);
        pin7Text = (CustomTextView) findViewById(R.id.pas77);
        pin8Text = (CustomTextView) findViewById(R.id.pas88);
        pin9Text = (CustomTextView) findViewById(R.id.pas99);
        pin0Text = (CustomTextView) findViewById(R.id.pas00);

        numberButton1 = (Button) findViewById(R.id.btnNumber1);
        numberButton2 = (Button) findViewById(R.id.btnNumber2);
        numberButton3 = (Button) findViewById(R.id.btnNumber3);
        numberButton4 = (Button) findViewById(R.id.btnNumber4);
        numberButton5 = (Button) findViewById(R.id.btnNumber5);
        numberButton6 = (Button) findViewById(R.id.btnNumber6);
        numberButton7 = (Button) findViewById(R.id.btnNumber7);
        numberButton8 = (Button) findViewById(R.id.btnNumber8);
        numberButton9 = (Button) findViewById(R.id.btnNumber9);
        numberButton0 = (Button) findViewById(R.id.btnNumber0);
        clearButton = (ImageView) findViewById(R.id.btnClearNumber);

        pinButton1.setOnClickListener(this);
        pinButton2.setOnClickListener(this);
        pinButton3.setOnClickListener(this);
        pinButton4.setOnClickListener(this);

        numberButton1.setOnClickListener(this);
        numberButton2.setOnClickListener(this);
        numberButton3.setOnClickListener(this);
        numberButton4.setOnClickListener(this);
        numberButton5.setOnClickListener(this);
        numberButton6.setOnClickListener(this);
        numberButton7.setOnClickListener(this);
        numberButton8.setOnClickListener(this);
        numberButton9.setOnClickListener(this);
        numberButton0.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // These backgrounds are the drawables the initial tint is applied to; later taps replace
        // them.
        pinDrawable1 = findViewById(R.id.hidePin1).getBackground();
        pinDrawable2 = findViewById(R.id.hidePin2).getBackground();
        pinDrawable3 = findViewById(R.id.hidePin3).getBackground();
        pinDrawable4 = findViewById(R.id.hidePin4).getBackground();

        // The toolbar, divider and digit labels take the colour as-is. The indicators and the
        // clear icon take the shaded variant drawn with SRC_IN, which recolours their shapes
        // fully.
        if(themeColor == null){
            toolbar.setBackgroundColor(R.color.colorPrimary);
            newView.setBackgroundColor(R.color.colorPrimary);
            pin1Text.setTextColor(R.color.colorPrimary);
            pin2Text.setTextColor(R.color.colorPrimary);
            pin3Text.setTextColor(R.color.colorPrimary);
            pin4Text.setTextColor(R.color.colorPrimary);
            pin5Text.setTextColor(R.color.colorPrimary);
            pin6Text.setTextColor(R.color.colorPrimary);
            pin7Text.setTextColor(R.color.colorPrimary);
            pin8Text.setTextColor(R.color.colorPrimary);
            pin9Text.setTextColor(R.color.colorPrimary);
            pin0Text.setTextColor(R.color.colorPrimary);
            pinDrawable1.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
            pinDrawable2.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
            pinDrawable3.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
            pinDrawable4.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
            clearButton.getDrawable().setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
        }else{
            toolbar.setBackgroundColor(themeColor);
            newView.setBackgroundColor(themeColor);
            pin1Text.setTextColor(themeColor);
            pin2Text.setTextColor(themeColor);
            pin3Text.setTextColor(themeColor);
            pin4Text.setTextColor(themeColor);
            pin5Text.setTextColor(themeColor);
            pin6Text.setTextColor(themeColor);
            pin7Text.setTextColor(themeColor);
            pin8Text.setTextColor(themeColor);
            pin9Text.setTextColor(themeColor);
            pin0Text.setTextColor(themeColor);
            pinDrawable1.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
            pinDrawable2.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
            pinDrawable3.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
            pinDrawable4.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
            clearButton.getDrawable().setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
        }

        // The first stage starts with this prompt; addDigit changes it to "Confirm Password." once
        // four digits are in.
        hintText.setText("Add new Password.");

        Intent intent = getIntent();
        if (intent == null) finish();
        // Read once here and checked only when a confirmation matches, to decide whether the
        // ForgetPassword screen should also be closed.
        activityName = intent.getStringExtra("activityname");

        // Kept as a field for the 100 ms tap feedback in the click handlers.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        // Each number key appends its digit through addDigit. The clear key removes the last digit
        // and empties the indicator circle at that position.
        switch (view.getId()) {
            case R.id.btnNumber1:
                addDigit("1");
                break;
            case R.id.btnNumber2:
                addDigit("2");
                break;
            case R.id.btnNumber3:
                addDigit("3");
                break;
            case R.id.btnNumber4:
                addDigit("4");
                break;
            case R.id.btnNumber5:
                addDigit("5");
                break;
            case R.id.btnNumber6:
                addDigit("6");
                break;
            case R.id.btnNumber7:
                addDigit("7");
                break;
            case R.id.btnNumber8:
                addDigit("8");
                break;
            case R.id.btnNumber9:
                addDigit("9");
                break;
            case R.id.btnNumber0:
                addDigit("0");
                break;
            case R.id.btnClearNumber:
                // With nothing typed, clear acts as a full reset to the first stage. It sets
                // confirmingNewPassword to false, so the save step below then overwrites
                // "currentPassword" with the empty list.
                if (passwordList.size() == 0 ) {
                    hintText.setText("Add New Password.");
                    passwordList.clear();
                    confirmingNewPassword = false;
                } else if (passwordList.size() == 1) {
                    // The size before removal is the index of the circle to empty. With three
                    // digits typed, circle 3 goes blank and the list shrinks to two.
                    pinButton1.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    vibrator.vibrate(100);
                    // The new background must be fetched again, or the tint would land on the
                    // drawable that was just replaced.
                    pinDrawable1 = findViewById(R.id.hidePin1).getBackground();
                    if(themeColor == null) {
                        pinDrawable1.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                    }
                    else {
                        pinDrawable1.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                    }
                    // Removing by the last index keeps the list in tap order, so the next digit
                    // refills the same circle.
                    passwordList.remove(passwordList.size() - 1);
                } else if (passwordList.size() == 2) {
                    pinButton2.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    vibrator.vibrate(100);
                    pinDrawable2 = findViewById(R.id.hidePin2).getBackground();
                    if(themeColor == null) {
                        pinDrawable2.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                    }
                    else {
                        pinDrawable2.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                    }
                    passwordList.remove(passwordList.size() - 1);
                } else if (passwordList.size() == 3) {
                    pinButton3.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    vibrator.vibrate(100);
                    pinDrawable3 = findViewById(R.id.hidePin3).getBackground();
                    if(themeColor == null) {
                        pinDrawable3.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                    }
                    else {
                        pinDrawable3.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                    }
                    passwordList.remove(passwordList.size() - 1);
                } else if (passwordList.size() == 4) {
                    pinButton4.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    vibrator.vibrate(100);
                    pinDrawable4 = findViewById(R.id.hidePin4).getBackground();
                    if(themeColor == null) {
                        pinDrawable4.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                    }
                    else {
                        pinDrawable4.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                    }
                    passwordList.remove(passwordList.size() - 1);
                }
                // While confirming, "currentPassword" holds the first entry and is kept.
                if (!confirmingNewPassword) {
                    passwordStore.putStringList("currentPassword", passwordList);
                }
                break;
        }
    }

    private void addDigit(String digit) {
        // The size after adding picks the circle to fill. The second digit makes the size 2 and
        // fills pinButton2. Only the fourth digit triggers storing or comparing.
        passwordList.add(digit);
        if (passwordList.size() == 1) {
            // Fills the circle, gives a 100 ms buzz, then re-tints the fresh background, in the
            // same pattern as the other three positions.
            pinButton1.setBackground(getResources().getDrawable(R.drawable.fill_password));
            vibrator.vibrate(100);
            pinDrawable1 = findViewById(R.id.hidePin1).getBackground();
            if(themeColor == null) {
                pinDrawable1.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
            }
            else {
                pinDrawable1.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
            }
        } else if (passwordList.size() == 2) {
            pinButton2.setBackground(getResources().getDrawable(R.drawable.fill_password));
            vibrator.vibrate(100);
            pinDrawable2 = findViewById(R.id.hidePin2).getBackground();
            if(themeColor == null) {
                pinDrawable2.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
            }
            else {
                pinDrawable2.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
            }
        } else if (passwordList.size() == 3) {
            pinButton3.setBackground(getResources().getDrawable(R.drawable.fill_password));
            vibrator.vibrate(100);
            pinDrawable3 = findViewById(R.id.hidePin3).getBackground();
            if(themeColor == null) {
                pinDrawable3.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
            }
            else {
                pinDrawable3.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
            }
        } else if (passwordList.size() == 4) {
            pinButton4.setBackground(getResources().getDrawable(R.drawable.fill_password));
            vibrator.vibrate(100);
            pinDrawable4 = findViewById(R.id.hidePin4).getBackground();
            if(themeColor == null) {
                pinDrawable4.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
            }
            else {
                pinDrawable4.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
            }
            // The fourth digit ends a stage. In the confirming stage the entry is checked against
            // the stored first entry; otherwise the entry is stored as that first entry.
            if (confirmingNewPassword) {
                ArrayList<String> oldPassword = new ArrayList<>();
                // The stored list from the first stage. The empty list built just above is
                // replaced at once.
                oldPassword = passwordStore.getStringList("currentPassword");
                // ArrayList.equals compares element by element in order, so "1","2","3","4"
                // matches only the same four digits in the same order.
                if (passwordList.equals(oldPassword)) {
                    Toast.makeText(this, "Complate set Lock", Toast.LENGTH_SHORT).show();
                    // A static view on the UnHideVideo screen, made visible once a lock exists.
                    UnHideVideo.tabContainer.setVisibility(View.VISIBLE);
                    // Marks that a PIN lock is now set.
                    passwordStore.putInt("isLockStatus", 1);
                    // ForgetPassword.instance is finished only when activityName is
                    // "ForgetPassword"; the "SecurityQuetion" case and any other name leave other
                    // screens open.
                    if (!activityName.equals("SecurityQuetion")) {
                        if (activityName.equals("ForgetPassword")) {
                            ForgetPassword.instance.finish();
                        }
                    }
                    // The file write happens before finish, and a failed write does not stop the
                    // screen from closing.
                    savePasswordFile(passwordList);
                    finish();
                } else {
                    Toast.makeText(this, "No match Password.", Toast.LENGTH_SHORT).show();
                    hintText.setText("Add New Password.");
                    // Starts the first stage again. "currentPassword" still holds the old first
                    // entry until the next four digits overwrite it.
                    passwordList.clear();

                    // The shake and an 800 ms vibration mark a mismatch, unlike the 100 ms buzz of
                    // a single tap.
                    shakeLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(800);
                    // All four circles are emptied together because the whole entry is discarded.
                    pinButton1.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    pinButton2.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    pinButton3.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    pinButton4.setBackground(getResources().getDrawable(R.drawable.null_circle));
                    // Each background has to be fetched again after the swap above so the tint
                    // reaches the drawables now on screen.
                    pinDrawable1 = findViewById(R.id.hidePin1).getBackground();
                    pinDrawable2 = findViewById(R.id.hidePin2).getBackground();
                    pinDrawable3 = findViewById(R.id.hidePin3).getBackground();
                    pinDrawable4 = findViewById(R.id.hidePin4).getBackground();
                    if(themeColor == null) {
                        pinDrawable1.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                        pinDrawable2.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                        pinDrawable3.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                        pinDrawable4.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                    }
                    else {
                        pinDrawable1.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                        pinDrawable2.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                        pinDrawable3.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                        pinDrawable4.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                    }
                    // With this false, the next fourth digit goes to the store branch and replaces
                    // "currentPassword".
                    confirmingNewPassword = false;
                }
            } else {
                // Saved before clearing the list, so the stored copy keeps all four digits for the
                // confirmation stage.
                passwordStore.putStringList("currentPassword", passwordList);
                passwordList.clear();
                // The prompt changes along with the stage flag set at the end of this branch.
                hintText.setText("Confirm Password.");

                pinButton1.setBackground(getResources().getDrawable(R.drawable.null_circle));
                pinButton2.setBackground(getResources().getDrawable(R.drawable.null_circle));
                pinButton3.setBackground(getResources().getDrawable(R.drawable.null_circle));
                pinButton4.setBackground(getResources().getDrawable(R.drawable.null_circle));
                pinDrawable1 = findViewById(R.id.hidePin1).getBackground();
                pinDrawable2 = findViewById(R.id.hidePin2).getBackground();
                pinDrawable3 = findViewById(R.id.hidePin3).getBackground();
                pinDrawable4 = findViewById(R.id.hidePin4).getBackground();
                if(themeColor == null) {
                    pinDrawable1.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                    pinDrawable2.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                    pinDrawable3.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                    pinDrawable4.setColorFilter(R.color.colorPrimary, PorterDuff.Mode.MULTIPLY);
                }
                else {
                    pinDrawable1.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                    pinDrawable2.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                    pinDrawable3.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                    pinDrawable4.setColorFilter(Color.parseColor(getShadedColorHex(themeColor)), PorterDuff.Mode.SRC_IN);
                }
                // From here on, every fourth digit is compared with "currentPassword" rather than
                // stored.
                confirmingNewPassword = true;
            }
        }

    }

    /**
     * Joins the digits with no separator and writes them to ".password.txt" in the app's files
     * directory. For example, ["1","2","3","4"] becomes "1234".
     */
    private void savePasswordFile(ArrayList<String> list) {

        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
        }
        String res = sb.toString();

        // The PIN stays in this app's own storage, which other apps can't read.
        try (FileWriter fr = new FileWriter(new File(getFilesDir(), ".password.txt"))) {
            // FileWriter opened without append truncates the file, so each confirmed PIN replaces
            // the previous contents.
            fr.write(res);
            fr.flush();
        } catch (Exception e) {
            // The error is printed and swallowed; the caller goes on to finish the screen either
            // way.
            e.printStackTrace();
        }

    }


    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back key, and returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }
}
