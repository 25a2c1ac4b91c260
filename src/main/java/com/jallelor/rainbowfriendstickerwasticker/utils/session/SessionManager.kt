/*
 * Backs ISessionManager with a private SharedPreferences file named app-pref, which is opened
 * lazily on first access. Each getter reads its key and falls back to a default when the key is
 * absent. Each setter writes through one shared editor and calls apply. The new value is visible
 * to getters at once, and the disk write happens in the background. clear() wipes every key, so
 * all getters return their defaults afterwards.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.session

import android.content.Context
import android.content.SharedPreferences

class SessionManager(context: Context) : ISessionManager {

    companion object {
        const val KEY_STICKER = "stickers"
        const val KEY_SHOW_ADS = "is_lock"
        const val KEY_SHOW_INTERSTITIAL = "show_interstitial"
        const val KEY_BANNER_ADS_ID = "banner_ads_id"
        const val KEY_INTERSTITIAL_ADS_ID = "interstitial_ads_id"
    }

    private val preference: SharedPreferences by lazy {
        context.getSharedPreferences("app-pref", Context.MODE_PRIVATE)
    }

    /**
     * One editor instance is reused for every write; each change is committed by its own apply
     * call.
     */
    private val editor: SharedPreferences.Editor by lazy {
        preference.edit()
    }

    override fun clear() {
        editor.clear().apply()
    }

    /**
     * getString is nullable, so a null read also becomes the empty string.
     */
    override var stickerPack: String
        get() = preference.getString(KEY_STICKER, "") ?: ""
        set(value) = editor.putString(KEY_STICKER, value).apply()
    /**
     * An absent or cleared key reads as true, so ads show until false is stored.
     */
    override var showAds: Boolean
        get() = preference.getBoolean(KEY_SHOW_ADS, true)
        set(value) = editor.putBoolean(KEY_SHOW_ADS, value).apply()
    override var showInterstitial: Int
        get() = preference.getInt(KEY_SHOW_INTERSTITIAL, 0)
        set(value) = editor.putInt(KEY_SHOW_INTERSTITIAL, value).apply()
    override var bannerAdsId: String
        get() = preference.getString(KEY_BANNER_ADS_ID, "") ?: ""
        set(value) = editor.putString(KEY_BANNER_ADS_ID, value).apply()
    override var interstitialAdsId: String
        get() = preference.getString(KEY_INTERSTITIAL_ADS_ID, "") ?: ""
        set(value) = editor.putString(KEY_INTERSTITIAL_ADS_ID, value).apply()
}
