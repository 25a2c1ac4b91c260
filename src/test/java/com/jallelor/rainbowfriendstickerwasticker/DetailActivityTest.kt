/*
 * Robolectric tests of the pack detail screen against a local StickerServer, started before and
 * shut down after each test. Helpers open DetailActivity with a pack under the DATA extra, wait
 * for its downloads through idleUntil, and fake an installed WhatsApp with or without its
 * whitelist provider. The tests check the shown fields, the downloaded files and the tray size,
 * the grid and its preview, the add intent and its result, the whitelist, the report and share
 * intents, ad counting and the adapter's cell limit.
 */
package com.jallelor.rainbowfriendstickerwasticker

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.jallelor.rainbowfriendstickerwasticker.stub.StickerServer
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerPack
import com.jallelor.rainbowfriendstickerwasticker.utils.sticker.WhitelistCheck
import com.jallelor.rainbowfriendstickerwasticker.view.detail.DetailActivity
import com.jallelor.rainbowfriendstickerwasticker.view.detail.DetailAdapter
import java.io.DataInputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/**
 * The fixed w411dp-h891dp qualifiers give every run the same screen size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DetailActivityTest {
    /**
     * A var because trayIsSetOnTheMainThread swaps in a delayed server; stopServer shuts down
     * whichever one is current.
     */
    private var server = StickerServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The first pack from packs(); the tests expect it to hold 3 stickers.
     */
    private val pack = packs()[0]

    /** WhatsApp's whitelist provider, as WhatsApp would answer for every pack. */
    class Whitelist : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns one row with result 1, which WhitelistCheck reads as already added.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("result")).apply { addRow(arrayOf(1)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun startServer() = server.start()

    @After
    fun stopServer() = server.shutdown()

    /**
     * Registers a fake com.whatsapp package; a new ApplicationInfo has enabled set to true, so
     * WhitelistCheck counts it as installed.
     */
    private fun installWhatsApp(withWhitelist: Boolean) {
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp" }
        })
        if (withWhitelist) {
            // The provider is registered under WhatsApp's whitelist authority and then created, so
            // both resolveContentProvider and the query reach Whitelist.
            val info = ProviderInfo().apply {
                authority = "com.whatsapp.provider.sticker_whitelist_check"
                packageName = "com.whatsapp"
                name = Whitelist::class.java.name
            }
            packageManager.addOrUpdateProvider(info)
            Robolectric.buildContentProvider(Whitelist::class.java).create(info)
        }
    }

    /** Opens the detail screen of [p] as a tap on its row does. */
    private fun startDetail(p: StickerPack = pack): DetailActivity =
        Robolectric.buildActivity(DetailActivity::class.java, Intent(app, DetailActivity::class.java).putExtra("DATA", p)).setup().get()

    /** Opens the pack's detail screen and waits until its stickers are downloaded. */
    private fun openDetail(): DetailActivity {
        // Waits first for the grid's adapter, then for the button to leave its download label, the
        // sign that the downloads are done.
        val activity = startDetail()
        idleUntil { activity.findViewById<RecyclerView>(R.id.rvSticker).adapter != null }
        idleUntil { activity.text(R.id.btnAddWA) != activity.getString(R.string.details_pack_download) }
        return activity
    }

    /**
     * Reads a TextView's text as a plain String for the equality checks.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun detailShowsThePackAndSavesA96PixelTray() {
        val activity = openDetail()
        assertEquals(pack.name, activity.text(R.id.tvTitle))
        assertEquals(pack.publisher, activity.text(R.id.tvCreator))
        assertEquals(pack.lastUpdate, activity.text(R.id.tvStickerDate))
        assertEquals(pack.stickerSize, activity.text(R.id.tvStickerSize))
        // "3 stickers" follows from the pack's 3 stickers.
        assertEquals("3 stickers", activity.text(R.id.tvStickerTotal))
        // The tray is saved beside the stickers, under the path
        // StickerContentProvider.openAssetFile reads.
        val tray = File(activity.filesDir, "stickers_asset/${pack.identifier}/${pack.trayImageFile}")
        // The tray is written in the background, so the test waits until the file has content.
        idleUntil { tray.length() > 0 }
        DataInputStream(tray.inputStream()).use {
            // PNG files begin with this signature; skipping its other 4 bytes, the 4-byte chunk
            // length and the 4-byte IHDR type leaves width and height as the next two ints.
            assertEquals(0x89504e47.toInt(), it.readInt()) // PNG
            it.skipBytes(12)
            assertEquals(96, it.readInt())
            assertEquals(96, it.readInt())
        }
    }

    @Test
    fun trayIsSetOnTheMainThread() {
        Glide.tearDown() // a tray in another test's Glide cache would come back at once
        server.shutdown()
        // Each answer delayed by 500 ms leaves time to see the saved file before the view gets its
        // image.
        server = StickerServer(delayMillis = 500).apply { start() }
        val activity = startDetail()
        val tray = File(activity.filesDir, "stickers_asset/${pack.identifier}/${pack.trayImageFile}")
        // Polls for up to 20 s until the tray file is non-empty.
        val end = System.currentTimeMillis() + 20_000
        while (tray.length() == 0L && System.currentTimeMillis() < end) Thread.sleep(20)
        // Sleeping does not run the paused main looper, so whatever was posted to it is still
        // queued at the check below.
        Thread.sleep(300)
        // Glide's thread saved the tray; the view waits for the main looper
        val ivTray = activity.findViewById<ImageView>(R.id.ivTray)
        assertNull(ivTray.drawable)
        // Once idleUntil runs the looper, the queued work sets the drawable.
        idleUntil { ivTray.drawable != null }
    }

    @Test
    fun gridWaitsForEveryStickerAndAnEmptyPackStopsLoading() {
        // Only the last sticker is placed beforehand, copied from the stub files, so the screen
        // must download the others and still wait for all of them.
        val dir = File(app.filesDir, "stickers_asset/${pack.identifier}").apply { mkdirs() }
        val last = pack.stickers.last().imageFile
        File(STUB_FILES, "${pack.identifier}/$last").copyTo(File(dir, last))
        val grid = startDetail().findViewById<RecyclerView>(R.id.rvSticker)
        idleUntil { grid.adapter != null }
        // Every sticker file exists by the time the grid has its adapter.
        pack.stickers.forEach { assertTrue(File(dir, it.imageFile).exists()) }

        // A pack with no stickers must still hide the loading layout rather than spin forever.
        val loading = startDetail(pack.copy(identifier = "empty", stickers = emptyList())).findViewById<View>(R.id.lnLoading)
        idleUntil { loading.visibility == View.GONE }
    }

    @Test
    fun downloadFillsTheGridAndEnablesAdding() {
        val activity = openDetail()
        pack.stickers.forEach {
            val file = File(activity.filesDir, "stickers_asset/${pack.identifier}/${it.imageFile}")
            // Each downloaded file must be byte-for-byte the same as the stub file the server
            // sent.
            assertArrayEquals(File(STUB_FILES, "${pack.identifier}/${it.imageFile}").readBytes(), file.readBytes())
        }
        // The progress text ends at 3 of 3, the loading layout is gone and the grid has 3 cells.
        assertEquals("Loading stickers 3 of 3", activity.text(R.id.tvProgress))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lnLoading).visibility)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvSticker).adapter!!.itemCount)
        // After the downloads the button offers adding to WhatsApp and takes taps.
        assertEquals(activity.getString(R.string.add_to_whatsapp), activity.text(R.id.btnAddWA))
        assertTrue(activity.findViewById<View>(R.id.btnAddWA).isClickable)
    }

    @Test
    fun tappingAStickerExpandsItsPreviewAndATapHidesIt() {
        val activity = openDetail()
        val grid = activity.findViewById<RecyclerView>(R.id.rvSticker)
        val preview = activity.findViewById<View>(R.id.expandedSticker)
        // Waits until all three cells are laid out before tapping one.
        idleUntil { grid.childCount == 3 }
        // Tapping the second cell shows the expanded preview and dims the grid to 0.2.
        grid.getChildAt(1).performClick()
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals(0.2f, grid.alpha)
        // Tapping the preview makes it INVISIBLE, not GONE, and brings the grid back to full
        // alpha.
        preview.performClick()
        assertEquals(View.INVISIBLE, preview.visibility)
        assertEquals(1.0f, grid.alpha)
    }

    @Test
    fun addToWhatsAppSendsThePackAndOkReachesOnSuccess() {
        val activity = openDetail()
        activity.findViewById<View>(R.id.btnAddWA).performClick()
        // Robolectric records the intent instead of starting anything, so its action and extras
        // can be checked.
        val request = shadowOf(activity).nextStartedActivityForResult
        val intent = request.intent
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.action)
        assertEquals(pack.identifier, intent.getStringExtra(DetailActivity.EXTRA_STICKER_PACK_ID))
        assertEquals(BuildConfig.CONTENT_PROVIDER_AUTHORITY, intent.getStringExtra(DetailActivity.EXTRA_STICKER_PACK_AUTHORITY))
        assertEquals(pack.name, intent.getStringExtra(DetailActivity.EXTRA_STICKER_PACK_NAME))

        // A cancelled result leaves the interstitial counter at 0; RESULT_OK raises it to 1, so
        // onSuccessAddedSticker ran only for OK.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
        assertEquals(0, App.sessionManager.showInterstitial)
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null)
        assertEquals(1, App.sessionManager.showInterstitial)

        // with no app to take the intent, a message instead of a crash
        shadowOf(app).checkActivities(true)
        activity.findViewById<View>(R.id.btnAddWA).performClick()
        assertEquals(activity.getString(R.string.add_pack_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun packThatWhatsAppWhitelistedShowsAlreadyAdded() {
        // WhatsApp's provider answers 1, so the button turns to the already-added text and stops
        // taking taps.
        installWhatsApp(withWhitelist = true)
        val activity = openDetail()
        idleUntil { activity.text(R.id.btnAddWA) == activity.getString(R.string.details_pack_already_added) }
        assertFalse(activity.findViewById<View>(R.id.btnAddWA).isClickable)
    }

    @Test
    fun whitelistIsFalseWithoutWhatsAppOrItsProvider() {
        // False with no WhatsApp installed, and still false once it is installed without the
        // provider, as resolveContentProvider finds nothing.
        assertFalse(WhitelistCheck.isWhitelisted(app, pack.identifier))
        installWhatsApp(withWhitelist = false)
        assertFalse(WhitelistCheck.isWhitelisted(app, pack.identifier))
    }

    @Test
    fun reportMailsAndShareOffersTheStoreLink() {
        // A mail app is registered for mailto: SENDTO, so the report intent has an activity to
        // resolve to.
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" }
        })
        val activity = openDetail()
        activity.findViewById<View>(R.id.btnReport).performClick()
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, report.action)
        // The report's subject names the pack.
        assertEquals("Report Sticker : ${pack.name}", report.getStringExtra(Intent.EXTRA_SUBJECT))

        activity.findViewById<View>(R.id.btnShare).performClick()
        // Sharing goes through a chooser; the real share intent sits in its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun bannerAndInterstitialCountWhileAdsAreOn() {
        // The banner id is set before the screen starts, so the banner it builds carries it.
        App.sessionManager.bannerAdsId = "stub-banner"
        val activity = openDetail()
        val banner = activity.findViewById<ViewGroup>(R.id.banner_ads).getChildAt(0) as AdView
        assertEquals(AdSize.BANNER, banner.adSize)
        assertEquals("stub-banner", banner.adUnitId)

        // every second call shows the interstitial (none loads) and starts counting again
        activity.onSuccessAddedSticker()
        assertEquals(1, App.sessionManager.showInterstitial)
        // Navigating up is the second call: the counter, at 1, goes back to 0.
        activity.onSupportNavigateUp()
        assertEquals(0, App.sessionManager.showInterstitial)

        // With ads switched off, a success no longer counts.
        App.sessionManager.showAds = false
        activity.onSuccessAddedSticker()
        assertEquals(0, App.sessionManager.showInterstitial)
    }

    @Test
    fun cellLimitCapsTheGrid() {
        // With 3 stickers, cellLimit 2 gives 2 cells and cellLimit 5 still gives 3, so itemCount
        // is the smaller of the two.
        val adapter = DetailAdapter(pack.stickers, pack.identifier, 88, 8, SimpleDraweeView(app)) {}
        assertEquals(3, adapter.itemCount)
        adapter.cellLimit = 2
        assertEquals(2, adapter.itemCount)
        adapter.cellLimit = 5
        assertEquals(3, adapter.itemCount)
    }
}
