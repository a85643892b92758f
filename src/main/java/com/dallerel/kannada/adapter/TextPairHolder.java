/*
 * Plain holder of two TextView references, set and read directly through its package-private
 * fields.
 */
package com.dallerel.kannada.adapter;

import android.widget.TextView;

final class TextPairHolder
{
  TextView primaryText;
  TextView secondaryText;
}
