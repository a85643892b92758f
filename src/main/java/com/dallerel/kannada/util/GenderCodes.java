package com.dallerel.kannada.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Gender codes of the application.
 */
public final class GenderCodes
{
  
  /** holding gender Text - Code mappings of application. */
  public static Map<String, String> genderCodes = new HashMap<String, String>();
  
  static
  {
    genderCodes.put ("Male", "2");
    genderCodes.put ("Female", "1");
    genderCodes.put ("Others", "3");
  }
}
