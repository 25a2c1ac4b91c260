/*
 * Shows a pack's stickers as square cells and lets a tap enlarge one into a shared preview view
 * floating over the list. Binding a cell shows the sticker from
 * filesDir/stickers_asset/<identifier>/<imageFile> when that file exists. Otherwise it shows the
 * remote image through Glide, downloads the same image in the background, moves it into that local
 * path and then calls onLoadCallback. recyclerView is only set in onAttachedToRecyclerView, so the
 * expand and hide logic relies on the adapter being attached first. The preview closes on a second
 * tap, a tap on the preview itself, or any real scroll.
 */
package com.jallelor.rainbowfriendstickerwasticker.view.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.jallelor.rainbowfriendstickerwasticker.R
import com.jallelor.rainbowfriendstickerwasticker.databinding.ItemStickerDetailBinding
import com.jallelor.rainbowfriendstickerwasticker.utils.response.Sticker
import com.jallelor.rainbowfriendstickerwasticker.utils.sticker.StickerPackLoader
import java.io.File
import kotlin.math.max
import kotlin.math.min

/**
 * expandedStickerPreview is one view shared by every cell, and the list is dimmed while it is
 * visible; onLoadCallback runs once for each sticker whose background download finishes.
 */
class DetailAdapter(
    private val items: List<Sticker>,
    private val identifier: String,
    private val cellSize: Int,
    private val cellPadding: Int,
    private val expandedStickerPreview: SimpleDraweeView,
    private val onLoadCallback: () -> Unit
) : RecyclerView.Adapter<DetailAdapter.Holder>() {

    /**
     * Zero or a negative value means no cap; with 30 stickers and a limit of 9, getItemCount
     * reports 9.
     */
    var cellLimit = 0
    /**
     * Assigned on attach; clicks can only reach expandPreview once the adapter is attached, so
     * reads from there find it set.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * hideExpandedSticker reads this only while the preview is visible, which happens only after
     * expandPreview has assigned it.
     */
    private lateinit var clickedStickerPreview: View
    private var expandedViewLeftX = 0f
    private var expandedViewTopY = 0f

    private val hideExpandedViewScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView also calls onScrolled with 0,0 after a layout pass, so skipping
                // those calls keeps a relayout from closing the preview.
                if (dx != 0 || dy != 0) {
                    hideExpandedSticker()
                }
            }
        }

    class Holder(private val binding: ItemStickerDetailBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(item: Sticker, identifier: String, cellSize: Int, cellPadding: Int,onLoadCallback: () -> Unit): ItemStickerDetailBinding {
            binding.apply {
                // Forces every cell to a cellSize square, whatever size the layout file gives it.
                val layoutParams = stickerPreview.layoutParams
                layoutParams.height = cellSize
                layoutParams.width = cellSize
                stickerPreview.layoutParams = layoutParams
                stickerPreview.setPadding(
                    cellPadding, cellPadding, cellPadding, cellPadding
                )

                //FILE DIRECTORY
                val file = File(root.context.filesDir, "stickers_asset/$identifier/${item.imageFile}")
                // A sticker saved by an earlier download is shown from local storage, and no
                // network request is made.
                if (file.exists()) {
                    stickerPreview.setImageURI(
                        StickerPackLoader.getStickerAssetUri(
                            identifier,
                            item.imageFile
                        )
                    )
                } else {
                    // Shows the remote copy straight away, using the error drawable while it loads
                    // and if it fails.
                    Glide
                        .with(root.context)
                        .load("https://sticker-host.example/packs/rainbow_gif/"+identifier+"/"+item.imageFile)
                        .placeholder(R.drawable.sticker_error)
                        .error(R.drawable.sticker_error)
                        .into(stickerPreview)

                    // Download the sticker in the background and keep it in the local asset folder
                    Glide.with(this.root.context)
                        .download("https://sticker-host.example/packs/rainbow_gif/"+identifier+"/"+item.imageFile)
                        .listener(object : RequestListener<File> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<File>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Nothing is moved on failure, so the file is still missing and
                                // the next bind tries the download again.
                                return false
                            }

                            override fun onResourceReady(
                                resource: File?,
                                model: Any?,
                                target: Target<File>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Moves Glide's downloaded file into the local asset path so later
                                // binds take the local branch; if the rename fails, the file stays
                                // missing and a later bind downloads it again.
                                resource?.renameTo(file)
                                onLoadCallback.invoke()
                                // Returning true marks the ready event as handled by this
                                // listener.
                                return true
                            }
                        })
                        .submit()
                }

            }
            return binding
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemStickerDetailBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // bind returns the binding so the click listener can pass this cell's stickerPreview on.
        val binding = holder.bind(items[position], identifier, cellSize, cellPadding,onLoadCallback)
        binding.root.setOnClickListener {
            // The position is captured at bind time and used to look up the holder and the
            // sticker.
            expandPreview(position, binding.stickerPreview)
        }
    }

    /**
     * Expands and positions the sticker preview
     * @param position of item in adapter
     * @param stickerPreview image that was clicked
     */
    private fun expandPreview(position: Int, stickerPreview: SimpleDraweeView) {

        // Acts as a toggle: a tap on any cell while the preview is open only closes it.
        if (isStickerPreviewExpanded()) {
            hideExpandedSticker()
            return
        }
        clickedStickerPreview = stickerPreview
        // With no laid-out cell at this position there is nowhere to place the preview.
        if (!positionExpandedStickerPreview(position)) return

        // The enlarged view is always built by Fresco from the local asset URI, with animations
        // playing automatically.
        val uri = StickerPackLoader.getStickerAssetUri(identifier, items[position].imageFile)
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri).setAutoPlayAnimations(true).build()
        expandedStickerPreview.controller = controller
        expandedStickerPreview.visibility = View.VISIBLE
        recyclerView.alpha = 0.2f

        expandedStickerPreview.setOnClickListener {
            hideExpandedSticker()
        }
    }

    /**
     * Calculates the x, y coordinates to position the expanded sticker preview
     * @param selectedPosition to reference image preview location
     * @return false, leaving the preview hidden, when no holder stands at that position
     */
    private fun positionExpandedStickerPreview(selectedPosition: Int): Boolean {
        // Throws ClassCastException unless the list's parent gives it margin layout params.
        val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        val recyclerViewLeftMargin = layoutParams.leftMargin
        val recyclerViewRightMargin = layoutParams.rightMargin
        val recyclerViewWidth = recyclerView.width
        val recyclerViewHeight = recyclerView.height
        // This returns null when no laid-out view holds that position.
        val clickedPreviewHolder =
            recyclerView.findViewHolderForAdapterPosition(selectedPosition)
        if (clickedPreviewHolder == null) {
            hideExpandedSticker()
            return false
        }
        clickedStickerPreview = clickedPreviewHolder.itemView
        // Centres the preview on the cell. For example, a cell at x=100 with width 80 and a left
        // margin of 16 gives a centre of 156, so a 200-wide preview starts at 56; a cell at x=0
        // gives −44, which the clamp below raises to 0.
        val expandedViewCenterX =
            clickedStickerPreview.x + recyclerViewLeftMargin + clickedStickerPreview.width / 2.0f
        val expandedViewCenterY = clickedStickerPreview.y + clickedStickerPreview.height / 2.0f
        expandedViewLeftX = expandedViewCenterX - expandedStickerPreview.width / 2.0f
        expandedViewTopY = expandedViewCenterY - expandedStickerPreview.height / 2.0f
        expandedViewLeftX = max(expandedViewLeftX, 0f)
        expandedViewTopY = max(expandedViewTopY, 0f)
        // Pulls the preview back inside the right edge. For example, left=200 and width=200 in a
        // 360-wide list with a right margin of 16 gives 24 too far, so left becomes 176. The
        // bottom check uses no margin.
        val expandPreviewPassedRight = max(
            expandedViewLeftX + expandedStickerPreview.width - recyclerViewWidth - recyclerViewRightMargin,
            0f
        )
        val expandPreviewPassedBottom = max(
            expandedViewTopY + expandedStickerPreview.height - recyclerViewHeight,
            0f
        )
        expandedViewLeftX -= expandPreviewPassedRight
        expandedViewTopY -= expandPreviewPassedBottom

        expandedStickerPreview.x = expandedViewLeftX
        expandedStickerPreview.y = expandedViewTopY
        return true
    }

    private fun isStickerPreviewExpanded(): Boolean =
        expandedStickerPreview.visibility == View.VISIBLE

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Scroll hiding only works while attached; this pairs with the removal on detach.
        recyclerView.addOnScrollListener(hideExpandedViewScrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(hideExpandedViewScrollListener)
    }

    private fun hideExpandedSticker() {
        if (isStickerPreviewExpanded()) {
            // Makes the clicked cell visible again, and the list goes back to full opacity.
            clickedStickerPreview.visibility = View.VISIBLE
            expandedStickerPreview.visibility = View.INVISIBLE
            recyclerView.alpha = 1.0f
        }
    }

    override fun getItemCount(): Int {
        val count = items.size
        return if (cellLimit > 0) min(count, cellLimit) else count
    }
}
