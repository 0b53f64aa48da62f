/*
 * Backs a list of ads that prefs provides, putting each ad's banner image and app name into a
 * recycled row. Each row keeps its views in a holder stored as the view tag. The list is read once
 * when the adapter is built, so refreshAds must be called to pick up ads stored later.
 */
package com.snatik.matches.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.snatik.matches.R
import com.snatik.matches.app.AdInfo
import com.snatik.matches.app.prefs
import com.squareup.picasso.Picasso

class AdsAdapter(val context: Context): BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    private var ads = prefs.getAds()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            view = inflater.inflate(R.layout.item_ad, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val item = getItem(position)

        // A recycled row still shows the previous banner, so it is cleared before Picasso loads
        // the new image.
        holder.ivAd.setImageBitmap(null)
        Picasso.get().load(item.bannerUrl).into(holder.ivAd)
        holder.tvAd.text = if (prefs.isRussian()) item.appNameRu else item.appNameEn

        return view
    }

    override fun getItem(position: Int): AdInfo {
        return ads[position]
    }

    override fun getCount(): Int {
        return ads.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reads the ads from prefs again, replacing the old list, and redraws the list.
     */
    fun refreshAds() {
        ads = prefs.getAds()
        notifyDataSetChanged()
    }

    private class ViewHolder(var view: View) {
        val tvAd = view.findViewById(R.id.tv_ad) as TextView
        val ivAd = view.findViewById(R.id.iv_ad) as ImageView
    }
}
