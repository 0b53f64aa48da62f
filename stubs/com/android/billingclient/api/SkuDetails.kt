// Stand-in for Google Play Billing's SkuDetails, which no registry here serves: only what the shop reads.
package com.android.billingclient.api

class SkuDetails(val sku: String?, val price: String)
