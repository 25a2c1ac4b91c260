/*
 * Checks that values set on one SessionManager are read back by a new instance on the same
 * application context, so they live in shared storage rather than in the object. It also checks
 * that clear resets every value to its default: empty strings, showAds true and showInterstitial
 * 0.
 */
package com.jallelor.rainbowfriendstickerwasticker

import com.jallelor.rainbowfriendstickerwasticker.utils.session.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesSurviveANewSessionAndClearRestoresDefaults() {
        SessionManager(context).apply {
            stickerPack = "{}"
            showAds = false
            showInterstitial = 1
            bannerAdsId = "b"
            interstitialAdsId = "i"
        }
        val session = SessionManager(context)
        assertEquals("{}", session.stickerPack)
        assertFalse(session.showAds)
        assertEquals(1, session.showInterstitial)
        assertEquals("b", session.bannerAdsId)
        assertEquals("i", session.interstitialAdsId)

        // clear is called on one instance and checked on a fresh one, so the defaults must come
        // from the cleared storage and not from the old object's fields.
        session.clear()
        val cleared = SessionManager(context)
        assertEquals("", cleared.stickerPack)
        assertTrue(cleared.showAds)
        assertEquals(0, cleared.showInterstitial)
        assertEquals("", cleared.bannerAdsId)
        assertEquals("", cleared.interstitialAdsId)
    }
}
