/*
 * Converts Traditional Chinese characters to Simplified with ICU's Traditional-Simplified
 * transliterator, which is created lazily on the first non-empty call.
 */
package com.example.LyricBox

import android.icu.text.Transliterator

private val traditionalToSimplified by lazy { Transliterator.getInstance("Traditional-Simplified") }

/** Traditional Chinese characters in text turned into Simplified ones; other text unchanged. */
internal fun toSimplifiedChinese(text: String): String =
    if (text.isEmpty()) text else traditionalToSimplified.transliterate(text)
