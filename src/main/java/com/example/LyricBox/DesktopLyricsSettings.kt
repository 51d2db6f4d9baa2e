package com.example.LyricBox

/**
 * How the floating lyric looks and where it sits. align is 0 start, 1 centre, 2 end; xPercent and
 * yPercent place the lyric's centre on the screen; colorKey names a DesktopLyricsSettingsStore preset.
 */
data class DesktopLyricsSettings(
    val enabled: Boolean,
    val showInApp: Boolean,
    val widthPercent: Int,
    val fontSizeSp: Float,
    val fontWeight: Int,
    val strokeEnabled: Boolean,
    val showTranslation: Boolean,
    val useCustomFont: Boolean,
    val align: Int,
    val xPercent: Int,
    val yPercent: Int,
    val colorKey: String
)
