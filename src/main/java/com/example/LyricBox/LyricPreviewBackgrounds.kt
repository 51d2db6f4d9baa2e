/*
 * Builds the bitmaps behind the lyric page and decides how blurred each lyric line is drawn. Both
 * background builders first shrink the cover with scaledCopy, so the blur runs on at most 192
 * pixels a side. boxBlurBitmap works in separable passes through blurPass, swapping two arrays
 * between the row and column passes. computeLyricLineBlurRadius doesn't touch bitmaps; it works
 * only from line indices and timing.
 */
package com.example.LyricBox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.roundToInt

/** Box blur of [radius] pixels, run three times (close to a Gaussian), on a copy of [source]. */
internal fun boxBlurBitmap(source: Bitmap, radius: Int): Bitmap {
    val w = source.width
    val h = source.height
    val pixels = IntArray(w * h)
    source.getPixels(pixels, 0, w, 0, 0, w, h)
    // The radius is clamped to 1..64, so 0 or a negative value still blurs by 1 pixel.
    val r = radius.coerceIn(1, 64)
    val buffer = IntArray(w * h)
    // Each round writes rows into buffer and then columns back into pixels, so after the third
    // round the result is in pixels again.
    repeat(3) {
        blurPass(pixels, buffer, w, h, r, horizontal = true)
        blurPass(buffer, pixels, w, h, r, horizontal = false)
    }
    return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
}

/**
 * Applies a running-sum box filter along rows or columns, separately for each ARGB channel.
 * Samples beyond an edge repeat the edge pixel, so the borders don't fade. Each output is the
 * integer mean of 2r+1 samples, e.g. r=2 averages 5.
 */
private fun blurPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
    val outer = if (horizontal) h else w
    val inner = if (horizontal) w else h
    for (o in 0 until outer) {
        var a = 0; var rr = 0; var g = 0; var b = 0
        fun at(i: Int): Int {
            val c = i.coerceIn(0, inner - 1)
            return if (horizontal) src[o * w + c] else src[c * w + o]
        }
        // Fills the window for output 0 with samples -r..r, where the negative positions repeat
        // pixel 0.
        for (i in -r..r) {
            val p = at(i)
            a += p ushr 24; rr += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
        }
        val n = 2 * r + 1
        for (i in 0 until inner) {
            val value = ((a / n) shl 24) or ((rr / n) shl 16) or ((g / n) shl 8) or (b / n)
            if (horizontal) dst[o * w + i] = value else dst[i * w + o] = value
            // Slides the window one step by adding the sample entering at i+r+1 and dropping the
            // one leaving at i-r.
            val add = at(i + r + 1)
            val remove = at(i - r)
            a += (add ushr 24) - (remove ushr 24)
            rr += ((add shr 16) and 0xFF) - ((remove shr 16) and 0xFF)
            g += ((add shr 8) and 0xFF) - ((remove shr 8) and 0xFF)
            b += (add and 0xFF) - (remove and 0xFF)
        }
    }
}

private fun scaledCopy(source: Bitmap, maxSide: Int): Bitmap {
    // Scales so the longer side becomes maxSide, up or down, e.g. 1000x500 with maxSide 160 gives
    // 160x80.
    val scale = maxSide / maxOf(source.width, source.height).toFloat()
    val w = (source.width * scale).roundToInt().coerceAtLeast(1)
    val h = (source.height * scale).roundToInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(source.copy(Bitmap.Config.ARGB_8888, false), w, h, true)
}

/**
 * The "static blur" page background: the cover shrunk and blurred. [blurRadiusDp] (30 to 100 in
 * the settings) sets how soft it is.
 */
fun createLyricStaticBlurBackgroundBitmap(coverBitmap: Bitmap, blurRadiusDp: Float): Bitmap {
    val small = scaledCopy(coverBitmap, 160)
    // For example, 30 dp gives 3.6, rounded to 4 px, and 100 dp gives 12 px; the 2..12 clamp also
    // covers values outside the settings range.
    val radius = (blurRadiusDp / 100f * 12f).roundToInt().coerceIn(2, 12)
    return boxBlurBitmap(small, radius)
}

/**
 * The "dynamic flow" background: the cover reduced to a few large colour fields, turned and
 * overlapped, then blurred so they melt into each other; the screen drifts it slowly. Null when
 * the cover can't be read.
 */
fun createLyricFlowBackgroundBitmap(coverBitmap: Bitmap): Bitmap? = runCatching {
    // Because runCatching is inline, this return exits the whole function with null.
    if (coverBitmap.isRecycled || coverBitmap.width <= 0 || coverBitmap.height <= 0) return null
    // A cover cut to at most 6 px a side keeps only a handful of colours, which filtered upscaling
    // spreads into soft fields.
    val tiny = scaledCopy(coverBitmap, 6)
    val size = 192
    val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    canvas.drawBitmap(tiny, null, RectF(0f, 0f, size.toFloat(), size.toFloat()), paint)
    // The second layer is drawn at alpha 150 of 255. After the 180° turn about the centre, its
    // rect from -48 to 144 px lands at 48 to 240 px, covering the lower-right part over the first
    // layer.
    paint.alpha = 150
    canvas.save()
    canvas.rotate(180f, size / 2f, size / 2f)
    canvas.drawBitmap(tiny, null, RectF(-size * 0.25f, -size * 0.25f, size * 0.75f, size * 0.75f), paint)
    canvas.restore()
    // A radius of 14 on 192 px melts the fields together; the blurred copy is returned, not out.
    boxBlurBitmap(out, 14)
}.getOrNull()

/**
 * How blurred a lyric line is drawn: the current line (and the background lines shown with it) is
 * sharp, and lines grow softer with their distance from it, up to 6 px. Nothing is blurred when
 * the effect is off, before playback reaches the first line, or for a hidden background line.
 */
fun computeLyricLineBlurRadius(
    lineIndex: Int,
    lines: List<NewPreviewLyricLine>,
    line: NewPreviewLyricLine,
    nextLine: NewPreviewLyricLine?,
    currentLineIndex: Int,
    lyricTimeMs: Long,
    shouldShowBackgroundLine: Boolean,
    isBlurEffectEnabled: Boolean
): Float {
    // Everything stays sharp when the effect is off or no line is current yet (an index below 0).
    if (!isBlurEffectEnabled || currentLineIndex < 0 || lines.isEmpty()) return 0f
    if (line.isBackground && !shouldShowBackgroundLine) return 0f
    if (lineIndex == currentLineIndex) return 0f
    // A line being sung right now stays sharp even if it isn't the current (e.g. overlapping duets).
    if (lyricTimeMs in line.begin until line.end) return 0f
    // Blur grows by 1.2 px per line of distance and reaches the 6 px cap from distance 5 on, e.g.
    // 3 lines away gives 3.6.
    val distance = abs(lineIndex - currentLineIndex)
    // The line right after the current one is only slightly soft when it follows closely.
    if (distance == 1 && lineIndex > currentLineIndex && nextLine != null && nextLine.begin - line.end < 300L) return 0.8f
    return (distance * 1.2f).coerceAtMost(6f)
}
