/*
 * A radio button that sets its typeface from the custom font_style attribute when it is built. The
 * superclass is written fully qualified because this class reuses the simple name RadioButton.
 * Each constructor calls applyFontAttributes after super, and that method maps codes 1 to 7 to
 * fonts under assets/fonts. Other codes leave the default typeface as it is.
 */
package com.jaldalia.lovebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.jaldalia.lovebox.R;

public class RadioButton extends android.widget.RadioButton {

    /**
     * The fallback code 0x10 matches none of the seven codes below, so a button without font_style
     * keeps the theme's typeface.
     */
    private int defaultStyle=0x10;
    private int styleStanleyPoster=0x1;
    private int styleOpenSansBold=0x2;
    private int styleOpenSansRegular=0x3;
    private int styleOpenSansSemibold=0x4;
    private int styleOpenSansLight=0x5;
    private int styleStanleyBold=0x6;
    private int styleStanleyRegular=0x7;

    private int fontStyle;

    public RadioButton(Context context) {
        super(context);
        applyFontAttributes(null, 0);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(attrs, 0);
    }

    public RadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFontAttributes(attrs, defStyle);
    }

    /**
     * Accepts null attrs from the code-only constructor; defStyle and the theme then provide the
     * values.
     */
    private void applyFontAttributes(AttributeSet attrs, int defStyle){

        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.font, defStyle, 0);
        fontStyle=typedArray.getInt(R.styleable.font_font_style, defaultStyle);

        // fontStyle holds its own copy of the value, so the array can be released here; it must
        // not be read afterwards.
        typedArray.recycle();

        // Each match creates a new Typeface from assets; for example, code 6 loads
        // StanleyBold.ttf.
        if(fontStyle==styleStanleyPoster)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/StanleyPoster.ttf"));
        else if(fontStyle==styleOpenSansBold)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSansBold.ttf"));
        else if(fontStyle==styleOpenSansRegular)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSansRegular.ttf"));
        else if(fontStyle==styleOpenSansSemibold)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSansSemibold.ttf"));
        else if(fontStyle==styleOpenSansLight)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSansLight.ttf"));
        else if(fontStyle==styleStanleyBold)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/StanleyBold.ttf"));
        else if(fontStyle==styleStanleyRegular)
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/StanleyRegular.ttf"));
    }

}
