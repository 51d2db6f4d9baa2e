/*
 * Runs an online search for a song's tags and cover and returns the outcome to the activity that
 * started it. The activity reads the keyword and mode from its intent and shows
 * AudioMetadataSearchScreen. That screen keeps all state in remembered values and passes it as
 * MutableState to helpers such as performSearch and findAndLoadSong. A search fills one group per
 * source; pager page 0 shows the best matches across groups and each later page one source.
 * Tapping a result loads its details into a bottom sheet, whose ticked fields and cover go back
 * through applyResult; in timing-import mode the selected results go back through importTiming
 * instead.
 */
package com.example.LyricBox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.LyricBox.lyrics.LyricsService
import com.example.LyricBox.lyrics.models.SongInfo
import com.example.LyricBox.lyrics.models.Source
import com.example.LyricBox.ui.theme.歌词转换Theme
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Looks up a song's tags and cover online (iTunes, QQ Music, NetEase). Opened by the tag editor,
 * it returns the fields the user keeps ticked (and the cover as a file); opened by the timing
 * editor with [EXTRA_TIMING_IMPORT], it returns the selected results' names, ids and ISRCs.
 */
class AudioMetadataSearchActivity : ComponentActivity() {

    /**
     * Intent extra keys shared with the activities that start this one and read its result; both
     * sides must use the same values.
     */
    companion object {
        const val EXTRA_KEYWORD = "keyword"
        const val EXTRA_TIMING_IMPORT = "timing_import"

        // Result of an applied search result: one extra per ticked field, named by the field key.
        const val EXTRA_COVER_PATH = "cover_path"

        // Result of a timing import: string lists named as TimingMetadataSearchImportPayload's fields.
        const val EXTRA_MUSIC_NAMES = "musicNames"
        const val EXTRA_ARTISTS = "artists"
        const val EXTRA_ALBUMS = "albums"
        const val EXTRA_QQ_MUSIC_IDS = "qqMusicIds"
        const val EXTRA_NETEASE_IDS = "neteaseIds"
        const val EXTRA_APPLE_MUSIC_IDS = "appleMusicIds"
        const val EXTRA_ISRCS = "isrcs"
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A missing keyword becomes empty, and import mode stays off unless the extra turns it on.
        val keyword = intent.getStringExtra(EXTRA_KEYWORD).orEmpty()
        val timingImport = intent.getBooleanExtra(EXTRA_TIMING_IMPORT, false)
        setContent {
            歌词转换Theme {
                AudioMetadataSearchScreen(
                    autoSearchKeyword = keyword,
                    timingImportMode = timingImport,
                    onBack = { finish() },
                    onApply = { fields, cover -> applyResult(fields, cover) },
                    onImportTimingMetadata = { payload -> importTiming(payload) }
                )
            }
        }
    }

    private fun applyResult(fields: Map<String, String>, cover: Bitmap?) {
        val data = Intent()
        // Each ticked field becomes a string extra named by its field key, such as "title";
        // unticked fields are absent.
        fields.forEach { (key, value) -> data.putExtra(key, value) }
        if (cover != null) {
            // The cover goes back as a file path rather than a bitmap, since Android limits the
            // size of an intent. The same file in the cache folder is overwritten on each apply,
            // as JPEG at quality 95.
            val file = File(cacheDir, "metadata_search_cover.jpg")
            file.outputStream().use { cover.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            data.putExtra(EXTRA_COVER_PATH, file.absolutePath)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun importTiming(payload: TimingMetadataSearchImportPayload) {
        // The extras take ArrayList, so each list is copied into one.
        val data = Intent()
            .putStringArrayListExtra(EXTRA_MUSIC_NAMES, ArrayList(payload.musicNames))
            .putStringArrayListExtra(EXTRA_ARTISTS, ArrayList(payload.artists))
            .putStringArrayListExtra(EXTRA_ALBUMS, ArrayList(payload.albums))
            .putStringArrayListExtra(EXTRA_QQ_MUSIC_IDS, ArrayList(payload.qqMusicIds))
            .putStringArrayListExtra(EXTRA_NETEASE_IDS, ArrayList(payload.neteaseIds))
            .putStringArrayListExtra(EXTRA_APPLE_MUSIC_IDS, ArrayList(payload.appleMusicIds))
            .putStringArrayListExtra(EXTRA_ISRCS, ArrayList(payload.isrcs))
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}

/** One search result, with its cover once the detail sheet has loaded it. */
data class MetadataSearchResult(
    val songInfo: SongInfo,
    val coverBitmap: Bitmap? = null,
    val similarityScore: Float = 0f
)

/** The results one source gave for the keyword. */
data class MetadataSourceGroup(
    val source: Source,
    val sourceName: String,
    val results: List<MetadataSearchResult>
)

/** The sources the metadata search asks, in tab order. */
private val METADATA_SOURCES = listOf(Source.ITUNES, Source.QM, Source.NE)

/** Fields a result can fill, in sheet order; the cover is a field too. */
private val METADATA_FIELDS = listOf(
    "title", "artist", "album", "albumArtist", "year", "genre", "trackNumber", "discNumber",
    "composer", "lyricist", "comment", "copyright", "cover"
)

/**
 * How many results the recommended page shows, and how many covers are cached ahead after a
 * search.
 */
private const val RECOMMENDED_RESULT_COUNT = 10

/**
 * As a when expression over an enum, this must cover every Source. A new Source needs a name here,
 * even if this screen never searches it.
 */
internal fun metadataSourceName(source: Source): String = when (source) {
    Source.ITUNES -> "Apple Music"
    Source.QM -> "QQ Music"
    Source.NE -> "NetEase Cloud Music"
    Source.KG -> "Kugou"
    Source.AMLLDB -> "AMLL TTML DB"
}

/** The key that identifies one result across sources (selection and list keys). */
internal fun timingResultKey(songInfo: SongInfo): String = "${songInfo.source.name}:${songInfo.id}"

// ==================== Settings ====================

// The keys and defaults are the settings screen's (SettingsScreen.kt).

/** The Apple Music region saved in settings: a storefront, "_sc" added when Simplified Chinese is wanted. */
internal fun loadAMRegion(prefs: SharedPreferences): String =
    prefs.getString(AM_REGION_KEY, DEFAULT_AM_REGION)?.takeIf { it.isNotBlank() } ?: DEFAULT_AM_REGION

/** The iTunes storefront of the region ("hk_sc" asks the "hk" store). */
internal fun getItunesCountry(currentAMRegion: MutableState<String>): String =
    currentAMRegion.value.removeSuffix("_sc")

/** Regions ending in "_sc" turn the store's Traditional Chinese text into Simplified. */
internal fun shouldConvertToSimplified(currentAMRegion: MutableState<String>): Boolean =
    currentAMRegion.value.endsWith("_sc")

/**
 * These cover sizes come from settings and are sent with both the search and the detail request.
 */
internal fun getItunesCoverSize(prefs: SharedPreferences): Int = prefs.getInt(ITUNES_COVER_SIZE_KEY, DEFAULT_ITUNES_COVER_SIZE)

internal fun getQmCoverSize(prefs: SharedPreferences): Int = prefs.getInt(QM_COVER_SIZE_KEY, DEFAULT_QM_COVER_SIZE)

internal fun getNeCoverSize(prefs: SharedPreferences): Int = prefs.getInt(NE_COVER_SIZE_KEY, DEFAULT_NE_COVER_SIZE)

/** The text put between artists when a result's artist list fills one field. */
internal fun getArtistSeparator(prefs: SharedPreferences): String =
    prefs.getString(ARTIST_SEPARATOR_KEY, DEFAULT_ARTIST_SEPARATOR) ?: DEFAULT_ARTIST_SEPARATOR

/** Non-blank values, each once, in first-seen order. */
internal fun List<String>.distinctNonBlank(): List<String> = filter { it.isNotBlank() }.distinct()

/**
 * One preference key per entry of METADATA_FIELDS, e.g. "metadataSearchApply_cover", holding
 * whether that field is applied.
 */
private fun applyFieldKey(field: String) = "metadataSearchApply_$field"

// ==================== Search and loading ====================

/** Share of the keyword's words found in the song's title, artists and album. */
internal fun keywordSimilarity(keyword: String, song: SongInfo): Float {
    // Words are split on whitespace and matched as lowercase substrings of the joined title, album
    // and artists. For "blue sky live" against title "Blue Sky", with no album and artists
    // containing none of the words, "blue" and "sky" are found and "live" is not, giving 2/3.
    // Being substrings, "sky" also matches inside "skyline". A keyword with no words gives 0.
    val words = keyword.lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }
    if (words.isEmpty()) return 0f
    val text = (listOfNotNull(song.title, song.album) + song.artist).joinToString(" ").lowercase()
    return words.count { text.contains(it) }.toFloat() / words.size
}

/**
 * Searches every source at once and shows each source's results as its own group. A source that
 * fails gives an empty group; when every group is empty the error says so.
 */
internal fun performSearch(
    scope: CoroutineScope,
    searchError: MutableState<String?>,
    isSearching: MutableState<Boolean>,
    sourceGroups: MutableState<List<MetadataSourceGroup>>,
    prefs: SharedPreferences,
    currentAMRegion: MutableState<String>,
    lyricsService: LyricsService,
    context: Context,
    keyword: String,
    onResultRefined: (List<SongInfo>) -> Unit
) {
    val trimmed = keyword.trim()
    // A blank keyword starts nothing and leaves the previous results and error as they are.
    if (trimmed.isEmpty()) return
    scope.launch {
        // isSearching disables the search button and shows the progress row until every source has
        // answered. The old error is cleared up front.
        isSearching.value = true
        searchError.value = null
        val itunesCountry = getItunesCountry(currentAMRegion)
        val toSimplified = shouldConvertToSimplified(currentAMRegion)
        // All sources are asked in parallel. awaitAll returns the groups in METADATA_SOURCES
        // order, which is also the tab order, whatever order they finish in.
        val groups = METADATA_SOURCES.map { source ->
            async {
                val songs = lyricsService.searchFromSource(
                    keyword = trimmed,
                    source = source,
                    itunesCountry = itunesCountry,
                    toSimplified = toSimplified,
                    itunesCoverSize = getItunesCoverSize(prefs),
                    qmCoverSize = getQmCoverSize(prefs),
                    neCoverSize = getNeCoverSize(prefs)
                )
                MetadataSourceGroup(
                    source = source,
                    sourceName = metadataSourceName(source),
                    results = songs.map { MetadataSearchResult(it, similarityScore = keywordSimilarity(trimmed, it)) }
                )
            }
        }.awaitAll()
        sourceGroups.value = groups
        // The error is set only when every group is empty; a partial answer shows without one.
        if (groups.all { it.results.isEmpty() }) {
            searchError.value = context.getString(R.string.audio_metadata_search_no_results)
        }
        isSearching.value = false
        // The callback gets all results flattened in group order, so a caller taking the first ten
        // gets the first source's before any other's.
        onResultRefined(groups.flatMap { group -> group.results.map { it.songInfo } })
    }
}

/** The best matches of all groups, best first (a stable sort keeps each source's own order). */
internal fun recommendedResults(groups: List<MetadataSourceGroup>): List<MetadataSearchResult> =
    groups.flatMap { it.results }.sortedByDescending { it.similarityScore }.take(RECOMMENDED_RESULT_COUNT)

/**
 * Opens the detail sheet for [result] and loads the song's full details from its source. The
 * details replace the result in its group, so a second tap shows them at once.
 */
internal fun findAndLoadSong(
    scope: CoroutineScope,
    selectedSong: MutableState<MetadataSearchResult?>,
    showLoading: MutableState<Boolean>,
    showBottomSheet: MutableState<Boolean>,
    lyricsService: LyricsService,
    sourceGroups: MutableState<List<MetadataSourceGroup>>,
    prefs: SharedPreferences,
    currentAMRegion: MutableState<String>,
    client: OkHttpClient,
    result: MetadataSearchResult,
    currentSource: Source?
) {
    // On the recommended page there is no page source, so the result's own source picks the group
    // to update.
    val source = currentSource ?: result.songInfo.source
    // The sheet opens at once with the search result and a spinner; the details fill it when they
    // arrive.
    selectedSong.value = result
    showLoading.value = true
    showBottomSheet.value = true
    scope.launch {
        val detail = lyricsService.getMusicDetail(
            songInfo = result.songInfo,
            region = getItunesCountry(currentAMRegion),
            toSimplified = shouldConvertToSimplified(currentAMRegion),
            itunesCoverSize = getItunesCoverSize(prefs),
            qmCoverSize = getQmCoverSize(prefs),
            neCoverSize = getNeCoverSize(prefs)
        )
        // A missing detail keeps what the search gave; a cover the detail lacks stays the search's.
        val merged = detail?.let { it.copy(coverUrl = it.coverUrl ?: result.songInfo.coverUrl) } ?: result.songInfo
        val loaded = result.copy(songInfo = merged)
        // Results are matched by equal SongInfo within that one group only; other groups are left
        // as they are.
        sourceGroups.value = sourceGroups.value.map { group ->
            if (group.source != source) group
            else group.copy(results = group.results.map { if (it.songInfo == result.songInfo) loaded else it })
        }
        // The sheet is updated only if the same song is still selected. Details of an earlier tap
        // that arrive late therefore neither replace a newer selection nor stop its spinner.
        if (selectedSong.value?.songInfo == result.songInfo) {
            selectedSong.value = loaded
            showLoading.value = false
        }
    }
}

/**
 * A cover image from the web, kept in the cache folder by URL so it is fetched once. Null when
 * the URL does not answer with an image.
 */
internal suspend fun loadBitmapFromUrl(client: OkHttpClient, url: String, context: Context): Bitmap? =
    withContext(Dispatchers.IO) {
        runCatching {
            // The cache file is named by the URL's hash code in hex plus its length: a
            // 40-character URL whose hash code is 255 is stored as "ff_40".
            val dir = File(context.cacheDir, "metadata_search_covers").apply { mkdirs() }
            val file = File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length)
            // Only a missing file is fetched. The bytes are decoded before they are written, so
            // only images that decode are stored. An HTTP error, an empty body or an undecodable
            // answer gives null, as does any exception.
            if (!file.isFile) {
                val bytes = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return@runCatching null
                    response.body?.bytes()
                } ?: return@runCatching null
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@runCatching null
                file.writeBytes(bytes)
            }
            // A cached file is decoded without any network call.
            BitmapFactory.decodeFile(file.absolutePath)
        }.getOrNull()
    }

/** A song's value for one field, as the tag editor writes it. */
private fun fieldValue(song: SongInfo, field: String, separator: String): String? = when (field) {
    "title" -> song.title
    "artist" -> song.artist.takeIf { it.isNotEmpty() }?.joinToString(separator)
    "album" -> song.album
    "albumArtist" -> song.albumArtist
    "year" -> song.year
    "genre" -> song.genre
    "trackNumber" -> song.trackNumber
    "discNumber" -> song.discNumber
    "composer" -> song.composer
    "lyricist" -> song.lyricist
    "comment" -> song.comment
    "copyright" -> song.copyright
    else -> null
}?.takeIf { it.isNotBlank() }

/**
 * Any field not listed, "cover" included, gets the cover label.
 */
@Composable
private fun fieldLabel(field: String): String = stringResource(
    when (field) {
        "title" -> R.string.metadata_edit_field_title
        "artist" -> R.string.metadata_edit_field_artist
        "album" -> R.string.metadata_edit_field_album
        "albumArtist" -> R.string.metadata_edit_field_album_artist
        "year" -> R.string.metadata_edit_field_year
        "genre" -> R.string.metadata_edit_field_genre
        "trackNumber" -> R.string.metadata_edit_field_track
        "discNumber" -> R.string.metadata_edit_field_disc
        "composer" -> R.string.metadata_edit_field_composer
        "lyricist" -> R.string.metadata_edit_field_lyricist
        "comment" -> R.string.metadata_edit_field_comment
        "copyright" -> R.string.metadata_edit_field_copyright
        else -> R.string.metadata_edit_field_cover
    }
)

// ==================== Screen ====================

/** One result row: title, artists and, with [showMetadata], album, year and source. */
@Composable
fun MetadataResultItem(
    item: MetadataSearchResult,
    showMetadata: Boolean,
    showEditAction: Boolean = false,
    isEditMode: Boolean = false,
    onClick: () -> Unit
) {
    val song = item.songInfo
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check box reports through onClick, so ticking it does the same as tapping the row.
        if (showEditAction) {
            Checkbox(checked = isEditMode, onCheckedChange = { onClick() })
            Spacer(Modifier.width(8.dp))
        }
        Column(Modifier.weight(1f)) {
            Text(
                text = song.title ?: stringResource(R.string.audio_metadata_search_unknown_song),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // An empty artist list shows no artist line. Several artists are joined by " / " here,
            // not by the separator from settings.
            if (song.artist.isNotEmpty()) {
                Text(song.artist.joinToString(" / "), style = MaterialTheme.typography.bodyMedium, maxLines = 1)
            }
            if (showMetadata) {
                // Album and year appear only when present; the source name always comes last.
                val details = listOfNotNull(
                    song.album?.let { stringResource(R.string.audio_metadata_search_album_value, it) },
                    song.year?.let { stringResource(R.string.audio_metadata_search_year_value, it) }
                ) + metadataSourceName(song.source)
                Text(
                    details.joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

/**
 * Holds all of the search's state and passes it as MutableState to the helpers, which update it
 * from coroutines in the screen's scope. That scope is cancelled when the screen leaves
 * composition, and the work it runs is cancelled with it. The keyword field starts from
 * autoSearchKeyword, which a LaunchedEffect also hands to autoSearchOnce together with
 * hasAutoSearched.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioMetadataSearchScreen(
    autoSearchKeyword: String,
    timingImportMode: Boolean,
    onBack: () -> Unit,
    onApply: (Map<String, String>, Bitmap?) -> Unit,
    onImportTimingMetadata: (TimingMetadataSearchImportPayload) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These settings preferences supply the region, cover sizes, separator and per-field apply
    // flags.
    val prefs = remember { context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE) }
    val lyricsService = remember { LyricsService() }
    // One client serves the screen's cover downloads, with 30-second connect and read timeouts.
    val client = remember {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }
    val keyword = remember { mutableStateOf(autoSearchKeyword) }
    val hasAutoSearched = remember { mutableStateOf(false) }
    val searchError = remember { mutableStateOf<String?>(null) }
    val isSearching = remember { mutableStateOf(false) }
    val sourceGroups = remember { mutableStateOf<List<MetadataSourceGroup>>(emptyList()) }
    // The region is read once when the screen starts, and every request reads it from this state.
    val currentAMRegion = remember { mutableStateOf(loadAMRegion(prefs)) }
    val selectedSong = remember { mutableStateOf<MetadataSearchResult?>(null) }
    val showLoading = remember { mutableStateOf(false) }
    val showBottomSheet = remember { mutableStateOf(false) }
    // Keys, from timingResultKey, of the results ticked in import mode.
    val selectedTimingResultKeys = remember { mutableStateOf<Set<String>>(emptySet()) }
    val isImportingTimingMetadata = remember { mutableStateOf(false) }
    // One page more than the groups: page 0 is the recommended list, and page i+1 shows the group
    // at index i.
    val pagerState = rememberPagerState { 1 + sourceGroups.value.size }

    // Covers of new results are fetched into the cache in the background, so a sheet opens with
    // its cover at hand.
    val cacheCovers: (List<SongInfo>) -> Unit = { songs ->
        scope.launch {
            // Downloads run one after another in a single coroutine and only fill the file cache;
            // the bitmaps are dropped.
            songs.take(RECOMMENDED_RESULT_COUNT).mapNotNull { it.coverUrl }.forEach { loadBitmapFromUrl(client, it, context) }
        }
    }
    // Searches whatever the field holds when the button is pressed.
    val search = {
        performSearch(
            scope, searchError, isSearching, sourceGroups, prefs, currentAMRegion, lyricsService, context,
            keyword.value, cacheCovers
        )
    }
    LaunchedEffect(autoSearchKeyword) {
        autoSearchOnce(
            autoSearchKeyword, hasAutoSearched, cacheCovers, scope, searchError, isSearching, sourceGroups, prefs,
            currentAMRegion, lyricsService, context
        )
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.common_search)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                    }
                }
            )
        },
        bottomBar = {
            if (timingImportMode) {
                Row(
                    Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Clears the selection only; the results stay.
                    OutlinedButton(
                        onClick = { selectedTimingResultKeys.value = emptySet() },
                        modifier = Modifier.weight(1f)
                    ) { Text(stringResource(R.string.audio_metadata_search_deselect_all)) }
                    // Import works only with a selection and while no import is running.
                    Button(
                        onClick = {
                            scope.launch {
                                // Candidates are the recommended results followed by every
                                // group's, with duplicates by key removed, so each selected key
                                // matches one result.
                                importTimingMetadata(
                                    (recommendedResults(sourceGroups.value) + sourceGroups.value.flatMap { it.results })
                                        .distinctBy { timingResultKey(it.songInfo) },
                                    onImportTimingMetadata, isImportingTimingMetadata, selectedTimingResultKeys, prefs,
                                    currentAMRegion, lyricsService
                                )
                            }
                        },
                        enabled = selectedTimingResultKeys.value.isNotEmpty() && !isImportingTimingMetadata.value,
                        modifier = Modifier.weight(1f)
                    ) { Text(stringResource(R.string.audio_metadata_search_import)) }
                }
            }
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = keyword.value,
                    onValueChange = { keyword.value = it },
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    placeholder = { Text(stringResource(R.string.audio_metadata_search_input_placeholder)) },
                    trailingIcon = {
                        if (keyword.value.isNotEmpty()) {
                            IconButton(onClick = { keyword.value = "" }) {
                                Icon(Icons.Default.Close, contentDescription = stringResource(R.string.audio_metadata_search_clear))
                            }
                        }
                    }
                )
                Spacer(Modifier.width(8.dp))
                // The button is disabled while a search runs, so it cannot start a second search
                // on top of one in progress.
                Button(onClick = search, enabled = !isSearching.value) { Text(stringResource(R.string.common_search)) }
            }
            Text(
                stringResource(R.string.audio_metadata_search_input_format_simple),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
            )
            if (isSearching.value) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(20.dp))
                    Spacer(Modifier.width(12.dp))
                    Text(stringResource(R.string.audio_metadata_search_searching))
                }
            }
            // The error line stays until the next search clears it.
            searchError.value?.let {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp))
            }
            if (sourceGroups.value.isNotEmpty()) {
                val groups = sourceGroups.value
                // The pager's current page can exceed the last tab when the groups shrink, so the
                // index is capped at groups.size, the last tab.
                PrimaryScrollableTabRow(selectedTabIndex = pagerState.currentPage.coerceAtMost(groups.size), edgePadding = 16.dp) {
                    Tab(
                        selected = pagerState.currentPage == 0,
                        onClick = { scope.launch { scrollToSearchPage(pagerState, 0) } },
                        text = { Text(stringResource(R.string.audio_metadata_search_recommended_results)) }
                    )
                    groups.forEachIndexed { index, group ->
                        Tab(
                            selected = pagerState.currentPage == index + 1,
                            onClick = { scope.launch { scrollToSearchPage(pagerState, index + 1) } },
                            text = {
                                Text(group.sourceName + stringResource(R.string.audio_metadata_search_song_count_parenthesized, group.results.size))
                            }
                        )
                    }
                }
                // Page 0 has no source. Other pages look up their group by page - 1 and show an
                // empty list if it is gone.
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                    val items = if (page == 0) recommendedResults(groups) else groups.getOrNull(page - 1)?.results.orEmpty()
                    val pageSource = if (page == 0) null else groups.getOrNull(page - 1)?.source
                    // An empty page shows a message naming its source instead of a list.
                    if (items.isEmpty()) {
                        Text(
                            if (page == 0) stringResource(R.string.audio_metadata_search_no_results)
                            else stringResource(R.string.audio_metadata_search_no_results_for_source, groups[page - 1].sourceName),
                            modifier = Modifier.padding(16.dp)
                        )
                    } else {
                        LazyColumn(Modifier.fillMaxSize()) {
                            // Rows are keyed by source and id, so selection and scroll position
                            // follow a result when the list changes.
                            val key: (Int) -> Any = { timingResultKey(items[it].songInfo) }
                            when {
                                // In import mode every page shows selectable rows. Otherwise the
                                // recommended page uses searchResultItems, and a source page
                                // passes its source on to each row.
                                timingImportMode -> items(
                                    count = items.size,
                                    key = key
                                ) { index -> TimingItemContent(items, selectedTimingResultKeys).invoke(this, index) }
                                pageSource == null -> searchResultItems(
                                    items, scope, prefs, lyricsService, client, selectedSong, showLoading, showBottomSheet, sourceGroups,
                                    currentAMRegion, this
                                )
                                else -> items(
                                    count = items.size,
                                    key = key
                                ) { index ->
                                    SourceItemContent(
                                        items, scope, prefs, lyricsService, client, pageSource, selectedSong,
                                        showLoading, showBottomSheet, sourceGroups, currentAMRegion
                                    ).invoke(this, index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The sheet is composed only while shown; dismissing hides it but leaves selectedSong set.
    if (showBottomSheet.value) {
        MetadataResultSheet(
            selectedSong = selectedSong,
            showLoading = showLoading.value,
            prefs = prefs,
            client = client,
            onDismiss = { showBottomSheet.value = false },
            onApply = onApply
        )
    }
}

/**
 * Shows the selected result's fields and cover, each with a tick box, and hands the ticked ones to
 * onApply. While showLoading is set, only a spinner shows. The cover is fetched only after loading
 * ends, so the URL used is the one the details gave.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MetadataResultSheet(
    selectedSong: MutableState<MetadataSearchResult?>,
    showLoading: Boolean,
    prefs: SharedPreferences,
    client: OkHttpClient,
    onDismiss: () -> Unit,
    onApply: (Map<String, String>, Bitmap?) -> Unit
) {
    val context = LocalContext.current
    val result = selectedSong.value ?: return
    val song = result.songInfo
    // Read once per sheet; a result's artists are joined with it.
    val separator = remember { getArtistSeparator(prefs) }
    // Both reset when the cover URL changes; the cover counts as loading whenever there is a URL.
    val coverBitmap = remember(song.coverUrl) { mutableStateOf<Bitmap?>(null) }
    val isLoadingCover = remember(song.coverUrl) { mutableStateOf(song.coverUrl != null) }
    val showSaveSuccessDialog = remember { mutableStateOf(false) }
    // Which fields apply is kept between searches.
    val applyFields = remember {
        // Each field starts ticked unless an earlier choice saved it as off. The map is built once
        // while the sheet stays composed.
        METADATA_FIELDS.associateWith { mutableStateOf(prefs.getBoolean(applyFieldKey(it), true)) }
    }
    LaunchedEffect(song.coverUrl, showLoading) {
        val url = song.coverUrl
        // Waits for the details before fetching. The effect runs again when loading ends, so the
        // cover comes from the final URL.
        if (!showLoading && url != null) {
            loadMetadataResultCover(client, url, context, coverBitmap, isLoadingCover)
            val current = selectedSong.value
            // The loaded bitmap is copied into the selected result, only while the same song is
            // still selected, so Save finds it there.
            if (current != null && current.songInfo == song) selectedSong.value = current.copy(coverBitmap = coverBitmap.value)
        }
    }

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        if (showLoading) {
            Row(Modifier.padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(Modifier.size(20.dp))
                Spacer(Modifier.width(12.dp))
                Text(stringResource(R.string.audio_metadata_search_loading_metadata))
            }
            // Nothing else is drawn until the details arrive.
            return@ModalBottomSheet
        }
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(bottom = 24.dp)) {
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                val bitmap = coverBitmap.value
                when {
                    bitmap != null -> Image(
                        bitmap.asImageBitmap(),
                        contentDescription = stringResource(R.string.audio_metadata_search_cover_preview),
                        modifier = Modifier.size(200.dp)
                    )
                    isLoadingCover.value -> CircularProgressIndicator()
                    else -> Text(stringResource(R.string.audio_metadata_search_none))
                }
            }
            // Only fields with a non-blank value get a row. The cover gets a row, with no value
            // text, only once its bitmap has loaded.
            val values = METADATA_FIELDS.filter { it != "cover" }.mapNotNull { field ->
                fieldValue(song, field, separator)?.let { field to it }
            }
            if (values.isEmpty()) {
                Text(stringResource(R.string.audio_metadata_search_no_metadata), modifier = Modifier.padding(16.dp))
            }
            (values + listOfNotNull(coverBitmap.value?.let { "cover" to "" })).forEach { (field, value) ->
                val checked = applyFields.getValue(field)
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A toggle is saved at once, so it carries over to the next result and the
                    // next search.
                    Checkbox(
                        checked = checked.value,
                        onCheckedChange = {
                            checked.value = it
                            prefs.edit().putBoolean(applyFieldKey(field), it).apply()
                        }
                    )
                    Column {
                        Text(fieldLabel(field), style = MaterialTheme.typography.labelMedium)
                        if (value.isNotEmpty()) Text(value, style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                if (coverBitmap.value != null) {
                    // Save prefers the current selected result, which carries the bitmap once it
                    // has been copied in, over the result this composition started from.
                    OutlinedButton(
                        onClick = { saveCoverToGallery(selectedSong.value ?: result, context, showSaveSuccessDialog) },
                        modifier = Modifier.weight(1f)
                    ) { Text(stringResource(R.string.common_save)) }
                }
                // Confirm sends only fields both shown and ticked, and the cover only when it has
                // loaded and is ticked. With nothing ticked, the map is empty.
                Button(
                    onClick = {
                        val fields = values.filter { (field, _) -> applyFields.getValue(field).value }.toMap()
                        val cover = coverBitmap.value?.takeIf { applyFields.getValue("cover").value }
                        onApply(fields, cover)
                    },
                    modifier = Modifier.weight(1f)
                ) { Text(stringResource(R.string.common_confirm)) }
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    // saveCoverToGallery receives this flag, which turns on the saved notice; confirming or
    // dismissing turns it off.
    if (showSaveSuccessDialog.value) {
        AlertDialog(
            onDismissRequest = { showSaveSuccessDialog.value = false },
            title = { Text(stringResource(R.string.audio_metadata_search_cover_saved_title)) },
            text = { Text(stringResource(R.string.audio_metadata_search_cover_saved_message)) },
            confirmButton = {
                TextButton(onClick = { showSaveSuccessDialog.value = false }) { Text(stringResource(R.string.common_confirm)) }
            }
        )
    }
}

/** The recommended page's results, each row opening its song's details. */
fun searchResultItems(
    items: List<MetadataSearchResult>, scope: CoroutineScope, prefs: SharedPreferences, lyricsService: LyricsService,
    client: OkHttpClient, selectedSong: MutableState<MetadataSearchResult?>, showLoading: MutableState<Boolean>,
    showBottomSheet: MutableState<Boolean>, sourceGroups: MutableState<List<MetadataSourceGroup>>,
    currentAMRegion: MutableState<String>, list: LazyListScope
): Any {
    // Rows are added to the scope passed in and keyed like the other pages; each row's content
    // comes from ResultItemContent.
    list.items(count = items.size, key = { timingResultKey(items[it].songInfo) }) { index ->
        ResultItemContent(
            items, scope, prefs, lyricsService, client, selectedSong, showLoading, showBottomSheet, sourceGroups, currentAMRegion
        ).invoke(this, index)
    }
    return Unit
}
