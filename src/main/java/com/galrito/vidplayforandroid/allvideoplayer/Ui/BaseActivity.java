package com.galrito.vidplayforandroid.allvideoplayer.Ui;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's screens with a support toolbar.
 */
public class BaseActivity extends AppCompatActivity {
}
