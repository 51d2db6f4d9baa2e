/*
 * Draws one row of the song list and routes its gestures. The background shows the row's state,
 * with selection taking priority over the locate highlight. Taps and long presses come from
 * AudioFileTapHandler inside pointerInput. The same two actions are declared again as semantics so
 * accessibility services can trigger them. In multi-select mode a check box takes the place of the
 * trailing buttons.
 */
package com.example.LyricBox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * One song of the library list: title, artist and album, the search match line, and in
 * multi-select mode its number and check box. A tap runs [onEditMetadata] (the row's click action),
 * a long press [onLongPress].
 */
@Composable
fun AudioFileItem(
    audio: AudioFile,
    onEditMetadata: () -> Unit,
    modifier: Modifier = Modifier,
    showSelectionCheckbox: Boolean = false,
    isSelected: Boolean = false,
    locateHighlight: Boolean = false,
    displayIndex: Int? = null,
    searchMatchSummary: AnnotatedString? = null,
    onToggleSelection: (Boolean) -> Unit = {},
    onLongPress: () -> Unit = {},
    onShowSongInfoSummary: (() -> Unit)? = null,
    onShowSongInfoDetail: (() -> Unit)? = null
) {
    // Selected wins over the locate highlight when both are set; neither gives the plain surface
    // colour.
    val background = when {
        isSelected -> MaterialTheme.colorScheme.secondaryContainer
        locateHighlight -> MaterialTheme.colorScheme.tertiaryContainer
        else -> MaterialTheme.colorScheme.surface
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background)
            .pointerInput(onEditMetadata, onLongPress) { with(AudioFileTapHandler(onLongPress, onEditMetadata)) { invoke() } }
            .semantics {
                onClick { onEditMetadata(); true }
                onLongClick { onLongPress(); true }
            }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The number column has a fixed 32 dp width, so covers and titles line up whatever the
        // index's width.
        if (displayIndex != null) {
            Text("$displayIndex", style = MaterialTheme.typography.labelMedium, modifier = Modifier.width(32.dp))
        }
        AudioFileCover(audio, 48.dp)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(audio.displayTitle, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                "${audio.displayArtist} · ${audio.displayAlbum}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The match line appears only when a summary is given, so rows with one are taller
            // than plain rows.
            if (searchMatchSummary != null) {
                Text(searchMatchSummary, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // In selection mode the check box reports the new checked state through onToggleSelection.
        // Otherwise each trailing button appears only when its callback is given: the play icon
        // runs onShowSongInfoSummary and the info icon runs onShowSongInfoDetail.
        if (showSelectionCheckbox) {
            Checkbox(checked = isSelected, onCheckedChange = onToggleSelection)
        } else {
            onShowSongInfoSummary?.let {
                IconButton(onClick = it) { Icon(Icons.Filled.PlayArrow, contentDescription = stringResource(R.string.ml_music_library_play)) }
            }
            onShowSongInfoDetail?.let {
                Spacer(Modifier.width(4.dp))
                IconButton(onClick = it) { Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.ml_music_library_more)) }
            }
        }
    }
}
