package com.example.LyricBox

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The colours a detail page (album, artist, playlist, folder) takes from its cover's [pair]: the
 * tint that suits the app's light or dark look as background, the other tint as accent. The accent
 * goes to [onHeadBarContentColor] while the page shows (Unspecified when the cover gives none).
 */
@Composable
internal fun coverDetailTheme(pair: CoverThemeColorPair?, onHeadBarContentColor: (Color) -> Unit): CollectionDetailTheme? {
    val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    val background = if (dark) pair?.darkColor else pair?.lightColor
    val accent = if (dark) pair?.lightColor else pair?.darkColor
    val theme = if (background != null && accent != null) {
        CollectionDetailTheme(background, if (dark) Color.White else Color.Black, accent)
    } else {
        null
    }
    DisposableEffect(theme) {
        onHeadBarContentColor(theme?.accentColor ?: Color.Unspecified)
        onDispose { onHeadBarContentColor(Color.Unspecified) }
    }
    return theme
}

/**
 * The cover of a playlist or folder page, as [load] reads it, and the colours it gives the page;
 * the head bar's content colour goes to [headBarContentColor].
 */
@Composable
internal fun rememberCollectionDetailCover(
    coverThemeCacheKey: String,
    headBarContentColor: MutableState<Color>,
    load: suspend CoroutineScope.() -> Bitmap?
): Pair<Bitmap?, CollectionDetailTheme?> {
    val context = LocalContext.current
    val cover = produceState<Bitmap?>(null, coverThemeCacheKey) { value = runCatching { load() }.getOrNull() }.value
    val pair = produceState<CoverThemeColorPair?>(null, cover) {
        value = cover?.let { withContext(Dispatchers.Default) { collectionDetailCoverTheme(context, coverThemeCacheKey, it) } }
    }.value
    return cover to coverDetailTheme(pair, HeadBarColorHandler(headBarContentColor))
}

/** A collection page's cover, centred under its head bar; nothing while there is none. */
@Composable
internal fun CollectionDetailCoverImage(cover: Bitmap?) {
    cover ?: return
    Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        Image(cover.asImageBitmap(), null, Modifier.size(160.dp).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop)
    }
}
