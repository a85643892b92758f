package com.dallerel.kannada.util;

import java.util.ArrayList;

import com.dallerel.kannada.model.LanguageRowItem;

/**
 * Holds language items.
 */
public final class LanguageItemsHolder
{
  /** holds language items. */
  private static ArrayList<LanguageRowItem> languageItems = new ArrayList<LanguageRowItem>();
  
  /**
   * Getter for languageItems.
   * @return the languageItems
   */
  public static ArrayList<LanguageRowItem> getLanguageItems()
  {
    return languageItems;
  }
  
  /**
   * Setter for languageItems.
   * @param languageItemsL the languageItems to set
   */
  public static void setLanguageItems (
      final ArrayList<LanguageRowItem> languageItemsL)
  {
    languageItems = languageItemsL;
  }
  
}
