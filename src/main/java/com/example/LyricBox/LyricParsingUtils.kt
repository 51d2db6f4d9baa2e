/*
 * Declares two internal default BCP 47 language tags for TTML content.
 */
package com.example.LyricBox

/**
 * In BCP 47, this is an undetermined language written in Latin script.
 */
internal const val DEFAULT_TTML_ROMAN_LANGUAGE = "und-Latn"
/**
 * In BCP 47, this is Chinese in Simplified script.
 */
internal const val DEFAULT_TTML_TRANSLATION_LANGUAGE = "zh-Hans"
