/*
 * Draws outlined text by rendering the same text twice in onDraw: a stroke pass in the outline
 * color, then the regular fill pass on top.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import android.widget.TextView as BaseTextView

internal class StrokeTextView(context: Context) : BaseTextView(context, null) {
    private var strokeWidthPx: Float = 0f
    private var strokeColor: Int = Color.BLACK

    override fun onDraw(canvas: Canvas) {
        // Draw the outline pass first, then the normal text on top of it.
        if (strokeWidthPx > 0f) {
            // Saved so the fill pass afterwards draws with the paint style, width and color the
            // view had before the outline pass.
            val originalStyle = paint.style
            val originalStrokeWidth = paint.strokeWidth
            val originalColor = currentTextColor

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidthPx
            setTextColor(strokeColor)
            super.onDraw(canvas)

            paint.style = originalStyle
            paint.strokeWidth = originalStrokeWidth
            setTextColor(originalColor)
        }
        super.onDraw(canvas)
    }

    fun setStroke(widthPx: Float, color: Int) {
        // Negative widths clamp to 0, which turns off the outline pass; invalidate redraws with
        // the new stroke.
        strokeWidthPx = widthPx.coerceAtLeast(0f)
        strokeColor = color
        invalidate()
    }
}
