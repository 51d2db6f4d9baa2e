/*
 * Shows a dialog that adds a song to playlists or removes it, and can create a new playlist
 * holding the song. A LaunchedEffect keyed on reload loads the selectable playlists and works out
 * which of them already contain the song. Every add, remove or create goes through change(), which
 * sets busy, runs the suspend action, then increments reload so that membership is read again, and
 * finally calls onChanged. The rows are redrawn from the reloaded memberIds.
 */
package com.example.LyricBox

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Takes [audio] out of a playlist (favourites included), with a message; true when it was in it. */
internal suspend fun removeSongFromPlaylist(context: Context, audio: AudioFile, playlistId: String): Boolean {
    // The localized favourites name is passed along with the playlist id; the toast appears only
    // when something was actually removed.
    val removed = playlistRepository(context)
        .removeAudioFromPlaylist(playlistId, audio.path, context.getString(R.string.playlist_favorites_name))
    if (removed) Toast.makeText(context, context.getString(R.string.song_info_playlist_removed), Toast.LENGTH_SHORT).show()
    return removed
}

/**
 * The song sheet's playlist chooser: every playlist the song can go into, ticked where it already
 * is (ticking adds, clearing removes), and a name field that makes a playlist and adds the song.
 */
@Composable
internal fun SongPlaylistChooserDialog(audio: AudioFile, onDismiss: () -> Unit, onChanged: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val repository = remember { playlistRepository(context) }
    val favoritesName = stringResource(R.string.playlist_favorites_name)
    val playlists = remember { mutableStateOf<List<PlaylistSummary>>(emptyList()) }
    val memberIds = remember { mutableStateOf<Set<String>>(emptySet()) }
    val busy = remember { mutableStateOf(false) }
    val newName = remember { mutableStateOf("") }
    val reload = remember { mutableStateOf(0) }
    // Runs again every time reload is incremented, which happens after each change.
    LaunchedEffect(reload.value) {
        val all = repository.loadSelectablePlaylists(favoritesName)
        // Membership is checked on IO. Favourites are read from LocalPlaylistStore, and every
        // other playlist is read through the dao's song list.
        memberIds.value = withContext(Dispatchers.IO) {
            all.filter { playlist ->
                if (playlist.playlistId == FAVORITES_PLAYLIST_ID) audio.path in LocalPlaylistStore.loadFavoritePaths(context)
                else repository.dao.getPlaylistSongs(playlist.playlistId).any { it.audioPath == audio.path }
            }.mapTo(HashSet()) { it.playlistId }
        }
        // playlists is set after memberIds, so rows are first drawn with their membership already
        // known.
        playlists.value = all
    }
    // busy, the reload and onChanged are all handled in finally, so a failed change still unlocks
    // the dialog and refreshes it.
    fun change(block: suspend () -> Unit) {
        busy.value = true
        scope.launch {
            try { block() } finally { busy.value = false; reload.value++; onChanged() }
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.song_info_choose_playlist)) },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                playlists.value.forEach { playlist ->
                    val wasIn = playlist.playlistId in memberIds.value
                    // Keyed on wasIn, so after a reload the checkbox resets to the stored
                    // membership and drops any tick that was not saved.
                    val checked = remember(playlist.playlistId, wasIn) { mutableStateOf(wasIn) }
                    // The add and remove actions are passed in already wrapped in change, so
                    // whichever one runs also sets busy and triggers the reload.
                    val toggle: (Boolean) -> Unit = { isChecked ->
                        onToggleChanged(
                            context, audio, wasIn,
                            { change { addAudioToPlaylistWithFeedback(context, audio, repository, playlist, favoritesName) {} } },
                            { change { removeSongFromPlaylist(context, audio, playlist.playlistId) } },
                            checked, busy, isChecked
                        )
                    }
                    // A click anywhere on the row toggles the checkbox, the same as a click on the
                    // checkbox itself.
                    Row(Modifier.fillMaxWidth().clickable { toggle(!checked.value) }, verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked.value, toggle)
                        Text(playlist.name)
                    }
                }
                OutlinedTextField(
                    newName.value, { newName.value = it }, singleLine = true,
                    label = { Text(stringResource(R.string.song_info_create_playlist_inline)) }
                )
                // A blank name only shows a toast; while busy, the click is silently ignored. The
                // field is cleared before the create starts.
                TextButton(onClick = {
                    val name = newName.value.trim()
                    if (name.isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.playlist_name_required), Toast.LENGTH_SHORT).show()
                    } else if (!busy.value) {
                        newName.value = ""
                        change {
                            // The playlist is created first, and the song is then added to the
                            // playlist that was returned.
                            val created = repository.createPlaylist(name)
                            addAudioToPlaylistWithFeedback(context, audio, repository, created, favoritesName) {}
                        }
                    }
                }) { Text(stringResource(R.string.song_info_playlist_create_and_add)) }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) } }
    )
}
