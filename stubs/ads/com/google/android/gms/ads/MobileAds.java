// Stand-in for Google Mobile Ads, which no registry here serves. There is no ad network:
// initialization completes at once, and every ad load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
   private MobileAds() {}

   public static void initialize(Context context, OnInitializationCompleteListener listener) {
      // The listener runs before initialize returns, unlike the real SDK.
      listener.onInitializationComplete(new InitializationStatus() {});
   }
}
