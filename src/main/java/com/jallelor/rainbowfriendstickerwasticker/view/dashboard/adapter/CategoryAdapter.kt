/*
 * Shows a fixed list of categories and reports taps through a callback. onCreateViewHolder
 * inflates ItemCategory1 for every row. Holder.bind then branches on the binding's concrete type:
 * the first layout gets a Glide-loaded image, the second a rounded, outlined text label, and the
 * third both. The click listener is set last for every layout, so each row forwards its own item
 * to onItemClick.
 */
package com.jallelor.rainbowfriendstickerwasticker.view.dashboard.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.jallelor.rainbowfriendstickerwasticker.R
import com.jallelor.rainbowfriendstickerwasticker.databinding.ItemCategory1Binding
import com.jallelor.rainbowfriendstickerwasticker.databinding.ItemCategory2Binding
import com.jallelor.rainbowfriendstickerwasticker.databinding.ItemCategory3Binding
import com.jallelor.rainbowfriendstickerwasticker.utils.response.CategoryResponseItem

class CategoryAdapter(
    private val items: List<CategoryResponseItem>,
    private val onItemClick: (CategoryResponseItem) -> Unit
) :
    RecyclerView.Adapter<CategoryAdapter.Holder>() {

    /**
     * viewType is ignored, so every row gets the same ItemCategory1 layout whatever its position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding =
            ItemCategory1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The callback is passed on each bind, so a recycled holder's listener always targets the
        // item now shown.
        holder.bind(items[position], onItemClick)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Takes the general ViewBinding so one holder class can wrap any of the three category
     * layouts, chosen by the type checks in bind.
     */
    class Holder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CategoryResponseItem, onItemClick: (CategoryResponseItem) -> Unit) {
            if (binding is ItemCategory1Binding) {
                // The image URL is a fixed base path with categoryImage appended. The same
                // sticker_error drawable shows while loading and when the load fails.
                Glide.with(binding.ivCategory)
                    .load("https://cdn.example/stickerapp/rainbow_gif/category/${item.categoryImage}")
                    .placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error)
                    .into(binding.ivCategory)
            } else if (binding is ItemCategory2Binding) {
                // The corner size is 16 pixels, not scaled by screen density.
                val radius = 16.0F
                val shapeAppearanceModel = ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, radius)
                    .build()

// Rounded outline in the category colour with a transparent fill.
                val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
                    // Stroke width is 2 pixels. Color.parseColor throws IllegalArgumentException
                    // if categoryColor is not a colour string such as #RRGGBB, so a bad value from
                    // the response ends the bind with an exception.
                    setStroke(2.0F, Color.parseColor(item.categoryColor))
                    fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                }

// Assign the created background to a View.
                ViewCompat.setBackground(binding.tvCategory, shapeDrawable)

                binding.tvCategory.text = item.categoryName
            } else if (binding is ItemCategory3Binding) {
                Glide.with(binding.ivCategory)
                    .load("https://cdn.example/stickerapp/rainbow_gif/category/${item.categoryImage}")
                    .placeholder(R.drawable.sticker_error)
                    .error(R.drawable.sticker_error)
                    .into(binding.ivCategory)
                // Same image load as the first layout, combined with the same outlined label as
                // the second.
                val radius = 16.0F
                val shapeAppearanceModel = ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, radius)
                    .build()

// Rounded outline in the category colour with a transparent fill.
                val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
                    setStroke(2.0F, Color.parseColor(item.categoryColor))
                    fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                }

// Assign the created background to a View.
                ViewCompat.setBackground(binding.tvCategory, shapeDrawable)

                binding.tvCategory.text = item.categoryName
            }
            // The whole row is the tap target. Setting the listener on every bind replaces the one
            // left by the previous item in a reused view.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
