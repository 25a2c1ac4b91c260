/*
 * Contract for a settings store: a sticker-pack string, ad fields and clear().
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.session

interface ISessionManager {

    var stickerPack: String

    var showAds: Boolean

    var showInterstitial: Int

    var bannerAdsId: String

    var interstitialAdsId: String

    fun clear()

}
