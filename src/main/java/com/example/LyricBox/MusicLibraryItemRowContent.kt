/*
 * Renders one row of the music grid. Each song in the row becomes an equally wide AudioFileItem,
 * and short rows are padded with spacers so the columns line up. Search match summaries come from
 * the current query and from the lyric and comment index entries keyed by the song's path. Click,
 * toggle, long-press, play and info callbacks are built from the shared selection and playback
 * state passed to the constructor, and are cached with remember so recomposition reuses them.
 * Multi-select mode changes what each item shows and which callbacks it gets.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/** 音乐视图列表一行（多列） */
class MusicLibraryItemRowContent(
    private val items: List<List<AudioFile>>,
    private val musicListColumnCount: Int,
    private val selectedPaths: SnapshotStateSet<String>,
    private val miniPlayerManuallyHidden: MutableState<Boolean>,
    private val prefs: SharedPreferences,
    private val miniPlayerExpandProgress: MutableState<Float>,
    private val showInlineLyricPreview: MutableState<Boolean>,
    private val playbackController: MusicPlaybackController,
    private val onEditMetadata: (AudioFile) -> Unit,
    private val scope: CoroutineScope,
    private val context: android.content.Context,
    private val searchQuery: MutableState<String>,
    private val lyricSearchIndex: MutableState<Map<String, LyricSearchIndexEntry>>,
    private val commentSearchIndex: MutableState<Map<String, CommentSearchIndexEntry>>,
    private val isMultiSelectMode: MutableState<Boolean>,
    private val locateHighlightActive: MutableState<Boolean>,
    private val locateHighlightPath: MutableState<String?>,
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
    private val showAudioOptionsDialog: MutableState<Boolean>,
) {
    // Called for lazy list item i, where i indexes items. An i outside items makes the lookup
    // below throw IndexOutOfBoundsException.
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        val row = items[i]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // globalIndex is one-based and is counted as if every earlier row held
            // musicListColumnCount songs: with 3 columns, row i = 2 and index 1 give 3 * 2 + 1 + 1
            // = 8. The same number goes to each selection action and is shown as displayIndex in
            // multi-select mode.
            row.forEachIndexed { index, audio ->
                val globalIndex = musicListColumnCount * i + index + 1
                // Selection is tracked by file path, so two entries with the same path show the
                // same checked state.
                val isSelected = selectedPaths.contains(audio.path)
                // When this is null, no context line is built and searchMatchSummary receives
                // null.
                val songMatchSummary =
                    buildMusicLibrarySearchMatchSummary(
                        audio,
                        searchQuery.value,
                        lyricSearchIndex.value[audio.path],
                        commentSearchIndex.value[audio.path],
                    )
                // The highlight is driven by the keyword derived through
                // effectiveMetadataSearchKeyword, not by searchQuery itself. It is computed for
                // every song, even one with no summary.
                val effectiveKeyword = effectiveMetadataSearchKeyword(searchQuery.value)
                // let is inline, so stringResource and MaterialTheme can be read inside this
                // composable block. The primary theme color is passed as the highlight, and the
                // summary's highlightMatchedContent decides whether the matched text uses it.
                val searchContextLine =
                    songMatchSummary?.let { summary ->
                        buildMusicLibrarySearchContextLine(
                            prefix = stringResource(summary.prefixResId),
                            value = summary.content,
                            searchKeyword = effectiveKeyword,
                            highlightMatchedContent = summary.highlightMatchedContent,
                            highlightColor = MaterialTheme.colorScheme.primary,
                        )
                    }
                // Modifier.weight(1f) on every item and on every spacer splits the row width
                // evenly across musicListColumnCount slots.
                AudioFileItem(
                    audio = audio,
                    onEditMetadata =
                        remember(
                            audio,
                            globalIndex,
                            miniPlayerManuallyHidden,
                            prefs,
                            miniPlayerExpandProgress,
                            showInlineLyricPreview,
                            playbackController,
                            onEditMetadata,
                            scope,
                            context,
                        ) {
                            // The remember keys are audio, globalIndex and the holders and
                            // callbacks listed there. State holders are compared as objects, so
                            // changing a held value alone does not rebuild this action.
                            SongClickAction(
                                selectedPaths = selectedPaths,
                                audio = audio,
                                lastSelectedIndices = lastSelectedIndices,
                                currentIndex = globalIndex,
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
                                showAudioOptionsDialog = showAudioOptionsDialog,
                            )
                        },
                    modifier = Modifier.weight(1f),
                    showSelectionCheckbox = isMultiSelectMode.value,
                    isSelected = isSelected,
                    locateHighlight =
                        locateHighlightActive.value &&
                            locateHighlightPath.value == audio.path,
                    displayIndex = if (isMultiSelectMode.value) globalIndex else null,
                    searchMatchSummary = searchContextLine,
                    onToggleSelection =
                        remember(audio, globalIndex) {
                            // Rebuilt only when the song or its global index changes. The state
                            // holders it uses are this instance's fields.
                            ToggleSelectionAction(
                                selectedPaths = selectedPaths,
                                audio = audio,
                                lastSelectedIndices = lastSelectedIndices,
                                currentIndex = globalIndex,
                                isMultiSelectMode = isMultiSelectMode,
                            )
                        },
                    onLongPress =
                        remember(audio, globalIndex) {
                            // Long-press gets a range selection built from lastSelectedIndices and
                            // globalIndex. Unlike the toggle, it is not given isMultiSelectMode.
                            RangeSelectionAction(
                                selectedPaths = selectedPaths,
                                audio = audio,
                                lastSelectedIndices = lastSelectedIndices,
                                currentIndex = globalIndex,
                            )
                        },
                    // 点击歌曲不直接播放时，单独提供播放入口
                    onShowSongInfoSummary =
                        if (isMultiSelectMode.value) {
                            // In multi-select mode the item offers no separate play entry.
                            null
                        } else if (songClickAction.value != "playMusic") {
                            // When a tap does something other than play, that is, when
                            // songClickAction is not "playMusic", this supplies a play action over
                            // displayAudioFiles for this song.
                            remember(miniPlayerManuallyHidden, prefs, miniPlayerExpandProgress, showInlineLyricPreview, playbackController, audio) {
                                PlayAudioFileAction(
                                    playbackController = playbackController,
                                    displayAudioFiles = displayAudioFiles,
                                    audio = audio,
                                    miniPlayerManuallyHidden = miniPlayerManuallyHidden,
                                    prefs = prefs,
                                    miniPlayerExpandProgress = miniPlayerExpandProgress,
                                    showInlineLyricPreview = showInlineLyricPreview,
                                )
                            }
                        } else {
                            // With "playMusic" the tap itself already plays, so no extra entry is
                            // passed.
                            null
                        },
                    onShowSongInfoDetail =
                        if (isMultiSelectMode.value) {
                            // Song info detail is also hidden while multi-selecting.
                            null
                        } else {
                            // The remembered value is a lambda, so ShowSongInfoFromListAction runs
                            // only when the item invokes it, not during composition.
                            remember(audio) {
                                {
                                    ShowSongInfoFromListAction(
                                        audio = audio,
                                        selectedSongInfoAudio = selectedSongInfoAudio,
                                        showSongInfoSheet = showSongInfoSheet,
                                    )
                                }
                            }
                        },
                )
            }
            // Pads a short row: with 3 columns and 1 song, 2 weighted spacers keep that song at
            // one third of the width instead of letting it stretch. If row.size exceeds the column
            // count, repeat receives a negative count and adds nothing.
            repeat(musicListColumnCount - row.size) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
