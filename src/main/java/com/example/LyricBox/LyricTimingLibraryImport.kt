/*
 * A dialog for picking a song from the cached music library to load into the timing editor. When
 * the dialog enters composition, the songs are loaded once on the IO dispatcher. A loading text is
 * shown until they arrive. Each keystroke updates the query state, and the list is filtered again
 * on every recomposition. A tap closes the dialog and starts importAudioLyrics in the activity's
 * lifecycle scope.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Sets the library picker's search text. */
fun musicLibraryAudioSelectionUpdate(state: MutableState<String>, text: String) {
    // This is the only writer of the query; each change recomposes the dialog, which filters
    // again.
    state.value = text
}

/** The library's songs (as last scanned), searchable by title, artist, album or path; a pick imports it. */
@Composable
internal fun LibraryAudioPickerDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // null means still loading; an empty list means the load finished with no songs or failed.
    var songs by remember { mutableStateOf<List<AudioFile>?>(null) }
    val query = remember { mutableStateOf("") }
    // The Unit key makes the load run once each time the dialog is shown; reopening the dialog
    // reads the cache again.
    LaunchedEffect(Unit) {
        // Any exception from the cache turns into an empty list, so the dialog shows no rows
        // instead of failing.
        songs = withContext(Dispatchers.IO) { runCatching { musicLibraryCacheStore(activity).loadAllPaged() }.getOrDefault(emptyList()) }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_select_audio_from_library)) },
        text = {
            Column {
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { musicLibraryAudioSelectionUpdate(query, it) },
                    placeholder = { Text(stringResource(R.string.common_search)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                val all = songs
                if (all == null) {
                    Text(stringResource(R.string.common_loading))
                } else {
                    // The query is trimmed, so typing only spaces shows every song. The match is
                    // case-insensitive and by substring, so "beat" matches "Heartbeat".
                    val q = query.value.trim()
                    val shown = all.filter {
                        q.isEmpty() || listOf(it.title, it.artist, it.album, it.path).any { s -> s.contains(q, ignoreCase = true) }
                    }
                    LazyColumn(Modifier.heightIn(max = 360.dp)) {
                        // Paths are the item keys, so they must be unique in the list, as
                        // LazyColumn requires.
                        items(shown, key = { it.path }) { song ->
                            Column(
                                Modifier.fillMaxWidth().clickable {
                                    // The dialog is dismissed before the import starts. The import
                                    // runs in the activity's scope, not a composition scope, so it
                                    // keeps running after the dialog leaves composition.
                                    onDismiss()
                                    activity.lifecycleScope.launch {
                                        activity.importAudioLyrics(song.path, song.mediaStoreId, song.displayTitle, song.artist, true)
                                    }
                                }.padding(vertical = 6.dp)
                            ) {
                                Text(song.displayTitle, maxLines = 1)
                                Text(song.displayArtist, style = MaterialTheme.typography.bodySmall, maxLines = 1)
                            }
                        }
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}
