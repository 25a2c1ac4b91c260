// Stand-in for Google Mobile Ads (see MobileAds): a banner container that never gets an ad, so it
// stays empty. Each load
// reports onAdFailedToLoad (no fill) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
   private AdSize adSize;
   private String adUnitId;
   private AdListener adListener;

   public AdView(Context context) {
      super(context);
   }

   public AdSize getAdSize() {
      return adSize;
   }

   /**
    * The real AdView throws IllegalStateException when the size is set twice, but this stub just
    * overwrites it.
    */
   public void setAdSize(AdSize adSize) {
      this.adSize = adSize;
   }

   public String getAdUnitId() {
      return adUnitId;
   }

   public void setAdUnitId(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public AdListener getAdListener() {
      return adListener;
   }

   public void setAdListener(AdListener adListener) {
      this.adListener = adListener;
   }

   /** A destroyed banner reports nothing more, not even a load already under way. */
   public void destroy() {
      adListener = null;
   }

   public void loadAd(AdRequest request) {
      new Handler(Looper.getMainLooper()).post(() -> {
         if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
         }
      });
   }
}
