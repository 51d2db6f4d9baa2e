/*
 * Draws the library's playlists and folders pages in Compose, together with the rows, artwork and
 * dialogs they share. Folder summaries are built on the fly by grouping the library's songs by
 * parent directory. A folder's custom cover is stored as a copied file whose path is kept in
 * shared preferences, keyed by the folder path. Both cover pickers chain two launchers: the system
 * content picker hands its image to a UCrop square crop, and the crop's result is saved, or a
 * message is shown in CoverErrorDialog. LibraryCollectionsHost chooses the page from a nullable
 * page state, passes play and More callbacks down, and hosts the song sheet. reloadKey is bumped
 * when the sheet changes playlists, so the playlist pages load again.
 */
@file:JvmName("PlaylistScreensKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A folder of the library: its path, the songs directly in it, the song whose cover stands for it, its custom cover. */
data class FolderSummary(
    val folderPath: String,
    val name: String,
    val songCount: Int,
    val coverAudio: AudioFile?,
    val customCoverPath: String?
)

/** Pairs the action that opens the folder cover picker with the composable that renders its dialogs. */
internal class FolderCoverPickerController(
    val launchPicker: () -> Unit,
    val renderDialogs: @Composable () -> Unit,
)

/** The pages the library can show over its song list. */
internal const val LIBRARY_PAGE_PLAYLISTS = "playlists"
/**
 * LibraryCollectionsHost draws a page only for these two values. A null page means nothing is
 * shown over the song list.
 */
internal const val LIBRARY_PAGE_FOLDERS = "folders"

/**
 * The preferences file for folder covers. Its key is a folder path and its value is the path of
 * the copied cover file.
 */
private const val FOLDER_COVER_PREFS_NAME = "FolderCovers"

/**
 * Folders are sorted by normalized name. The lowercased path breaks ties, so two folders named
 * "Music" under /a and /b come out as /a/music before /b/music.
 */
internal fun folderSummarySortKey(summary: FolderSummary): String = normalizeSearchText(summary.name)
internal fun folderSummaryLabel(summary: FolderSummary): String = summary.name
internal fun folderSummarySortKey2(summary: FolderSummary): Int = summary.songCount
internal fun folderPathSortKey(summary: FolderSummary): String = summary.folderPath.lowercase()
/**
 * The folder path is a folder's identity. It serves as the lazy list key and is matched against
 * the opened path.
 */
internal fun folderSummaryKey(summary: FolderSummary): String = summary.folderPath

/** The library's folders by name, each with the songs directly in it (in the library's order). */
internal fun buildFolderSummaries(context: Context, audioFiles: List<AudioFile>): List<FolderSummary> =
    audioFiles.groupBy { File(it.path).parent.orEmpty() }
        .map { (path, songs) ->
            FolderSummary(path, File(path).name.ifEmpty { path }, songs.size, songs.first(), loadFolderCoverPath(context, path))
        }
        .sortedWith(compareBy(::folderSummarySortKey).thenBy(::folderPathSortKey))

/**
 * Uses the same parent test as the grouping in buildFolderSummaries, so only songs directly inside
 * the folder are listed. Songs in its subfolders belong to their own folders. Library order is
 * kept.
 */
internal fun folderSongs(audioFiles: List<AudioFile>, folderPath: String): List<AudioFile> =
    audioFiles.filter { File(it.path).parent == folderPath }

/**
 * Returns null when the folder has no custom cover saved.
 */
internal fun loadFolderCoverPath(context: Context, folderPath: String): String? =
    context.getSharedPreferences(FOLDER_COVER_PREFS_NAME, Context.MODE_PRIVATE).getString(folderPath, null)

/** Keeps [path] as the folder's custom cover; null removes it. */
internal fun saveFolderCoverPath(context: Context, folderPath: String, path: String?) {
    // All folders share one preferences file, so only this folder's entry is touched.
    val edit = context.getSharedPreferences(FOLDER_COVER_PREFS_NAME, Context.MODE_PRIVATE).edit()
    if (path == null) edit.remove(folderPath) else edit.putString(folderPath, path)
    // apply updates the in-memory preferences at once and writes to disk later. A
    // loadFolderCoverPath right after this already sees the change.
    edit.apply()
}

/** Copies a picked cover into the app's own files; the saved path, or null when it could not be copied. */
internal fun copyFolderCoverToPrivateStorage(context: Context, folderPath: String, uri: Uri): String? =
    copyCoverToPrivateStorage(context, "folder_covers", folderPath.trim('/').replace('/', '_'), uri)

/**
 * Opens the controller's image picker; the return value is always Unit.
 */
internal fun launchPlaylistCoverPicker(controller: PlaylistCoverPickerController): Any {
    controller.launchPicker()
    return Unit
}

/**
 * Opens the folder cover picker; the return value is always Unit.
 */
internal fun launchFolderCoverPicker(controller: FolderCoverPickerController): Any {
    controller.launchPicker()
    return Unit
}

/** The crop step's output, or the message to show when the crop failed or wrote nothing; null when it was cancelled. */
private fun coverCropOutput(result: ActivityResult, cropFailedText: String, outputMissingText: String): Pair<Uri?, String?>? = when {
    // On success, the cropped file's Uri comes from the result intent. If there is no intent or no
    // output Uri, the pair carries the output-missing message instead.
    result.resultCode == Activity.RESULT_OK -> result.data?.let { UCrop.getOutput(it) }?.let { it to null } ?: (null to outputMissingText)
    // A crop error yields the failure message. Any other code, such as the user backing out, falls
    // to null, and the caller then does nothing.
    result.resultCode == UCrop.RESULT_ERROR -> null to cropFailedText
    else -> null
}

/** The picked image goes through the square crop first; the crop is what is saved. */
private fun launchCoverCrop(launcher: ActivityResultLauncher<Intent>, context: Context, uri: Uri, name: String) {
    // The crop is written to a fixed name in the cache dir, so each crop replaces the previous one
    // of the same kind.
    val destination = Uri.fromFile(File(context.cacheDir, name))
    // Locks the crop to 1:1 and caps the saved image at 1000 by 1000 pixels, whatever the size of
    // the source.
    launcher.launch(UCrop.of(uri, destination).withAspectRatio(1f, 1f).withMaxResultSize(1000, 1000).getIntent(context))
}

/** Takes the crop step's result for a playlist's cover: saves the cropped image as the cover, or shows why not. */
fun handlePlaylistCoverResult(
    playlistId: String, scope: CoroutineScope, favoritesName: String, errorMessage: MutableState<String?>, context: Context,
    cropFailedText: String, repository: PlaylistRepository, outputMissingText: String, saveFailedText: String,
    onSaved: () -> Unit, result: ActivityResult
): Any {
    // A cancelled crop returns here with no message. Otherwise exactly one of output and error is
    // set.
    val (output, error) = coverCropOutput(result, cropFailedText, outputMissingText) ?: return Unit
    // Saving copies a file and runs as a coroutine in the caller's scope, so the result callback
    // returns at once.
    if (output != null) {
        scope.launch { playlistCoverCropSave(context, playlistId, output, repository, favoritesName, saveFailedText, onSaved, errorMessage) }
    } else {
        // Setting the message is enough for CoverErrorDialog to show it on the next recomposition.
        errorMessage.value = error
    }
    return Unit
}

/** The image picker for a playlist's cover; the picked image is cropped square and stored as the cover. */
@Composable
private fun rememberPlaylistCoverPickerController(
    playlistId: String, repository: PlaylistRepository, favoritesName: String, onSaved: () -> Unit
): PlaylistCoverPickerController {
    // The context and scope are captured here for the launcher callbacks, which run outside
    // composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // The strings are resolved during composition, because stringResource cannot be called from
    // the result callbacks where they are needed.
    val failed = stringResource(R.string.playlist_cover_save_failed)
    val cropFailed = stringResource(R.string.playlist_cover_crop_failed)
    val outputMissing = stringResource(R.string.playlist_cover_crop_output_missing)
    // The crop step's launcher is registered first, so the picker's callback below can hand its
    // image straight to it.
    val cropLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handlePlaylistCoverResult(playlistId, scope, favoritesName, errorMessage, context, cropFailed, repository, outputMissing, failed, onSaved, result)
    }
    // GetContent gives null when the user closes the picker, and then no crop starts.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) launchCoverCrop(cropLauncher, context, uri, "playlist_cover_crop.jpg")
    }
    // The controller is rebuilt only when the playlist changes. The launchers it calls keep their
    // identity across recompositions.
    return remember(playlistId) {
        // renderDialogs shows errors only while it is composed; the detail page calls it on every
        // composition.
        PlaylistCoverPickerController({ launcher.launch("image/*") }, { CoverErrorDialog(errorMessage) })
    }
}

/** The image picker for a folder's cover; the picked image is cropped square and stored as the cover. */
@Composable
private fun rememberFolderCoverPickerController(folderPath: String, onSaved: () -> Unit): FolderCoverPickerController {
    val context = LocalContext.current
    // The scope belongs to the caller's composition, so a save still running when the page leaves
    // is cancelled with it.
    val scope = rememberCoroutineScope()
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val failed = stringResource(R.string.folder_cover_save_failed)
    val cropFailed = stringResource(R.string.folder_cover_crop_failed)
    val outputMissing = stringResource(R.string.folder_cover_crop_output_missing)
    val cropLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val (output, error) = coverCropOutput(result, cropFailed, outputMissing) ?: return@rememberLauncherForActivityResult
        // On a successful save, onSaved is the place to refresh the page; the folder page bumps
        // its cover version there.
        if (output != null) scope.launch { folderCoverCropSave(context, folderPath, output, failed, onSaved, errorMessage) }
        else errorMessage.value = error
    }
    // The picker's image goes into the crop step, so the saved cover is always the square crop,
    // never the raw image.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) launchCoverCrop(cropLauncher, context, uri, "folder_cover_crop.jpg")
    }
    // Keyed on the folder path, so opening another folder gets a controller bound to that path.
    return remember(folderPath) {
        FolderCoverPickerController({ launcher.launch("image/*") }, { CoverErrorDialog(errorMessage) })
    }
}

/**
 * Shown only while a message is set. Dismissing it or pressing OK both clear the message, which
 * hides the dialog.
 */
@Composable
private fun CoverErrorDialog(errorMessage: MutableState<String?>) {
    val message = errorMessage.value ?: return
    AlertDialog(
        onDismissRequest = { errorMessage.value = null },
        title = { tipTitleSecondary() },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = { errorMessage.value = null }) { confirmLabelSecondary() } }
    )
}

/** A square artwork: the custom cover, else [audio]'s cover, else a plain tile. */
@Composable
private fun CollectionArtwork(customCoverPath: String?, audio: AudioFile?, size: Int) {
    val context = LocalContext.current
    // Keyed on the custom path and the song path, so a new or removed custom cover loads again.
    // Decoding happens at twice the size number, for example 96 for a 48 row. A failed load leaves
    // null, which shows the plain tile.
    val bitmap = produceState<Bitmap?>(null, customCoverPath, audio?.path) {
        value = runCatching { playlistCoverArtBitmap(context, customCoverPath, audio, size * 2) }.getOrNull()
    }.value
    // The surfaceVariant background is what shows as the plain tile while the bitmap is null.
    Box(Modifier.size(size.dp).clip(RoundedCornerShape(6.dp)).background(MaterialTheme.colorScheme.surfaceVariant)) {
        if (bitmap != null) {
            Image(bitmap.asImageBitmap(), contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * The shared row for playlists, folders and songs: artwork, then two lines of text, then an
 * optional trailing slot.
 */
@Composable
private fun CollectionRow(
    title: String, subtitle: String, customCoverPath: String?, coverAudio: AudioFile?, onClick: () -> Unit,
    modifier: Modifier = Modifier, containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
    trailing: @Composable () -> Unit = {}
) {
    // Padding comes after clickable, so the whole padded row is the tap target.
    Row(
        modifier.fillMaxWidth().background(containerColor).clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CollectionArtwork(customCoverPath, coverAudio, 48)
        // The weighted text column takes the space left over, which keeps the trailing slot at the
        // row's end.
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(title, color = contentColor, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(subtitle, color = contentColor, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        trailing()
    }
}

/**
 * The cover song is passed in separately, because a playlist summary carries no song of its own.
 */
@Composable
internal fun PlaylistListItem(playlist: PlaylistSummary, coverAudio: AudioFile?, onClick: () -> Unit) {
    CollectionRow(
        playlist.name, stringResource(R.string.playlist_song_count, playlist.songCount), playlist.customCoverPath, coverAudio, onClick
    )
}

/**
 * Shows the folder's name with its direct song count and its cover.
 */
@Composable
internal fun FolderListItem(summary: FolderSummary, onClick: () -> Unit) {
    CollectionRow(
        folderSummaryLabel(summary), stringResource(R.string.playlist_song_count, summary.songCount), summary.customCoverPath,
        summary.coverAudio, onClick
    )
}

/** A folder row in given colours, as restarted by the row and card variants. */
@Composable
internal fun recomposeFolderSummaryRow(
    summary: FolderSummary, containerColor: Long, contentColor: Long, modifier: Modifier, changed: Int, defaults: Int
): Any {
    // The colours arrive as packed Color values in Longs, and toULong gives back the same bits. A
    // tap on this row does nothing.
    CollectionRow(
        folderSummaryLabel(summary), stringResource(R.string.playlist_song_count, summary.songCount), summary.customCoverPath,
        summary.coverAudio, {}, modifier, Color(containerColor.toULong()), Color(contentColor.toULong())
    )
    return Unit
}

@Composable
internal fun recomposeFolderSummaryCard(
    summary: FolderSummary, containerColor: Long, contentColor: Long, modifier: Modifier, changed: Int, defaults: Int
): Any {
    // The card version of a folder shows larger artwork, 96 instead of 48, above its name and
    // count.
    Surface(modifier.padding(8.dp), shape = RoundedCornerShape(12.dp), color = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong())) {
        Column(Modifier.padding(12.dp)) {
            CollectionArtwork(summary.customCoverPath, summary.coverAudio, 96)
            Text(folderSummaryLabel(summary), style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(stringResource(R.string.playlist_song_count, summary.songCount), style = MaterialTheme.typography.bodySmall)
        }
    }
    return Unit
}

/**
 * Draws the standard clickable folder row and returns Unit.
 */
@Composable
internal fun renderFolderSummaryRow(summary: FolderSummary, onClick: () -> Unit, changed: Int): Any {
    FolderListItem(summary, onClick)
    return Unit
}

/**
 * A song row carries no custom cover, so the artwork is always the song's own. The More button
 * sits in the trailing slot.
 */
@Composable
internal fun PlaylistSongRow(song: AudioFile, onClick: () -> Unit, onMoreClick: () -> Unit, modifier: Modifier = Modifier) {
    // The subtitle joins artist and album with a middle dot.
    CollectionRow(song.displayTitle, "${song.displayArtist} · ${song.displayAlbum}", null, song, onClick, modifier) {
        IconButton(onClick = onMoreClick) {
            Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.common_more))
        }
    }
}

/** The buttons that open the playlists, the folders, the artists and the albums over the library's song list. */
@Composable
internal fun LibraryCollectionChips(page: MutableState<String?>) {
    // Each button only sets the page. LibraryCollectionsHost reacts to the new value and draws the
    // page.
    Row(Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        TextButton(onClick = { page.value = LIBRARY_PAGE_PLAYLISTS }) { Text(stringResource(R.string.playlist_title)) }
        TextButton(onClick = { page.value = LIBRARY_PAGE_FOLDERS }) { Text(stringResource(R.string.folder_title)) }
        TextButton(onClick = { page.value = LIBRARY_PAGE_ARTISTS }) { Text(stringResource(R.string.artists_title)) }
        TextButton(onClick = { page.value = LIBRARY_PAGE_ALBUMS }) { Text(stringResource(R.string.artists_tab_albums)) }
    }
}

/**
 * The playlists or the folders, over the whole library while [page] names one. A song tap plays its
 * list from that song; its More button opens the song sheet (in a playlist, with "remove from this playlist").
 */
@Composable
internal fun LibraryCollectionsHost(
    page: MutableState<String?>,
    allAudioFiles: List<AudioFile>,
    playbackController: MusicPlaybackController,
    onSongFileChanged: (AudioFile, AudioFile?) -> Unit
) {
    // With no page set, the host draws nothing and the song list stays visible.
    val current = page.value ?: return
    // While this holds a song, the song sheet is shown for it.
    val sheetAudio = remember { mutableStateOf<AudioFile?>(null) }
    // The playlist the sheet was opened from, so the sheet can offer removal from it. It is null
    // for folders and the five-star list.
    val sheetPlaylistId = remember { mutableStateOf<String?>(null) }
    // Bumped when the sheet changes playlists. PlaylistsPage passes it to the keys of its
    // LaunchedEffect, so the lists load again.
    val reloadKey = remember { mutableIntStateOf(0) }
    // Plays the tapped list as the queue, starting from the tapped song's path.
    val play: (List<AudioFile>, AudioFile) -> Unit = { list, song -> playbackController.playQueue(list, song.path) }
    // Sets both the playlist and the song the sheet works on.
    val more: (AudioFile, String?) -> Unit = { song, playlistId -> sheetPlaylistId.value = playlistId; sheetAudio.value = song }
    // A full-size Surface drawn over the library's list.
    Surface(Modifier.fillMaxSize()) {
        if (current == LIBRARY_PAGE_PLAYLISTS) {
            PlaylistsPage(allAudioFiles, reloadKey.intValue, { page.value = null }, play, more)
        } else if (current == LIBRARY_PAGE_FOLDERS) {
            FoldersPage(allAudioFiles, { page.value = null }, play, more)
        }
    }
    // The sheet is drawn outside the Surface, above whichever page is showing.
    sheetAudio.value?.let { audio ->
        SongInfoBottomSheet(
            audio = audio,
            onDismiss = { sheetAudio.value = null },
            onFileRenamed = { old, new -> sheetAudio.value = new; onSongFileChanged(old, new) },
            onFileDeleted = { old -> sheetAudio.value = null; onSongFileChanged(old, null) },
            playbackController = playbackController,
            playlistId = sheetPlaylistId.value,
            onPlaylistsChanged = { reloadKey.intValue++ }
        )
    }
}

/**
 * The header for every page here: a back arrow, a one-line title and optional actions.
 */
@Composable
private fun PageHeader(title: String, onBack: () -> Unit, contentColor: Color = Color.Unspecified, actions: @Composable () -> Unit = {}) {
    // System back does the same as the arrow. An open detail page returns before the list's header
    // is composed, so back closes the detail first.
    BackHandler(onBack = onBack)
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back)) }
        Text(title, color = contentColor, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
        actions()
    }
}

@Composable
private fun PlaylistsPage(
    allAudioFiles: List<AudioFile>,
    reloadKey: Int,
    onBack: () -> Unit,
    onPlay: (List<AudioFile>, AudioFile) -> Unit,
    onMore: (AudioFile, String?) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The repository is made once for this page and shared with the detail page below.
    val repository = remember { playlistRepository(context) }
    val favoritesName = stringResource(R.string.playlist_favorites_name)
    val isLoading = remember { mutableStateOf(false) }
    val favoriteEntries = remember { mutableStateOf<List<LocalPlaylistEntry>>(emptyList()) }
    val fiveStarSongs = remember { mutableStateOf<List<AudioFile>>(emptyList()) }
    val sortType = remember { mutableStateOf(PlaylistSortType.NAME) }
    val playlists = remember { mutableStateOf<List<PlaylistSummary>>(emptyList()) }
    val coverMap = remember { mutableStateOf<Map<String, AudioFile>>(emptyMap()) }
    val opened = remember { mutableStateOf<String?>(null) }
    val showCreate = remember { mutableStateOf(false) }
    // Bundles the many states, so each caller starts the same reload.
    fun refresh() = refreshPlaylists(
        scope, context, allAudioFiles, repository, favoritesName, isLoading, favoriteEntries, fiveStarSongs, sortType, playlists, coverMap
    )
    // Reloads when songs are added or removed, when the sheet changes playlists, or when a detail
    // page closes. While a detail page is open, the reload is skipped. For example, after renaming
    // playlist A and going back, opened becomes null, so the list shows the new name.
    LaunchedEffect(allAudioFiles.size, reloadKey, opened.value) { if (opened.value == null) refresh() }
    // An empty list means the user cancelled, so nothing is imported.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isNotEmpty()) scope.launch {
            importPlaylistsAndReport(
                repository, uris, allAudioFiles, favoritesName, context, scope, isLoading, favoriteEntries, fiveStarSongs, sortType, playlists, coverMap
            )
        }
    }

    val openedId = opened.value
    // An opened playlist replaces the list. The return means the list, its header and the create
    // dialog are not composed.
    if (openedId != null) {
        PlaylistDetailPage(openedId, allAudioFiles, reloadKey, repository, favoritesName, { opened.value = null }, onPlay, onMore)
        return
    }
    Column(Modifier.fillMaxSize()) {
        PageHeader(stringResource(R.string.playlist_title), onBack) {
            TextButton(onClick = { showCreate.value = true }) { Text(stringResource(R.string.playlist_create)) }
            TextButton(onClick = { importLauncher.launch(arrayOf("audio/x-mpegurl", "audio/mpegurl", "text/plain", "*/*")) }) {
                Text(stringResource(R.string.playlist_import))
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            val items = playlists.value
            // Rows are keyed by playlist id, so a reload that reorders them keeps each row's
            // state.
            items(items.size, key = { items[it].playlistId }) { index ->
                val playlist = items[index]
                PlaylistListItem(playlist, coverMap.value[playlist.playlistId]) { opened.value = playlist.playlistId }
            }
        }
    }
    // The create dialog is drawn only while showCreate is set.
    if (showCreate.value) {
        // Only names that are non-empty after trimming reach this callback.
        PlaylistNameDialog(stringResource(R.string.playlist_create), "", stringResource(R.string.playlist_create_confirm), { showCreate.value = false }) { name ->
            scope.launch {
                createPlaylistAndRefresh(
                    repository, name, showCreate, scope, context, allAudioFiles, favoritesName, isLoading, favoriteEntries, fiveStarSongs, sortType, playlists, coverMap
                )
            }
        }
    }
}

/** Asks for a playlist name; an empty one is refused with a message. */
@Composable
private fun PlaylistNameDialog(title: String, initial: String, confirmLabel: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The context is captured for the toast, which is shown from a click outside composition.
    val context = LocalContext.current
    // Not keyed, but the dialog is composed fresh each time it opens, so it always starts from
    // initial.
    val name = remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            OutlinedTextField(name.value, { name.value = it }, singleLine = true, label = { Text(stringResource(R.string.playlist_name_hint)) })
        },
        confirmButton = {
            TextButton(onClick = {
                val trimmed = name.value.trim()
                if (trimmed.isEmpty()) {
                    // A name of only spaces trims to empty and is refused. The dialog stays open.
                    Toast.makeText(context, context.getString(R.string.playlist_name_required), Toast.LENGTH_SHORT).show()
                } else {
                    // The trimmed name is passed on, so "  Road trip " becomes "Road trip".
                    onConfirm(trimmed)
                }
            }) { Text(confirmLabel) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/**
 * One playlist's page: its cover, the cover and name actions, an export dialog and the songs that
 * are found in the library.
 */
@Composable
private fun PlaylistDetailPage(
    playlistId: String,
    allAudioFiles: List<AudioFile>,
    reloadKey: Int,
    repository: PlaylistRepository,
    favoritesName: String,
    onBack: () -> Unit,
    onPlay: (List<AudioFile>, AudioFile) -> Unit,
    onMore: (AudioFile, String?) -> Unit
) {
    // The context is used by the loads and saves below, which run outside composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val fiveStarName = stringResource(R.string.playlist_five_star_name)
    val isLoading = remember { mutableStateOf(false) }
    val favoriteEntries = remember { mutableStateOf<List<LocalPlaylistEntry>>(emptyList()) }
    val fiveStarSongs = remember { mutableStateOf<List<AudioFile>>(emptyList()) }
    val detail = remember { mutableStateOf<PlaylistDetail?>(null) }
    // The number of the playlist's songs that have no file in the library; it is set by the detail
    // refresh.
    val missing = remember { mutableStateOf(0) }
    val showRename = remember { mutableStateOf(false) }
    // The playlist waiting for delete confirmation. The dialog is shown while this is not null.
    val deleteTarget = remember { mutableStateOf<PlaylistSummary?>(null) }
    val showExport = remember { mutableStateOf(false) }
    // Loads again for another playlist, a change in the library's size, or a change the sheet
    // made.
    LaunchedEffect(playlistId, allAudioFiles.size, reloadKey) {
        refreshEmbeddedPlaylistDetail(
            context, playlistId, allAudioFiles, fiveStarName, repository, favoritesName, isLoading, favoriteEntries, fiveStarSongs, detail, missing
        )
    }
    val summary = detail.value?.summary
    // The playlist's song refs matched against the current library. The list is empty while the
    // detail is still null.
    val songs = detail.value?.let { resolvePlaylistSongs(it.songRefs, allAudioFiles) }.orEmpty()
    // The two built-in lists cannot be renamed or deleted, so those buttons are hidden for them
    // below.
    val isBuiltIn = playlistId == FAVORITES_PLAYLIST_ID || playlistId == FIVE_STAR_PLAYLIST_ID
    // After a new cover is saved, the detail loads again, so the new cover path reaches the
    // header.
    val coverPicker = rememberPlaylistCoverPickerController(playlistId, repository, favoritesName) {
        scope.launch {
            refreshCoverPickerPlaylist(
                scope, context, playlistId, allAudioFiles, fiveStarName, repository, favoritesName, isLoading, favoriteEntries, fiveStarSongs, detail, missing
            )
        }
    }
    // Composed here, so a cover error shows on this page.
    coverPicker.renderDialogs()
    val headBarContentColor = remember { mutableStateOf(Color.Unspecified) }
    val coverAudio = songs.firstOrNull()
    // The cache key includes the custom path and the first song's path, so the cover is made again
    // when either one changes.
    val (cover, theme) = rememberCollectionDetailCover("playlist:$playlistId:${summary?.customCoverPath}:${coverAudio?.path}", headBarContentColor) {
        collectionDetailCoverBitmap(context, summary?.customCoverPath, coverAudio)
    }
    // The background follows the cover's colours and stays transparent until they are known.
    Column(Modifier.fillMaxSize().background(theme?.backgroundColor ?: Color.Transparent)) {
        PageHeader(summary?.name ?: stringResource(R.string.playlist_title), onBack, headBarContentColor.value)
        if (summary == null) {
            // "Not found" appears only once loading has ended, so it does not flash during the
            // first load.
            if (!isLoading.value) Text(stringResource(R.string.playlist_not_found), Modifier.padding(24.dp))
            // Leaves the Column early, so nothing else of the page is drawn without a summary.
            return@Column
        }
        CollectionDetailCoverImage(cover)
        Row(Modifier.padding(horizontal = 8.dp)) {
            TextButton(onClick = SingleArgInvoker(coverPicker, 2) as () -> Unit) { Text(stringResource(R.string.playlist_edit_cover)) }
            // Offered only when a custom cover is set.
            if (summary.customCoverPath != null) {
                TextButton(onClick = {
                    scope.launch {
                        // The clear runs in the page scope and loads the detail again afterwards.
                        clearPlaylistCoverAndRefresh(
                            playlistId, context, repository, favoritesName, {}, scope, allAudioFiles, fiveStarName, isLoading, favoriteEntries,
                            fiveStarSongs, detail, missing
                        )
                    }
                }) { Text(stringResource(R.string.playlist_remove_custom_cover)) }
            }
            // Rename and delete are offered only for user playlists.
            if (!isBuiltIn) {
                // Opens the name dialog, prefilled with the current name.
                TextButton(onClick = { showRename.value = true }) { Text(stringResource(R.string.playlist_edit_name)) }
                TextButton(onClick = { deleteTarget.value = summary }) { Text(stringResource(R.string.playlist_delete_this)) }
            }
            // Opens the format choice below.
            TextButton(onClick = { showExport.value = true }) { exportConfirmText() }
        }
        Text(
            stringResource(R.string.playlist_song_count, songs.size),
            Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.labelMedium
        )
        // The missing count is shown only when some songs could not be found.
        if (missing.value > 0) {
            Text(
                stringResource(R.string.playlist_unavailable_count, missing.value),
                Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodySmall
            )
        }
        // Shown only after loading, so an empty list is not reported while songs are still on
        // their way.
        if (songs.isEmpty() && !isLoading.value) Text(stringResource(R.string.playlist_empty), Modifier.padding(24.dp))
        LazyColumn(Modifier.fillMaxSize()) {
            items(songs.size, key = { songs[it].path }) { index ->
                val song = songs[index]
                // The playlist id is held back for the five-star list, so its sheet gets null, as
                // a folder's sheet does.
                PlaylistSongRow(song, { onPlay(songs, song) }, { onMore(song, playlistId.takeIf { it != FIVE_STAR_PLAYLIST_ID }) })
            }
        }
    }
    // The summary must still exist, because the dialog starts from its name.
    if (showRename.value && summary != null) {
        PlaylistNameDialog(stringResource(R.string.playlist_edit_name), summary.name, stringResource(R.string.playlist_rename_confirm), { showRename.value = false }) { name ->
            scope.launch {
                // The rename runs in the page scope and loads the detail again afterwards.
                renameAndRefreshPlaylist(
                    repository, playlistId, name, favoritesName, {}, showRename, scope, context, allAudioFiles, fiveStarName, isLoading,
                    favoriteEntries, fiveStarSongs, detail, missing
                )
            }
        }
    }
    // The target is read once here, so the confirm click deletes exactly the playlist shown.
    val target = deleteTarget.value
    if (target != null) {
        // Confirming deletes the playlist and leaves the page through onBack.
        AlertDialog(
            onDismissRequest = { deleteTarget.value = null },
            title = { playlistDeleteTitle() },
            text = { playlistDeleteMessage() },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch { deletePlaylistAndGoBack(repository, target, {}, onBack, deleteTarget) }
                }) { Text(stringResource(R.string.common_delete)) }
            },
            dismissButton = { TextButton(onClick = { deleteTarget.value = null }) { cancelActionButton() } }
        )
    }
    // The summary must exist, because it is the playlist that gets exported.
    if (showExport.value && summary != null) {
        AlertDialog(
            onDismissRequest = { showExport.value = false },
            title = { Text(stringResource(R.string.playlist_choose_format)) },
            text = {
                Column {
                    // One clickable line per export format, labelled with the format's extension
                    // in upper case.
                    PlaylistExportFormat.entries.forEach { format ->
                        Text(
                            format.extension.uppercase(),
                            Modifier.fillMaxWidth().clickable {
                                scope.launch {
                                    // Any exception from the export is caught here, not thrown
                                    // from the coroutine.
                                    val exported = runCatching {
                                        exportSelectedPlaylists(
                                            context, listOf(summary), repository, favoritesName, allAudioFiles, format, fiveStarSongs, favoriteEntries, showExport
                                        )
                                    }
                                    // A failed export closes the dialog and shows a toast. The
                                    // success path hands showExport to the export call.
                                    if (exported.isFailure) {
                                        showExport.value = false
                                        Toast.makeText(context, context.getString(R.string.playlist_cover_save_failed), Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }.padding(12.dp)
                        )
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { showExport.value = false }) { Text(stringResource(R.string.common_cancel)) } }
        )
    }
}

/**
 * The folders list, or one folder's page while a path is opened.
 */
@Composable
private fun FoldersPage(
    allAudioFiles: List<AudioFile>,
    onBack: () -> Unit,
    onPlay: (List<AudioFile>, AudioFile) -> Unit,
    onMore: (AudioFile, String?) -> Unit
) {
    val context = LocalContext.current
    // The path of the folder that is open; null shows the list of folders.
    val opened = remember { mutableStateOf<String?>(null) }
    // Bumped after a cover is saved or removed. Summaries read their cover path from preferences,
    // so without this the list would keep the old cover.
    val coverVersion = remember { mutableIntStateOf(0) }
    // The library is one list that changes in place, so a copy of it is the key: a song renamed in
    // place changes it too.
    val folders = remember(allAudioFiles.toList(), coverVersion.intValue) { buildFolderSummaries(context, allAudioFiles) }
    // The opened path is read once, so the whole page below uses the same folder.
    val openedPath = opened.value
    if (openedPath != null) {
        // The summary is null once no library song is left in that folder, and the page then shows
        // "not found".
        val summary = folders.firstOrNull { folderSummaryKey(it) == openedPath }
        // Keyed on a copy of the library, like the folder list, so a change made in place still
        // refreshes the songs.
        val songs = remember(openedPath, allAudioFiles.toList()) { folderSongs(allAudioFiles, openedPath) }
        // A saved cover bumps the version, so the summaries and their cover are rebuilt.
        val picker = rememberFolderCoverPickerController(openedPath) { coverVersion.intValue++ }
        // Composed here, so a cover error shows on the folder page.
        picker.renderDialogs()
        val headBarContentColor = remember { mutableStateOf(Color.Unspecified) }
        // The cache key changes with the custom path or the cover song, so the cover is rebuilt
        // after either one changes. There is no loader result without a cover song.
        val (cover, theme) = rememberCollectionDetailCover("folder:$openedPath:${summary?.customCoverPath}:${summary?.coverAudio?.path}", headBarContentColor) {
            summary?.coverAudio?.let { loadFolderCoverArtBitmap(context, summary.customCoverPath, it, CoverImageProfile.PALETTE.maxDimensionPx) }
        }
        Column(Modifier.fillMaxSize().background(theme?.backgroundColor ?: Color.Transparent)) {
            // Without a summary, the title falls back to the last segment of the path.
            PageHeader(summary?.name ?: File(openedPath).name, { opened.value = null }, headBarContentColor.value)
            if (summary == null) {
                // Unlike the playlist page, folders load synchronously, so there is no loading
                // state to wait for.
                Text(stringResource(R.string.folder_not_found), Modifier.padding(24.dp))
                return@Column
            }
            CollectionDetailCoverImage(cover)
            Row(Modifier.padding(horizontal = 8.dp)) {
                TextButton(onClick = SingleArgInvoker(picker, 3) as () -> Unit) { Text(stringResource(R.string.folder_edit_cover)) }
                // Offered only when a custom cover is set.
                if (summary.customCoverPath != null) {
                    // Removing the preference entry and then bumping the version rebuilds the
                    // summaries without the cover.
                    TextButton(onClick = { saveFolderCoverPath(context, openedPath, null); coverVersion.intValue++ }) {
                        Text(stringResource(R.string.folder_remove_custom_cover))
                    }
                }
            }
            // Shows the full path, since folder names alone can repeat.
            Text(openedPath, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodySmall)
            // A folder with no songs left in it shows the empty text above an empty list.
            if (songs.isEmpty()) Text(stringResource(R.string.folder_empty), Modifier.padding(24.dp))
            LazyColumn(Modifier.fillMaxSize()) {
                // Songs are keyed by path, which is unique within a folder.
                items(songs.size, key = { songs[it].path }) { index ->
                    val song = songs[index]
                    // Folder songs open the sheet with no playlist, so the sheet offers no "remove
                    // from playlist".
                    PlaylistSongRow(song, { onPlay(songs, song) }, { onMore(song, null) })
                }
            }
        }
        // An open folder replaces the list, so the list below is not drawn.
        return
    }
    // The folder list with its header; back leaves the page.
    Column(Modifier.fillMaxSize()) {
        PageHeader(stringResource(R.string.folder_title), onBack)
        // Remembered per folder list, so the row content is made again only when the summaries
        // change. Its callback stores the opened value.
        val rowContent = remember(folders) { FolderItemContent(folders) { opened.value = it } }
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by folder path, so rebuilt summaries keep each row in place.
            items(folders.size, key = { folderSummaryKey(folders[it]) }) { rowContent(this, it) }
        }
    }
}
