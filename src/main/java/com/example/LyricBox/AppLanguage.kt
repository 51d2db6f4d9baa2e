/*
 * Stores and applies the app's language choice. A tag saved in private shared preferences is read
 * by wrapContext, which leaves the context alone for the system value; for any other tag it sets
 * the JVM default locale and returns a context whose configuration uses that locale.
 * SUPPORTED_APP_LANGUAGES lists the selectable tags with native names and label resources, and
 * getBestSystemSupportedLanguageTag maps the device's locale list onto those tags.
 */
package com.example.LyricBox

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

const val APP_SETTINGS_PREFS_NAME = "AppSettings"
const val APP_LANGUAGE_TAG_KEY = "appLanguageTag"
const val APP_LANGUAGE_SYSTEM = "system"

/**
 * The system entry has an empty native name and is skipped when matching device locales in
 * getBestSystemSupportedLanguageTag.
 */
val SUPPORTED_APP_LANGUAGES = listOf(
    SupportedAppLanguage(APP_LANGUAGE_SYSTEM, "", R.string.settings_language_system),
    SupportedAppLanguage("zh-CN", "简体中文", R.string.settings_language_zh_cn),
    SupportedAppLanguage("en", "English", R.string.settings_language_en),
    SupportedAppLanguage("ja", "日本語", R.string.settings_language_ja),
    SupportedAppLanguage("zh-TW", "繁體中文", R.string.settings_language_zh_tw),
    SupportedAppLanguage("tr", "Türkçe", R.string.settings_language_tr),
    SupportedAppLanguage("ko", "한국어", R.string.settings_language_ko),
    SupportedAppLanguage("ru", "Русский", R.string.settings_language_ru),
    SupportedAppLanguage("id", "Bahasa Indonesia", R.string.settings_language_id),
    SupportedAppLanguage("vi", "Tiếng Việt", R.string.settings_language_vi),
    SupportedAppLanguage("th", "ไทย", R.string.settings_language_th),
    SupportedAppLanguage("es", "Español", R.string.settings_language_es),
    SupportedAppLanguage("hi", "हिन्दी", R.string.settings_language_hi),
    SupportedAppLanguage("pt", "Português", R.string.settings_language_pt),
    SupportedAppLanguage("fr", "Français", R.string.settings_language_fr),
    SupportedAppLanguage("de", "Deutsch", R.string.settings_language_de),
    SupportedAppLanguage("ar", "العربية", R.string.settings_language_ar)
)

/**
 * The app's own language choice, applied to each activity's base context in attachBaseContext.
 */
object AppLanguage {
    // Returns the system value both when nothing is saved and when the stored string is null.
    fun getSavedLanguageTag(context: Context): String =
        context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)
            .getString(APP_LANGUAGE_TAG_KEY, APP_LANGUAGE_SYSTEM) ?: APP_LANGUAGE_SYSTEM

    /**
     * The first of the system's languages that the app supports; Chinese goes to zh-TW for the
     * traditional script or the TW, HK and MO regions, else to zh-CN. With no match, zh-CN.
     */
    fun getBestSystemSupportedLanguageTag(context: Context): String {
        val locales = Resources.getSystem().configuration.locales
        for (i in 0 until locales.size()) {
            val locale = locales[i]
            val tag = if (locale.language == "zh") {
                // For example, zh-Hant, zh-HK and even zh-Hans-MO give zh-TW, while plain zh or
                // zh-SG give zh-CN.
                if (locale.script == "Hant" || locale.country in setOf("TW", "HK", "MO")) "zh-TW" else "zh-CN"
            } else {
                // Other locales match on language alone, so pt-BR becomes pt and regional tags can
                // only come from the Chinese branch.
                locale.language
            }
            if (SUPPORTED_APP_LANGUAGES.any { it.tag == tag && it.tag != APP_LANGUAGE_SYSTEM }) return tag
        }
        return "zh-CN"
    }

    fun wrapContext(base: Context): Context {
        val tag = getSavedLanguageTag(base)
        if (tag == APP_LANGUAGE_SYSTEM) return base
        val locale = Locale.forLanguageTag(tag)
        // Sets the process-wide default too, so locale-dependent formatting follows the chosen
        // language as well as resources.
        Locale.setDefault(locale)
        // Copies the base configuration so only the locale differs and the base context's own
        // configuration is not changed.
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        return base.createConfigurationContext(configuration)
    }
}
