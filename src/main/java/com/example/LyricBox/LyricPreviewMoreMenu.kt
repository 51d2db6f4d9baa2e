/*
 * Draws two overlays of the lyric player page from values and state holders the screen passes in:
 * the overflow menu and the now-playing caption. Neither keeps state of its own. The menu reports
 * back only by writing showMenu, showSongInfo and shareMode, which the screen reads to open the
 * song sheet or share mode. The caption reports a tap through onVisibleChange. Colours arrive as
 * Longs and are rebuilt with Color(value.toULong()), the exact inverse of the screen's
 * Color.value.toLong(). The JvmName and JvmMultifileClass annotations put these functions in the
 * same LyricPreviewActivityKt class as the screen's file, which names the same class.
 */
@file:JvmName("LyricPreviewActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.LyricBox.ui.components.MenuAnchorPosition

/**
 * The player's "more" menu, open while [showMenu] holds, at [position]: the song's sheet
 * ([showSongInfo]) and the share mode ([shareMode], only with lyrics), in the page's colours
 * (ARGB values of Compose colours).
 */
@Composable
fun anchoredMenuContent(
    containerColor: Long,
    contentColor: Long,
    iconColor: Long,
    disabledColor: Long,
    hasLyrics: Boolean,
    showMenu: MutableState<Boolean>,
    showSongInfo: MutableState<Boolean>,
    shareMode: MutableState<Boolean>,
    position: MenuAnchorPosition
): Any {
    // The anchor's x and y are pixel values, and Float.toDp divides them by the density, so on a
    // density-2.0 screen an anchor at (100, 40) becomes an offset of (50 dp, 20 dp).
    val offset = with(LocalDensity.current) { DpOffset(position.x.toDp(), position.y.toDp()) }
    val disabled = Color(disabledColor.toULong())
    val colors = MenuDefaults.itemColors(
        textColor = Color(contentColor.toULong()),
        leadingIconColor = Color(iconColor.toULong()),
        disabledTextColor = disabled,
        disabledLeadingIconColor = disabled
    )
    // The menu is driven only by showMenu, so a tap outside it or the back key closes it by
    // writing false there.
    DropdownMenu(
        expanded = showMenu.value,
        onDismissRequest = { showMenu.value = false },
        offset = offset,
        containerColor = Color(containerColor.toULong())
    ) {
        // Both items clear showMenu before setting their own flag, so the menu is gone in the same
        // frame that the sheet or share mode opens.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.song_info_title)) },
            leadingIcon = { Icon(Icons.Filled.Info, contentDescription = null) },
            colors = colors,
            onClick = {
                showMenu.value = false
                showSongInfo.value = true
            }
        )
        // Disabled without lyrics, so share mode cannot be entered from here on an empty lyric
        // list.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.lyric_preview_share_action_share)) },
            leadingIcon = { Icon(Icons.Filled.Share, contentDescription = null) },
            enabled = hasLyrics,
            colors = colors,
            onClick = {
                showMenu.value = false
                shareMode.value = true
            }
        )
    }
    return Unit
}

/**
 * The now-playing caption at the top of [boxScope], shown through [scope]'s animation: "now
 * playing", with the song's [comment] when [showComment], and the [nextTitle] of
 * the queue's next song when [hasNextTrack]. A tap hides it through [onVisibleChange].
 */
@Composable
fun animatedBoxContent(
    comment: String,
    showComment: Boolean,
    isDarkTheme: Boolean,
    boxScope: BoxScope,
    nextTitle: String,
    hasNextTrack: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    scope: AnimatedVisibilityScope
): Any {
    // The pill is partly transparent, so what lies behind it stays faintly visible, and it is
    // tinted dark or light to match the theme.
    val background = if (isDarkTheme) Color(0xCC2A2A2A) else Color(0xCCFFFFFF)
    val content = if (isDarkTheme) Color.White else Color.Black
    // Modifier.align exists only inside a BoxScope, so the caller's scope is passed in and entered
    // with with() to pin the Column to the top centre.
    with(boxScope) {
        // Order matters: clip comes before background so the fill is rounded, and clickable comes
        // before the inner padding so the whole pill, padding included, is the tap target.
        Column(
            Modifier.align(Alignment.TopCenter).padding(top = 8.dp).clip(RoundedCornerShape(12.dp))
                .background(background).clickable { onVisibleChange(false) }.padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                if (showComment) stringResource(R.string.lyric_preview_now_playing_with_comment, comment)
                else stringResource(R.string.lyric_preview_now_playing),
                color = content, fontSize = 13.sp
            )
            if (hasNextTrack) {
                Text(stringResource(R.string.lyric_preview_next_track_with_title, nextTitle), color = content.copy(alpha = 0.7f), fontSize = 12.sp)
            }
        }
    }
    return Unit
}
