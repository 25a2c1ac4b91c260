/*
 * Base activity for screens that hand a pack to WhatsApp. A subclass calls
 * addStickerPackToWhatsApp, WhatsApp's answer comes back through onActivityResult, and
 * onSuccessAddedSticker runs only for the ADD_PACK request with RESULT_OK.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.sticker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jallelor.rainbowfriendstickerwasticker.BuildConfig
import com.jallelor.rainbowfriendstickerwasticker.R
import com.jallelor.rainbowfriendstickerwasticker.view.detail.DetailActivity

/**
 * Asks WhatsApp to add a pack that StickerContentProvider serves; WhatsApp's RESULT_OK reaches
 * onSuccessAddedSticker.
 */
abstract class AddStickerPackActivity : AppCompatActivity() {

    companion object {
        const val ACTION_ENABLE_STICKER_PACK = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
        /**
         * Request code that onActivityResult checks to tell this request apart from any other the
         * subclass starts for a result.
         */
        const val ADD_PACK = 200
    }

    protected fun addStickerPackToWhatsApp(identifier: String, name: String) {
        // The extras give the pack identifier, its name and this app's provider authority, so the
        // receiving app knows where to query the pack.
        val intent = Intent(ACTION_ENABLE_STICKER_PACK)
            .putExtra(DetailActivity.EXTRA_STICKER_PACK_ID, identifier)
            .putExtra(DetailActivity.EXTRA_STICKER_PACK_AUTHORITY, BuildConfig.CONTENT_PROVIDER_AUTHORITY)
            .putExtra(DetailActivity.EXTRA_STICKER_PACK_NAME, name)
        try {
            startActivityForResult(intent, ADD_PACK)
        } catch (e: ActivityNotFoundException) {
            // When no installed app handles the action, the user gets a toast instead of a crash.
            Toast.makeText(this, R.string.add_pack_fail, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel, any other result code, or another request code is ignored.
        if (requestCode == ADD_PACK && resultCode == Activity.RESULT_OK) {
            onSuccessAddedSticker()
        }
    }

    /**
     * Called only after WhatsApp answered RESULT_OK to the ADD_PACK request.
     */
    abstract fun onSuccessAddedSticker()
}
