/*
 * Lists the app's four top-level pages, each carrying the string resource used for its title.
 */
package com.example.LyricBox

import androidx.annotation.StringRes

/** The app's top-level pages, in the order the page switch menu lists them. */
enum class AppPageDestination(@StringRes val titleRes: Int) {
    LYRIC_TIMING(R.string.app_page_lyric_timing),
    MUSIC_LIBRARY(R.string.app_page_music_library),
    ABOUT(R.string.app_page_about),
    SETTINGS(R.string.app_page_settings),
}
