/* Stand-in for the Facebook Audience Network SDK, an ad service: it loads no ad and reports a failed load. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAdBase ad) {
        super(context);
    }
}
