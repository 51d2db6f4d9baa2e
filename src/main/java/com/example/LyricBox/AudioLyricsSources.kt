/*
 * Finds the lyrics a song carries and lets the user pick which to open in the timing editor.
 * readAudioLyricsSources collects up to three sources: the two texts AudioLyricsReadCoroutine
 * returns, and a .ttml file of the same name in the song's folder. Each comes with its format
 * index and a short preview. offerAudioLyricsSources opens the editor at once when there is
 * nothing to choose; otherwise it stores the sources in a state that AudioLyricsSourceChooser
 * shows as a dialog. A chosen source then goes to a format dialog unless its format is fixed, and
 * openLyricTimingEditor passes the text and format to LyricTimingActivity.
 */
@file:JvmName("MusicLibraryActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.LyricBox.utils.LyricExportFormat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.SongSourceOptionAction

/** The formats a lyric source can be opened in, by the format chooser's index. */
internal val AUDIO_LYRICS_FORMATS = listOf(
    LyricExportFormat.PLAIN_TEXT to R.string.metadata_edit_lyrics_format_plain_text,
    LyricExportFormat.LRC_LINE to R.string.metadata_edit_lyrics_format_lrc,
    LyricExportFormat.ENHANCED_LRC to R.string.metadata_edit_lyrics_format_enhanced_lrc,
    LyricExportFormat.TTML to R.string.metadata_edit_lyrics_format_ttml
)

/**
 * The choosers' texts in the library (kind 0) or the tag editor: source title, embedded lyrics, its
 * preview, TTML file, its preview, format title, recommended format, no lyrics.
 */
private fun audioLyricsTexts(kind: Int) = if (kind == 0) intArrayOf(
    R.string.ml_music_library_detected_lyrics_select_source, R.string.ml_music_library_embedded_lyrics,
    R.string.ml_music_library_embedded_lyrics_preview, R.string.ml_music_library_external_ttml_file,
    R.string.ml_music_library_external_ttml_preview, R.string.ml_music_library_select_lyrics_format,
    R.string.ml_music_library_format_recommended, R.string.ml_music_library_no_lyrics_detected
) else intArrayOf(
    R.string.metadata_edit_detected_lyrics_select_source, R.string.metadata_edit_embedded_lyrics,
    R.string.metadata_edit_embedded_lyrics_preview, R.string.metadata_edit_external_ttml_file,
    R.string.metadata_edit_external_ttml_preview, R.string.metadata_edit_select_lyrics_format,
    R.string.metadata_edit_format_recommended, R.string.metadata_edit_no_lyrics_detected
)

/**
 * Maps the detected format to its position in AUDIO_LYRICS_FORMATS, so that list must stay in the
 * order plain text, LRC, enhanced LRC, TTML. Any other detected format counts as enhanced LRC
 * (index 2).
 */
private fun audioLyricsFormatIndex(content: String) = when (detectLyricFormat(content)) {
    LyricExportFormat.PLAIN_TEXT -> 0
    LyricExportFormat.LRC_LINE -> 1
    LyricExportFormat.TTML -> 3
    else -> 2
}

/** The first two lyric lines of [content], for a source's preview. */
private fun audioLyricsPreview(content: String): String =
    runCatching { parseLyricsContent(content).lyricLines.filter { !it.isBackground }.take(2).joinToString(" / ") { it.text() } }
        .getOrNull()?.takeIf { it.isNotBlank() } ?: content.lineSequence().first { it.isNotBlank() }.trim()

/** The song's lyric sources: its lyrics tag, its TTMLLYRIC field and a same-name .ttml file beside it. */
internal suspend fun readAudioLyricsSources(context: Context, path: String, mediaStoreId: Long, kind: Int) = withContext(Dispatchers.IO) {
    // The chooser strings are picked by position, 0 to 7, in the order audioLyricsTexts lists
    // them.
    val texts = audioLyricsTexts(kind)
    val (lyrics, ttml) = AudioLyricsReadCoroutine(path, context, mediaStoreId)()
    // The external file shares folder and base name with the song: /music/a.flac looks for
    // /music/a.ttml.
    val ttmlFile = File(path).let { File(it.parentFile, it.nameWithoutExtension + ".ttml") }
    // A missing or unreadable file gives empty text, and so no option.
    val external = ttmlFile.takeIf { it.isFile }?.let { runCatching { it.readText() }.getOrNull() }.orEmpty()
    // Builds one source, or null when its text is blank. A fixed index, when given, skips
    // detection. The label is the file name when one is given, else the format's name. The
    // non-blank check guarantees audioLyricsPreview always finds a non-blank line to fall back on.
    fun option(id: String, title: Int, preview: Int, name: String?, content: String, fixed: Int?): AudioLyricsSourceOption? {
        if (content.isBlank()) return null
        val format = fixed ?: audioLyricsFormatIndex(content)
        val label = name ?: context.getString(AUDIO_LYRICS_FORMATS[format].second)
        return AudioLyricsSourceOption(
            id, context.getString(title), context.getString(preview, label, audioLyricsPreview(content)), content, fixed, format
        )
    }
    // Options keep this order, standard lyrics first. The embedded TTML and the external file are
    // always treated as TTML (index 3).
    AudioLyricsLoadResult(
        listOfNotNull(
            option("embedded_standard", texts[1], texts[2], null, lyrics, null),
            option("embedded_ttml", texts[1], texts[2], null, ttml, 3),
            option("external_ttml", texts[3], texts[4], ttmlFile.name, external, 3)
        )
    )
}

/** Opens the timing editor on the song at [path], with [lyrics] read in the format at [formatIndex] when given. */
internal fun openLyricTimingEditor(context: Context, path: String, lyrics: String?, formatIndex: Int) {
    // The song is passed as a file URI in the intent's data.
    val intent = Intent(context, LyricTimingActivity::class.java).setData(Uri.fromFile(File(path)))
    // Without lyrics, neither extra is added and the format index is never read, so callers pass
    // -1 then. With lyrics, the format goes as its LyricExportFormat ordinal.
    if (lyrics != null) {
        intent.putExtra(LyricTimingActivity.EXTRA_LYRICS, lyrics)
            .putExtra(LyricTimingActivity.EXTRA_LYRICS_FORMAT, AUDIO_LYRICS_FORMATS[formatIndex].first.ordinal)
    }
    context.startActivity(intent)
}

/**
 * Editing a song's lyrics: with none found it says so and opens the editor on the song alone; with
 * only its lyrics tag it opens those; otherwise the sources are offered ([sources]).
 */
internal suspend fun offerAudioLyricsSources(
    context: Context, path: String, mediaStoreId: Long, kind: Int, sources: MutableState<AudioLyricsLoadResult?>
) {
    val result = readAudioLyricsSources(context, path, mediaStoreId, kind)
    val embedded = result.embeddedStandardCandidate
    when {
        // No source: a short notice, then the editor opens on the song alone.
        !result.hasLyrics -> {
            Toast.makeText(context, context.getString(audioLyricsTexts(kind)[7]), Toast.LENGTH_SHORT).show()
            openLyricTimingEditor(context, path, null, -1)
        }
        // Only the standard embedded lyrics: nothing to choose, so they open at once in their
        // recommended format. Any other mix sets the state the chooser shows as its source dialog.
        result.isEmbeddedStandardOnly && embedded != null ->
            openLyricTimingEditor(context, path, embedded.lyricsContent, embedded.recommendedFormatIndex)
        else -> sources.value = result
    }
}

/** A source picked in the library's chooser: the chooser closes and the source goes on to its format. */
internal fun selectAudioLyricsSource(
    option: AudioLyricsSourceOption, chosen: MutableState<AudioLyricsSourceOption?>, sources: MutableState<AudioLyricsLoadResult?>
): Any {
    // Setting chosen starts the format step, and clearing sources closes the source dialog in the
    // same recomposition.
    chosen.value = option
    sources.value = null
    return Unit
}

/**
 * Edit lyrics with a choice of source: [request] set reads the sources of the song at [path], then
 * offers them with a preview of each, then the format (the recommended one marked; a source of
 * fixed format skips this), then opens the timing editor on the chosen lyrics. Kind 0 is the
 * library's, any other the tag editor's.
 */
@Composable
internal fun AudioLyricsSourceChooser(kind: Int, path: String?, mediaStoreId: Long, request: MutableState<Boolean>) {
    val context = LocalContext.current
    val texts = audioLyricsTexts(kind)
    val sources = remember { mutableStateOf<AudioLyricsLoadResult?>(null) }
    val chosen = remember { mutableStateOf<AudioLyricsSourceOption?>(null) }
    // Runs again on every change of the flag. Setting it back to false runs the effect once more,
    // but it returns at once, and the next true starts a new read. A null path only clears the
    // flag.
    LaunchedEffect(request.value) {
        if (!request.value) return@LaunchedEffect
        if (path != null) offerAudioLyricsSources(context, path, mediaStoreId, kind, sources)
        request.value = false
    }
    // The source dialog shows while sources holds a result; dismissing or cancelling clears it
    // without a choice.
    sources.value?.let { result ->
        AlertDialog(
            onDismissRequest = { sources.value = null },
            title = { Text(stringResource(texts[0])) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    result.candidates.forEach { option ->
                        @Suppress("UNCHECKED_CAST")
                        val pick = SongSourceOptionAction(option, chosen, sources, kind) as () -> Unit
                        Column(Modifier.fillMaxWidth().clickable(onClick = pick).padding(vertical = 8.dp)) {
                            Text(option.title, style = MaterialTheme.typography.bodyLarge)
                            Text(option.subtitle, style = MaterialTheme.typography.bodySmall, maxLines = 3)
                        }
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { sources.value = null }) { Text(stringResource(R.string.common_cancel)) } }
        )
    }
    // The format step starts only after a source was chosen.
    val option = chosen.value ?: return
    // Clears the choice before opening, so the format dialog closes and does not come back.
    val open: (Int) -> Unit = { index ->
        chosen.value = null
        if (path != null) openLyricTimingEditor(context, path, option.lyricsContent, index)
    }
    val fixed = option.fixedFormatIndex
    // A source of fixed format opens from a LaunchedEffect, after composition rather than during
    // it, and shows no format dialog.
    if (fixed != null) {
        LaunchedEffect(option) { open(fixed) }
        return
    }
    AlertDialog(
        onDismissRequest = { chosen.value = null },
        title = { Text(stringResource(texts[5])) },
        text = {
            Column {
                AUDIO_LYRICS_FORMATS.forEachIndexed { index, (_, label) ->
                    val name = stringResource(label)
                    // The recommended format is wrapped in the text that marks it; the others show
                    // their plain name. Tapping any row opens the editor with that row's index.
                    Text(
                        if (index == option.recommendedFormatIndex) stringResource(texts[6], name) else name,
                        Modifier.fillMaxWidth().clickable { open(index) }.padding(vertical = 12.dp)
                    )
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = { chosen.value = null }) { Text(stringResource(R.string.common_cancel)) } }
    )
}
