/*
 * A TextView whose typeface is chosen by the custom font_style attribute at construction. After
 * calling super, every constructor hands its attributes to applyFontAttributes. That method reads
 * font_style from XML, the default style or the theme, and maps codes 1 to 7 onto font files in
 * assets/fonts. Any other code keeps the typeface the TextView already has.
 */
package com.jaldalia.lovebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaldalia.lovebox.R;

public class FontTextView extends TextView {
    /**
     * The fallback code 0x10 matches none of the codes below, so a label without font_style keeps
     * the theme's typeface.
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

    public FontTextView(Context context) {
        super(context);
        applyFontAttributes(null, 0);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFontAttributes(attrs, defStyle);
    }

    /**
     * Works with null attrs from the code-only constructor; values then come from defStyle and the
     * theme alone.
     */
    private void applyFontAttributes(AttributeSet attrs, int defStyle){

        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.font, defStyle, 0);
        fontStyle=typedArray.getInt(R.styleable.font_font_style, defaultStyle);

        // The TypedArray may not be read after recycle(), so the value is stored in fontStyle
        // before this call.
        typedArray.recycle();

        // Each match creates a new Typeface from assets; for example, code 5 loads
        // OpenSansLight.ttf.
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
