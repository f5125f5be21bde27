package com.galrito.vidplayforandroid.allvideoplayer.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galrito.vidplayforandroid.allvideoplayer.Extra.PrefsHelper;

/**
 * A TextView drawn in the text style chosen in the settings ("TEXT_STYLE", "1" to "11" in the
 * order of R.array.str_array), made from the typefaces Android has. Until one is chosen the
 * layout's own typeface stays.
 */
public class CustomTextView extends AppCompatTextView {
    private static final Typeface[] FAMILIES = {Typeface.DEFAULT, Typeface.DEFAULT,
            Typeface.DEFAULT, Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SANS_SERIF,
            Typeface.SERIF, Typeface.SERIF, Typeface.SERIF, Typeface.MONOSPACE, Typeface.MONOSPACE};
    private static final int[] STYLES = {Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC,
            Typeface.BOLD_ITALIC, Typeface.NORMAL, Typeface.BOLD, Typeface.NORMAL, Typeface.BOLD,
            Typeface.ITALIC, Typeface.NORMAL, Typeface.BOLD};

    public CustomTextView(Context context) {
        super(context);
        applyTextStyle();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextStyle();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextStyle();
    }

    /** The typeface of a stored style value; null for none or an unknown one. */
    public static Typeface typefaceOf(String value) {
        int index;
        try {
            index = Integer.parseInt(value) - 1;
        } catch (NumberFormatException e) {
            return null;
        }
        if (index < 0 || index >= FAMILIES.length) {
            return null;
        }
        return Typeface.create(FAMILIES[index], STYLES[index]);
    }

    private void applyTextStyle() {
        Typeface typeface = typefaceOf(PrefsHelper.getPref(getContext(), "TEXT_STYLE"));
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
