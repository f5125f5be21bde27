/*
 * Shows the first entry of the stored "securityQuestion" list and checks the typed answer against
 * the first entry of "securityAnswer". A match commits useMasterPassword as 1 and starts PinLock
 * with an "activityname" extra. A mismatch only shows a toast. The screen stays open afterwards.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galrito.vidplayforandroid.allvideoplayer.PathStore;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.BaseActivity;
import com.galrito.vidplayforandroid.allvideoplayer.widgets.CustomTextView;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.util.ArrayList;

/**
 * Asks the stored security question; the right answer turns "useMasterPassword" on and opens
 * PinLock to set a new PIN (PinLock finishes this screen through instance).
 */
public class ForgetPassword extends BaseActivity {
    /**
     * Set to the newest instance in onCreate and never cleared here.
     */
    public static ForgetPassword instance;
    private PathStore pathStore;
    private EditText answerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        instance = this;

        SharedPreferences colorPrefs = getSharedPreferences("colorPicker", MODE_PRIVATE);
        // Reads the same "colorPicker" key that the colour picker writes.
        int color = colorPrefs.getInt("color", getResources().getColor(R.color.colorPrimary));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_forget);
        toolbar.setBackgroundColor(color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_forget_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pathStore = new PathStore(this);
        CustomTextView questionText = (CustomTextView) findViewById(R.id.txtQuestion);
        ArrayList<String> question = pathStore.getStringList("securityQuestion");
        // With no stored question, the view keeps its layout text.
        if (question.size() > 0) {
            questionText.setText(question.get(0));
        }
        answerText = (EditText) findViewById(R.id.edtForgetAnswer);
        Button submitButton = (Button) findViewById(R.id.btnSubmitAnswer);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAnswer();
            }
        });
    }

    private void checkAnswer() {
        String answer = answerText.getText().toString().trim();
        ArrayList<String> stored = pathStore.getStringList("securityAnswer");
        // Both sides are trimmed and compared ignoring case, so a stored " Paris " matches a typed
        // "paris". Empty input or no stored answer is always rejected.
        if (answer.length() == 0 || stored.size() == 0 || !stored.get(0).trim().equalsIgnoreCase(answer)) {
            Toast.makeText(this, "Wrong answer", Toast.LENGTH_SHORT).show();
            return;
        }
        // PathStore commits synchronously, so the flag is written before PinLock starts.
        pathStore.putInt("useMasterPassword", 1);
        Intent intent = new Intent(this, PinLock.class);
        intent.putExtra("activityname", "ForgetPassword");
        // This screen is not finished here and stays under PinLock.
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Leaving through Up changes no stored state.
        finish();
        return true;
    }
}
