/*
 * TextView that shows the Helvetica resource typeface in bold, applied after each constructor
 * unless the view is in layout-editor edit mode. A null typeface or any exception keeps the
 * default font.
 */
package com.dallerel.kannada.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dallerel.kannada.R;
import com.dallerel.kannada.util.TypefaceCache;

public class HelveticaBold extends TextView {
    public HelveticaBold(final Context context) {
        super(context);
        if (!this.isInEditMode()) applyTypeface();
    }

    public HelveticaBold(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) applyTypeface();
    }

    public HelveticaBold(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) applyTypeface();
    }

    private void applyTypeface() {
        try {
            final Typeface typeface = TypefaceCache.get(this.getContext().getString(R.string.Helvetica), getContext());
            // Uses the same R.string.Helvetica name as Helvetica but passes Typeface.BOLD, so
            // Android selects a bold variant of that typeface or simulates bold when the font has
            // none.
            if (typeface != null) this.setTypeface(typeface, Typeface.BOLD);
        } catch (final Exception e) {
        }
    }
}
