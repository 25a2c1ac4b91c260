/*
 * Shows the sticker pack list with a row of categories above it, loads remote config, categories
 * and packs through MainViewModel, and opens DetailActivity when a pack is tapped. Each load
 * subscribes to a LiveData from the view model and drops its previous observer first, and the
 * Resource state it receives toggles the progress, empty, offline and title views. Packs from the
 * server are kept in stickerTempItems: category 0 fetches them again, while any other id filters
 * that kept copy without a request. The shown list mixes packs with AdView banners inserted every
 * 50 positions, which are then loaded one at a time. onCreate sets everything up, and onResume
 * makes the first sticker load.
 */
package com.jallelor.rainbowfriendstickerwasticker.view.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.jallelor.rainbowfriendstickerwasticker.App
import com.jallelor.rainbowfriendstickerwasticker.R
import com.jallelor.rainbowfriendstickerwasticker.databinding.ActivityMainBinding
import com.jallelor.rainbowfriendstickerwasticker.di.ViewModelFactory
import com.jallelor.rainbowfriendstickerwasticker.utils.api.Resource
import com.jallelor.rainbowfriendstickerwasticker.utils.getColorResource
import com.jallelor.rainbowfriendstickerwasticker.utils.gone
import com.jallelor.rainbowfriendstickerwasticker.utils.response.CategoryResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.CategoryResponseItem
import com.jallelor.rainbowfriendstickerwasticker.utils.response.ConfigResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerPack
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerResponse
import com.jallelor.rainbowfriendstickerwasticker.utils.visible
import com.jallelor.rainbowfriendstickerwasticker.view.dashboard.adapter.CategoryAdapter
import com.jallelor.rainbowfriendstickerwasticker.view.dashboard.adapter.StickerAdapter
import com.jallelor.rainbowfriendstickerwasticker.view.detail.DetailActivity
import java.io.File

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel

    /**
     * 0 means all packs, fetched from the server; any other value is a category id used to filter
     * the kept packs in getDataSticker.
     */
    private var categoryId = 0

    // The LiveData of the newest request of each kind: a new request's observer replaces the last.
    private var configData: LiveData<Resource<ConfigResponse>>? = null
    private var categoriesData: LiveData<Resource<CategoryResponse>>? = null
    private var contentData: LiveData<Resource<StickerResponse>>? = null

    /**
     * CategoryAdapter receives this same list, so it is refilled in place and then notified rather
     * than replaced.
     */
    private val categoryItems: MutableList<CategoryResponseItem> = mutableListOf()
    /**
     * A tapped category becomes the current filter and rebuilds the sticker list at once.
     */
    private val categoryAdapter: CategoryAdapter = CategoryAdapter(categoryItems) {
        categoryId = it.categoryId
        getDataSticker()
    }

    /**
     * Full pack list from the newest successful server load; category filtering reads it without a
     * new request.
     */
    private val stickerTempItems: MutableList<StickerPack> = mutableListOf()
    /**
     * Typed Any because packs and AdView banners share one list, and the adapter receives this
     * same instance.
     */
    private val stickerItems: MutableList<Any> = mutableListOf()
    private val stickerAdapter: StickerAdapter = StickerAdapter(stickerItems) {
        // Banner rows also reach this callback, so only packs open the detail screen; the pack is
        // passed as the "DATA" extra, which putExtra accepts only as Parcelable or Serializable.
        if (it is StickerPack) {
            startActivity(
                Intent(this@MainActivity, DetailActivity::class.java)
                    .putExtra("DATA", it)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * setupViewModel must run before setupConfig and getDataCategory because both read viewModel.
     * Stickers are not loaded here, since onResume does that after onCreate.
     */
    private fun initView() {
        setupActionBar()
        setupViewModel()
        setupConfig()
        createRootDirectory()
        getDataCategory()
        setupCategory()
        categoryId = 0
        setupSticker()
        setupOnClickButton()
    }

    private fun setupConfig() {
        configData?.removeObservers(this@MainActivity)
        configData = viewModel.config
        // Loading and Error leave App.sessionManager untouched, so the settings from the last
        // successful config stay in place.
        configData!!.observe(this@MainActivity) { config ->
            when (config) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    config.data?.let {
                        // addBannerAdsItem reads showAds and bannerAdsId, so banners follow
                        // whatever config has succeeded by the time the list is built.
                        App.sessionManager.showAds = it.showAds
                        App.sessionManager.bannerAdsId = it.bannerAdsId
                        App.sessionManager.interstitialAdsId = it.interstitialAdsId
                    }
                }
                is Resource.Error -> {
                }
            }
        }
    }

    private fun setupActionBar() {
        title = getString(R.string.app_name)
        supportActionBar?.subtitle = getString(R.string.action_bar_subtitle)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Each handled item opens an external view intent and returns true to mark the event consumed.
     * Other ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.help -> {
                // open help
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://stickerdev.example/2022/04/help.html")
                    )
                )
            }
            R.id.privacy -> {
                // open privacy policy
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://stickerdev.example/2022/04/privacy-policy.html")
                    )
                )
            }
            R.id.rate -> {
                // open rate this app
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
                    )
                )
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        getDataSticker()
    }

    /**
     * Back asks for confirmation first. Only the positive button calls the superclass handler that
     * leaves the screen.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this@MainActivity)
        builder.create().let { dialog ->
            dialog.setView(dialog.layoutInflater.inflate(R.layout.layout_exit, null))
            dialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(R.string.general_yes)
            ) { _, _ ->
                super.onBackPressed()
            }
            dialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getString(R.string.general_no)
            ) { _, _ -> dialog.cancel() }
            dialog.show()
            // AlertDialog buttons exist only after show(), so their colours are set after it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getColorResource(this@MainActivity, R.color.whatsapp))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(getColorResource(this@MainActivity, R.color.report))
        }
    }

    private fun setupOnClickButton() {
        binding.swipeRefresh.setOnRefreshListener {
            // The pull indicator is hidden at once. For an all-packs load, progressCircular shown
            // by loadDataFromServer gives the loading feedback instead.
            binding.swipeRefresh.isRefreshing =
                false
            setupConfig()
            getDataCategory()
            getDataSticker()
        }
        // Runs the same three reloads as pull-to-refresh.
        binding.btnRefresh.setOnClickListener {
            setupConfig()
            getDataCategory()
            getDataSticker()
        }
        // Tapping the empty message opens this app's store listing, built from packageName.
        binding.tvEmpty.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
                )
            )
        }
    }

    private fun setupViewModel() {
        // ViewModelProvider returns the same MainViewModel for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(
            MainViewModel::class.java
        )
    }

    private fun createRootDirectory() {
        // mkdirs also creates missing parents and returns false if the folder already exists; the
        // result is not checked.
        File(filesDir, "stickers_asset").mkdirs()
    }

    private fun getDataCategory() {
        categoriesData?.removeObservers(this@MainActivity)
        categoriesData = viewModel.categories
        // Category headers stay hidden while loading. On Success the list is cleared first, so a
        // repeat load does not duplicate items.
        categoriesData!!.observe(this@MainActivity) { category ->
            when (category) {
                is Resource.Loading -> {
                    gone(binding.tvCategoryTitle)
                    gone(binding.divCategory)
                }
                is Resource.Success -> {
                    visible(binding.tvCategoryTitle)
                    visible(binding.divCategory)
                    categoryItems.clear()
                    category.data?.let {
                        categoryItems.addAll(it)
                        categoryAdapter.notifyDataSetChanged()
                    }
                }
                is Resource.Error -> {
                }
            }
        }
    }

    private fun setupCategory() {
        binding.rvCategory.adapter = categoryAdapter
    }

    /**
     * Rebuilds the shown list for the current categoryId. For 0 it starts a server load whose
     * observer fills the list later, so the notify at the end first shows it empty. Any other id
     * fills the list right away from stickerTempItems.
     */
    private fun getDataSticker() {
        // Banners leave the list for good when it is cleared, so each is destroyed first.
        stickerItems.filterIsInstance<AdView>().forEach { it.destroy() }
        stickerItems.clear()
        if (categoryId == 0) {
            setupConfig()
            loadDataFromServer()
        } else {
            stickerItems.clear()
            // Filtering uses the last server result, so before any successful load a chosen
            // category yields no packs.
            stickerItems.addAll(stickerTempItems.filter { it.categoryId == categoryId })
            addBannerAdsItem()
            if (stickerItems.isEmpty()) {
                visible(binding.tvEmpty)
            } else {
                gone(binding.tvEmpty)
            }
        }
        stickerAdapter.notifyDataSetChanged()
    }

    private fun loadDataFromServer() {
        contentData?.removeObservers(this@MainActivity)
        contentData = viewModel.content
        // Loading hides the list and its headers behind the progress view. Error keeps the
        // previous items but shows the offline panel.
        contentData!!.observe(this@MainActivity) { content ->
            when (content) {
                is Resource.Loading -> {
                    visible(binding.progressCircular)
                    gone(binding.tvEmpty)
                    gone(binding.lnOffline)
                    gone(binding.rvItem)
                    gone(binding.tvStickerTitle)
                    gone(binding.divSticker)
                }
                is Resource.Success -> {
                    visible(binding.rvItem)
                    gone(binding.progressCircular)
                    visible(binding.tvStickerTitle)
                    visible(binding.divSticker)
                    content.data?.let {
                        stickerTempItems.clear()
                        // The list may already hold banners from an earlier emission or a category
                        // filter, so they are destroyed before clearing.
                        stickerItems.filterIsInstance<AdView>().forEach { it.destroy() }
                        stickerItems.clear()
                        // The whole response is also saved as JSON in sessionManager.stickerPack.
                        App.sessionManager.stickerPack = Gson().toJson(content.data)
                        stickerTempItems.addAll(it.stickerPacks)
                        stickerItems.addAll(it.stickerPacks)
                        addBannerAdsItem()
                    } ?: run {
                        visible(binding.tvEmpty)
                    }
                }
                is Resource.Error -> {
                    visible(binding.tvStickerTitle)
                    visible(binding.divSticker)
                    gone(binding.progressCircular)
                    visible(binding.lnOffline)
                }
            }
        }
    }

    private fun addBannerAdsItem() {
        if (App.sessionManager.showAds) {
            // one banner every 50 items, starting at the top
            var i = 0
            // The bound is re-read after each insert. With 120 packs, banners land at 0, 50 and
            // 100; the size becomes 123 and i reaches 150, which stops the loop. Each later banner
            // sits 49 packs after the previous one, and an empty list still gets one banner at
            // index 0.
            while (i <= stickerItems.size) {
                val adView = AdView(this@MainActivity)
                adView.adSize = AdSize.BANNER
                adView.adUnitId = App.sessionManager.bannerAdsId
                stickerItems.add(i, adView)
                i += 50
            }
            loadBannerAds()
        }
    }

    private fun loadBannerAds() {
        // Starts the chain at index 0, where addBannerAdsItem always puts the first banner.
        loadBannerAd(0)
    }

    // loads the banners one after another, whether the previous one loaded or failed
    private fun loadBannerAd(index: Int) {
        // The step of 50 matches the insertion spacing, so while the list is unchanged each index
        // visited holds a banner. A non-AdView at the index also ends the chain, because no
        // listener is set to continue it.
        if (index >= stickerItems.size) {
            return
        }
        val item = stickerItems[index]
        if (item is AdView) {
            item.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    loadBannerAd(index + 50)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    loadBannerAd(index + 50)
                }
            }
            val adRequest: AdRequest = AdRequest.Builder().build()
            // Each listener captures its index, so if the list is rebuilt before a callback
            // arrives, the chain continues at that index in the new list.
            item.loadAd(adRequest)
        }
    }

    private fun setupSticker() {
        // Added once, because setupSticker runs only from initView; dividers are drawn between
        // banner rows too.
        binding.rvItem.addItemDecoration(
            DividerItemDecoration(
                this@MainActivity,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvItem.layoutManager = LinearLayoutManager(this@MainActivity)
        binding.rvItem.adapter = stickerAdapter
    }
}
