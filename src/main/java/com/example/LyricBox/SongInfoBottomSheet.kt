/*
 * Shows the per-song action sheet in Compose and carries out each action. songInfoSheetContent
 * draws the rows, and each row reports a SongInfoSheetAction to the when block in
 * SongInfoBottomSheet. That block either acts at once (play next, open an editor, share) or sets
 * one of the remembered flags that show a follow-up dialog drawn after the sheet (rename, delete,
 * album/artist, playlist chooser, sleep timer). Plain functions do the file work: songInfoAction
 * renames, deleteSongFile and deleteSelectedSourceMedia delete through the media store and may ask
 * the user, and applySongFileChange lets a caller's library list follow what onFileRenamed or
 * onFileDeleted reports.
 */
package com.example.LyricBox

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** What a row of the song sheet asks for. */
internal enum class SongInfoSheetAction {
    /**
     * REMOVE_FROM_PLAYLIST is only offered when the sheet was given a playlist id. SHARE is
     * handled by F.
     */
    PLAY_NEXT, ADD_TO_PLAYLIST, REMOVE_FROM_PLAYLIST, EDIT_METADATA, EDIT_TIMING, VIEW_ALBUM_ARTIST, SLEEP_TIMER, RENAME, DELETE, SHARE
}

/**
 * The library's song sheet: opens while [showSongInfoSheet] holds and [selectedSongInfoAudio] names
 * a song. [onSongFileChanged] hears of a renamed file (old, new) or a deleted one (old, null).
 */
@Composable
internal fun SongInfoSheetHost(
    selectedSongInfoAudio: MutableState<AudioFile?>,
    showSongInfoSheet: MutableState<Boolean>,
    onSongFileChanged: (AudioFile, AudioFile?) -> Unit
) {
    // Both conditions must hold. Closing the sheet clears only the flag and keeps the selection,
    // while a delete clears the selection as well.
    val audio = selectedSongInfoAudio.value
    if (showSongInfoSheet.value && audio != null) {
        SongInfoBottomSheet(
            audio = audio,
            onDismiss = { showSongInfoSheet.value = false },
            onFileRenamed = { old, new -> selectedSongInfoAudio.value = new; onSongFileChanged(old, new) },
            onFileDeleted = { old -> selectedSongInfoAudio.value = null; onSongFileChanged(old, null) }
        )
    }
}

/**
 * The actions on one song: play next, add it to a playlist (or one made on the spot), edit tags or
 * timing, go to its album or artist, the sleep timer, and rename, delete or share its file; opened
 * from a playlist ([playlistId]), also remove it from that playlist. [onPlaylistsChanged] hears of
 * an addition or removal. Without a [playbackController] the sheet connects one of its own to the
 * playback service.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SongInfoBottomSheet(
    audio: AudioFile,
    onDismiss: () -> Unit,
    onFileRenamed: (AudioFile, AudioFile) -> Unit,
    onFileDeleted: (AudioFile) -> Unit,
    playbackController: MusicPlaybackController? = null,
    playlistId: String? = null,
    onPlaylistsChanged: () -> Unit = {}
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A controller is built and connected only when the caller passes none. remember keeps that
    // same one across recompositions, and the DisposableEffect releases it when the sheet leaves
    // composition. A controller passed in is never released here.
    val controller = playbackController ?: remember { MusicPlaybackController(context).also { it.connect() } }
    if (playbackController == null) {
        DisposableEffect(controller) { onDispose { controller.release() } }
    }
    // Each flag shows one of the dialogs drawn below the sheet. They are remembered per sheet
    // instance, so they start cleared each time this composable enters composition.
    val showRenameDialog = remember { mutableStateOf(false) }
    val renameTarget = remember { mutableStateOf<AudioFile?>(null) }
    val newFileName = remember { mutableStateOf("") }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showAlbumArtistDialog = remember { mutableStateOf(false) }
    val showSleepTimer = remember { mutableStateOf(false) }
    val showPlaylistChooser = remember { mutableStateOf(false) }

    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The remove row appears only when a playlist id was given.
        songInfoSheetContent(audio, onDismiss, inPlaylist = playlistId != null) { action ->
            when (action) {
                SongInfoSheetAction.PLAY_NEXT -> {
                    // The toast tells whether playSongNext got through, and the sheet closes in
                    // either case.
                    val text = if (playSongNext(controller, audio)) R.string.song_info_added_next else R.string.song_info_playback_not_ready
                    Toast.makeText(context, context.getString(text), Toast.LENGTH_SHORT).show()
                    onDismiss()
                }
                SongInfoSheetAction.ADD_TO_PLAYLIST -> showPlaylistChooser.value = true
                // Runs in the composition's coroutine scope. onPlaylistsChanged fires only when
                // removeSongFromPlaylist returns true, while the sheet closes every time.
                SongInfoSheetAction.REMOVE_FROM_PLAYLIST -> scope.launch {
                    if (playlistId != null && removeSongFromPlaylist(context, audio, playlistId)) onPlaylistsChanged()
                    onDismiss()
                }
                SongInfoSheetAction.EDIT_METADATA -> {
                    // The metadata editor gets both the file path and the media store id.
                    context.startActivity(
                        Intent(context, SongMetadataEditActivity::class.java)
                            .putExtra(SongMetadataEditActivity.EXTRA_AUDIO_PATH, audio.path)
                            .putExtra(SongMetadataEditActivity.EXTRA_MEDIA_STORE_ID, audio.mediaStoreId)
                    )
                    onDismiss()
                }
                SongInfoSheetAction.EDIT_TIMING -> {
                    // The timing editor receives the song as a file URI in the intent's data.
                    context.startActivity(Intent(context, LyricTimingActivity::class.java).setData(Uri.fromFile(File(audio.path))))
                    onDismiss()
                }
                SongInfoSheetAction.VIEW_ALBUM_ARTIST -> showAlbumArtistDialog.value = true
                SongInfoSheetAction.SLEEP_TIMER -> showSleepTimer.value = true
                SongInfoSheetAction.RENAME -> {
                    renameTarget.value = audio
                    // The field starts with the name minus its extension, because songInfoAction
                    // puts the extension back on.
                    newFileName.value = File(audio.path).nameWithoutExtension
                    showRenameDialog.value = true
                }
                SongInfoSheetAction.DELETE -> showDeleteDialog.value = true
                SongInfoSheetAction.SHARE -> F(onDismiss, context, audio)
            }
        }
    }

    // The confirm button renames whatever renameTarget holds, not audio directly. After a success,
    // renameTarget holds the renamed copy.
    if (showRenameDialog.value) {
        AlertDialog(
            onDismissRequest = { showRenameDialog.value = false },
            title = { renameFileText() },
            text = {
                OutlinedTextField(
                    value = newFileName.value,
                    onValueChange = { newFileName.value = it },
                    singleLine = true,
                    label = { Text(stringResource(R.string.song_info_input_filename)) }
                )
            },
            confirmButton = {
                TextButton(onClick = { songInfoAction(context, onFileRenamed, renameTarget, newFileName, showRenameDialog) }) {
                    confirmButtonText()
                }
            },
            dismissButton = { TextButton(onClick = { showRenameDialog.value = false }) { cancelRenameButtonText() } }
        )
    }

    // The dialog is hidden before the delete starts, because deleteSongFile may suspend while the
    // system asks the user.
    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { deleteFileText() },
            text = { deleteConfirmMessageText() },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog.value = false
                    scope.launch {
                        val result = deleteSongFile(context, audio)
                        if (result.success) {
                            Toast.makeText(context, context.getString(R.string.song_info_deleted), Toast.LENGTH_SHORT).show()
                            // On success the sheet closes first, and then onFileDeleted clears the
                            // selection and tells the caller.
                            onDismiss()
                            onFileDeleted(audio)
                        } else {
                            // A failure that carries no message falls back to the generic
                            // delete-failed text.
                            val message = result.errorMessage ?: context.getString(R.string.song_info_delete_failed)
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }) { deleteButtonText() }
            },
            dismissButton = { TextButton(onClick = { showDeleteDialog.value = false }) { cancelDeleteButtonText() } }
        )
    }

    if (showAlbumArtistDialog.value) {
        // Opens the artists screen by class name, with the album or artist name as an extra under
        // the key "album" or "artist".
        val openArtists: (String, String) -> Unit = { key, name ->
            context.startActivity(Intent().setClassName(context, "com.example.LyricBox.ArtistsActivity").putExtra(key, name))
        }
        AlertDialog(
            onDismissRequest = { showAlbumArtistDialog.value = false },
            title = { Text(stringResource(R.string.song_info_view_album_artist)) },
            text = {
                Column {
                    // A blank album gets no row.
                    if (audio.album.isNotBlank()) {
                        SongInfoRow(audio.album) { onAlbumClicked({ name: String -> openArtists("album", name) }, context, onDismiss, showAlbumArtistDialog, audio.album) }
                    }
                    // Each artist in a combined tag gets its own row. For example, "A / B feat. C;
                    // a" gives the rows A, B, C and a, because distinct is case-sensitive.
                    splitSongArtists(audio.artist).forEach { artist ->
                        SongInfoRow(artist) { onArtistClicked({ name: String -> openArtists("artist", name) }, audio, onDismiss, showAlbumArtistDialog, artist) }
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { showAlbumArtistDialog.value = false }) { Text(stringResource(R.string.common_cancel)) } }
        )
    }

    if (showPlaylistChooser.value) {
        // The chooser closes itself through the second lambda and reports changes through
        // onPlaylistsChanged.
        SongPlaylistChooserDialog(audio, { showPlaylistChooser.value = false }, onPlaylistsChanged)
    }

    if (showSleepTimer.value) {
        // The sheet shows the controller's current snapshot. Starting a timer closes both the
        // timer sheet and the song sheet, while cancelling leaves the timer sheet open.
        SleepTimerBottomSheet(
            snapshot = controller.sleepTimerSnapshot,
            onStart = { minutes, finishCurrentSong ->
                controller.startSleepTimer(minutes, finishCurrentSong)
                showSleepTimer.value = false
                onDismiss()
            },
            onCancel = { controller.cancelSleepTimer() },
            onDismissRequest = { showSleepTimer.value = false }
        )
    }
}

/** The sheet's rows for [audio]: its title and artist, then one row per action. */
@Composable
internal fun songInfoSheetContent(audio: AudioFile, onDismiss: () -> Unit, inPlaylist: Boolean = false, onAction: (SongInfoSheetAction) -> Unit) {
    // The header texts are built once per song and rebuilt only when audio changes.
    val header = remember(audio) { SongInfoState(audio.displayTitle, audio.displayArtist, audio.displayAlbum) }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(bottom = 16.dp)) {
        Text(stringResource(R.string.song_info_title), style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(horizontal = 20.dp))
        Text(header.title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 20.dp))
        // Artist and album share one line, joined by a middle dot.
        Text("${header.artist} · ${header.album}", style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp))
        HorizontalDivider()
        SongInfoRow(stringResource(R.string.song_info_play_next)) { onAction(SongInfoSheetAction.PLAY_NEXT) }
        SongInfoRow(stringResource(R.string.song_info_add_to_playlist)) { onAction(SongInfoSheetAction.ADD_TO_PLAYLIST) }
        // The rows only report an action. Every effect happens in the caller's onAction handler.
        if (inPlaylist) SongInfoRow(stringResource(R.string.song_info_remove_from_this_playlist)) { onAction(SongInfoSheetAction.REMOVE_FROM_PLAYLIST) }
        SongInfoRow(stringResource(R.string.song_info_edit_metadata)) { onAction(SongInfoSheetAction.EDIT_METADATA) }
        SongInfoRow(stringResource(R.string.song_info_edit_timing_lyrics)) { onAction(SongInfoSheetAction.EDIT_TIMING) }
        SongInfoRow(stringResource(R.string.song_info_view_album_artist)) { onAction(SongInfoSheetAction.VIEW_ALBUM_ARTIST) }
        SongInfoRow(stringResource(R.string.song_info_sleep_timer)) { onAction(SongInfoSheetAction.SLEEP_TIMER) }
        SongInfoRow(stringResource(R.string.song_info_rename_file)) { onAction(SongInfoSheetAction.RENAME) }
        SongInfoRow(stringResource(R.string.song_info_delete_file)) { onAction(SongInfoSheetAction.DELETE) }
        SongInfoRow(stringResource(R.string.song_info_share_file)) { onAction(SongInfoSheetAction.SHARE) }
    }
}

@Composable
private fun SongInfoRow(label: String, onClick: () -> Unit) {
    // The whole row width is clickable, and the padding sits inside the click area.
    Text(
        label,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp)
    )
}

/** The artists of a tag such as "A / B; C feat. D", each once. */
private fun splitSongArtists(artist: String): List<String> =
    artist.split('/', ';', '、', '&', ',').flatMap { it.split(Regex("\\s+(?:feat\\.|ft\\.|featuring)\\s+", RegexOption.IGNORE_CASE)) }
        .map { it.trim() }.filter { it.isNotEmpty() }.distinct()

/**
 * A playlist's box in the chooser: ticking it adds [audio] ([onAdd]), clearing it removes it
 * ([onRemove]); [checked] shows the box's new state. Nothing runs while [busy] holds or when the
 * box already says what [wasInPlaylist] says; a song whose file is gone is not added.
 */
internal fun onToggleChanged(
    context: Context,
    audio: AudioFile,
    wasInPlaylist: Boolean,
    onAdd: () -> Unit,
    onRemove: () -> Unit,
    checked: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    isChecked: Boolean
) {
    // A click while busy holds is ignored, so the box stays as it is until busy is cleared.
    if (busy.value) return
    // Only ticking checks that the file exists. Clearing still works for a missing file, so a
    // stale playlist entry can be removed.
    if (isChecked && !File(audio.path).isFile) {
        Toast.makeText(context, context.getString(R.string.song_info_source_missing), Toast.LENGTH_SHORT).show()
        return
    }
    // The box updates before the comparison, so clicking back to the original state only restores
    // the box. For example, with wasInPlaylist true, clearing calls onRemove, and ticking again
    // sets checked true and returns without calling anything.
    checked.value = isChecked
    if (isChecked == wasInPlaylist) return
    if (isChecked) onAdd() else onRemove()
}

/** Closes the chooser and the sheet, then opens [albumName]. */
internal fun onAlbumClicked(onOpenAlbum: (String) -> Unit, context: Context, onDismiss: () -> Unit, showChooser: MutableState<Boolean>, albumName: String) {
    // The dialog and the sheet both close before the album opens.
    showChooser.value = false
    onDismiss()
    // A blank album name shows the missing-source toast instead of opening anything.
    if (albumName.isNotBlank()) onOpenAlbum(albumName) else Toast.makeText(context, context.getString(R.string.song_info_source_missing), Toast.LENGTH_SHORT).show()
}

/** Closes the chooser and the sheet, then opens [artistName] (one of [audio]'s artists). */
internal fun onArtistClicked(onOpenArtist: (String) -> Unit, audio: AudioFile, onDismiss: () -> Unit, showChooser: MutableState<Boolean>, artistName: String) {
    showChooser.value = false
    onDismiss()
    // A blank artist name falls back to the song's display artist.
    onOpenArtist(artistName.ifBlank { audio.displayArtist })
}

/**
 * Puts [audio] right after the current song: a song already queued moves there, another is
 * inserted (the queue keeps its song and position). False while playback isn't connected.
 */
internal fun playSongNext(controller: MusicPlaybackController, audio: AudioFile): Boolean {
    // Nothing is queued while the controller is not ready, and the caller shows a not-ready toast.
    if (!controller.isReady()) return false
    val queue = controller.queue
    val current = controller.currentIndex
    // With an empty queue, or an index outside it, the queue becomes just this song at index 0
    // from position 0.
    if (queue.isEmpty() || current !in queue.indices) {
        controller.replaceQueue(arrayListOf(audio), 0, 0L, false, false, "playNext")
        return true
    }
    // Songs are matched by path only. A value of -1 means the song is not queued and falls to the
    // insert branch.
    val existing = queue.indexOfFirst { it.path == audio.path }
    when {
        // The song is the one already current, so nothing moves, but the call still counts as
        // done.
        existing == current -> Unit
        // For example, with the song at 1 and current at 3, it is moved to index 3. Once index 1
        // is vacated, the current song sits at 2, so the moved song lands right after it.
        existing in 0 until current -> controller.moveQueueItem(existing, current)
        // A later entry goes to current + 1. For example, with the song at 5 and current at 2, it
        // moves to 3.
        existing > current -> controller.moveQueueItem(existing, current + 1)
        else -> {
            // The song is inserted into a copy of the queue, so the controller's list is left
            // alone until the new one is handed over. The current index and position stay the
            // same, so the current song carries on where it was.
            val tracks = ArrayList(queue).apply { add(current + 1, audio) }
            val position = controller.realtimePositionMs()
            // Whether the controller is playing decides between replaceQueue and loadQueue. Both
            // get the same list, index and position.
            if (controller.isPlaying()) {
                controller.replaceQueue(tracks, current, position, false, false, "playNext")
            } else {
                controller.loadQueue(tracks, current, position, false, false, "playNext")
            }
        }
    }
    return true
}

/**
 * Renames [renameTarget]'s file to the name typed in [newFileName] (its extension kept) and closes
 * [showRenameDialog]; a name that is empty, unchanged or taken is refused with a message.
 */
internal fun songInfoAction(
    context: Context,
    onFileRenamed: (AudioFile, AudioFile) -> Unit,
    renameTarget: MutableState<AudioFile?>,
    newFileName: MutableState<String>,
    showRenameDialog: MutableState<Boolean>
) {
    // Without a target there is nothing to rename, and the dialog stays as it is.
    val audio = renameTarget.value ?: return
    fun say(resId: Int) = Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
    val source = File(audio.path)
    val name = newFileName.value.trim()
    // extension includes the dot, or is empty when the source has none.
    val extension = source.extension.takeIf { it.isNotEmpty() }?.let { ".$it" }.orEmpty()
    // A typed name that already ends in the extension, in any case, is used as typed. For example,
    // with song.mp3, typing "New" gives New.mp3 and typing "New.MP3" keeps New.MP3.
    val targetName = if (extension.isNotEmpty() && name.endsWith(extension, ignoreCase = true)) name else name + extension
    when {
        // A name made only of the extension, such as ".mp3" for an mp3 file, counts as empty.
        name.isEmpty() || name.removeSuffix(extension).isBlank() -> return say(R.string.song_info_filename_empty)
        // This comparison is exact, so a change of case alone goes on to a rename.
        targetName == source.name -> return say(R.string.song_info_filename_unchanged)
        !source.isFile -> return say(R.string.song_info_source_missing)
    }
    // The new file stays in the same folder as the old one.
    val target = File(source.parentFile, targetName)
    // An existing file is never overwritten, because this check runs before renameTo.
    if (target.exists()) return say(R.string.song_info_target_exists)
    if (!source.renameTo(target)) return say(R.string.song_info_rename_failed)
    // Both the old and the new path are scanned, so the media store can update the entries for
    // both.
    MediaScannerConnection.scanFile(context.applicationContext, arrayOf(source.path, target.path), null, null)
    // The copy keeps every other field and takes the new path and the new file's modification
    // time.
    val renamed = audio.copy(path = target.path, lastModified = target.lastModified())
    // The target follows the new file before the dialog closes and the caller is told.
    renameTarget.value = renamed
    showRenameDialog.value = false
    say(R.string.song_info_rename_success)
    onFileRenamed(audio, renamed)
}

/** Shares [audio]'s file through the FileProvider, then closes the sheet. */
internal fun F(onDismiss: () -> Unit, context: Context, audio: AudioFile) {
    val file = File(audio.path)
    // Sharing needs an existing file. Any exception from the FileProvider or from startActivity,
    // such as a path the provider doesn't cover, turns into the failure toast.
    val sent = file.isFile && runCatching {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "audio/*"
        val send = Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(send, context.getString(R.string.song_info_share_audio_chooser))
        // A context that isn't an activity needs FLAG_ACTIVITY_NEW_TASK to start one.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }.isSuccess
    if (!sent) Toast.makeText(context, context.getString(R.string.song_info_share_failed), Toast.LENGTH_SHORT).show()
    // The sheet closes whether or not sharing worked.
    onDismiss()
}

/** Deletes [audio]'s file through its media store entry, or directly when the store has none. */
internal suspend fun deleteSongFile(context: Context, audio: AudioFile): SourceMediaDeleteResult {
    val file = File(audio.path)
    // A file that is already gone fails with the missing-source message before the store is
    // touched.
    if (!file.exists()) return SourceMediaDeleteResult(false, context.getString(R.string.song_info_source_missing))
    // A stored id above zero is used directly. Otherwise the store is searched by path on the IO
    // dispatcher.
    val id = audio.mediaStoreId.takeIf { it > 0 } ?: withContext(Dispatchers.IO) { findMediaStoreId(context, audio.path) }
    if (id == null) {
        // Without a store entry, the file is deleted directly. A failure here carries no message,
        // so the caller shows its generic text.
        return if (withContext(Dispatchers.IO) { file.delete() }) SourceMediaDeleteResult(true) else SourceMediaDeleteResult(false)
    }
    return deleteSelectedSourceMedia(context, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id))
}

/**
 * A query that throws, a null cursor and no matching row all give null.
 */
private fun findMediaStoreId(context: Context, path: String): Long? = runCatching {
    context.contentResolver.query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA),
        "${MediaStore.Audio.Media.DATA} = ?",
        arrayOf(path),
        null
    )?.use { cursor ->
        var found: Long? = null
        // Each row's path is compared exactly again, and the first match's id wins.
        while (found == null && cursor.moveToNext()) {
            if (cursor.getString(1) == path) found = cursor.getLong(0)
        }
        found
    }
}.getOrNull()

/**
 * Deletes the media store entry [sourceUri] (and so its file). When the store refuses because the
 * app doesn't own the entry, the user is asked through the store's delete request.
 */
internal suspend fun deleteSelectedSourceMedia(context: Context, sourceUri: Uri): SourceMediaDeleteResult {
    // The delete runs off the main thread, and any exception is kept in the result for the checks
    // below.
    val attempt = withContext(Dispatchers.IO) { runCatching { context.contentResolver.delete(sourceUri, null, null) } }
    // A delete that removes no rows is reported as a missing source.
    attempt.onSuccess { rows ->
        return if (rows > 0) SourceMediaDeleteResult(true) else SourceMediaDeleteResult(false, context.getString(R.string.song_info_source_missing))
    }
    val error = attempt.exceptionOrNull()
    val activity = context as? ComponentActivity
    // The user is asked only when the error is a SecurityException, the context is a
    // ComponentActivity and the device runs Android 11 or later. Anything else fails with the
    // error's message, which may be null.
    if (error !is SecurityException || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        return SourceMediaDeleteResult(false, error?.message)
    }
    // If building the request throws, the delete fails with that exception's message.
    val request = runCatching { MediaStore.createDeleteRequest(context.contentResolver, listOf(sourceUri)) }.getOrElse {
        return SourceMediaDeleteResult(false, it.message)
    }
    // The request is registered and launched on the main dispatcher, and the coroutine suspends
    // until the system dialog answers.
    val granted = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            lateinit var launcher: ActivityResultLauncher<IntentSenderRequest>
            // A random key keeps each request's registration separate. Registering by key, without
            // a lifecycle owner, lets it happen while the activity is already running.
            launcher = activity.activityResultRegistry.register(
                "deleteSourceMedia-" + UUID.randomUUID(),
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                launcher.unregister()
                // The launcher is unregistered as soon as a result comes back. Only a still-active
                // continuation is resumed, so a result arriving after cancellation is dropped.
                if (continuation.isActive) continuation.resume(result.resultCode == Activity.RESULT_OK)
            }
            // Cancelling the wait also unregisters the launcher, so no registration is left
            // behind.
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(IntentSenderRequest.Builder(request.intentSender).build())
        }
    }
    // With RESULT_OK the user has approved and the system carries out the delete itself. Any other
    // result fails with the generic text.
    return if (granted) SourceMediaDeleteResult(true) else SourceMediaDeleteResult(false, context.getString(R.string.song_info_delete_failed))
}

/** Follows a renamed ([new] set) or deleted ([new] null) file in the library list. */
internal fun applySongFileChange(library: MutableList<AudioFile>, old: AudioFile, new: AudioFile?) {
    // The entry is found by the old path, and a list without it is left unchanged.
    val index = library.indexOfFirst { it.path == old.path }
    if (index < 0) return
    // A rename changes only the path and modification time of the list's own entry and keeps its
    // other fields, while a delete removes the entry.
    if (new == null) library.removeAt(index) else library[index] = library[index].copy(path = new.path, lastModified = new.lastModified)
}
