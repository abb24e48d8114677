/*
 * Checks the app's four font widgets. A font_style attribute from 1 to 7 must give the typeface
 * loaded from the matching asset, and no attribute must leave the same typeface that the plain
 * Android widget gets. Typefaces are compared by the font description that Robolectric's shadow
 * records, not by identity.
 */
package com.jaldalia.lovebox.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldalia.lovebox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontWidgetsTest {
    /**
     * Index i holds the font for style i + 1, so this order is the attribute's numbering.
     */
    private static final String[] FONTS = {"StanleyPoster", "OpenSansBold", "OpenSansRegular",
            "OpenSansSemibold", "OpenSansLight", "StanleyBold", "StanleyRegular"};

    private static TextView[] inflate(Context context, AttributeSet attrs) {
        // RadioButton here is this package's class; the plain Android one is named in full further
        // down.
        return new TextView[]{new FontTextView(context, attrs), new FontCheckBox(context, attrs),
                new FontEditText(context, attrs), new RadioButton(context, attrs)};
    }

    private static Object font(Typeface typeface) {
        return typeface == null ? null : shadowOf(typeface).getFontDescription();
    }

    @Test
    public void eachFontStyleLoadsItsAssetFontAndNoneKeepsTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        for (int style = 1; style <= FONTS.length; style++) {
            // Style 3, for example, is set as the text "3" and is expected to load
            // fonts/OpenSansRegular.ttf.
            AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.font_style, "" + style).build();
            Object expected = font(Typeface.createFromAsset(context.getAssets(), "fonts/" + FONTS[style - 1] + ".ttf"));
            for (TextView widget : inflate(context, attrs)) {
                assertEquals(widget.getClass() + " " + style, expected, font(widget.getTypeface()));
            }
        }

        AttributeSet none = Robolectric.buildAttributeSet().build();
        TextView[] plain = {new TextView(context, none), new CheckBox(context, none),
                new EditText(context, none), new android.widget.RadioButton(context, none)};
        TextView[] widgets = inflate(context, none);
        // plain and widgets are built in the same order, so index i pairs each font widget with
        // its Android base class.
        for (int i = 0; i < widgets.length; i++) {
            assertEquals(widgets[i].getClass().getName(), font(plain[i].getTypeface()), font(widgets[i].getTypeface()));
        }
    }
}
