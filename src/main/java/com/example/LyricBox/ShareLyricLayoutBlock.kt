/*
 * Holds one lyric StaticLayout together with any number of translation StaticLayouts.
 */
package com.example.LyricBox

import android.text.StaticLayout

internal data class ShareLyricLayoutBlock(
    val lyricLayout: StaticLayout,
    val translationLayouts: List<StaticLayout>
)
