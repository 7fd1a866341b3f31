package com.template.common.utils

import android.content.Context
import android.text.format.Formatter
import com.bumptech.glide.Glide
import com.template.common.ext.load
import com.template.common.ext.then
import java.io.File

object FileUtil {

    /** Size of the app's cache folders (Glide's disk cache lies inside cacheDir). */
    fun getCacheSize(context: Context): String =
        Formatter.formatFileSize(context, dirSize(context.cacheDir) + dirSize(context.externalCacheDir))

    /**
     * A null directory, such as a missing externalCacheDir, counts as 0. Only regular files are
     * summed.
     */
    private fun dirSize(dir: File?): Long =
        dir?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    /** Clears Glide's memory and disk caches, then posts key_clear_cache_success. */
    fun clearImageAllCache(context: Context) {
        val glide = Glide.get(context)
        glide.clearMemory()
        // Glide does not allow clearDiskCache on the main thread. The event is set through value,
        // which LiveData accepts only on the main thread.
        load { glide.clearDiskCache() } then {
            LiveDataBus.get().with(LiveDataBusKeys.KEY_CLEAR_CACHE_SUCCESS, Boolean::class.java).value = true
        }
    }
}
