/*
 * Shows one sticker pack taken from the launching intent, fetches its tray image and every sticker
 * file into app-private storage under stickers_asset/<identifier>, and then lets the user add the
 * pack to the messaging app. onCreate calls initView, which sets up the action bar and ads, reads
 * the pack, and only then creates the view model. getBundleData fills the header, builds the
 * adapter and calls setupRv, which waits on downloadData before attaching the grid. updateAddUI
 * checks the files and the whitelist and posts the results to view model LiveData, whose observers
 * set the add button's text, colour and clickability. An ad counter shared through
 * App.sessionManager decides when the interstitial appears.
 */
package com.jallelor.rainbowfriendstickerwasticker.view.detail

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.jallelor.rainbowfriendstickerwasticker.App
import com.jallelor.rainbowfriendstickerwasticker.R
import com.jallelor.rainbowfriendstickerwasticker.databinding.ActivityDetailBinding
import com.jallelor.rainbowfriendstickerwasticker.di.ViewModelFactory
import com.jallelor.rainbowfriendstickerwasticker.utils.gone
import com.jallelor.rainbowfriendstickerwasticker.utils.getColorResource
import com.jallelor.rainbowfriendstickerwasticker.utils.response.Sticker
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerPack
import com.jallelor.rainbowfriendstickerwasticker.utils.sticker.AddStickerPackActivity
import com.jallelor.rainbowfriendstickerwasticker.utils.sticker.WhitelistCheck
import com.jallelor.rainbowfriendstickerwasticker.utils.visible
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailActivity : AddStickerPackActivity() {
    private lateinit var binding: ActivityDetailBinding
    private lateinit var viewModel: DetailViewModel
    private var stickerPack:StickerPack? = null
    private var divider: View? = null
    private var mAdapter: DetailAdapter? = null
    private lateinit var gridLayoutManager : GridLayoutManager
    private var numColumns = 0
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * Sets the grid's span count only when it differs from the current one, so the many
     * global-layout callbacks don't rebind the adapter on every pass.
     */
    private fun setNumColumns(numColumns: Int) {
        if (this.numColumns != numColumns) {
            gridLayoutManager.spanCount = numColumns
            this.numColumns = numColumns
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Fits as many fixed-size cells as the list's width allows, using integer division. For
     * example, a 1080 px width with a 270 px sticker size gives 4 columns. The listener is
     * registered only after the download finishes, so gridLayoutManager is set by then.
     */
    private val pageLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val width = binding.rvSticker.width
        val numColumns = width / binding.rvSticker.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)

        setNumColumns(numColumns)
    }

    /**
     * Shows the divider under the header only while the sticker list is scrolled away from its
     * top.
     */
    private val dividerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            updateDivider(recyclerView)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateDivider(recyclerView)
        }

        private fun updateDivider(recyclerView: RecyclerView) {
            // An offset of 0 or less means the first row is fully in view.
            val isOnTop = recyclerView.computeVerticalScrollOffset() <= 0
            divider?.visibility = if (isOnTop) View.GONE else View.VISIBLE
        }
    }

    companion object {
        const val EXTRA_STICKER_PACK_ID = "sticker_pack_id"
        const val EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority"
        const val EXTRA_STICKER_PACK_NAME = "sticker_pack_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        divider = binding.view3
        initView()
    }

    private fun initView() {
        setupActionBar()
        setupInterstitialAds()
        setupBannerAds()
        getBundleData()
        setupViewModel()
    }

    /**
     * The banner view is always added to the layout, but a request is sent only when
     * sessionManager.showAds is true.
     */
    private fun setupBannerAds() {
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = App.sessionManager.bannerAdsId
        binding.bannerAds.addView(adView)
        if (App.sessionManager.showAds){
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }

    /**
     * The interstitial is requested whether or not ads are enabled. mInterstitialAd stays null
     * until loading succeeds and is set back to null on failure, and onSuccessAddedSticker checks
     * that before showing it.
     */
    private fun setupInterstitialAds() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this,App.sessionManager.interstitialAdsId, adRequest, object :
            InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
            }
        })
    }

    /**
     * The button has three states: download pending (grey-blue, not clickable), already added
     * (disabled colour, not clickable) and ready to add (clickable). The added state is watched
     * only once the files are reported present, because a not-downloaded report always overrides
     * it.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProvider(this,ViewModelFactory.getInstance()).get(DetailViewModel::class.java)
        viewModel.isAlreadyDownload.observe(this){ isAlreadyDownload ->
            if (isAlreadyDownload){
                // Each download report replaces the last one's observer rather than adding another.
                viewModel.isAlreadyAdded.removeObservers(this)
                viewModel.isAlreadyAdded.observe(this) { isAlreadyAdded ->
                    if (isAlreadyAdded){
                        binding.btnAddWA.apply {
                            text = resources.getString(R.string.details_pack_already_added)
                            isClickable = false
                            setBackgroundColor(getColorResource(this@DetailActivity,R.color.disable))
                        }
                    }else{
                        binding.btnAddWA.apply {
                            text = resources.getString(R.string.add_to_whatsapp)
                            isClickable = true
                            setBackgroundColor(getColorResource(this@DetailActivity,R.color.whatsapp))
                        }
                    }
                }
            }else{
                binding.btnAddWA.apply {
                    text = resources.getString(R.string.details_pack_download)
                    isClickable = false
                    setBackgroundColor(getColorResource(this@DetailActivity,R.color.download))
                }
            }
        }
    }

    /**
     * Sets the screen title and shows the up arrow, which onSupportNavigateUp routes through
     * onBackPressed.
     */
    private fun setupActionBar() {
        title = getString(R.string.detail_sticker)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Going up is handled like a back press, so it also counts toward the interstitial.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Every exit through back counts as one event for the interstitial counter before the activity
     * finishes.
     */
    override fun onBackPressed() {
        onSuccessAddedSticker()
        super.onBackPressed()
    }

    private fun setupRv(){
        // Dispatchers.Main posts this body to run later instead of running it at once. It
        // therefore starts after initView has returned, by which time setupViewModel has assigned
        // viewModel.
        lifecycleScope.launch(Dispatchers.Main) {
            visible(binding.lnLoading)
            viewModel.progress.observe(this@DetailActivity) {
                // Shows how many stickers have been fetched or have failed out of the pack's
                // total. Files already on disk don't raise the progress count.
                binding.tvProgress.text = getString(R.string.load_sticker,it,stickerPack?.stickers?.size)
            }
            // This suspends until every sticker is accounted for. Because downloadData only ever
            // resumes with true, the loading view is always hidden once all requests settle, even
            // if some failed.
            val load = downloadData()
            if (load){
                //hide loading
                gone(binding.lnLoading)

                //setup recyclerview
                gridLayoutManager = GridLayoutManager(this@DetailActivity,4)
                binding.rvSticker.layoutManager = gridLayoutManager
                binding.rvSticker.viewTreeObserver.addOnGlobalLayoutListener(pageLayoutListener)
                binding.rvSticker.addOnScrollListener(dividerScrollListener)
                mAdapter?.let {
                    binding.rvSticker.adapter = it
                }
                updateAddUI()
            }
        }
    }

    private fun getBundleData() {
        // The pack arrives as a Parcelable under the "DATA" extra. If it is missing, the header,
        // listeners, adapter and list are all left unset.
        stickerPack = intent.getParcelableExtra("DATA")
        // The pack's folder is created before any file is written into it by the tray or sticker
        // downloads.
        createDirectory()
        binding.apply {
            if (stickerPack != null){
                tvTitle.text = stickerPack?.name
                tvCreator.text = stickerPack?.publisher
                tvStickerDate.text = stickerPack?.lastUpdate
                tvStickerSize.text = stickerPack?.stickerSize
                tvStickerTotal.text = root.context.getString(R.string.sticker_total,stickerPack?.stickers?.size)

                // The tray image comes from a remote folder named by the pack identifier, using
                // the pack's tray file name.
                val path = "https://stickers.example/files/rainbow_gif/${stickerPack!!.identifier}/${stickerPack!!.trayImageFile}"
                // The bitmap is loaded with submit() so the listener can both save a copy to disk
                // and show it.
                Glide.with(this@DetailActivity).asBitmap().load(path).addListener(object : RequestListener<Bitmap>{
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false on failure leaves Glide's own error handling in place;
                        // nothing is saved and the tray stays empty.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            // The tray is stored as a 96x96 PNG, scaled without filtering, under
                            // the same folder as the stickers. Any older copy is deleted first.
                            val bitmap = Bitmap.createScaledBitmap(resource, 96, 96, false)
                            val directory = File(filesDir, "stickers_asset/" + stickerPack?.identifier)
                            directory.mkdirs()
                            val file = File(directory, stickerPack?.trayImageFile.toString())
                            if (file.exists()) {
                                file.delete()
                            }
                            try {
                                val fOut = FileOutputStream(file)
                                // PNG is lossless, so the quality value of 100 does not change the
                                // output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                                fOut.flush()
                                fOut.close()
                            } catch (e: Exception) {
                                // A failed write is only printed, so the tray may be missing on
                                // disk while the image is still shown on screen.
                                e.printStackTrace()
                            }
                        }

                        // submit() has no view target and calls this on Glide's thread, so the image
                        // is set by hand on the main thread. Returning false lets Glide finish the
                        // request normally.
                        runOnUiThread { binding.ivTray.setImageBitmap(resource) }
                        return false
                    }

                }).submit()

                btnAddWA.setOnClickListener {
                    // Passes the pack's identifier and name to the add flow inherited from
                    // AddStickerPackActivity.
                    addStickerPackToWhatsApp(stickerPack!!.identifier, stickerPack!!.name)
                }
                btnReport.setOnClickListener {
                    composeEmail("Report Sticker : ${stickerPack!!.name}")
                }
                btnShare.setOnClickListener {
                    share()
                }

                // The adapter gets its own copy of the sticker list, the cell size and padding,
                // and the expanded-preview view. Its callback re-runs updateAddUI so the button
                // state can be refreshed from the list.
                val stickers = ArrayList<Sticker>()
                stickers.addAll(stickerPack!!.stickers)
                mAdapter = DetailAdapter(stickers,stickerPack!!.identifier,resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),binding.expandedSticker){ updateAddUI() }

                // The list is set up last, after the adapter exists, so the coroutine in setupRv
                // can attach it.
                setupRv()
            }
        }
    }

    /**
     * mkdirs does nothing if the folder already exists, so calling this again is harmless.
     */
    private fun createDirectory() {
        val directory = File(filesDir, "stickers_asset/" + stickerPack?.identifier)
        directory.mkdirs()
    }

    private fun composeEmail(subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // The mailto: data together with ACTION_SENDTO limits the choice to apps that handle
        // email.
        intent.data = Uri.parse("mailto:") // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // When no app can handle the intent, nothing happens and no error is shown.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun share() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        // Shares a store link built from this app's own package name, always through the system
        // chooser.
        val shareBody = "https://play.google.com/store/apps/details?id=${packageName}"
        val shareSub = "Share Apps"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
        startActivity(Intent.createChooser(sharingIntent, "Share"))
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen comes back, so a pack added or removed while away is
        // reflected on the button.
        updateAddUI()
    }

    /**
     * Walks the stickers in order and stops at the first file not on disk. The whitelist is
     * checked again for each file found, so a pack of n present files triggers n checks.
     */
    private fun updateAddUI() {
        lifecycleScope.launch(Dispatchers.Main) {
            stickerPack?.stickers?.forEach {
                val path = "stickers_asset/" +  stickerPack!!.identifier + "/" + it.imageFile
                val file = File(filesDir, path )
                if (file.exists()) {
                    // postValue keeps only the last value posted. The loop stops at the first
                    // missing file, so the state the observers see is true only when all exist.
                    viewModel.isAlreadyDownload.postValue(true)
                    val isAlreadyAdded = checkWhiteList()
                    viewModel.isAlreadyAdded.postValue(isAlreadyAdded)
                }else{
                    viewModel.isAlreadyDownload.postValue(false)
                    return@launch
                }
            }
        }
    }

    /**
     * Asks WhitelistCheck whether this pack's identifier is already known as added. stickerPack
     * must be non-null here.
     */
    private suspend fun checkWhiteList(): Boolean {
        return WhitelistCheck.isWhitelisted(this, stickerPack!!.identifier)
    }

    // Resumes once every sticker in the pack is saved or has failed, at once for a pack with none
    private suspend fun downloadData(): Boolean = suspendCoroutine { cont ->
        val remaining = AtomicInteger(stickerPack?.stickers?.size ?: 0)
        if (remaining.get() == 0) cont.resume(true)
        stickerPack?.stickers?.forEach { sticker ->
            val file = File(filesDir,"stickers_asset/" + stickerPack?.identifier + "/" + sticker.imageFile)
            if (!file.exists()) {
                Glide
                    .with(this@DetailActivity)
                    .download("https://stickers.example/files/rainbow_gif/${stickerPack?.identifier}/${sticker.imageFile}")
                    .listener(object : RequestListener<File>{
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<File>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failed download still counts as finished, so one bad file cannot
                            // keep the screen loading forever.
                            viewModel.increaseProgress()
                            if (remaining.decrementAndGet() == 0) cont.resume(true)
                            return false
                        }
                        override fun onResourceReady(
                            resource: File?,
                            model: Any?,
                            target: Target<File>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (resource != null) {
                                // Moves Glide's downloaded cache file to the pack folder under the
                                // sticker's file name. The rename's result is not checked.
                                resource.renameTo(file)
                            }
                            viewModel.increaseProgress()
                            if (remaining.decrementAndGet() == 0) cont.resume(true)
                            // Returning true tells Glide this listener has handled the result, so
                            // no target is notified.
                            return true
                        }
                    }).submit()
            }else{
                if (remaining.decrementAndGet() == 0) cont.resume(true)
            }
        }
    }

    /**
     * Counts every back press and every successful add. The counter goes 0 → 1 with no ad, then 1
     * → 2 shows the interstitial if one is loaded and resets to 0. The reset happens even when no
     * ad was ready.
     */
    override fun onSuccessAddedSticker() {
        if (App.sessionManager.showAds){
            App.sessionManager.showInterstitial +=1
            if (App.sessionManager.showInterstitial >= 2){
                mInterstitialAd?.show(this@DetailActivity)
                App.sessionManager.showInterstitial = 0
            }
        }
    }
}
