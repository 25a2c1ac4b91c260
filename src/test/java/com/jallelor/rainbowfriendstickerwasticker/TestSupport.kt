/*
 * Shared helpers for the Robolectric tests. They read the server's files, start MainActivity and
 * bind rows of its lists. idleUntil runs the main looper while background threads work, and
 * startMain uses it to wait for loading to end. stubFiles copies the served files so that one test
 * can alter them without touching the others. packs parses content.json as the expected data.
 */
package com.jallelor.rainbowfriendstickerwasticker

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerPack
import com.jallelor.rainbowfriendstickerwasticker.utils.response.StickerResponse
import com.jallelor.rainbowfriendstickerwasticker.view.dashboard.MainActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * This path is relative to the working directory and is the same folder that StickerServer serves
 * by default.
 */
val STUB_FILES = File("stubs/server/files")

/** Runs the main looper while background work goes on, until [done] holds (20 s at most). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        // Runs every task posted to the main looper so far, including results that background work
        // has posted.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // done is checked once more before this, and then check throws IllegalStateException,
        // failing the caller after about 20 s.
        check(System.currentTimeMillis() < end) { "timed out" }
        // Sleeping between idles gives background threads time to post their results.
        Thread.sleep(20)
    }
}

fun packs(files: File = STUB_FILES): List<StickerPack> =
    Gson().fromJson(File(files, "content.json").readText(), StickerResponse::class.java).stickerPacks

/** A copy of the stand-in server's files in [dir], with [replaced] files given new contents. */
fun stubFiles(dir: File, vararg replaced: Pair<String, String>): File {
    STUB_FILES.copyRecursively(dir, overwrite = true)
    // Replacements are written after the copy, so they win over served files of the same name.
    replaced.forEach { (name, text) -> File(dir, name).writeText(text) }
    return dir
}

/** Starts the launcher screen, as the host does, and waits until its packs have loaded. */
fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
    // The progress view turning GONE marks the end of loading. If it never does, idleUntil fails
    // after 20 s.
    idleUntil { it.findViewById<View>(R.id.progress_circular).visibility == View.GONE }
}

/** The pack rows (no banners) of the launcher's list, bound as its adapter binds them. */
fun packRows(activity: MainActivity): List<View> {
    val list = activity.findViewById<RecyclerView>(R.id.rvItem)
    // Only view type 1 is kept as a pack row, so banners and any other types are dropped.
    return (0 until list.adapter!!.itemCount).filter { list.adapter!!.getItemViewType(it) == 1 }.map { row(list, it) }
}

/** Row [position] of [list], bound as the adapter binds it. */
fun row(list: RecyclerView, position: Int): View {
    val adapter = list.adapter!!
    // Creating and binding a holder directly also works for positions the list never laid out. The
    // returned view is not attached to the list.
    val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    return holder.itemView
}
