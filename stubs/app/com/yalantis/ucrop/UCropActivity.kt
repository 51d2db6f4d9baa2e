// Stand-in for com.yalantis:ucrop's UCropActivity: without the library's gesture UI it crops the
// input image at once, centred, to the requested aspect ratio, scales it down to the requested
// maximum size, writes it to the output URI and finishes with the result uCrop returns.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import kotlin.math.roundToInt

class UCropActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val input: Uri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI) ?: throw IllegalArgumentException("No input URI")
            val output: Uri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI) ?: throw IllegalArgumentException("No output URI")
            val source = contentResolver.openInputStream(input)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("Cannot read $input")
            val cropped = cropImage(
                source,
                intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
            )
            val format = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT_NAME)
                ?.let { runCatching { Bitmap.CompressFormat.valueOf(it) }.getOrNull() } ?: Bitmap.CompressFormat.JPEG
            contentResolver.openOutputStream(output)?.use {
                cropped.compress(format, intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90), it)
            } ?: throw IllegalArgumentException("Cannot write $output")
            // The result carries only the output URI and the cropped width and height, while
            // uCrop's own activity also returns the crop's aspect ratio and its x and y offsets.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.width)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.height)
            )
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }

    companion object {
        /** The largest centred part of source with ratio x:y (any ratio when either is 0), scaled into maxW x maxH. */
        fun cropImage(source: Bitmap, x: Float, y: Float, maxW: Int, maxH: Int): Bitmap {
            var w = source.width
            var h = source.height
            if (x > 0f && y > 0f) {
                if (w * y > h * x) w = (h * x / y).roundToInt().coerceAtLeast(1) else h = (w * y / x).roundToInt().coerceAtLeast(1)
            }
            var result = Bitmap.createBitmap(source, (source.width - w) / 2, (source.height - h) / 2, w, h)
            if (maxW > 0 && maxH > 0 && (w > maxW || h > maxH)) {
                val scale = minOf(maxW.toFloat() / w, maxH.toFloat() / h)
                result = Bitmap.createScaledBitmap(result, (w * scale).roundToInt().coerceAtLeast(1), (h * scale).roundToInt().coerceAtLeast(1), true)
            }
            return result
        }
    }
}
