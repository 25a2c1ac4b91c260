/*
 * Small view helpers: visible and gone set a view's visibility flag, and getColorResource resolves
 * a color resource through ContextCompat.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun visible(view: View) {
    view.visibility = View.VISIBLE
}

fun gone(view: View) {
    view.visibility = View.GONE
}

fun getColorResource(context: Context, @ColorRes colorRes: Int): Int =
    ContextCompat.getColor(context, colorRes)
