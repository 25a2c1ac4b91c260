/*
 * Inflates every layout through its generated view binding under the app theme, so a layout that
 * cannot inflate with that theme fails the test. Each lambda wraps one binding's inflate, which
 * gives a list of a single function type that runs with one shared inflater.
 */
package com.jallelor.rainbowfriendstickerwasticker

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jallelor.rainbowfriendstickerwasticker.databinding.*
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // The themed wrapper lets theme attributes used by the layouts resolve during inflation.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        listOf<(LayoutInflater) -> ViewBinding>(
            { ActivityMainBinding.inflate(it) }, { ActivityDetailBinding.inflate(it) },
            { ActivitySplashScreenBinding.inflate(it) }, { LayoutExitBinding.inflate(it) },
            { ItemBanner1Binding.inflate(it) }, { ItemBanner2Binding.inflate(it) },
            { ItemCategory1Binding.inflate(it) }, { ItemCategory2Binding.inflate(it) },
            { ItemCategory3Binding.inflate(it) }, { ItemSticker1Binding.inflate(it) },
            { ItemSticker2Binding.inflate(it) }, { ItemSticker3Binding.inflate(it) },
            { ItemStickerDetailBinding.inflate(it) }
        ).forEach { assertNotNull(it(inflater).root) }
    }
}
