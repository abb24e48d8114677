/*
 * An EditText that sets its typeface from the custom font_style attribute when it is constructed.
 * Each constructor runs super first and then applyFontAttributes. That method resolves the
 * attribute from XML attributes, the default style and the theme, then maps codes 1 through 7 to
 * fonts bundled under assets/fonts. Any other code leaves the inherited typeface untouched.
 */
package com.jaldalia.lovebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jaldalia.lovebox.R;

public class FontEditText extends EditText {

    /**
     * The fallback code 0x10 equals none of the seven codes below, so a field declared without
     * font_style keeps the theme's typeface.
     */
    private int defaultStyle = 0x10;
    private int styleStanleyPoster = 0x1;
    private int styleOpenSansBold = 0x2;
    private int styleOpenSansRegular = 0x3;
    private int styleOpenSansSemibold = 0x4;
    private int styleOpenSansLight = 0x5;
    private int styleStanleyBold = 0x6;
    private int styleStanleyRegular = 0x7;

    private int fontStyle;

    public FontEditText(Context context) {
        super(context);
        applyFontAttributes(null, 0);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(attrs, 0);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFontAttributes(attrs, defStyle);
    }

    /**
     * attrs is null when called from the code-only constructor, which obtainStyledAttributes
     * accepts; values then come only from defStyle and the theme.
     */
    private void applyFontAttributes(AttributeSet attrs, int defStyle) {

        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.font, defStyle, 0);
        fontStyle = typedArray.getInt(R.styleable.font_font_style, defaultStyle);

        // fontStyle already holds the value, so recycling here is safe; the TypedArray must not be
        // used after this call.
        typedArray.recycle();

        // Each branch creates a new Typeface from assets; for example, code 2 loads
        // OpenSansBold.ttf.
        if (fontStyle == styleStanleyPoster)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/StanleyPoster.ttf"));
        else if (fontStyle == styleOpenSansBold)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSansBold.ttf"));
        else if (fontStyle == styleOpenSansRegular)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSansRegular.ttf"));
        else if (fontStyle == styleOpenSansSemibold)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSansSemibold.ttf"));
        else if (fontStyle == styleOpenSansLight)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSansLight.ttf"));
        else if (fontStyle == styleStanleyBold)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/StanleyBold.ttf"));
        else if (fontStyle == styleStanleyRegular)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/StanleyRegular.ttf"));
    }

}
