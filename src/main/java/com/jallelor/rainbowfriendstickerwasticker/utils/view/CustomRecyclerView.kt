/*
 * RecyclerView that reports zero top fading-edge strength, so when fading edges are enabled no
 * fade is drawn along the top edge.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView : RecyclerView {

    constructor(context: Context):super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getTopFadingEdgeStrength(): Float {
        return 0.0f
    }

}
