/*
 * Reads settings from the private "prefs" store: purchase flags keyed by SKU, a check for a
 * Russian default locale, and a stored JSON ad list.
 */
package com.series.films.zona.app

import android.content.Context
import com.google.gson.Gson
import com.snatik.matches.app.AdInfo
import com.snatik.matches.app.AppAds
import java.util.Locale

class Prefs(context: Context) {

    val preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    private val appBundle = context.packageName

    fun getAds(): List<AdInfo> {
        val json = preferences.getString("ads", null) ?: return emptyList()
        // Keeps the ads of the first app whose bundle equals this package; no match gives an empty
        // list.
        return Gson().fromJson(json, AppAds::class.java).apps.find { it.appBundle == appBundle }?.ads ?: emptyList()
    }

    fun isRussian() = Locale.getDefault().language == "ru"

    fun isPurchased(sku: String) = preferences.getBoolean("purchased_$sku", false)
}
