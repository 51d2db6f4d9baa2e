/*
 * Exposes normalizeLyricSearchText as a function value for callers needing (String) -> String.
 */
package com.example.LyricBox

internal val LyricSearchNormalizer: (String) -> String = ::normalizeLyricSearchText
