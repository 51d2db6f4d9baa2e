package com.example.LyricBox

/**
 * Every setting in this app shares this preferences name. The language choice lives under
 * APP_LANGUAGE_TAG_KEY.
 */
const val APP_SETTINGS_PREFS_NAME = "AppSettings"
const val APP_LANGUAGE_TAG_KEY = "appLanguageTag"
/**
 * This is a sentinel, not a language tag, even though it sits in SUPPORTED_APP_LANGUAGES beside
 * real tags.
 */
const val APP_LANGUAGE_SYSTEM = "system"

/**
 * The entries are in display order, with the system sentinel first. Chinese needs region subtags
 * so that zh-CN and zh-TW stay distinct.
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
