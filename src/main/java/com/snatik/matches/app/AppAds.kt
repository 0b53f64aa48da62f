/*
 * Wraps the list of app entries, each with its own ads.
 */
package com.snatik.matches.app

data class AppAds(
    val apps: List<AppInfo>
)
