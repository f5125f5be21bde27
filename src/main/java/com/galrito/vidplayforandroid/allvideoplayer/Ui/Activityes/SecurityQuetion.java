/*
 * Stores a chosen security question and a typed answer, then moves on to PinLock. The save button
 * drives everything: save() checks the answer, writes both values through one PathStore, starts
 * PinLock and closes this screen, so nothing is stored while the answer is blank.
 */
package com.galrito.vidplayforandroid.allvideoplayer.Ui.Activityes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.galrito.vidplayforandroid.allvideoplayer.PathStore;
import com.galrito.vidplayforandroid.allvideoplayer.Ui.BaseActivity;
import com.playhdvideo.vidplayforandroid.allvideoplayer.R;

import java.util.ArrayList;

/**
 * Keeps a security question and its answer in PathStore ("securityQuestion", "securityAnswer"),
 * then opens PinLock to set the PIN.
 */
public class SecurityQuetion extends BaseActivity {
    private Spinner questionSpinner;
    private EditText answerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_quetion);

        // The toolbar takes the colour saved under "color" in the "colorPicker" preferences, or
        // colorPrimary when none was saved.
        SharedPreferences colorPrefs = getSharedPreferences("colorPicker", MODE_PRIVATE);
        int color = colorPrefs.getInt("color", getResources().getColor(R.color.colorPrimary));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_security);
        toolbar.setBackgroundColor(color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_security_question);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        questionSpinner = (Spinner) findViewById(R.id.spinnerQuestion);
        answerText = (EditText) findViewById(R.id.edtAnswer);
        Button saveButton = (Button) findViewById(R.id.btnSaveQuestion);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void save() {
        // The answer is trimmed before the check, so an answer of only spaces counts as empty and
        // nothing is stored.
        String answer = answerText.getText().toString().trim();
        if (answer.length() == 0) {
            Toast.makeText(this, "Please enter an answer.", Toast.LENGTH_SHORT).show();
            return;
        }
        // putStringList takes lists, so the question and the answer each go in as a one-element
        // list.
        ArrayList<String> question = new ArrayList<>();
        question.add(questionSpinner.getSelectedItem().toString());
        ArrayList<String> answerList = new ArrayList<>();
        answerList.add(answer);
        PathStore pathStore = new PathStore(this);
        pathStore.putStringList("securityQuestion", question);
        pathStore.putStringList("securityAnswer", answerList);

        Intent intent = new Intent(this, PinLock.class);
        // The "activityname" extra tells PinLock that this screen opened it.
        intent.putExtra("activityname", "SecurityQuetion");
        startActivity(intent);
        // Finishing here takes this screen off the back stack, so going back from PinLock does not
        // return to the question form.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
