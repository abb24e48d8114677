/*
 * A text span that swaps the paint's typeface for a given one in both the measuring and drawing
 * passes, so that laid-out widths match the rendered glyphs. Bold or italic that the previous
 * typeface had but the new one lacks is synthesized on the paint.
 */
package com.jaldalia.lovebox.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyCustomTypeFace(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, typeface);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing gets faked.
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Styles the previous typeface had but the new one lacks are faked on the paint
        int fake = oldStyle & ~tf.getStyle();
        // Example: an old style of BOLD_ITALIC (3) with a new BOLD typeface (1) gives fake = 3 &
        // ~1 = 2, so only the italic skew below is applied.
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
