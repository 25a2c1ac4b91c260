/*
 * Robolectric tests of the main screen against a local StickerServer, which restartServer replaces
 * with one serving given stub files. They check the title, the config stored in SessionManager,
 * the categories and their images, the pack rows and the saved response, the banner rows, category
 * filtering, offline state and refresh, the menu links, the back dialog and the empty text's store
 * link.
 */
package com.jallelor.rainbowfriendstickerwasticker

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.jallelor.rainbowfriendstickerwasticker.stub.StickerServer
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerPack
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerResponse
import com.jallelor.rainbowfriendstickerwasticker.view.dashboard.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Config with ads off; the tests that serve it also set showAds false in the session.
     */
    private val ADS_OFF = """{"show_ads": false, "banner_ads_id": "b", "interstitial_ads_id": "i"}"""

    /**
     * A fresh folder for each test, holding the files stubFiles writes.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * A var because restartServer and the offline test replace it; stopServer shuts down whichever
     * one is current.
     */
    private var server = StickerServer()

    @Before
    fun startServer() = server.start()

    @After
    fun stopServer() = server.shutdown()

    /**
     * Shuts down the running server before starting one on the given files.
     */
    private fun restartServer(files: java.io.File) {
        server.shutdown()
        server = StickerServer(files).apply { start() }
    }

    private fun MainActivity.view(id: Int): View = findViewById(id)
    private fun MainActivity.items() = findViewById<RecyclerView>(R.id.rvItem)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun startShowsTitleAndSubtitle() {
        val activity = startMain()
        assertEquals("Rainbow Friend Stickers", activity.title)
        assertEquals("Stickers for WhatsApp", activity.supportActionBar!!.subtitle)
    }

    @Test
    fun configIsStoredInSession() {
        // The served config turns ads off and gives two ids; after the screen starts,
        // SessionManager holds each value.
        restartServer(stubFiles(tmp.root, "config.json" to
            """{"show_ads": false, "banner_ads_id": "b-1", "interstitial_ads_id": "i-1"}"""))
        startMain()
        assertFalse(App.sessionManager.showAds)
        assertEquals("b-1", App.sessionManager.bannerAdsId)
        assertEquals("i-1", App.sessionManager.interstitialAdsId)
    }

    @Test
    fun categoriesShowWithTheirImages() {
        val activity = startMain()
        val categories = activity.findViewById<RecyclerView>(R.id.rvCategory)
        // The server gives 3 categories, and their title and divider are shown.
        assertEquals(3, categories.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.view(R.id.tvCategoryTitle).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.divCategory).visibility)
        // each image is the server's 64 px one, not the 48 px placeholder
        idleUntil {
            categories.childCount == 3 && (0 until 3).all {
                categories.getChildAt(it).findViewById<ImageView>(R.id.ivCategory).drawable?.intrinsicWidth == 64
            }
        }
    }

    @Test
    fun packRowsShowEachPackAndTheResponseIsSaved() {
        val activity = startMain()
        val rows = packRows(activity)
        // Row titles match the served packs in the same order.
        assertEquals(packs().map { it.name }, rows.map { it.text(R.id.tvTitle) })
        val first = packs()[0]
        assertEquals(first.publisher, rows[0].text(R.id.tvCreator))
        assertEquals(first.lastUpdate, rows[0].text(R.id.tvStickerDate))
        assertEquals(first.stickerSize, rows[0].text(R.id.tvStickerSize))
        assertEquals("3 stickers", rows[0].text(R.id.tvStickerTotal))
        // The saved session string parses back into the same packs, the form
        // StickerContentProvider reads.
        val saved = Gson().fromJson(App.sessionManager.stickerPack, StickerResponse::class.java)
        assertEquals(packs(), saved.stickerPacks)

        // Tapping the second row starts the detail screen with that pack in the DATA extra.
        rows[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(packs()[1], started.getParcelableExtra<StickerPack>("DATA"))
    }

    @Test
    fun bannerRowsStandAtZeroAndEveryFiftyWhileAdsAreOn() {
        // 60 copies of the first pack, with identifiers p1 to p60.
        val many = (1..60).map { packs()[0].copy(identifier = "p$it") }
        restartServer(stubFiles(tmp.root, "content.json" to Gson().toJson(StickerResponse(many))))
        val list = startMain().items()
        // 62 items: 60 packs plus banners at positions 0 and 50 (view type 0), with 49 packs
        // between them and 11 after.
        assertEquals(62, list.adapter!!.itemCount)
        assertEquals(listOf(0, 50), (0 until 62).filter { list.adapter!!.getItemViewType(it) == 0 })
        // a banner bound into a new holder leaves the one that held it before
        val banner = row(list, 0).findViewById<ViewGroup>(R.id.banner_ads).getChildAt(0)
        // Binding row 0 a second time gives back the same AdView, now inside the newer holder.
        assertEquals(banner, row(list, 0).findViewById<ViewGroup>(R.id.banner_ads).getChildAt(0))
        // the first banner's failed load walks the chain on to the next one
        val last = row(list, 50).findViewById<ViewGroup>(R.id.banner_ads).getChildAt(0) as AdView
        // Waits until the banner at 50 has a listener attached.
        idleUntil { last.adListener != null }
    }

    @Test
    fun noBannerRowsWhileAdsAreOff() {
        restartServer(stubFiles(tmp.root, "config.json" to ADS_OFF))
        // Ads are off in both the session and the served config, so only the 3 packs remain and
        // none has view type 0.
        App.sessionManager.showAds = false
        val adapter = startMain().items().adapter!!
        assertEquals(3, adapter.itemCount)
        assertTrue((0 until 3).none { adapter.getItemViewType(it) == 0 })
    }

    @Test
    fun categoryFiltersPacksAndEmptyTextShowsWhenNone() {
        restartServer(stubFiles(tmp.root, "config.json" to ADS_OFF))
        App.sessionManager.showAds = false
        val activity = startMain()
        val categories = activity.findViewById<RecyclerView>(R.id.rvCategory)
        // Waits for the category cells before tapping them.
        idleUntil { categories.childCount == 3 }
        // The second category keeps only its one pack, and the empty text stays hidden.
        categories.getChildAt(1).performClick()
        assertEquals(listOf("Green Rainbow Friend"), packRows(activity).map { it.text(R.id.tvTitle) })
        assertEquals(View.GONE, activity.view(R.id.tvEmpty).visibility)
        // The third category has no packs, so the list empties and the empty text shows.
        categories.getChildAt(2).performClick()
        assertEquals(0, activity.items().adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.view(R.id.tvEmpty).visibility)
    }

    @Test
    fun offlineLayoutThenRefreshAndSwipeLoadAgain() {
        // With the server down at start, the offline layout replaces the list.
        server.shutdown()
        val activity = startMain()
        assertEquals(View.VISIBLE, activity.view(R.id.lnOffline).visibility)
        assertEquals(View.GONE, activity.view(R.id.rvItem).visibility)

        // A new server and the refresh button bring the list back with 3 packs.
        server = StickerServer().apply { start() }
        activity.view(R.id.btnRefresh).performClick()
        idleUntil { activity.view(R.id.rvItem).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.view(R.id.lnOffline).visibility)
        assertEquals(3, packRows(activity).size)

        server.shutdown()
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The swipe listener is private, so reflection reads mListener to trigger a refresh
        // without a gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        // A refresh with the server down shows the offline layout; a refresh after restarting it
        // shows the list again.
        listener.onRefresh()
        idleUntil { activity.view(R.id.lnOffline).visibility == View.VISIBLE }
        server = StickerServer().apply { start() }
        listener.onRefresh()
        idleUntil { activity.view(R.id.rvItem).visibility == View.VISIBLE }
    }

    @Test
    fun menuItemsOpenTheirPages() {
        val activity = startMain()
        // Each menu item must open its page as an ACTION_VIEW intent to the listed address.
        val pages = mapOf(
            R.id.help to "https://stickerdev.example/2022/04/help.html",
            R.id.privacy to "https://stickerdev.example/2022/04/privacy-policy.html",
            R.id.rate to "https://play.google.com/store/apps/details?id=${activity.packageName}"
        )
        pages.forEach { (item, url) ->
            assertTrue(shadowOf(activity).clickMenuItem(item))
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
    }

    @Test
    fun backAsksBeforeLeaving() {
        val activity = startMain()
        // Back opens a confirm dialog; its negative button keeps the activity open.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleUntil { !dialog.isShowing }
        assertFalse(activity.isFinishing)

        // The positive button of a new dialog finishes the activity.
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }
    }

    @Test
    fun emptyTextOpensTheStorePage() {
        val activity = startMain()
        // Tapping the empty text opens the app's store page.
        activity.view(R.id.tvEmpty).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", intent.dataString)
    }

}
