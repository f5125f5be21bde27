/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it loads no ad and reports a failed load. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, a_2 ad) {
        super(context);
    }
}
