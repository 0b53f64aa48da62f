/*
 * Caches one Typeface per file in the assets "fonts" folder, keyed by file name.
 */
package com.snatik.matches.utils

import android.content.Context
import android.graphics.Typeface

object FontLoader {

    private val fonts = mutableMapOf<String, Typeface>()

    fun loadFonts(context: Context) {
        // A null listing loads nothing.
        for (name in context.assets.list("fonts").orEmpty()) {
            fonts[name] = Typeface.createFromAsset(context.assets, "fonts/$name")
        }
    }
}
