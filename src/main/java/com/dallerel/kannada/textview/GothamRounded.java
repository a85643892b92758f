/*
 * TextView that applies the typeface named by R.string.GothamRounded right after the base
 * constructor runs. All three constructors share applyTypeface, and each skips it in layout-editor
 * edit mode.
 */
package com.dallerel.kannada.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.util.TypefaceCache;

public class GothamRounded extends TextView {
    public GothamRounded(final Context context) {
        super(context);
        if (!this.isInEditMode()) applyTypeface();
    }

    public GothamRounded(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) applyTypeface();
    }

    public GothamRounded(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) applyTypeface();
    }

    private void applyTypeface() {
        try {
            final Typeface typeface = TypefaceCache.get(this.getContext().getString(R.string.GothamRounded), getContext());
            // Only a non-null typeface is applied; otherwise, as when an exception is caught, the
            // view keeps whatever typeface the base constructor set from attributes or style.
            if (typeface != null) this.setTypeface(typeface);
        } catch (final Exception e) {
        }
    }
}
