/*
 * Lists sticker packs and banner AdView objects together in one RecyclerView. getItemViewType
 * marks AdView entries as 0 and everything else as 1. onCreateViewHolder turns 0 into an
 * ItemBanner1 row and 1 into an ItemSticker1 row. Holder.bind then acts only where the binding
 * type and the item type match. Sticker rows show a pack's tray image and details and forward
 * taps, while banner rows move the AdView into their container. An item that is neither a
 * StickerPack nor an AdView binds nothing.
 */
package com.jallelor.rainbowfriendstickerwasticker.view.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.jallelor.rainbowfriendstickerwasticker.R
import com.jallelor.rainbowfriendstickerwasticker.databinding.ItemBanner1Binding
import com.jallelor.rainbowfriendstickerwasticker.databinding.ItemBanner2Binding
import com.jallelor.rainbowfriendstickerwasticker.databinding.ItemSticker1Binding
import com.jallelor.rainbowfriendstickerwasticker.databinding.ItemSticker2Binding
import com.jallelor.rainbowfriendstickerwasticker.databinding.ItemSticker3Binding
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerPack

class StickerAdapter(
    private val items: List<Any>,
    private val onItemClick: (Any) -> Unit
) :
    RecyclerView.Adapter<StickerAdapter.Holder>() {

    /**
     * Example: [pack, AdView, pack] gives the types 1, 0, 1, so the AdView gets a banner row and
     * both packs get sticker rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] !is AdView) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Only 0 and 1 come from getItemViewType; any value other than 0 falls to the sticker
        // layout.
        return if (viewType == 0) {
            val binding = ItemBanner1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            Holder(binding)
        } else {
            val binding = ItemSticker1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            Holder(binding)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position], onItemClick)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The binding is typed as ViewBinding so one holder class serves both banner and sticker
     * layouts. bind checks the binding type first, then the item type.
     */
    class Holder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Any, onItemClick: (Any) -> Unit) {
            if (binding is ItemSticker1Binding) {
                // Smart-cast guard. For a non-pack item nothing here runs, and the row keeps
                // whatever it showed before.
                if (item is StickerPack) {
                    // The tray URL is a fixed base path plus the pack's identifier and
                    // trayImageFile. sticker_error is both the placeholder and the error image.
                    Glide.with(binding.ivTray)
                        .load("https://cdn.example/stickerapp/rainbow_gif/${item.identifier}/${item.trayImageFile}")
                        .placeholder(R.drawable.sticker_error)
                        .error(R.drawable.sticker_error)
                        .into(binding.ivTray)
                    binding.tvTitle.text = item.name
                    binding.tvCreator.text = item.publisher
                    binding.tvStickerDate.text = item.lastUpdate
                    binding.tvStickerSize.text = item.stickerSize
                    // sticker_total is a format string filled with the pack's sticker count; a
                    // pack with 30 stickers inserts 30.
                    binding.tvStickerTotal.text =
                        binding.root.context.getString(R.string.sticker_total, item.stickers.size)
                    binding.root.setOnClickListener {
                        onItemClick(item)
                    }
                }
            } else if (binding is ItemSticker2Binding) {
                if (item is StickerPack) {
                    Glide.with(binding.ivTray)
                        .load("https://cdn.example/stickerapp/rainbow_gif/${item.identifier}/${item.trayImageFile}")
                        .placeholder(R.drawable.sticker_error)
                        .error(R.drawable.sticker_error)
                        .into(binding.ivTray)
                    binding.tvTitle.text = item.name
                    binding.tvCreator.text = item.publisher
                    binding.tvStickerDate.text = item.lastUpdate
                    binding.tvStickerSize.text = item.stickerSize
                    binding.tvStickerTotal.text =
                        binding.root.context.getString(R.string.sticker_total, item.stickers.size)
                    binding.root.setOnClickListener {
                        onItemClick(item)
                    }
                }
            } else if (binding is ItemSticker3Binding) {
                if (item is StickerPack) {
                    Glide.with(binding.ivTray)
                        .load("https://cdn.example/stickerapp/rainbow_gif/${item.identifier}/${item.trayImageFile}")
                        .placeholder(R.drawable.sticker_error)
                        .error(R.drawable.sticker_error)
                        .into(binding.ivTray)
                    binding.tvTitle.text = item.name
                    binding.tvCreator.text = item.publisher
                    binding.tvStickerDate.text = item.lastUpdate
                    binding.tvStickerSize.text = item.stickerSize
                    binding.tvStickerTotal.text =
                        binding.root.context.getString(R.string.sticker_total, item.stickers.size)
                    // In this layout only the card, not the whole row, responds to taps.
                    binding.cardSticker.setOnClickListener {
                        onItemClick(item)
                    }
                }
            } else if (binding is ItemBanner1Binding) {
                if (item is AdView) {
                    // A view can have only one parent, so the banner leaves the holder it was
                    // last bound to, and the container is emptied first and then holds a single
                    // banner.
                    (item.parent as? ViewGroup)?.removeView(item)
                    // The check only skips removeAllViews when the container is already empty;
                    // either way the container ends up holding just this banner.
                    if (binding.bannerAds.childCount > 0) {
                        binding.bannerAds.removeAllViews()
                    }
                    binding.bannerAds.addView(item)
                }
            } else if (binding is ItemBanner2Binding) {
                if (item is AdView) {
                    (item.parent as? ViewGroup)?.removeView(item)
                    if (binding.bannerAds.childCount > 0) {
                        binding.bannerAds.removeAllViews()
                    }
                    binding.bannerAds.addView(item)
                    // Logs the container width, which is 0 if the container has not been laid out
                    // yet.
                    println("bannerAds : ${binding.bannerAds.width}")
                }
            }
        }
    }
}
