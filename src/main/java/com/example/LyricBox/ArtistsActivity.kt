/*
 * Hosts a Compose screen with three levels: the artist list (or, when embedded, an album list),
 * one artist, and one album. ArtistsScreen owns the selected artist and album. It loads the
 * library either from songs handed in or from the library cache, routes to the matching page and
 * steps back up one level at a time. The detail pages first load their info, then a cover bitmap
 * on the IO dispatcher, then a cover theme. Their image and video pickers report through the
 * shared MediaSaveDialogHost. Many top-level functions draw and then return Unit as Any, and take
 * colours as Long values that colorOf turns back into Color.
 */
@file:JvmName("ArtistsActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import unnamed.ArtistsContentLambda
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import com.example.LyricBox.ui.theme.歌词转换Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.yalantis.ucrop.UCrop
import java.io.File

/** The artists page: the artist list, one artist's songs and albums, and one album. Extras "artist" or "album" open those directly. */
class ArtistsActivity : ComponentActivity() {
    /**
     * Reads only the "artist" extra here; the "album" extra is read when the screen content is
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent(content = ArtistsContentLambda(intent.getStringExtra("artist"), this, 0) as @Composable () -> Unit)
    }

    companion object {
        /** The screen's content: the app's theme around the screen. */
        @JvmStatic
        fun themeContent(artist: String?, activity: ArtistsActivity, composer: Composer, changed: Int): Any =
            runWithComposer(composer, changed) { 歌词转换Theme(ArtistsContentLambda(artist, activity, 1) as @Composable () -> Unit) }

        /** The artists screen, opened on [artist] and the album the intent names, if any. */
        @JvmStatic
        fun scaffoldContent(artist: String?, activity: ArtistsActivity, composer: Composer, changed: Int): Any =
            runWithComposer(composer, changed) {
                ArtistsScreen(initialArtist = artist, initialAlbum = activity.intent.getStringExtra("album"), onBack = { activity.finish() })
            }
    }
}

/** Holds how the artist page picks an image and what to do after it changed. */
class ArtistImagePickerController(
    val context: Context,
    val artistName: String,
    val launchPicker: () -> Unit,
    val onChanged: () -> Unit
)

/** Holds how the album page picks a video for its video cover. */
class AlbumVideoPickerController(val launchPicker: () -> Unit)

fun openArtistImagePicker(controller: ArtistImagePickerController): Any {
    controller.launchPicker()
    return Unit
}

/** Removes the artist's own image, so the cover of their first song shows again. */
fun clearArtistImage(controller: ArtistImagePickerController): Any {
    resolveArtistAvatarFile(controller.artistName).delete()
    controller.onChanged()
    return Unit
}

fun launchAlbumVideoPicker(controller: AlbumVideoPickerController): Any {
    controller.launchPicker()
    return Unit
}

/**
 * Reverses the colors' value.toLong() calls used throughout: Color.value is a packed ULong, and
 * toLong/toULong keep the same bits, so the colour comes back unchanged.
 */
private fun colorOf(value: Long): Color = Color(value.toULong())

// ---- The artist list ----

@Composable
fun ArtistListItem(artist: ArtistInfo, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Each row loads its own avatar; remember(artist) resets the bitmap to null when the row is
    // reused for another artist, so the old picture never lingers.
    val context = LocalContext.current
    var bitmap by remember(artist) { mutableStateOf<Bitmap?>(null) }
    // Runs on the IO dispatcher and fills the bitmap when done; until then the circle shows only
    // the surfaceVariant background.
    LaunchedEffect(artist) {
        bitmap = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { ArtistAvatarBitmapLoader(context, artist, 256)(this) }
    }
    Column(modifier.clickable(onClick = onClick).padding(vertical = 6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.fillMaxWidth().aspectRatio(1f).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant)) {
            bitmap?.let { Image(it.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
        }
        Text(artist.name, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
        Text(
            stringResource(R.string.artists_song_album_count, artist.songCount, artist.albumCount),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * The artists page. Embedded in the library, [audioFiles] are the library's songs the lists are
 * built from (rather than the library cache), and [showAlbums] lists the albums instead of the artists.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArtistsScreen(
    initialArtist: String?,
    initialAlbum: String?,
    onBack: () -> Unit,
    audioFiles: List<AudioFile>? = null,
    showAlbums: Boolean = false
) {
    val context = LocalContext.current
    // Settings are read once per screen; the artist split lists are not reloaded while the screen
    // lives.
    val prefs = remember { context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE) }
    val (whitelist, featuring) = remember { loadArtistSplitSettings(prefs) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // A stored sort name that matches no entry, or none at all, falls back to NAME.
    val sortType = remember {
        mutableStateOf(ArtistSortType.entries.firstOrNull { it.name == prefs.getString(ARTIST_SORT_TYPE_KEY, null) } ?: ArtistSortType.NAME)
    }
    val artists = remember { mutableStateOf<List<ArtistInfo>?>(null) }
    val library = remember { mutableStateOf<List<AudioFile>>(emptyList()) }
    val selectedArtist = remember { mutableStateOf(initialArtist) }
    val selectedAlbum = remember { mutableStateOf(initialAlbum) }
    val headBarContentColor = remember { mutableStateOf(Color.Unspecified) }
    // The playback controller connects once and is released when the screen leaves composition.
    val controller = remember { MusicPlaybackController(context) }
    DisposableEffect(controller) {
        controller.connect()
        onDispose { controller.release() }
    }
    // With songs handed in, the artist infos are built from them. Otherwise the library comes from
    // the cache, and a failing load yields an empty library instead of an error. Until this
    // finishes, artists stays null and the list draws nothing.
    LaunchedEffect(audioFiles) {
        if (audioFiles != null) {
            library.value = audioFiles
            artists.value = EmbeddedArtistInfosAction(audioFiles, whitelist, featuring)(this)
        } else {
            library.value = runCatching { musicLibraryCacheStore(context).loadAllPaged() }.getOrDefault(emptyList())
            artists.value = LoadedArtistsAction(context, whitelist, featuring)(this)
        }
    }
    // Back closes the innermost level that the user opened. Opened with only the "artist" extra
    // and then an album tapped: the first back clears the album, and the second finishes, because
    // initialArtist is set. Opened straight on an album with no artist, back leaves at once rather
    // than showing an empty level.
    val goBack = {
        when {
            selectedAlbum.value != null && !(initialAlbum != null && selectedArtist.value == null) -> selectedAlbum.value = null
            selectedArtist.value != null && initialArtist == null -> selectedArtist.value = null
            else -> onBack()
        }
    }
    BackHandler { goBack() }
    // Plays the given list as a queue, starting at the tapped song's path.
    val play: (List<AudioFile>, AudioFile) -> Unit = { songs, audio -> controller.playQueue(songs, audio.path) }
    val album = selectedAlbum.value
    val artist = selectedArtist.value
    Scaffold(
        topBar = {
            if (album == null && artist == null && !showAlbums) {
                Row(verticalAlignment = Alignment.Bottom) {
                    ArtistsHeader(goBack, Modifier.weight(1f))
                    var showSort by remember { mutableStateOf(false) }
                    Box(Modifier.padding(bottom = 8.dp)) {
                        IconButton(onClick = { showSort = true }) {
                            Icon(Icons.AutoMirrored.Filled.List, contentDescription = stringResource(R.string.artists_sort_type))
                        }
                        DropdownMenu(expanded = showSort, onDismissRequest = { showSort = false }) {
                            ArtistSortType.entries.forEach { type ->
                                DropdownMenuItem(
                                    text = { Text(stringResource(type.labelRes)) },
                                    leadingIcon = { RadioButton(selected = sortType.value == type, onClick = { showSort = false; PreferenceSortFunction(type, prefs, scope, sortType, listState, 1).invoke() }) },
                                    onClick = { showSort = false; PreferenceSortFunction(type, prefs, scope, sortType, listState, 0).invoke() }
                                )
                            }
                        }
                    }
                }
            } else {
                TopAppBar(
                    title = {
                        val title = album ?: artist ?: stringResource(R.string.artists_tab_albums)
                        Text(title, color = headBarContentColor.value, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    },
                    navigationIcon = {
                        IconButton(onClick = { goBack() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                        }
                    }
                )
            }
        }
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            // The album has priority over the artist, so an album opened from an artist's page
            // covers that page until back clears it.
            when {
                album != null -> AlbumDetailPage(
                    context, library.value, album, play,
                    if (audioFiles != null) EmbeddedAlbumDetailColorAction(headBarContentColor) else AlbumDetailContentColorLambda1
                )
                artist != null -> ArtistDetailPage(
                    context, artist, whitelist, featuring, play,
                    if (audioFiles != null) EmbeddedArtistDetailColorAction(headBarContentColor) else ArtistDetailContentColorLambda1
                ) { selectedAlbum.value = it.name }
                showAlbums -> {
                    // Songs with a blank album are left out. The rest are grouped by trimmed album
                    // name and ordered without regard to case.
                    val albums = library.value.filter { it.album.isNotBlank() }.groupBy { it.album.trim() }.toSortedMap(String.CASE_INSENSITIVE_ORDER)
                    val colors = MaterialTheme.colorScheme
                    LazyColumn(Modifier.fillMaxSize(), state = listState) {
                        albums.forEach { (name, songs) ->
                            item(key = name) {
                                DetailRow(name, pluralSongs(songs.size), colors.onSurface.value.toLong(), colors.onSurfaceVariant.value.toLong()) {
                                    selectedAlbum.value = name
                                }
                            }
                        }
                    }
                }
                else -> {
                    val list = artists.value
                    // Null means still loading and shows nothing; an empty list shows the
                    // empty-state text.
                    if (list != null && list.isEmpty()) {
                        Text(stringResource(R.string.artists_empty), Modifier.align(Alignment.Center))
                    } else if (list != null) {
                        // Artists are paired two per row. For example, 5 artists give 3 rows with
                        // one artist in the last, and the scrollbar works in rows, not artists.
                        val rows = sortArtistInfos(list, sortType.value).chunked(2)
                        val row = ArtistRowItem(rows, 2) { selectedArtist.value = it.name }
                        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 12.dp), state = listState) {
                            items(rows.size) { index -> row(this, index) }
                        }
                        ArtistListScrollbar(listState, rows.size)
                    }
                }
            }
        }
    }
}

/** The artist list's header: back and the page's title (the list's sort sits beside it). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArtistsHeader(onBack: () -> Unit, modifier: Modifier = Modifier) {
    // Takes a modifier so the caller can give it weight beside the sort button.
    TopAppBar(
        title = { Text(stringResource(R.string.artists_title), maxLines = 1, overflow = TextOverflow.Ellipsis) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
            }
        }
    )
}

/** The header as its restart lambda draws it again; [onBack]'s type only sets it apart from the other screens' headerContent. */
@Suppress("UNUSED_PARAMETER")
fun headerContent(onBack: Function0<Unit?>, modifier: Modifier, changed: Int, default: Int, composer: Composer, force: Int): Any =
    runWithComposer(composer, force) { ArtistsHeader({ onBack() }, modifier) }

/** Picks a sort for the artist list from its menu row, saves it and goes back to the top. */
fun artistSortItemA(
    type: ArtistSortType,
    prefs: android.content.SharedPreferences,
    scope: CoroutineScope,
    sortType: MutableState<ArtistSortType>,
    listState: androidx.compose.foundation.lazy.LazyListState
): Any {
    // Saves the sort and scrolls back to the top, because the rows reorder and the old scroll
    // position would land on other artists.
    sortType.value = type
    // apply() writes in the background, so the new sort takes effect at once and is also there on
    // the next visit.
    prefs.edit().putString(ARTIST_SORT_TYPE_KEY, type.name).apply()
    scope.launch { listState.scrollToItem(0) }
    return Unit
}

/** The same pick from the row's radio button. */
fun artistSortItemB(
    type: ArtistSortType,
    prefs: android.content.SharedPreferences,
    scope: CoroutineScope,
    sortType: MutableState<ArtistSortType>,
    listState: androidx.compose.foundation.lazy.LazyListState
): Any = artistSortItemA(type, prefs, scope, sortType, listState)

// ---- One artist ----

@Composable
private fun ArtistDetailPage(
    context: Context,
    artistName: String,
    whitelist: List<String>,
    featuring: List<String>,
    play: (List<AudioFile>, AudioFile) -> Unit,
    onHeadBarContentColor: (Color) -> Unit,
    onAlbumClick: (ArtistAlbumInfo) -> Unit
) {
    // The loaded detail, cover and theme are keyed on the artist name, so switching artists clears
    // them. imageVersion goes up after each image change and drives a new cover load.
    var detail by remember(artistName) { mutableStateOf<ArtistDetailInfo?>(null) }
    var bitmap by remember(artistName) { mutableStateOf<Bitmap?>(null) }
    var coverTheme by remember(artistName) { mutableStateOf<CoverThemeColorPair?>(null) }
    var imageVersion by remember { mutableIntStateOf(0) }
    val tab = remember { mutableStateOf(ArtistDetailTab.SONGS) }
    val dialogState = remember { mutableStateOf<MediaSaveDialogState?>(null) }
    val pendingSource = remember { mutableStateOf<Uri?>(null) }
    val scope = rememberCoroutineScope()
    // ArtistDetailLoader.load() runs inside this effect, which Compose cancels when the artist
    // changes.
    LaunchedEffect(artistName) { detail = ArtistDetailLoader(context, artistName, whitelist, featuring).load() }
    // Reruns when the detail arrives and after every image change. Without a cover bitmap the
    // theme is left null and the page background stays transparent.
    LaunchedEffect(detail, imageVersion) {
        val info = detail ?: return@LaunchedEffect
        bitmap = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { ArtistDetailLoadedBitmapLoader(context, info, 512)(this) }
        coverTheme = bitmap?.let { cover ->
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
                // The string passed includes imageVersion, so it is different after every image
                // change for the same artist.
                ArtistDetailThemeLoader(context, "artist:${info.name}:$imageVersion", cover)(this)
            }
        }
    }
    val theme = coverDetailTheme(coverTheme, onHeadBarContentColor)
    // The picked image is cropped square first; the crop is what is saved.
    val cropLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val output = result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { UCrop.getOutput(it) }
        // A cropped result goes to saveArtistImageCrop, which gets the imageVersion bump and the
        // dialog state. A cancelled or failed crop clears the remembered source.
        if (output != null) {
            scope.launch { saveArtistImageCrop(context, artistName, output, { imageVersion++ }, pendingSource, dialogState) }
        } else {
            pendingSource.value = null
        }
    }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            pendingSource.value = uri
            // Every crop writes to the same file in the app cache, so each new crop replaces the
            // last.
            val destination = Uri.fromFile(File(context.cacheDir, "artist_image_crop.jpg"))
            // uCrop is asked for a square crop no larger than 1000 by 1000.
            cropLauncher.launch(UCrop.of(uri, destination).withAspectRatio(1f, 1f).withMaxResultSize(1000, 1000).getIntent(context))
        }
    }
    // The picker controller is rebuilt only when the artist changes. Its change callback bumps
    // imageVersion, which triggers a reload.
    val imageController = remember(artistName) { ArtistImagePickerController(context, artistName, { picker.launch("image/*") }, { imageVersion++ }) }
    MediaSaveDialogHost(dialogState) { uri -> scope.launch { deleteArtistImageSource(context, uri, dialogState) } }
    // The launchers and dialog host above are set up before this return, so they already exist
    // while the detail is still loading.
    val info = detail ?: return
    val colors = MaterialTheme.colorScheme
    LazyColumn(Modifier.fillMaxSize().background(theme?.backgroundColor ?: Color.Transparent)) {
        item {
            Column {
                // The surfaceVariant colour is the empty circle's fill, and onSurface is the
                // name's colour.
                artistHeaderImage(info, bitmap, colors.surfaceVariant.value.toLong(), colors.onSurface.value.toLong(), Modifier.fillMaxWidth(), 160, 160)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                    TextButton(onClick = ImagePickerAction(imageController, 0)::invoke) { Text(stringResource(R.string.artists_edit_image)) }
                }
            }
        }
        buildArtistDetailList(
            info, tab.value, PairedFunction1(play, info, 1) as (AudioFile) -> Unit, onAlbumClick, { t: ArtistDetailTab -> tab.value = t },
            colors.onSurface.value.toLong(), colors.onSurfaceVariant.value.toLong(), colors.primary.value.toLong(), this
        )
    }
}

@Composable
fun artistHeaderImage(info: ArtistDetailInfo, bitmap: Bitmap?, offsetX: Long, offsetY: Long, modifier: Modifier, widthArg: Int, heightArg: Int): Any {
    // The picture sits above the name and the song and album counts, all centred and in offsetY's
    // colour.
    Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        artistCoverImage(info, bitmap, offsetX, offsetY, Modifier, widthArg, heightArg)
        Text(info.name, style = MaterialTheme.typography.headlineSmall, color = colorOf(offsetY))
        Text(stringResource(R.string.artists_song_album_count, info.songCount, info.albumCount), color = colorOf(offsetY))
    }
    return Unit
}

/** The artist's picture in a circle of [widthArg]×[heightArg] dp, or a plain circle of [offsetX]'s colour. */
@Composable
fun artistCoverImage(info: ArtistDetailInfo, bitmap: Bitmap?, offsetX: Long, offsetY: Long, modifier: Modifier, widthArg: Int, heightArg: Int): Any {
    // Without a bitmap, only the circle's fill shows.
    Box(modifier.size(widthArg.dp, heightArg.dp).clip(CircleShape).background(colorOf(offsetX))) {
        bitmap?.let { Image(it.asImageBitmap(), info.name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
    }
    return Unit
}

@Composable
fun artistHeaderBackground(bitmap: Bitmap?, sizeA: Long, info: ArtistDetailInfo, sizeB: Long, scope: BoxWithConstraintsScope): Any {
    // The layers are: a solid fill of sizeA, the cover at 35% opacity, then a sizeB wash at 25%
    // opacity, over the full constraints of the scope.
    Box(Modifier.size(scope.maxWidth, scope.maxHeight).background(colorOf(sizeA))) {
        bitmap?.let { Image(it.asImageBitmap(), info.name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.35f) }
        Box(Modifier.fillMaxSize().background(colorOf(sizeB).copy(alpha = 0.25f)))
    }
    return Unit
}

/** The artist page's list: the tab row, then the songs or the albums of the chosen tab. */
fun buildArtistDetailList(
    info: ArtistDetailInfo,
    tab: ArtistDetailTab,
    onTrackClick: (AudioFile) -> Unit,
    onAlbumClick: (ArtistAlbumInfo) -> Unit,
    onTabSelected: (ArtistDetailTab) -> Unit,
    titleColor: Long,
    subtitleColor: Long,
    accentColor: Long,
    scope: LazyListScope
): Any {
    scope.item {
        // The selected index is the tab's ordinal, so the order of ArtistDetailTab entries must
        // match the tabs drawn below.
        TabRow(selectedTabIndex = tab.ordinal, contentColor = colorOf(accentColor)) {
            ArtistDetailTab.entries.forEach { t ->
                Tab(selected = t == tab, onClick = { onTabSelected(t) }, text = { Text(stringResource(t.labelRes)) })
            }
        }
    }
    buildArtistDetailTabList(info, tab, onTrackClick, onAlbumClick, onTabSelected, titleColor, subtitleColor, accentColor, scope)
    return Unit
}

/** The rows of one tab of the artist page. */
fun buildArtistDetailTabList(
    info: ArtistDetailInfo,
    tab: ArtistDetailTab,
    onTrackClick: (AudioFile) -> Unit,
    onAlbumClick: (ArtistAlbumInfo) -> Unit,
    onTabSelected: (ArtistDetailTab) -> Unit,
    titleColor: Long,
    subtitleColor: Long,
    accentColor: Long,
    scope: LazyListScope
): Any {
    // Each tab adds one row per song or per album. Songs show their album as the subtitle, and
    // albums show their song count.
    when (tab) {
        ArtistDetailTab.SONGS -> scope.items(info.songs.size) { index ->
            val audio = info.songs[index]
            DetailRow(audio.displayTitle, audio.displayAlbum, titleColor, subtitleColor, ArtistSongClickAction(onTrackClick, audio))
        }
        ArtistDetailTab.ALBUMS -> scope.items(info.albums.size) { index ->
            val album = info.albums[index]
            DetailRow(album.name, pluralSongs(album.songs.size), titleColor, subtitleColor, ArtistAlbumClickAction(onAlbumClick, album))
        }
    }
    return Unit
}

@Composable
private fun pluralSongs(count: Int): String = stringResource(R.string.artists_song_count, count)

@Composable
private fun DetailRow(title: String, subtitle: String, titleColor: Long, subtitleColor: Long, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(title, color = colorOf(titleColor), maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, color = colorOf(subtitleColor), style = MaterialTheme.typography.bodySmall, maxLines = 1)
    }
}

/** Page [page] of the artist pager: 0 their songs, 1 their albums. */
@Composable
fun artistPagerPage(
    ratio: Float, info: ArtistDetailInfo, onSelect: (AudioFile) -> Unit, onPlay: (ArtistAlbumInfo) -> Unit, onDetails: (ArtistDetailTab) -> Unit,
    primaryColor: Long, secondaryColor: Long, borderColor: Long, scope: PagerScope, page: Int
): Any {
    // A page past the last tab falls back to the songs tab.
    val tab = ArtistDetailTab.entries.getOrElse(page) { ArtistDetailTab.SONGS }
    // The ratio is kept at 0.1 or more, because Compose's aspectRatio accepts only positive
    // ratios.
    LazyColumn(Modifier.fillMaxWidth().aspectRatio(ratio.coerceAtLeast(0.1f))) {
        buildArtistDetailTabList(info, tab, onSelect, onPlay, onDetails, primaryColor, secondaryColor, borderColor, this)
    }
    return Unit
}

@Composable
fun artistPagerContent(
    ratio: Float, info: ArtistDetailInfo, onSelect: (AudioFile) -> Unit, onPlay: (ArtistAlbumInfo) -> Unit, onDetails: (ArtistDetailTab) -> Unit,
    primaryColor: Long, secondaryColor: Long, borderColor: Long, scope: PagerScope, page: Int
): Any = artistPagerPage(ratio, info, onSelect, onPlay, onDetails, primaryColor, secondaryColor, borderColor, scope, page)

// ---- One album ----

@Composable
private fun AlbumDetailPage(
    context: Context, library: List<AudioFile>, albumName: String, play: (List<AudioFile>, AudioFile) -> Unit,
    onHeadBarContentColor: (Color) -> Unit
) {
    // The detail is keyed on the library as well, so the page rebuilds once the library arrives or
    // changes.
    var detail by remember(albumName, library) { mutableStateOf<AlbumDetailInfo?>(null) }
    var bitmap by remember(albumName) { mutableStateOf<Bitmap?>(null) }
    var coverTheme by remember(albumName) { mutableStateOf<CoverThemeColorPair?>(null) }
    var videoPath by remember(albumName) { mutableStateOf<String?>(null) }
    val dialogState = remember { mutableStateOf<MediaSaveDialogState?>(null) }
    val scope = rememberCoroutineScope()
    // An empty library is skipped. The screen's library starts empty while it loads, and the
    // effect runs again when it arrives.
    LaunchedEffect(albumName, library) { if (library.isNotEmpty()) detail = AlbumDetailInfoAction(context, library, albumName)(this) }
    LaunchedEffect(detail) {
        val info = detail ?: return@LaunchedEffect
        // The video path is looked up before the cover. An album without a cover song still learns
        // whether it has a video, but gets no bitmap or theme.
        videoPath = AlbumDetailHeroCoverPathLoader(context, info)(this)
        val audio = info.coverAudio ?: return@LaunchedEffect
        bitmap = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { AlbumDetailBitmapLoader(context, audio, 512)(this) }
        coverTheme = bitmap?.let { cover ->
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
                // The string passed includes the cover song's path as well as the album name.
                AlbumDetailThemeLoader(context, "album:${info.name}:${audio.path}", cover)(this)
            }
        }
    }
    val theme = coverDetailTheme(coverTheme, onHeadBarContentColor)
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val info = detail
        // A pick made before the detail has loaded is ignored.
        if (uri != null && info != null) {
            scope.launch {
                saveAlbumVideoCover(info.coverAudio?.path, info.name, context, uri, {}, dialogState)
                // Reads the path again after saving, so the add button below hides once a video
                // cover exists.
                videoPath = AlbumDetailHeroCoverPathLoader(context, info)(this)
            }
        }
    }
    val videoController = remember { AlbumVideoPickerController { picker.launch("video/*") } }
    MediaSaveDialogHost(dialogState) { uri -> scope.launch { deleteAlbumVideoSource(context, uri, dialogState) } }
    val info = detail ?: return
    val colors = MaterialTheme.colorScheme
    val songs = info.songs.map { it.audio }
    LazyColumn(Modifier.fillMaxSize().background(theme?.backgroundColor ?: Color.Transparent)) {
        item { albumHeaderImage(info, bitmap, colors.surfaceVariant.value.toLong(), colors.onSurface.value.toLong(), Modifier.fillMaxWidth(), 200, 200) }
        // Both header rows take the album's total length, although only the second one shows it.
        item { albumDetailItemA(info, info.totalDuration, this) }
        item { albumDetailItemB(info, info.totalDuration, this) }
        // The add-video button shows only while the album has no video cover.
        if (videoPath == null) {
            item {
                TextButton(onClick = SingleArgInvoker(videoController, 0) as () -> Unit, modifier = Modifier.padding(horizontal = 8.dp)) {
                    Text(stringResource(R.string.artists_add_video_cover))
                }
            }
        }
        items(info.songs.size) { index ->
            val song = info.songs[index]
            // Songs without a track number show a dash in its place.
            val number = song.trackNumber?.toString() ?: "–"
            // Tapping a row plays the whole album from that song.
            DetailRow("$number  ${song.audio.displayTitle}", song.audio.displayArtist, colors.onSurface.value.toLong(),
                colors.onSurfaceVariant.value.toLong(), AlbumSongClickAction(PairedFunction1(play, info, 0) as (AudioFile) -> Unit, song))
        }
    }
}

@Composable
fun albumHeaderImage(info: AlbumDetailInfo, bitmap: Bitmap?, offsetX: Long, offsetY: Long, modifier: Modifier, widthArg: Int, heightArg: Int): Any {
    // The cover is centred in a rounded square of widthArg by heightArg dp, filled with offsetX's
    // colour when there is no bitmap.
    Box(modifier.padding(16.dp), contentAlignment = Alignment.Center) {
        Box(Modifier.size(widthArg.dp, heightArg.dp).clip(RoundedCornerShape(12.dp)).background(colorOf(offsetX))) {
            bitmap?.let { Image(it.asImageBitmap(), info.name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
        }
    }
    return Unit
}

@Composable
fun albumHeaderBackground(bitmap: Bitmap?, sizeA: Long, info: AlbumDetailInfo, sizeB: Long, scope: BoxWithConstraintsScope): Any {
    // The same layers as the artist background: a solid fill, the cover at 35% opacity and a 25%
    // wash.
    Box(Modifier.size(scope.maxWidth, scope.maxHeight).background(colorOf(sizeA))) {
        bitmap?.let { Image(it.asImageBitmap(), info.name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.35f) }
        Box(Modifier.fillMaxSize().background(colorOf(sizeB).copy(alpha = 0.25f)))
    }
    return Unit
}

/** The album's title and artist. */
@Composable
fun albumDetailItemA(albumInfo: AlbumDetailInfo, durationMillis: Long, scope: LazyItemScope): Any {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(albumInfo.name, style = MaterialTheme.typography.headlineSmall)
        // The artist line is left out when the album has no artist.
        if (albumInfo.artist.isNotEmpty()) Text(albumInfo.artist, color = MaterialTheme.colorScheme.primary)
    }
    return Unit
}

/** The album's year, song count and length. */
@Composable
fun albumDetailItemB(albumInfo: AlbumDetailInfo, durationMillis: Long, scope: LazyItemScope): Any {
    val summary = stringResource(R.string.artists_song_count_with_duration, albumInfo.songs.size, formatAudioDuration(durationMillis))
    // Empty parts are dropped before joining, so an album without a year shows only "count ·
    // length", with no leading separator.
    Text(
        listOf(albumInfo.year, summary).filter { it.isNotEmpty() }.joinToString(" · "),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
    return Unit
}

// ---- The save dialog ----

@Composable
private fun MediaSaveDialogHost(dialogState: MutableState<MediaSaveDialogState?>, onDeleteSource: (Uri) -> Unit) {
    // The dialog shows only while there is a state. Clearing the state, whether by dismissing or
    // by deleting, closes it.
    val state = dialogState.value ?: return
    // Delete closes the dialog first and then hands the source URI to the page's delete action.
    recomposeMediaSaveDialog(state, { dialogState.value = null }, { uri: Uri -> dialogState.value = null; onDeleteSource(uri) }, 0)
}

@Composable
fun recomposeMediaSaveDialog(state: MediaSaveDialogState, onDismiss: () -> Unit, onConfirm: (Uri) -> Unit, changed: Int): Any {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { recomposeMediaSaveHeader(state) },
        text = { recomposeMediaSaveDialogContent(state, onDismiss, onConfirm, changed) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.artists_got_it)) } },
        dismissButton = {
            val uri = state.deleteSourceUri
            if (uri != null) {
                // The delete button appears only when the state carries a source URI to delete.
                TextButton(onClick = { onConfirm(uri) }, content = MediaSaveRowContent(state, 0) as @Composable RowScope.() -> Unit)
            }
        }
    )
    return Unit
}

@Composable
fun recomposeMediaSaveDialogContent(state: MediaSaveDialogState, onDismiss: () -> Unit, onConfirm: (Uri) -> Unit, changed: Int): Any {
    Column {
        Text(state.message)
        recomposeMediaSaveFooter(state)
    }
    return Unit
}

@Composable
fun recomposeMediaSaveHeader(dialogState: MediaSaveDialogState): Any {
    Text(dialogState.title)
    return Unit
}

/** The label of the button that deletes the picked source. */
@Composable
fun mediaSaveDialogActions(state: MediaSaveDialogState, rowScope: RowScope): Any {
    // A state without its own button text uses the common delete label.
    Text(state.deleteSourceButtonText ?: stringResource(R.string.common_delete), color = MaterialTheme.colorScheme.error)
    return Unit
}

/** The warning under a message that offers to delete the picked source. */
@Composable
fun recomposeMediaSaveFooter(dialogState: MediaSaveDialogState): Any {
    val note = dialogState.deleteSourceMessage
    // The note shows only when both a source URI and a note are present, so it never warns about a
    // delete the dialog cannot offer.
    if (dialogState.deleteSourceUri != null && note != null) {
        Text(note, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
    }
    return Unit
}
