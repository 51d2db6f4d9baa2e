/*
 * Pairs a translation language code with its string-resource label.
 */
package com.example.LyricBox

import androidx.annotation.StringRes

internal data class TranslationLanguageOption(
    val code: String,
    @StringRes val labelRes: Int,
)
