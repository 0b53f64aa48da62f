/*
 * Groups a list of ads under one app bundle identifier.
 */
package com.snatik.matches.app

data class AppInfo(
    val appBundle: String,
    val ads: List<AdInfo>
)
