/*
 * Searches three lyrics sources in parallel for a keyword and shows the hits in a recommended tab
 * plus one tab per source. Choosing a song opens a bottom sheet with its lyrics, which can be
 * copied, exported to Download/LyricBox or imported back to the caller. The screen keeps its state
 * in remembered holders and passes them to the row click handlers and item builders; the sheet
 * appears once a song is selected and showBottomSheet is set. verbatimLyricsText builds one string
 * from the fetched result and the sheet's toggles, and that string feeds display, clipboard, file
 * and import alike. The Simplified-Chinese choice is saved per source in the app settings prefs.
 */
package com.example.LyricBox

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.LyricBox.lyrics.LyricsService
import com.example.LyricBox.lyrics.api.AmlldbApi
import com.example.LyricBox.lyrics.api.AppleMusicApi
import com.example.LyricBox.lyrics.api.KugouApi
import com.example.LyricBox.lyrics.models.Lyrics
import com.example.LyricBox.lyrics.models.SongInfo
import com.example.LyricBox.lyrics.models.Source
import com.example.LyricBox.lyrics.models.VerbatimLyricsResult
import com.example.LyricBox.ui.theme.歌词转换Theme
import com.example.LyricBox.utils.LyricExportFormat
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Searches word-by-word lyrics online (Apple Music, the AMLL TTML database, Kugou). Opened from
 * the tag editor's lyrics field or the timing editor with a keyword; importing returns the lyrics
 * text in [EXTRA_LYRICS].
 */
class VerbatimLyricsActivity : ComponentActivity() {

    /**
     * Intent extra names shared with callers: the keyword and audio duration come in, and the
     * chosen lyrics text goes back out on a successful result.
     */
    companion object {
        const val EXTRA_KEYWORD = "keyword"
        const val EXTRA_DURATION_MS = "duration_ms"
        const val EXTRA_LYRICS = "lyrics"
    }

    /**
     * The base context is replaced by the one AppLanguage.wrapContext returns, and this happens
     * before onCreate reads any resources.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A missing keyword becomes empty, which makes the first automatic search do nothing. A
        // missing duration becomes 0, which hides the duration line and leaves duration out of the
        // ranking.
        val keyword = intent.getStringExtra(EXTRA_KEYWORD).orEmpty()
        val durationMs = intent.getLongExtra(EXTRA_DURATION_MS, 0L)
        setContent {
            歌词转换Theme {
                // Back finishes without setting a result, so the caller gets the default cancelled
                // result; import sets RESULT_OK with the text under EXTRA_LYRICS before finishing.
                VerbatimLyricsScreen(
                    initialKeyword = keyword,
                    audioDurationMs = durationMs,
                    onBack = { finish() },
                    onImport = { lyrics ->
                        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_LYRICS, lyrics))
                        finish()
                    }
                )
            }
        }
    }
}

/** Where an export of verbatim lyrics went, or why it failed. */
data class VerbatimLyricExportResult(
    val success: Boolean,
    val displayPath: String = "",
    val errorMessage: String = ""
)

/** The sources the verbatim search asks, in tab order. */
private val VERBATIM_SOURCES = listOf(Source.ITUNES, Source.AMLLDB, Source.KG)

/**
 * Cap on the mixed recommended tab; the per-source tabs show all of their hits.
 */
private const val VERBATIM_RECOMMENDED_COUNT = 10

/**
 * Prefs key for the Apple Music user token, which is sent as an empty string when unset.
 */
private const val KEY_AM_MEDIA_USER_TOKEN = "amMediaUserToken"

/**
 * One Kugou client shared by all lyrics fetches, created on first use.
 */
private val kugouApi by lazy { KugouApi() }

/** Sources whose lyrics are TTML as served; their lyrics are kept and exported as that TTML. */
internal fun Source?.usesRawTtmlLyrics(): Boolean = this == Source.ITUNES || this == Source.AMLLDB

/** The search keyword for a song: its title and artist, leaving out a batch edit's "keep" value. */
internal fun buildLyricsSearchKeyword(keep: String, title: MutableState<String>, artist: MutableState<String>): String =
    listOf(title.value, artist.value).map { it.trim() }.filter { it.isNotEmpty() && it != keep }.joinToString(" ")

/**
 * Per-source prefs key built from the enum name, so each source remembers its own Simplified
 * choice; the sheet writes it and verbatimLyricsScreenApplyConvertToSimplifiedOption reads it.
 */
private fun convertSimplifiedKey(source: Source) = "verbatimConvertSimplified_${source.name}"

/**
 * Sets the sheet's Simplified-Chinese switch to what the user last chose for songs of this source.
 * A result without lyrics leaves the switch as it is.
 */
internal fun verbatimLyricsScreenApplyConvertToSimplifiedOption(
    prefs: SharedPreferences?,
    convertToSimplified: MutableState<Boolean>,
    songSource: Source,
    lyricsResult: VerbatimLyricsResult?
) {
    // A null result also returns here, because both checks then see null, so the switch only
    // changes when there is a model or non-blank raw text to show.
    if (lyricsResult?.lyrics == null && lyricsResult?.rawText.isNullOrBlank()) return
    // An unset key or missing prefs gives false.
    convertToSimplified.value = prefs?.getBoolean(convertSimplifiedKey(songSource), false) ?: false
}

/** Fetches a song's lyrics from the source it was found on. */
internal suspend fun fetchLyricsResultForSong(
    songInfo: SongInfo,
    context: Context,
    lyricsService: LyricsService,
    appleMusicApi: AppleMusicApi,
    amlldbApi: AmlldbApi
): VerbatimLyricsResult {
    val prefs = context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)
    // Each source returns a triple of lyrics model, raw text and error; any source outside the
    // three handled ones gives all nulls and so ends with the no-lyrics message.
    val (lyrics, raw, error) = when (songInfo.source) {
        // The storefront is the saved region with any _sc suffix removed; the search reads that
        // suffix as the Simplified flag, not as part of the storefront.
        Source.ITUNES -> appleMusicApi.getLyrics(
            songInfo,
            storefront = loadAMRegion(prefs).removeSuffix("_sc"),
            musicUserToken = prefs.getString(KEY_AM_MEDIA_USER_TOKEN, "").orEmpty()
        )
        Source.AMLLDB -> amlldbApi.getLyrics(songInfo)
        Source.KG -> kugouApi.getLyrics(songInfo)
        else -> Triple(null, null, null)
    }
    // The source's own error wins. Without one, a missing model becomes the localized no-lyrics
    // message even if raw text came back, and a present model gives no message.
    val message = error ?: if (lyrics == null) context.getString(R.string.verbatim_error_no_lyrics_found) else null
    return VerbatimLyricsResult(source = songInfo.source, lyrics = lyrics, rawText = raw, error = message)
}

/** The click action of a row in a source's own list. */
internal fun songClickAction(
    item: SongSearchResult,
    coroutineScope: CoroutineScope,
    context: Context,
    lyricsService: LyricsService,
    appleMusicApi: AppleMusicApi,
    amlldbApi: AmlldbApi,
    sourceGroupsState: MutableState<List<SourceGroup>>,
    group: SourceGroup,
    prefs: SharedPreferences,
    convertToSimplifiedState: MutableState<Boolean>,
    selectedSongState: MutableState<SongSearchResult?>,
    bottomSheetRefreshKeyState: MutableIntState,
    showBottomSheetState: MutableState<Boolean>
): () -> Unit = VerbatimSongClickHandler(
    item, coroutineScope, context, lyricsService, appleMusicApi, amlldbApi, sourceGroupsState, group, prefs,
    convertToSimplifiedState, selectedSongState, bottomSheetRefreshKeyState, showBottomSheetState
)

/**
 * Writes lyrics to Download/LyricBox as "title - artist.extension", numbering the name when a file
 * of that name is there.
 */
internal fun exportVerbatimLyricContentToPublicDownload(
    context: Context,
    title: String,
    artist: String,
    extension: String,
    content: String
): VerbatimLyricExportResult = try {
    // The folder is created on demand; if it is missing and cannot be made, the thrown error lands
    // in the catch below as a failed result.
    val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LyricBox")
    if (!dir.isDirectory && !dir.mkdirs()) error(context.getString(R.string.lyric_timing_export_failed))
    // In each name part, characters not allowed in file names become underscores, then the part is
    // trimmed, so an empty title or artist drops out of the joined name.
    fun part(value: String) = value.replace(Regex("""[/\\:*?"<>|\u0000]"""), "_").trim()
    val base = listOf(part(title), part(artist)).filter { it.isNotEmpty() }.joinToString(" - ")
        .ifEmpty { context.getString(R.string.verbatim_unknown_song) }
    // If the plain name is taken, counting starts at 1: with "A - B.lrc" present, the next tries
    // are "A - B (1).lrc" and then "A - B (2).lrc", until a free name is found.
    var file = File(dir, "$base.$extension")
    var counter = 1
    while (file.exists()) file = File(dir, "$base (${counter++}).$extension")
    file.writeText(content)
    // The displayed path is relative, starting at the Downloads folder name, rather than the
    // absolute file path.
    VerbatimLyricExportResult(success = true, displayPath = "${Environment.DIRECTORY_DOWNLOADS}/LyricBox/${file.name}")
} catch (e: Exception) {
    // Any exception, including a failed write, comes back as a failed result carrying its message,
    // which may be empty.
    VerbatimLyricExportResult(success = false, errorMessage = e.message.orEmpty())
}

/** Sung lines of the model, each with the translation that starts with it. */
private fun lyricLinesOf(lyrics: Lyrics, withTranslation: Boolean): List<LyricLine> = lyrics.lyricLines.map { line ->
    LyricLine(
        timeUnits = line.words.map { LyricTimeUnit(it.text, formatLyricTime(it.begin), formatLyricTime(it.end)) },
        translation = if (withTranslation) lyrics.translationLines.firstOrNull { it.begin == line.begin }?.text.orEmpty() else ""
    )
}

/**
 * The text that is shown, copied, imported and exported: the served TTML for TTML sources, else
 * LRC (word-timed unless [lineByLine]). Simplified conversion applies to either.
 */
internal fun verbatimLyricsText(
    result: VerbatimLyricsResult,
    lineByLine: Boolean,
    showTranslation: Boolean,
    convertToSimplified: Boolean
): String {
    // Served TTML is used only when it is non-blank. A TTML source with blank raw text falls back
    // to LRC built from the model, and no model at all gives empty text.
    val text = if (result.source.usesRawTtmlLyrics() && !result.rawText.isNullOrBlank()) {
        result.rawText
    } else {
        val lyrics = result.lyrics ?: return ""
        // Word timing is used only when some line has more than one word. A model in which every
        // line is a single unit, or the line-by-line toggle, gives line LRC.
        val wordTimed = !lineByLine && lyrics.lyricLines.any { it.words.size > 1 }
        serializeLyrics(lyricLinesOf(lyrics, showTranslation), if (wordTimed) LyricExportFormat.LRC_WORD else LyricExportFormat.LRC_LINE)
    }
    // Conversion runs on the final text, so it covers served TTML as well as LRC with its
    // translations.
    return if (convertToSimplified) toSimplifiedChinese(text) else text
}

/**
 * Minutes and zero-padded seconds, truncated: 215000 ms is 3 minutes and 35 seconds, shown as
 * 3:35; minutes are never folded into hours.
 */
private fun formatDuration(ms: Long): String = "%d:%02d".format(ms / 60_000, ms / 1000 % 60)

// ==================== Screen ====================

/** One result row: title, artists and duration. */
@Composable
fun SongResultItem(result: SongSearchResult, onClick: () -> Unit) {
    SongResultRow(result, showSource = false, onClick = onClick)
}

/** A result row that also names the source, for the mixed recommended list. */
@Composable
fun SongResultItemWithSource(result: SongSearchResult, onClick: () -> Unit) {
    SongResultRow(result, showSource = true, onClick = onClick)
}

/**
 * Shared row layout; the small spinner on the right shows while the result's isLoading flag is
 * set.
 */
@Composable
private fun SongResultRow(result: SongSearchResult, showSource: Boolean, onClick: () -> Unit) {
    val song = result.songInfo
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(
                song.title ?: stringResource(R.string.verbatim_unknown_song),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Only the parts present are joined with a middle dot. Missing artists, a zero
            // duration or showSource false each drop out, and several artists are joined with
            // slashes.
            val details = listOfNotNull(
                song.artist.takeIf { it.isNotEmpty() }?.joinToString(" / "),
                song.durationMs.takeIf { it > 0 }?.let { formatDuration(it) },
                if (showSource) metadataSourceName(song.source) else null
            )
            if (details.isNotEmpty()) Text(details.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
        }
        if (result.isLoading) CircularProgressIndicator(Modifier.size(20.dp))
    }
}

/**
 * Holds all search and selection state for the screen. The remembered service and API instances
 * live as long as this composition, and one prefs object serves region, cover sizes and the
 * Simplified choice.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerbatimLyricsScreen(
    initialKeyword: String,
    audioDurationMs: Long,
    onBack: () -> Unit,
    onImport: (String) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val prefs = remember { context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE) }
    val lyricsService = remember { LyricsService() }
    val appleMusicApi = remember { AppleMusicApi() }
    val amlldbApi = remember { AmlldbApi() }
    val keyword = remember { mutableStateOf(initialKeyword) }
    val isSearching = remember { mutableStateOf(false) }
    val searchError = remember { mutableStateOf<String?>(null) }
    val sourceGroups = remember { mutableStateOf<List<SourceGroup>>(emptyList()) }
    val convertToSimplified = remember { mutableStateOf(false) }
    val selectedSong = remember { mutableStateOf<SongSearchResult?>(null) }
    val bottomSheetRefreshKey = remember { mutableIntStateOf(0) }
    val showBottomSheet = remember { mutableStateOf(false) }
    // Page count is read from sourceGroups each time, so it follows the latest search. Page 0 is
    // recommended and page i + 1 is source group i, which gives four pages with three sources.
    val pagerState = rememberPagerState { 1 + sourceGroups.value.size }

    // A blank keyword returns before anything launches, so isSearching and the current results
    // stay as they were.
    val search: () -> Unit = search@{
        val trimmed = keyword.value.trim()
        if (trimmed.isEmpty()) return@search
        scope.launch {
            isSearching.value = true
            searchError.value = null
            val region = loadAMRegion(prefs)
            // All sources are queried at once, and the groups keep VERBATIM_SOURCES order because
            // awaitAll returns results in the order of its deferred list.
            val groups = VERBATIM_SOURCES.map { source ->
                async {
                    // The saved region is split in two: without _sc it is the iTunes country, and
                    // an _sc ending asks the service for Simplified output.
                    val songs = lyricsService.searchFromSource(
                        keyword = trimmed,
                        source = source,
                        itunesCountry = region.removeSuffix("_sc"),
                        toSimplified = region.endsWith("_sc"),
                        itunesCoverSize = getItunesCoverSize(prefs),
                        qmCoverSize = getQmCoverSize(prefs),
                        neCoverSize = getNeCoverSize(prefs)
                    )
                    SourceGroup(
                        source = source,
                        sourceName = metadataSourceName(source),
                        songs = songs.map { SongSearchResult(it, null, similarityScore = keywordSimilarity(trimmed, it)) }
                    )
                }
            }.awaitAll()
            sourceGroups.value = groups
            // The error shows only when every source came back empty; hits from any one source
            // leave it cleared for the whole screen.
            if (groups.all { it.songs.isEmpty() }) searchError.value = context.getString(R.string.verbatim_error_no_lyrics_found)
            isSearching.value = false
        }
    }
    // Runs the search once, on first composition, with the keyword passed in.
    LaunchedEffect(Unit) { search() }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.verbatim_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                    }
                }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = keyword.value,
                    onValueChange = { keyword.value = it },
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    placeholder = { Text(stringResource(R.string.verbatim_search_placeholder)) },
                    trailingIcon = {
                        if (keyword.value.isNotEmpty()) {
                            IconButton(onClick = { keyword.value = "" }, content = ComposableSingletonsVerbatimLyricsActivityKt.clearIconLambda)
                        }
                    }
                )
                Spacer(Modifier.width(8.dp))
                // The button is disabled while a search runs, so it cannot start a second,
                // overlapping search.
                Button(onClick = search, enabled = !isSearching.value) { Text(stringResource(R.string.verbatim_search_button)) }
            }
            if (audioDurationMs > 0) {
                Text(
                    stringResource(R.string.verbatim_current_audio_duration, formatDuration(audioDurationMs)),
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                )
            }
            if (isSearching.value) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                    Spacer(Modifier.width(12.dp))
                    Text(stringResource(R.string.verbatim_searching))
                }
            }
            searchError.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp)) }
            val groups = sourceGroups.value
            // Until the first search finishes there are no groups, so the tabs and pager stay
            // hidden.
            if (groups.isEmpty()) return@Column
            // The selected index is clamped to groups.size, the last tab index, so it stays within
            // the tab count whatever page the pager reports.
            PrimaryScrollableTabRow(selectedTabIndex = pagerState.currentPage.coerceAtMost(groups.size), edgePadding = 16.dp) {
                Tab(
                    selected = pagerState.currentPage == 0,
                    onClick = { scope.launch { pagerState.scrollToPage(0) } },
                    text = { Text(stringResource(R.string.verbatim_tab_recommended)) }
                )
                groups.forEachIndexed { index, group ->
                    Tab(
                        selected = pagerState.currentPage == index + 1,
                        onClick = { scope.launch { pagerState.scrollToPage(index + 1) } },
                        text = { Text("${group.sourceName} (${group.songs.size})") }
                    )
                }
            }
            // Page 0 gives a null group through getOrNull(-1), which selects the recommended list;
            // every other page shows that source's songs in their original order.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                val group = groups.getOrNull(page - 1)
                // The recommended list puts the closest titles first, then the closest durations.
                val items = group?.songs ?: groups.flatMap { it.songs }
                    .sortedWith(
                        compareByDescending<SongSearchResult> { it.similarityScore }.thenBy {
                            // For example, with 200000 ms audio and equal scores, a 203000 ms hit
                            // (gap 3000) comes before a 190000 ms hit (gap 10000). An unknown
                            // duration on either side ranks last among equal scores.
                            if (audioDurationMs > 0 && it.songInfo.durationMs > 0) kotlin.math.abs(it.songInfo.durationMs - audioDurationMs) else Long.MAX_VALUE
                        }
                    ).take(VERBATIM_RECOMMENDED_COUNT)
                // An empty page shows a message naming either the recommended list or the source,
                // and it skips the list.
                if (items.isEmpty()) {
                    Text(
                        if (group == null) stringResource(R.string.verbatim_no_recommended_result)
                        else stringResource(R.string.verbatim_no_result_for_source, group.sourceName),
                        modifier = Modifier.padding(16.dp)
                    )
                    return@HorizontalPager
                }
                LazyColumn(Modifier.fillMaxSize()) {
                    // Both branches key their rows by timingResultKey of the song, which lets
                    // Compose keep each row's state when the list changes. Recommended rows are
                    // built by VerbatimItemsContent; source rows are built by
                    // VerbatimLyricsItemContent with that group.
                    if (group == null) {
                        items(count = items.size, key = VerbatimItemsKeyAt({ timingResultKey(it.songInfo) }, items)) { index ->
                            val content = VerbatimItemsContent(
                                items, scope, context, lyricsService, appleMusicApi, amlldbApi, prefs, sourceGroups,
                                convertToSimplified, selectedSong, bottomSheetRefreshKey, showBottomSheet
                            )
                            with(content) { invoke(index) }
                        }
                    } else {
                        items(count = items.size, key = VerbatimItemsKeyAt({ timingResultKey(it.songInfo) }, items)) { index ->
                            VerbatimLyricsItemContent(
                                items, scope, group, context, lyricsService, appleMusicApi, amlldbApi, prefs, sourceGroups,
                                convertToSimplified, selectedSong, bottomSheetRefreshKey, showBottomSheet
                            ).invoke(this, index)
                        }
                    }
                }
            }
        }
    }

    // The sheet needs both a selected song and the show flag. Dismissing clears only the flag, so
    // the selection remains in place afterwards.
    val song = selectedSong.value
    if (showBottomSheet.value && song != null) {
        VerbatimLyricsSheet(
            song = song,
            prefs = prefs,
            convertToSimplified = convertToSimplified,
            onDismiss = { showBottomSheet.value = false },
            onImport = onImport
        )
    }
}

/**
 * Shows one song's lyrics result and acts on it. The translation and line-by-line toggles live
 * only as long as this sheet and start with translation shown and word timing kept. The Simplified
 * toggle is the screen's shared state and is written to prefs on every change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VerbatimLyricsSheet(
    song: SongSearchResult,
    prefs: SharedPreferences,
    convertToSimplified: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onImport: (String) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val showTranslation = remember { mutableStateOf(true) }
    val lineByLine = remember { mutableStateOf(false) }
    val showCopied = remember { mutableStateOf(false) }
    val exportResultMessage = remember { mutableStateOf("") }
    val showExportResultDialog = remember { mutableStateOf(false) }
    val result = song.lyricsResult
    // Rebuilt on every recomposition from the current toggles, so the shown, copied, exported and
    // imported text is always this same string; a null result gives an empty string.
    val lyricsText = result?.let { verbatimLyricsText(it, lineByLine.value, showTranslation.value, convertToSimplified.value) }.orEmpty()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dragHandle = ComposableSingletonsVerbatimLyricsActivityKt.dragHandleLambda
    ) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
            Text(song.songInfo.title ?: stringResource(R.string.verbatim_unknown_song), style = MaterialTheme.typography.titleLarge)
            // With no artists the text starts with the separator, and trimStart removes the
            // leading space and dot so that only the source name remains.
            Text(
                (song.songInfo.artist.joinToString(" / ") + " · " + metadataSourceName(song.songInfo.source)).trimStart(' ', '·'),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.size(8.dp))
            when {
                // A result still loading, or none yet, shows the spinner. A finished result with
                // blank text shows the no-lyrics message, plus the source's error if it had one.
                song.isLoading || result == null -> Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                    Spacer(Modifier.width(12.dp))
                    Text(stringResource(R.string.verbatim_loading_lyrics))
                }
                lyricsText.isBlank() -> Column {
                    ComposableSingletonsVerbatimLyricsActivityKt.noLyricsTextLambda()
                    result.error?.let { Text(stringResource(R.string.verbatim_load_failed, it), color = MaterialTheme.colorScheme.error) }
                }
                else -> {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The line-by-line and translation chips are hidden for TTML sources,
                        // because served TTML is passed through without those options.
                        if (!result.source.usesRawTtmlLyrics()) {
                            FilterChip(
                                selected = lineByLine.value,
                                onClick = { lineByLine.value = !lineByLine.value },
                                label = { Text(stringResource(R.string.verbatim_line_by_line)) }
                            )
                            FilterChip(
                                selected = showTranslation.value,
                                onClick = { showTranslation.value = !showTranslation.value },
                                label = { Text(stringResource(R.string.verbatim_show_translation)) }
                            )
                        }
                        // Each toggle saves the new value under this song's source key, so the
                        // next song from that source starts with the same choice.
                        FilterChip(
                            selected = convertToSimplified.value,
                            onClick = {
                                convertToSimplified.value = !convertToSimplified.value
                                prefs.edit().putBoolean(convertSimplifiedKey(song.songInfo.source), convertToSimplified.value).apply()
                            },
                            label = { Text(stringResource(R.string.verbatim_convert_simplified)) }
                        )
                    }
                    // The height is capped at 320 dp with its own scroll, so long lyrics cannot
                    // push the buttons off the sheet.
                    Text(
                        lyricsText,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp).verticalScroll(rememberScrollState()).padding(vertical = 8.dp)
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Copy puts the text on the clipboard under the localized label and raises
                        // the copied dialog.
                        OutlinedButton(onClick = {
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.verbatim_clip_label), lyricsText))
                            showCopied.value = true
                        }) { Text(stringResource(R.string.verbatim_copy)) }
                        OutlinedButton(onClick = {
                            scope.launch {
                                // Export runs in the sheet's coroutine scope and reports through
                                // exportResultMessage and showExportResultDialog, which drive the
                                // result dialog below.
                                ExportVerbatimLyricsAction(song, context, lyricsText, exportResultMessage, showExportResultDialog).invoke()
                            }
                        }) { Text(stringResource(R.string.lyric_timing_export)) }
                        // Import hands the text to onImport; in the activity, that ends the screen
                        // with this text as its result.
                        Button(onClick = { onImport(lyricsText) }) { Text(stringResource(R.string.verbatim_import)) }
                    }
                }
            }
        }
    }

    // Both dialogs sit outside the sheet and show while their flags are set; confirming or
    // dismissing a dialog clears its flag.
    if (showCopied.value) {
        AlertDialog(
            onDismissRequest = { showCopied.value = false },
            title = ComposableSingletonsVerbatimLyricsActivityKt.dialogHintTitleTextLambda,
            text = ComposableSingletonsVerbatimLyricsActivityKt.copiedClipboardTextLambda,
            confirmButton = {
                TextButton(onClick = { showCopied.value = false }, content = ComposableSingletonsVerbatimLyricsActivityKt.confirmTextInRowLambda)
            }
        )
    }
    if (showExportResultDialog.value) {
        AlertDialog(
            onDismissRequest = { showExportResultDialog.value = false },
            title = ComposableSingletonsVerbatimLyricsActivityKt.hintTitleTextLambda,
            text = { Text(exportResultMessage.value) },
            confirmButton = {
                TextButton(onClick = { showExportResultDialog.value = false }, content = ComposableSingletonsVerbatimLyricsActivityKt.confirmTextForRowLambda)
            }
        )
    }
}
