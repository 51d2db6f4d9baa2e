/*
 * Converts desktop-lyric settings between SharedPreferences keys and a DesktopLyricsSettings
 * object, and turns stored color keys into Compose colors. load and save clamp numeric fields to
 * the same ranges, and colorForKey resolves colorKey against a fixed preset list.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.graphics.Color

object DesktopLyricsSettingsStore {
    /**
     * The first entry is the fallback in colorForKey, so reordering changes the color that unknown
     * keys render as.
     */
    private val colorPresets = listOf(
        "white" to Color(0xFFFFFFFF),
        "black" to Color(0xFF111111),
        "theme" to Color(0xFF4A90E2),
        "gray" to Color(0xFFDADADA),
        "yellow" to Color(0xFFFFE066)
    )

    // 触发条件:读取偏好设置时调用
    // 关键影响:根据 SharedPreferences 组装桌面歌词配置对象
    fun load(prefs: SharedPreferences): DesktopLyricsSettings {
        // Read separately so it can be validated below; a stored 5 or -1 becomes 1.
        val align = prefs.getInt("desktop_lyric_align", 1)
        // Numeric fields are clamped to the ranges save uses, e.g. a stored width of 30 loads as
        // 50 and a font size of 40f loads as 30f; a null or blank color becomes "white", but an
        // unknown non-blank key is kept as is.
        return DesktopLyricsSettings(
            enabled = prefs.getBoolean("desktop_lyric_enabled", false),
            showInApp = prefs.getBoolean("desktop_lyric_show_in_app", false),
            widthPercent = prefs.getInt("desktop_lyric_width_percent", 80).coerceIn(50, 100),
            fontSizeSp = prefs.getFloat("desktop_lyric_font_size_sp", 28f).coerceIn(8f, 30f),
            fontWeight = prefs.getInt("desktop_lyric_font_weight", 700).coerceIn(400, 900),
            strokeEnabled = prefs.getBoolean("desktop_lyric_stroke_enabled", true),
            showTranslation = prefs.getBoolean("desktop_lyric_show_translation", false),
            useCustomFont = prefs.getBoolean("desktop_lyric_use_custom_font", false),
            // 仅接受 0、1、2,其余回退为 1
            align = align.takeIf { it in listOf(0, 1, 2) }
                ?: 1,
            xPercent = prefs.getInt("desktop_lyric_x_percent", 50).coerceIn(0, 100),
            yPercent = prefs.getInt("desktop_lyric_y_percent", 22).coerceIn(0, 100),
            colorKey = prefs.getString("desktop_lyric_color", "white").orEmpty().ifBlank { "white" }
        )
    }

    // 触发条件:桌面歌词设置需要变更时调用
    // 关键影响:写入 SharedPreferences 中的桌面歌词字段
    fun save(context: Context, settings: DesktopLyricsSettings) {
        // Writes to the "LyricPreviewSettings" file, while load reads whatever prefs it is given,
        // so reading the values back needs that same file; align and colorKey are written
        // unchecked and only corrected on load.
        context
            .getSharedPreferences("LyricPreviewSettings", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("desktop_lyric_enabled", settings.enabled)
            .putBoolean("desktop_lyric_show_in_app", settings.showInApp)
            .putInt("desktop_lyric_width_percent", settings.widthPercent.coerceIn(50, 100))
            .putFloat("desktop_lyric_font_size_sp", settings.fontSizeSp.coerceIn(8f, 30f))
            .putInt("desktop_lyric_font_weight", settings.fontWeight.coerceIn(400, 900))
            .putBoolean("desktop_lyric_stroke_enabled", settings.strokeEnabled)
            .putBoolean("desktop_lyric_show_translation", settings.showTranslation)
            .putBoolean("desktop_lyric_use_custom_font", settings.useCustomFont)
            .putInt("desktop_lyric_align", settings.align)
            .putInt("desktop_lyric_x_percent", settings.xPercent.coerceIn(0, 100))
            .putInt("desktop_lyric_y_percent", settings.yPercent.coerceIn(0, 100))
            .putString("desktop_lyric_color", settings.colorKey)
            .apply()
    }

    // 触发条件:需要将颜色键根据预设转为 Compose 颜色时调用
    // 关键影响:未命中预设时回退到第一个预设
    fun colorForKey(key: String): Color {
        // Linear lookup over the presets: "yellow" returns its preset, while "purple" or ""
        // returns the first preset, white.
        return colorPresets.firstOrNull { it.first == key }?.second ?: colorPresets.first().second
    }

    // 返回颜色预设列表
    fun getColorPresets(): List<Pair<String, Color>> = colorPresets
}
