/*
 * Draws one row of a song grid inside a lazy list, where items holds the songs already split into
 * rows of up to landscapeSongColumnCount entries. For each song it works out a running position
 * number, whether the song is selected, and an optional search context line built from the current
 * query and the lyric and comment search indexes, then hands all of it to AudioFileItem. The
 * click, selection, play and info behaviour is not done here: the class only forwards its shared
 * state holders into action objects, so any state those actions change is the same state the rest
 * of the screen reads.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

/**
 * Bundles the state holders and callbacks shared by all rows, so one instance can serve every row
 * index and every song in a row receives these same objects.
 */
private class AudioFileRowContent(
    private val items: List<List<AudioFile>>,
    private val landscapeSongColumnCount: Int,
    private val selectedPaths: SnapshotStateSet<String>,
    private val miniPlayerManuallyHidden: MutableState<Boolean>,
    private val prefs: SharedPreferences,
    private val miniPlayerExpandProgress: MutableState<Float>,
    private val showInlineLyricPreview: MutableState<Boolean>,
    private val playbackController: MusicPlaybackController,
    private val onEditMetadata: (AudioFile) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val searchQuery: MutableState<String>,
    private val lyricSearchIndex: MutableState<Map<String, LyricSearchIndexEntry>>,
    private val commentSearchIndex: MutableState<Map<String, CommentSearchIndexEntry>>,
    private val isMultiSelectMode: MutableState<Boolean>,
    private val locateHighlightActive: MutableState<Boolean>,
    private val locateHighlightPath: MutableState<String>,
    private val songClickAction: MutableState<String>,
    private val displayAudioFiles: SnapshotStateList<AudioFile>,
    private val selectedSongInfoAudio: MutableState<AudioFile?>,
    private val showSongInfoSheet: MutableState<Boolean>,
    private val lastSelectedIndices: SnapshotStateList<Int>,
    private val hasConfirmedSongClickAction: MutableState<Boolean>,
    private val pendingSongClickAudio: MutableState<AudioFile?>,
    private val tempSongClickAction: MutableState<String>,
    private val autoDetectEmbeddedLyricsType: MutableState<Boolean>,
    private val tempAutoDetectEmbeddedLyricsType: MutableState<Boolean>,
    private val showSongClickActionDialog: MutableState<Boolean>,
    private val selectedAudio: MutableState<AudioFile?>,
    private val showAudioOptionsDialog: MutableState<Boolean>
) {
    // Called with the lazy list's item scope and the row's index; itemIndex must be a valid index
    // into items, otherwise the lookup throws.
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        itemIndex: Int
    ) {
        val row = items[itemIndex]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Songs are laid out left to right in list order; index is a 1-based running position
            // that assumes every earlier row is full, so with 3 columns the second song of row 2
            // (itemIndex 2, rowIndex 1) gets 2 * 3 + 1 + 1 = 8.
            row.forEachIndexed { rowIndex, audio ->
                val index = itemIndex * landscapeSongColumnCount + rowIndex + 1
                val isSelected = audio.path in selectedPaths // 使用path属性
                // A null summary means the song has no match to show for the current query, in
                // which case contextSummary below stays null as well.
                val searchMatchSummary = buildMusicLibrarySearchMatchSummary(
                    audio,
                    searchQuery.value,
                    lyricSearchIndex.value[audio.path],
                    commentSearchIndex.value[audio.path]
                )
                // The keyword is derived from the raw query and, when the summary asks for it, is
                // used to highlight the matched part of the context line in the theme's primary
                // colour.
                val metadataSearchKeyword = effectiveMetadataSearchKeyword(searchQuery.value)
                val contextSummary = searchMatchSummary?.let { summary ->
                    buildMusicLibrarySearchContextLine(
                        stringResource(summary.prefixResId),
                        summary.content,
                        metadataSearchKeyword,
                        summary.highlightMatchedContent,
                        MaterialTheme.colorScheme.primary
                    )
                }

                // Arguments are passed by position, so their order must match AudioFileItem's
                // parameters. Each song gets fresh action objects wrapping the shared state; the
                // locate highlight applies only while it is active and its path equals this song's
                // path, and the position number is passed only in multi-select mode.
                AudioFileItem(
                    audio,
                    SongClickAction(
                        selectedPaths = selectedPaths,
                        audio = audio,
                        lastSelectedIndices = lastSelectedIndices,
                        currentIndex = index,
                        isMultiSelectMode = isMultiSelectMode,
                        hasConfirmedSongClickAction = hasConfirmedSongClickAction,
                        pendingSongClickAudio = pendingSongClickAudio,
                        tempSongClickAction = tempSongClickAction,
                        autoDetectEmbeddedLyricsType = autoDetectEmbeddedLyricsType,
                        tempAutoDetectEmbeddedLyricsType = tempAutoDetectEmbeddedLyricsType,
                        showSongClickActionDialog = showSongClickActionDialog,
                        playbackController = playbackController,
                        displayAudioFiles = displayAudioFiles,
                        onEditMetadata = onEditMetadata,
                        scope = scope,
                        context = context,
                        songClickAction = songClickAction,
                        miniPlayerManuallyHidden = miniPlayerManuallyHidden,
                        prefs = prefs,
                        miniPlayerExpandProgress = miniPlayerExpandProgress,
                        showInlineLyricPreview = showInlineLyricPreview,
                        selectedAudio = selectedAudio,
                        showAudioOptionsDialog = showAudioOptionsDialog
                    ),
                    Modifier.weight(1f),
                    isMultiSelectMode.value,
                    isSelected,
                    locateHighlightActive.value && locateHighlightPath.value == audio.path,
                    if (isMultiSelectMode.value) index else null,
                    contextSummary,
                    ToggleSelectionAction(
                        selectedPaths = selectedPaths,
                        audio = audio,
                        lastSelectedIndices = lastSelectedIndices,
                        currentIndex = index,
                        isMultiSelectMode = isMultiSelectMode
                    ),
                    RangeSelectionAction(
                        selectedPaths = selectedPaths,
                        audio = audio,
                        lastSelectedIndices = lastSelectedIndices,
                        currentIndex = index
                    ),
                    // A separate play action is only offered when a click does not already play the song
                    PlayAudioFileAction(
                        playbackController = playbackController,
                        displayAudioFiles = displayAudioFiles,
                        audio = audio,
                        miniPlayerManuallyHidden = miniPlayerManuallyHidden,
                        prefs = prefs,
                        miniPlayerExpandProgress = miniPlayerExpandProgress,
                        showInlineLyricPreview = showInlineLyricPreview
                    ).takeUnless { isMultiSelectMode.value || songClickAction.value == "playMusic" },
                    {
                        // The info action is supplied as a lambda that creates ShowSongInfoAction,
                        // and takeUnless replaces the whole lambda with null while multi-select
                        // mode is on.
                        ShowSongInfoAction(
                            audio = audio,
                            selectedSongInfoAudio = selectedSongInfoAudio,
                            showSongInfoSheet = showSongInfoSheet
                        )
                    }.takeUnless { isMultiSelectMode.value }
                )
            }
            // Pads a short last row with empty weighted spacers so its cards keep the same width
            // as in full rows; with 3 columns and 2 songs one spacer is added, and a full row adds
            // none.
            repeat(landscapeSongColumnCount - row.size) {
                Spacer(modifier = Modifier.weight(1f))
            }
        } // Row 的 } 在这里
    }
}
