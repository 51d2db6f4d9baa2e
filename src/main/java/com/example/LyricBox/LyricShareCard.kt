package com.example.LyricBox

import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** One lyric line offered for the share card: its line in the player's list, text and translations. */
data class LyricShareLineItem(
    val sourceLineIndex: Int,
    val text: String,
    val translationLines: List<String> = emptyList()
)

/** The drawn card and the file name it is saved or shared under. */
class LyricShareImageInfo(
    val bitmap: Bitmap,
    val fileName: String
)

/** [from] moved towards [to] by [fraction] (0 keeps from, 1 gives to), alpha included. */
fun blendColors(from: Color, to: Color, fraction: Float): Color {
    val t = fraction.coerceIn(0f, 1f)
    return Color(
        red = from.red + (to.red - from.red) * t,
        green = from.green + (to.green - from.green) * t,
        blue = from.blue + (to.blue - from.blue) * t,
        alpha = from.alpha + (to.alpha - from.alpha) * t
    )
}

private fun contrastRatio(a: Color, b: Color): Float {
    val la = a.luminance() + 0.05f
    val lb = b.luminance() + 0.05f
    return maxOf(la, lb) / minOf(la, lb)
}

/**
 * [preferred] when it reaches [minimumContrast] against [background] (its alpha composited over
 * the background first), else [fallback].
 */
fun ensureReadableColor(preferred: Color, background: Color, fallback: Color, minimumContrast: Float): Color {
    val opaqueBackground = background.copy(alpha = 1f)
    val seen = blendColors(opaqueBackground, preferred.copy(alpha = 1f), preferred.alpha)
    return if (contrastRatio(seen, opaqueBackground) >= minimumContrast) preferred else fallback
}

/** The frame of a video cover at [currentTimeMs]; null when the file can't be read. */
fun captureVideoFrameBitmap(videoPath: String, currentTimeMs: Long): Bitmap? {
    if (videoPath.isBlank() || !File(videoPath).isFile) return null
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(videoPath)
        val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        // Video covers loop, so a song position past the clip's end wraps round.
        val atMs = if (durationMs > 0L) currentTimeMs.coerceAtLeast(0L) % durationMs else 0L
        retriever.getFrameAtTime(atMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    } catch (_: Exception) {
        null
    } finally {
        runCatching { retriever.release() }
    }
}

/** The video cover's frame at [currentTimeMs] cropped to portrait (9:16) for the card's background. */
fun renderPortraitVideoFrame(videoPath: String, currentTimeMs: Long): Bitmap? {
    val frame = captureVideoFrameBitmap(videoPath, currentTimeMs) ?: return null
    val targetWidth = minOf(frame.width, frame.height * 9 / 16).coerceAtLeast(1)
    if (targetWidth == frame.width) return frame
    val cropped = Bitmap.createBitmap(frame, (frame.width - targetWidth) / 2, 0, targetWidth, frame.height)
    if (cropped !== frame) frame.recycle()
    return cropped
}

private const val SHARE_CARD_WIDTH = 1080

private fun textLayout(text: String, paint: TextPaint, width: Int): StaticLayout =
    StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setLineSpacing(0f, 1.15f)
        .build()

/**
 * Draws the share card: the page background (solid colour, or the video frame / cover under a
 * scrim), the chosen lines with their translations, and a footer with cover, title, artist and
 * album. Its height follows the text.
 */
fun buildLyricShareCardBitmap(
    context: Context,
    title: String,
    artist: String,
    album: String,
    items: List<LyricShareLineItem>,
    isDarkTheme: Boolean,
    dynamicBackgroundColor: Color,
    dynamicAccentColor: Color,
    coverBitmap: Bitmap?,
    videoFrameBitmap: Bitmap?,
    pageBackgroundMode: Int,
    fileName: String,
    lyricTypeface: Typeface
): LyricShareImageInfo {
    val density = context.resources.displayMetrics.density.coerceAtLeast(1f)
    val padding = 72
    val contentWidth = SHARE_CARD_WIDTH - padding * 2
    val background = dynamicBackgroundColor.copy(alpha = 1f)
    val textColor = ensureReadableColor(
        if (isDarkTheme) Color.White else Color.Black, background,
        if (background.luminance() > 0.5f) Color.Black else Color.White, 4.5f
    )
    val lyricPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create(lyricTypeface, Typeface.BOLD)
        textSize = 60f
        color = textColor.toArgb()
    }
    val translationPaint = TextPaint(lyricPaint).apply {
        typeface = lyricTypeface
        textSize = 38f
        color = textColor.copy(alpha = 0.72f).toArgb()
    }
    val metaPaint = TextPaint(translationPaint).apply { textSize = 34f }
    val layouts = items.flatMap { item ->
        listOf(textLayout(item.text, lyricPaint, contentWidth) to 14) +
            item.translationLines.map { textLayout(it, translationPaint, contentWidth) to 8 } +
            listOf(null to 40)
    }
    val coverSize = 150
    val lyricsHeight = layouts.sumOf { (layout, gap) -> (layout?.height ?: 0) + gap }
    val height = padding + lyricsHeight + 40 + coverSize + padding
    val bitmap = Bitmap.createBitmap(SHARE_CARD_WIDTH, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(background.toArgb())
    val backdrop = if (pageBackgroundMode != 0 /* LyricPreviewActivity.PAGE_BACKGROUND_SOLID */) videoFrameBitmap ?: coverBitmap else null
    if (backdrop != null && !backdrop.isRecycled) {
        val scale = maxOf(SHARE_CARD_WIDTH / backdrop.width.toFloat(), height / backdrop.height.toFloat())
        val w = backdrop.width * scale
        val h = backdrop.height * scale
        canvas.drawBitmap(backdrop, null, RectF((SHARE_CARD_WIDTH - w) / 2f, (height - h) / 2f, (SHARE_CARD_WIDTH + w) / 2f, (height + h) / 2f), Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.drawColor(background.copy(alpha = 0.62f).toArgb())
    }
    // A soft band of the accent colour along the top edge.
    canvas.drawRect(0f, 0f, SHARE_CARD_WIDTH.toFloat(), 24f * density, Paint().apply {
        shader = LinearGradient(0f, 0f, 0f, 24f * density, dynamicAccentColor.copy(alpha = 0.45f).toArgb(), android.graphics.Color.TRANSPARENT, Shader.TileMode.CLAMP)
    })
    var y = padding.toFloat()
    for ((layout, gap) in layouts) {
        if (layout != null) {
            canvas.save()
            canvas.translate(padding.toFloat(), y)
            layout.draw(canvas)
            canvas.restore()
            y += layout.height
        }
        y += gap
    }
    y += 40f
    val coverRect = RectF(padding.toFloat(), y, (padding + coverSize).toFloat(), y + coverSize)
    if (coverBitmap != null && !coverBitmap.isRecycled) {
        canvas.drawBitmap(coverBitmap, null, coverRect, Paint(Paint.FILTER_BITMAP_FLAG))
    } else {
        canvas.drawRoundRect(coverRect, 18f, 18f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dynamicAccentColor.toArgb() })
    }
    val textLeft = coverRect.right + 36f
    val metaWidth = (SHARE_CARD_WIDTH - padding - textLeft).toInt().coerceAtLeast(1)
    val titlePaint = TextPaint(metaPaint).apply { typeface = Typeface.create(lyricTypeface, Typeface.BOLD); color = textColor.toArgb() }
    val lines = listOf(title to titlePaint, listOf(artist, album).filter { it.isNotBlank() }.joinToString(" · ") to metaPaint)
    var metaY = y + 24f
    for ((text, paint) in lines) {
        if (text.isBlank()) continue
        val ellipsized = android.text.TextUtils.ellipsize(text, paint, metaWidth.toFloat(), android.text.TextUtils.TruncateAt.END).toString()
        canvas.drawText(ellipsized, textLeft, metaY - paint.ascent(), paint)
        metaY += paint.descent() - paint.ascent() + 12f
    }
    return LyricShareImageInfo(bitmap, fileName)
}

/**
 * Saves the card as a PNG in Pictures/LunaBeat of the shared storage (through MediaStore on
 * Android 10 and later) and returns where it went.
 */
fun saveBitmapToLunaBeatPictures(context: Context, bitmap: Bitmap, fileName: String): Result<Uri> = runCatching {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/LunaBeat")
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: error(context.getString(R.string.lyric_preview_share_save_failed))
        try {
            resolver.openOutputStream(uri)!!.use { out ->
                check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) { context.getString(R.string.lyric_preview_share_save_failed) }
            }
            resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            throw e
        }
        uri
    } else {
        @Suppress("DEPRECATION")
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LunaBeat").apply { mkdirs() }
        val file = File(dir, fileName)
        file.outputStream().use { out ->
            check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) { context.getString(R.string.lyric_preview_share_save_failed) }
        }
        Uri.fromFile(file)
    }
}

internal fun lyricShareCacheDir(context: Context): File = File(context.cacheDir, "lyric_share").apply { mkdirs() }

/**
 * Writes the card to the app's cache and opens the system share sheet on it (through the app's
 * FileProvider); returns the cached file.
 */
fun shareLyricShareBitmap(context: Context, bitmap: Bitmap, fileName: String): Result<File> = runCatching {
    val file = File(lyricShareCacheDir(context), fileName)
    file.outputStream().use { out ->
        check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) { context.getString(R.string.lyric_preview_share_save_failed) }
    }
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        clipData = ClipData.newRawUri(fileName, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(
        Intent.createChooser(send, context.getString(R.string.lyric_preview_share_action_share))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    )
    file
}

private val lyricShareCleanupScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Deletes the shared card from the cache once the receiving app has had time to read it, along
 * with any older cards left there.
 */
fun scheduleLyricShareBitmapCacheCleanup(context: Context, sharedFile: File, delayMs: Long = 10 * 60 * 1000L) {
    val dir = lyricShareCacheDir(context.applicationContext)
    lyricShareCleanupScope.launch {
        delay(delayMs)
        sharedFile.delete()
        dir.listFiles()?.filter { System.currentTimeMillis() - it.lastModified() > delayMs }?.forEach { it.delete() }
    }
}
