/*
 * Drives the launcher screen end to end in Robolectric against the local StickerServer and reports
 * what it shows, as text and as a PNG, without asserting anything. The server starts before
 * startMain so the first loads can reach it, and finally shuts it down even if a step throws.
 * After the packs load, the looper keeps running for about two more seconds so that image loads
 * can land before the screen is drawn.
 */
package com.jallelor.rainbowfriendstickerwasticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallelor.rainbowfriendstickerwasticker.stub.StickerServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its host does: Robolectric creates App and the launcher MainActivity against
 * the stand-in sticker server; once loading ends it prints what the screen shows and draws it to
 * target/main-screen.png. Run by `mvn -B test -Dtest=StartApp`; a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StickerServer().apply { start() }
        try {
            val activity = startMain()
            val categories = activity.findViewById<RecyclerView>(R.id.rvCategory)
            val screen = activity.window.decorView
            val started = System.currentTimeMillis()
            // The condition checks only the clock, so this idles for just over 2 s whatever the
            // screen shows, well under idleUntil's 20 s limit.
            idleUntil { System.currentTimeMillis() - started > 2000 } // the images arrive
            println("${activity.title} | ${activity.supportActionBar?.subtitle}")
            println("categories: ${categories.adapter!!.itemCount}")
            // packRows binds a fresh holder for each pack row, so these texts come from the
            // adapter's binding, not from views laid out on screen.
            packRows(activity).forEach { view ->
                val text = { id: Int -> view.findViewById<TextView>(id).text }
                println("${text(R.id.tvTitle)} | ${text(R.id.tvCreator)} | ${text(R.id.tvStickerTotal)}")
            }
            // NATIVE graphics mode lets draw render real pixels. The bitmap takes the decor view's
            // laid-out size.
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            // The path is relative to the working directory, so outputStream throws if no target
            // folder exists there.
            File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/main-screen.png")
        } finally {
            server.shutdown()
        }
    }
}
