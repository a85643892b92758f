/*
 * Holds int constants that copy the generated R.id identifiers of button views, so other code can
 * refer to these buttons through this class's field names.
 */
package com.dallerel.kannada;

/**
 * Declared final, so it cannot be subclassed; it holds only static fields.
 */
public final class IdResources2 {
  /**
   * The number in a field's name does not set its value; each value is whatever the R.id reference
   * on the right holds.
   */
  public static final int resId2131361793 = R.id.btn_action_increment;
  public static final int resId2131361796 = R.id.btn_action_select;
  public static final int resId2131361799 = R.id.btn_help;
  public static final int resId2131361798 = R.id.btn_backSpace;
  public static final int resId2131361792 = R.id.btn_action_decrement;
  public static final int resId2131361805 = R.id.btn_toggleVoice;
  public static final int resId2131361800 = R.id.btn_kannada;
  public static final int resId2131361803 = R.id.btn_takeTest;
  public static final int resId2131361802 = R.id.btn_shortTest;
  public static final int resId2131361804 = R.id.btn_toEnglish;
  public static final int resId2131361797 = R.id.btn_clear;
  public static final int resId2131361794 = R.id.btn_action_insert;
  public static final int resId2131361795 = R.id.btn_action_replace;
  public static final int resId2131361801 = R.id.btn_get_progress;
}
