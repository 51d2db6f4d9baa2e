package com.example.LyricBox.ui.components

import android.graphics.Bitmap
import androidx.compose.ui.unit.IntRect
import com.example.LyricBox.LyricPreviewActivity
import com.example.LyricBox.createLyricStaticBlurBackgroundBitmap

/** The expanded mini player's blurred cover background, blurred as the player's page is by default. */
internal fun Bitmap.createMiniPlayerStaticBlurBackgroundBitmap(): Bitmap =
    createLyricStaticBlurBackgroundBitmap(this, LyricPreviewActivity.DEFAULT_PAGE_BACKGROUND_BLUR_RADIUS)

/** Position callbacks of the app's simple dropdown menus. */
object SimpleDropdownMenuPositionProvider {
    /** Called with the anchor's and the menu's bounds once the menu is placed; the menus need neither. */
    @JvmStatic
    fun handlePositions(anchorBounds: IntRect, menuBounds: IntRect): Any = Unit
}
