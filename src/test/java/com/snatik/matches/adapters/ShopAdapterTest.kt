/*
 * Checks under Robolectric that ShopAdapter lists three fixed items with empty prices, fills
 * prices from matching SkuDetails while ignoring the rest, and drops an item once its purchase
 * flag is stored. rows reads each row's icon resource, title and price.
 */
package com.snatik.matches.adapters

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.snatik.matches.R
import com.snatik.matches.app.prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Each row as icon resource, title and price. */
    private fun rows(adapter: ShopAdapter) = (0 until adapter.count).map {
        val view = adapter.getView(it, null, FrameLayout(context))
        Triple(
            shadowOf(view.findViewById<ImageView>(R.id.iv_shop_item).drawable).createdFromResId,
            view.findViewById<TextView>(R.id.tvTitle).text.toString(),
            view.findViewById<TextView>(R.id.tvPrice).text.toString()
        )
    }

    @Test
    fun showsUnpurchasedSkusWithTheirPrices() {
        val adapter = ShopAdapter(context)
        assertEquals(
            listOf(Triple(R.drawable.no_ads, "Turn off ads", ""), Triple(R.drawable.unlock, "Unlock all", ""),
                Triple(R.drawable.donate, "Donate", "")),
            rows(adapter)
        )

        // The input order differs from the row order and includes a null SKU and an unknown
        // "coins" SKU, which must neither shift nor add rows.
        adapter.update(listOf(SkuDetails("donate", "3 €"), SkuDetails(null, "9 €"), SkuDetails("ads_off", "1 €"),
            SkuDetails("coins", "8 €"), SkuDetails("all", "2 €")))
        assertEquals(listOf("1 €", "2 €", "3 €"), rows(adapter).map { it.third })

        // Marking "ads_off" as bought hides the no-ads row, and the other rows keep their prices.
        prefs.preferences.edit().putBoolean("purchased_ads_off", true).commit()
        adapter.refreshAfterPurchase()
        assertEquals(
            listOf(Triple(R.drawable.unlock, "Unlock all", "2 €"), Triple(R.drawable.donate, "Donate", "3 €")),
            rows(adapter)
        )
    }
}
