/*
 * Groups two Paint objects with float text metrics; top-level private, so only this file can use
 * it.
 */
package com.example.LyricBox

import android.graphics.Paint

private data class LyricCanvasPaintBundle(
    val mainPaint: Paint,
    val transliterationPaint: Paint,
    val mainTextHeight: Float,
    val mainFontDescent: Float,
    val mainFontBottom: Float,
    val transliterationTextHeight: Float
)
