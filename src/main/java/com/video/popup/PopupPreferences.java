package com.video.popup;

import android.content.Context;

/**
 * The floating popup settings: with multi popup on, up to three popups play side by side.
 */
public class PopupPreferences {
    private final Context context;

    public PopupPreferences(Context context) {
        this.context = context;
    }

    public boolean isMultiPopupEnabled() {
        return context.getSharedPreferences("popup", Context.MODE_PRIVATE)
                .getBoolean("multi_popup", false);
    }
}
