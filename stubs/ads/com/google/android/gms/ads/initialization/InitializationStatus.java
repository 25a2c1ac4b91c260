// Stand-in for Google Mobile Ads (see MobileAds): what initialization reports.
package com.google.android.gms.ads.initialization;

/**
 * Unlike the real interface, it has no getAdapterStatusMap.
 */
public interface InitializationStatus {}
