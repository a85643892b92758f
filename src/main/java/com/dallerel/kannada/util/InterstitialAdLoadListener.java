package com.dallerel.kannada.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial ad once it has loaded.
 * 
 */
final class InterstitialAdLoadListener extends AdListener
{
  /** instance. */
  final AppUtils owner;
  
  /** context. */
  private final Context context;
  
  /** constructor.
   * @param ownerTemp the instance.
   * @param contextL the context.
   */
  InterstitialAdLoadListener (final AppUtils ownerTemp, final Context contextL)
  {
    owner = ownerTemp;
    context = contextL;
  }
  
  @Override
  public void onAdFailedToLoad (final int errorCode)
  {
  }
  
  @Override
  public void onAdLoaded()
  {
    if (owner.veryFirstAdPending)
    {
      owner.veryFirstAdPending = false;
      owner.interstitialAd.show();
      AppUtils.setInterAdDisplayed(context, true);
    }
  }
}
