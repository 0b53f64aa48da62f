/*
 * Lists the shop products not yet bought, taken from a fixed set of three SKU ids, and shows an
 * icon, a title and a price for each. The prices list follows the order of allSkus and holds empty
 * strings until update() fills it from billing SkuDetails. After a purchase is saved in prefs,
 * refreshAfterPurchase filters the visible SKUs again. The prices are kept even when a SKU is
 * hidden, so a price stays valid if that SKU shows again.
 */
package com.snatik.matches.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.snatik.matches.R
import com.snatik.matches.app.prefs

class ShopAdapter(val context: Context): BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    private val allSkus = listOf("ads_off", "all", "donate")

    private var skus = mutableListOf<String>()

    /**
     * Initializers run in the order they are declared, so skus must be declared above this block.
     * prices is declared after it, which works only because addSkus never reads it.
     */
    init {
        addSkus()
    }

    private val prices = mutableListOf("", "", "")

    /**
     * Rebuilds the list from scratch in allSkus order and leaves out bought SKUs. For example, if
     * "all" is bought, skus becomes [ads_off, donate] and position 1 maps to donate.
     */
    private fun addSkus() {
        skus.clear()
        for (sku in allSkus) {
            if (!prefs.isPurchased(sku)) {
                skus.add(sku)
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            view = inflater.inflate(R.layout.item_shop, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val item = getItem(position)

        when (item) {
            "donate" -> {
                holder.ivIcon.setImageResource(R.drawable.donate)
                holder.tvTitle.setText(R.string.donate)
            }
            "all" -> {
                holder.ivIcon.setImageResource(R.drawable.unlock)
                holder.tvTitle.setText(R.string.unlock_all)
            }
            "ads_off" -> {
                holder.ivIcon.setImageResource(R.drawable.no_ads)
                holder.tvTitle.setText(R.string.turn_off_ads)
            }
        }

        // prices are stored in the order of allSkus, not of the filtered skus
        holder.tvPrice.text = prices[allSkus.indexOf(item)]

        return view
    }

    override fun getItem(position: Int): String {
        return skus[position]
    }

    override fun getCount(): Int {
        return skus.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Writes each price into the fixed slot for its SKU id: ads_off 0, all 1, donate 2. Details
     * with a null sku or an unknown id are skipped.
     */
    fun update(skuDetailsList: List<SkuDetails>) {
        for (detail in skuDetailsList) {
            val sku = detail.sku ?: continue

            when (sku) {
                "donate" -> prices[2] = detail.price
                "all" -> prices[1] = detail.price
                "ads_off" -> prices[0] = detail.price
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Prefs must already record the purchase, or the SKU will still be listed.
     */
    fun refreshAfterPurchase() {
        addSkus()
        notifyDataSetChanged()
    }

    private class ViewHolder(var view: View) {
        val tvTitle = view.findViewById(R.id.tvTitle) as TextView
        val tvPrice = view.findViewById(R.id.tvPrice) as TextView
        val ivIcon = view.findViewById(R.id.iv_shop_item) as ImageView
    }
}
