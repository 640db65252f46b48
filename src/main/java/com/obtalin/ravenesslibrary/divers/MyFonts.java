/*
 * Holds the platform's default bold and regular typefaces and applies a typeface to a whole view
 * tree. setFontForAll recurses into each child of every ViewGroup and sets the typeface on every
 * TextView, including subclasses such as Button. Other views are left unchanged.
 */
package com.obtalin.ravenesslibrary.divers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyFonts {
    private final Typeface defautBold;
    private final Typeface defautRegular;

    public MyFonts(Context c) {
        defautBold = Typeface.DEFAULT_BOLD;
        defautRegular = Typeface.DEFAULT;
    }

    public Typeface getDefautBold() {
        return defautBold;
    }

    public Typeface getDefautRegular() {
        return defautRegular;
    }

    public void setRegularToAll(View v) {
        setFontForAll(v, defautRegular);
    }

    public static void setFontForAll(View v, Typeface typeface) {
        if (v instanceof TextView) {
            ((TextView) v).setTypeface(typeface);
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFontForAll(group.getChildAt(i), typeface);
            }
        }
    }
}
