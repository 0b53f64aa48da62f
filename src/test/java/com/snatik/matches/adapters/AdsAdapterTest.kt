/*
 * Checks under Robolectric that AdsAdapter lists only the ads stored for this package, picks each
 * title by the current default locale, rereads storage on refreshAds, and loads the banner from a
 * local HTTP server. The store helper writes the ads JSON into prefs, and names renders every row
 * to read its title.
 */
package com.snatik.matches.adapters

import android.graphics.drawable.BitmapDrawable
import android.os.Looper.getMainLooper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.snatik.matches.R
import com.snatik.matches.app.AdInfo
import com.snatik.matches.app.AppAds
import com.snatik.matches.app.AppInfo
import com.snatik.matches.app.prefs
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AdsAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Serves the banner that every stored ad names. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The server answers with the bytes of this drawable, and the final assertion checks the
        // decoded width.
        val png = File("src/main/res/drawable/donate.png").readBytes()
        // Every path gets status 200 and the same bytes, so the banner path in the URL is never
        // checked.
        createContext("/") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { body -> body.write(png) } }
        start()
    }

    private fun store(vararg apps: Pair<String, List<String>>) {
        val url = "http://127.0.0.1:${server.address.port}/banner.png"
        // Each name n becomes an ad with the texts "n-ru" and "n-en", and all ads share one banner
        // URL.
        val ads = AppAds(apps.map { (bundle, names) -> AppInfo(bundle, names.map { AdInfo(url, "$it-ru", "$it-en", "") }) })
        // commit writes synchronously, so adapters built or refreshed afterwards see the new list.
        prefs.preferences.edit().putString("ads", Gson().toJson(ads)).commit()
    }

    /**
     * A null convertView gives the adapter no view to reuse.
     */
    private fun row(adapter: AdsAdapter, position: Int) = adapter.getView(position, null, FrameLayout(context))

    private fun names(adapter: AdsAdapter) =
        (0 until adapter.count).map { row(adapter, it).findViewById<TextView>(R.id.tv_ad).text.toString() }

    @Test
    fun showsThisAppsStoredAds() {
        // Registers Picasso's provider so its default instance can be built from the test context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Nothing is stored yet, so the adapter starts empty.
        assertEquals(0, AdsAdapter(context).count)

        // Only the middle entry matches this package, so "x" and "y" must not appear.
        store("one.app" to listOf("x"), context.packageName to listOf("a", "b"), "two.app" to listOf("y"))
        val adapter = AdsAdapter(context)
        assertEquals(listOf("a-en", "b-en"), names(adapter))
        // The same adapter switches to Russian titles, so the language is chosen when each row is
        // bound.
        Locale.setDefault(Locale("ru"))
        assertEquals(listOf("a-ru", "b-ru"), names(adapter))

        store(context.packageName to listOf("c"))
        // Without refreshAds the adapter would still hold the old a and b ads.
        adapter.refreshAds()
        assertEquals(listOf("c-ru"), names(adapter))

        val image = row(adapter, 0).findViewById<ImageView>(R.id.iv_ad)
        // Polls up to 100 times, idling the main looper so Picasso's result reaches the ImageView.
        for (i in 0 until 100) {
            if (image.drawable != null) break
            Thread.sleep(50)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        server.stop(0)
        assertEquals(48, (image.drawable as BitmapDrawable).bitmap.width)
    }
}
