/*
 * Checks, through each WhatsApp app's own whitelist content provider, whether this app's pack is
 * already added there. isWhitelisted keeps the packages that are installed and enabled, then asks
 * each in turn; one false answer makes the whole result false. Each question is a content query
 * naming this app's provider authority and the pack identifier, and the answer is the result
 * column of its first row.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.sticker

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import com.jallelor.rainbowfriendstickerwasticker.BuildConfig

/**
 * Asks each installed WhatsApp (consumer and business) whether it already holds a pack.
 */
object WhitelistCheck {
    /**
     * Packages that are tried; each is asked through the authority
     * <package>.provider.sticker_whitelist_check.
     */
    private val WHATSAPP_PACKAGES = listOf("com.whatsapp", "com.whatsapp.w4b")

    /**
     * True when WhatsApp is installed and every installed one's whitelist provider answers 1.
     */
    fun isWhitelisted(context: Context, identifier: String): Boolean {
        val installed = WHATSAPP_PACKAGES.filter { isInstalled(context.packageManager, it) }
        // With no WhatsApp installed the result is false, since all over an empty list would be
        // true.
        return installed.isNotEmpty() && installed.all { isWhitelistedIn(context, it, identifier) }
    }

    private fun isInstalled(packageManager: PackageManager, packageName: String): Boolean = try {
        // A disabled app counts as not installed; a missing one throws NameNotFoundException,
        // caught below as false.
        packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun isWhitelistedIn(context: Context, packageName: String, identifier: String): Boolean {
        val authority = "$packageName.provider.sticker_whitelist_check"
        // An installed app without the whitelist provider answers false instead of the query
        // failing.
        if (context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA) == null) {
            return false
        }
        val uri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
            .appendPath("is_whitelisted")
            .appendQueryParameter("authority", BuildConfig.CONTENT_PROVIDER_AUTHORITY)
            .appendQueryParameter("identifier", identifier)
            .build()
        // A null cursor, an empty one or a result other than 1 all give false; use closes the
        // cursor on every path, including the early return.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1
        }
        return false
    }
}
