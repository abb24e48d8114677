/*
 * A CheckBox that picks its typeface from the custom font_style attribute when it is constructed.
 * Every constructor calls applyFontAttributes after super. That method reads the attribute from
 * XML or from the given default style, maps codes 1 to 7 to a bundled font under assets/fonts, and
 * leaves the inherited typeface in place for any other value.
 */
package com.jaldalia.lovebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.jaldalia.lovebox.R;

public class FontCheckBox extends CheckBox {
    /**
     * The fallback code 0x10 matches none of the seven codes below, so a box without font_style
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

    public FontCheckBox(Context context) {
        super(context);
        applyFontAttributes(null, 0);
    }

    public FontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(attrs, 0);
    }

    public FontCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFontAttributes(attrs, defStyle);
    }

    /**
     * The code-only constructor passes null attrs, which is allowed; only defStyle and the theme
     * then supply values.
     */
    private void applyFontAttributes(AttributeSet attrs, int defStyle){

        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.font, defStyle, 0);
        fontStyle=typedArray.getInt(R.styleable.font_font_style, defaultStyle);

        // The value is copied into fontStyle first, because the TypedArray must not be read after
        // recycle().
        typedArray.recycle();

        // Each match loads a new Typeface from assets; for example, font_style 3 selects
        // OpenSansRegular.ttf.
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
