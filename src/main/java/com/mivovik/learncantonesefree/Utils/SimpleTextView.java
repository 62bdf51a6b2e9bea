/*
 * A text view taking its scaled-pixel font size from one static value shared by every instance.
 */
package com.mivovik.learncantonesefree.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class SimpleTextView extends AppCompatTextView {

    public static float globalSize = 12;

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, globalSize);

    }

    public static float getGlobalSize() {
        return globalSize;
    }

    /**
     * Existing views keep their size; only views constructed afterwards read the new value.
     */
    public static void setGlobalSize(float size) {
        globalSize = size;
    }
}
