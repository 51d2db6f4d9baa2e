/*
 * Forwards the metadata editor's save inputs to saveAllData, passing every argument through
 * unchanged and in declared order. Nothing is read or altered here; the state holders are handed
 * over as the same objects, so any write saveAllData makes to a MutableState or SnapshotStateMap,
 * such as a dialog flag or the progress pair, is seen by the caller's Compose UI.
 */
package com.example.LyricBox

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.dorsarel.audiotag.model.AudioTagData
import kotlinx.coroutines.CoroutineScope

/**
 * Parameters mix plain inputs (the batch flag and selected paths, the single-file path and media
 * store id, KEEP, enabled field names), callbacks with the permission launcher, and Compose state
 * holders for field text, custom and original values, cover state, batch progress and dialog
 * visibility. Keep this list and the call below in the same order.
 */
fun runSaveAllData(
    isBatchEdit: Boolean,
    selectedPaths: ArrayList<String>,
    scope: CoroutineScope,
    enabledFields: List<String>,
    context: Context,
    KEEP: String,
    recoverableWritePermissionLauncher: ActivityResultLauncher<IntentSenderRequest>,
    onDataSaved: (String) -> Unit,
    metadataSaveAutoClose: Boolean,
    onExit: () -> Unit,
    isBatchCancelled: MutableState<Boolean>,
    showBatchProgressDialog: MutableState<Boolean>,
    batchProgress: MutableState<Pair<Int, Int>>,
    customFieldValues: SnapshotStateMap<String, String>,
    title: MutableState<String>,
    artist: MutableState<String>,
    album: MutableState<String>,
    year: MutableState<String>,
    trackNumber: MutableState<String>,
    discNumber: MutableState<String>,
    genre: MutableState<String>,
    albumArtist: MutableState<String>,
    composer: MutableState<String>,
    lyricist: MutableState<String>,
    rating: MutableState<String>,
    comment: MutableState<String>,
    copyright: MutableState<String>,
    lyrics: MutableState<String>,
    modifiedField: MutableState<ModifiedField>,
    coverChanged: MutableState<Boolean>,
    coverBitmap: MutableState<Bitmap?>,
    coverRemoved: MutableState<Boolean>,
    showPermissionDialog: MutableState<Boolean>,
    showBatchCompleteDialog: MutableState<Boolean>,
    audioPath: String,
    mediaStoreId: Long,
    isSaving: MutableState<Boolean>,
    tagData: MutableState<AudioTagData?>,
    hasVideoCover: MutableState<Boolean>,
    videoCoverPath: MutableState<String?>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>,
    cachedLyricsDialogAudio: MusicLibraryAudioFile?,
    resolvedAudioDuration: State<Long?>,
    originalCustomFieldValues: SnapshotStateMap<String, String>,
    originalData: MutableState<OriginalData?>,
    originalCoverBitmap: MutableState<Bitmap?>,
    showSuccessDialog: MutableState<Boolean>
) {
    // The call is positional, so each argument must sit where saveAllData expects it; many
    // neighbours share a type, such as the String states from title to lyrics, so a swap would
    // still compile while sending one field's value to another.
    saveAllData(
        isBatchEdit,
        selectedPaths,
        scope,
        enabledFields,
        context,
        KEEP,
        recoverableWritePermissionLauncher,
        onDataSaved,
        metadataSaveAutoClose,
        onExit,
        isBatchCancelled,
        showBatchProgressDialog,
        batchProgress,
        customFieldValues,
        title,
        artist,
        album,
        year,
        trackNumber,
        discNumber,
        genre,
        albumArtist,
        composer,
        lyricist,
        rating,
        comment,
        copyright,
        lyrics,
        modifiedField,
        coverChanged,
        coverBitmap,
        coverRemoved,
        showPermissionDialog,
        showBatchCompleteDialog,
        audioPath,
        mediaStoreId,
        isSaving,
        tagData,
        hasVideoCover,
        videoCoverPath,
        errorMessage,
        showErrorDialog,
        cachedLyricsDialogAudio,
        resolvedAudioDuration,
        originalCustomFieldValues,
        originalData,
        originalCoverBitmap,
        showSuccessDialog
    )
}
