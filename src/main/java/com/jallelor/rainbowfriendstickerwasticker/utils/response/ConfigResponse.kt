/*
 * Carries remote settings read by Gson: whether ads show, plus the banner and interstitial ad ids.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.response

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
	@field:SerializedName("show_ads")
	val showAds: Boolean,
	@field:SerializedName("banner_ads_id")
	val bannerAdsId: String,
	@field:SerializedName("interstitial_ads_id")
	val interstitialAdsId: String
)
