/*
 * Holds one ad: its banner URL, Russian and English app names, and target URL.
 */
package com.snatik.matches.app

data class AdInfo(
    val bannerUrl: String,
    val appNameRu: String,
    val appNameEn: String,
    val appUrl: String
)
