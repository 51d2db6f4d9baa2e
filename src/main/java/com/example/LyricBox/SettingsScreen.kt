/*
 * Builds the settings screen and its dialogs. Each row's summary is read straight from
 * SharedPreferences during composition, and one nullable SettingsDialog state picks which dialog
 * is open. Saves bump an integer version state, which makes the screen recompose and read the
 * preferences again, so summaries change at once. Three generic dialogs (pick one, type a number,
 * edit a name list) serve every setting, and all share a close button built from the open dialog's
 * ordinal. Picking another language restarts the task, and the cache sheet scans and deletes cache
 * files off the main thread, reporting the remaining size back.
 */
@file:JvmName("SettingsActivityKt")
@file:JvmMultifileClass
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

package com.example.LyricBox

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.LyricBox.ui.theme.DarkModeType
import com.example.LyricBox.ui.theme.readConfiguredDarkMode
import com.example.LyricBox.ui.theme.saveDarkModeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PreviewCallbackWrapper
import unnamed.SettingsContentLambda

// Keys in AppSettings (APP_SETTINGS_PREFS_NAME). The library, player and metadata search read the
// same keys; the values and defaults are given beside each.

/** String: an AppLayoutModePreference value; default auto. */
const val APP_LAYOUT_MODE_KEY = "appLayoutMode"
/** Int: 0 off, 1 weak, 2 medium, 3 strong. */
const val VIBRATION_INTENSITY_KEY = "vibrationIntensity"
/**
 * Medium. The vibration row clamps stored values to 0..3 before picking a label.
 */
const val DEFAULT_VIBRATION_INTENSITY = 2
/** Int: seconds that one seek step moves. */
const val SEEK_TIME_SECONDS_KEY = "seekTimeSeconds"
/**
 * One of the seek dialog's presets; typed values are clamped to 1..120 seconds.
 */
const val DEFAULT_SEEK_TIME_SECONDS = 5
/** String: playMusic, editMetadata or editLyrics; read by loadMusicLibraryStartupPrefsSnapshot. */
const val SONG_CLICK_ACTION_KEY = "songClickAction"
/**
 * Set to true, in the same edit as the action, whenever the user picks an action in the song-click
 * dialog.
 */
const val HAS_CONFIRMED_SONG_CLICK_ACTION_KEY = "hasConfirmedSongClickAction"
/**
 * Also the fallback when the key is missing; an unknown stored value is shown raw in the summary.
 */
const val SONG_CLICK_ACTION_PLAY_MUSIC = "playMusic"
const val SONG_CLICK_ACTION_EDIT_METADATA = "editMetadata"
const val SONG_CLICK_ACTION_EDIT_LYRICS = "editLyrics"
/** Boolean, default true. */
const val AUTO_DETECT_EMBEDDED_LYRICS_TYPE_KEY = "autoDetectEmbeddedLyricsType"
/** Int: 0 blurred cover, 1 cover colour, 2 liquid glass. */
const val MINI_PLAYER_BACKGROUND_MODE_KEY = "miniPlayerBackgroundMode"
/** Int: 0 start, 1 centre, 2 end. */
const val MINI_PLAYER_LANDSCAPE_ALIGNMENT_KEY = "miniPlayerLandscapeAlignment"
/** Boolean, default false: leave the tag editor after a save. */
const val METADATA_SAVE_AUTO_CLOSE_KEY = "metadataSaveAutoClose"
/** Boolean, default true: scan the library when the app starts. */
const val AUTO_SCAN_LIBRARY_KEY = "autoScanLibrary"
/** String set: artist names that are never split. */
const val ARTIST_SPLIT_WHITELIST_KEY = "artistSplitWhitelist"
/** String set: featuring keywords added to DEFAULT_FEATURING_KEYWORDS. */
const val FEATURING_KEYWORDS_KEY = "featuringKeywords"
/**
 * Always active. They are shown as a note in the keywords dialog and passed as builtIn, so a typed
 * keyword equal to one of them, ignoring case, is refused instead of saved.
 */
val DEFAULT_FEATURING_KEYWORDS = listOf("feat.", "feat", "ft.", "featuring")
/** String: joins several artists in one tag; default "/". */
const val ARTIST_SEPARATOR_KEY = "artistSeparator"
/**
 * One of the dialog's presets. A typed separator is stored exactly as typed, spaces included, and
 * refused only when blank.
 */
const val DEFAULT_ARTIST_SEPARATOR = "/"
/** String: Apple Music storefront (cn, us, jp, kr, hk, hk_sc, tw, tw_sc or a country code). */
const val AM_REGION_KEY = "amRegion"
/**
 * Also the fallback for a null stored value; a typed custom region must be exactly two letters.
 */
const val DEFAULT_AM_REGION = "cn"
/** String: the user's own Apple Music token; empty uses the built-in one. */
const val AM_USER_TOKEN_KEY = "amUserToken"
/** Int: cover edge in pixels for Apple Music, QQ Music and NetEase results. */
const val ITUNES_COVER_SIZE_KEY = "itunesCoverSize"
/**
 * Each source has its own key and default; the cover-size dialogs clamp typed sizes to 100..5000
 * px.
 */
const val QM_COVER_SIZE_KEY = "qmCoverSize"
const val NE_COVER_SIZE_KEY = "neCoverSize"
const val DEFAULT_ITUNES_COVER_SIZE = 1000
const val DEFAULT_QM_COVER_SIZE = 800
const val DEFAULT_NE_COVER_SIZE = 800

// The lyric player's own preferences (LyricPreviewActivity.PREFS_NAME and KEY_PLAYBACK_CONTROL_STYLE).
private const val LYRIC_PREVIEW_PREFS_NAME = "LyricPreviewSettings"
/**
 * Read and written through lyricPrefs, not the app settings file; the dialog offers styles 1 and
 * 2.
 */
private const val PLAYBACK_CONTROL_STYLE_KEY = "playback_control_style"
private const val DEFAULT_PLAYBACK_CONTROL_STYLE = 2

/**
 * The order here is the order of the region dialog. A stored code outside this list, such as a
 * typed country code, is shown as the bare code.
 */
private val AM_REGIONS = listOf(
    "cn" to R.string.settings_am_region_cn,
    "us" to R.string.settings_am_region_us,
    "jp" to R.string.settings_am_region_jp,
    "kr" to R.string.settings_am_region_kr,
    "hk" to R.string.settings_am_region_hk,
    "hk_sc" to R.string.settings_am_region_hk_sc,
    "tw" to R.string.settings_am_region_tw,
    "tw_sc" to R.string.settings_am_region_tw_sc,
)

/** The settings that open a dialog. */
internal enum class SettingsDialog {
    // SettingsContentLambda receives the open entry's ordinal, or -1 with no dialog, and
    // settingsDialogCloseButton compares ordinals, so these entries are addressed by position as
    // well as by name.
    DARK_MODE, LANGUAGE, LAYOUT_MODE, VIBRATION, SEEK_TIME, SONG_CLICK_ACTION, PLAYBACK_CONTROL_STYLE,
    PLAYBACK_BAR_BACKGROUND, LANDSCAPE_PLAYBAR, ARTIST_WHITELIST, FEATURING_KEYWORDS, ARTIST_SEPARATOR,
    AM_REGION, AM_TOKEN, AM_COVER_SIZE, QM_COVER_SIZE, NE_COVER_SIZE,
}

/** The layout the app uses for [mode]: automatic picks watch, tablet (600dp and wider) or phone. */
internal fun resolveAppLayoutProfile(context: Context, mode: AppLayoutModePreference): AppLayoutProfile = when (mode) {
    AppLayoutModePreference.WATCH -> AppLayoutProfile.WATCH
    AppLayoutModePreference.PHONE -> AppLayoutProfile.PHONE
    AppLayoutModePreference.TABLET -> AppLayoutProfile.TABLET
    // AUTO is resolved from the current configuration on every call, so the row's current-profile
    // text follows the device.
    AppLayoutModePreference.AUTO -> {
        val configuration = context.resources.configuration
        when {
            // The UI mode type is masked out before the comparison, and a watch wins over any
            // screen width.
            configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_WATCH -> AppLayoutProfile.WATCH
            // smallestScreenWidthDp does not change on rotation, so a phone stays PHONE in
            // landscape; 600 dp or more picks TABLET.
            configuration.smallestScreenWidthDp >= 600 -> AppLayoutProfile.TABLET
            else -> AppLayoutProfile.PHONE
        }
    }
}

/**
 * Walks the ContextWrapper chain to the first Activity. Returns null when the chain ends without
 * one, for example at an application context.
 */
private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/**
 * Saves the language and restarts the task (library below, this screen on top), so every screen
 * is built again in the new language.
 */
private fun applyAppLanguage(context: Context, tag: String) {
    // commit() writes synchronously, so the new tag is stored before the task is torn down and
    // rebuilt.
    context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putString(APP_LANGUAGE_TAG_KEY, tag).commit()
    // Without an activity the tag is only saved and shows the next time screens are built.
    val activity = context.findActivity() ?: return
    // NEW_TASK with CLEAR_TASK on the first intent empties the task. The library then starts as
    // its root, with a new instance of the current activity's class on top.
    activity.startActivities(
        arrayOf(
            Intent(activity, MusicLibraryActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            Intent(activity, activity.javaClass)
        )
    )
    activity.finish()
}

/**
 * A language is chosen in the language dialog: the dialog closes and, when it is another
 * language than the one shown, it is shown, saved and applied.
 */
internal fun onSettingsValueSelected(
    context: Context,
    languageTag: MutableState<String>,
    dialog: MutableState<SettingsDialog?>,
    tag: String
): Any {
    // The dialog closes whatever was picked. Example: with "en" shown, picking "en" only closes
    // it; picking another tag updates the state, saves it and restarts.
    dialog.value = null
    if (tag != languageTag.value) {
        languageTag.value = tag
        applyAppLanguage(context, tag)
    }
    // The result is always Unit, typed as Any.
    return Unit
}

/** Entries typed into one field, split at commas, semicolons and line breaks. */
private fun splitEntries(text: String): List<String> =
    text.split(',', '，', ';', '；', '\n').map { it.trim() }.filter { it.isNotEmpty() }.distinct()

/**
 * The settings hub: appearance and language, the home page and player, the library, tag editing,
 * metadata and lyrics download, lyric timing, and the cache.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onOpenMusicLibrarySettings: () -> Unit,
    onOpenCustomMetadataSettings: () -> Unit,
    onOpenRecentLyricTimingCache: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Both preference files are looked up once per context; the reads below go straight to them on
    // every recomposition.
    val prefs = remember(context) { context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE) }
    val lyricPrefs = remember(context) { context.getSharedPreferences(LYRIC_PREVIEW_PREFS_NAME, Context.MODE_PRIVATE) }
    // Bumped on every save so that the summaries below read the preferences again.
    var version by remember { mutableIntStateOf(0) }
    // Kept as a MutableState object as well as through the delegated var, because the language
    // handler gets this state object itself.
    val dialogState = remember { mutableStateOf<SettingsDialog?>(null) }
    var dialog by dialogState
    var showCacheSheet by remember { mutableStateOf(false) }
    var cacheBytes by remember { mutableLongStateOf(0L) }
    // Runs once when the screen enters composition. The row shows 0 until the IO scan finishes,
    // and the cache sheet replaces the value after deletions.
    LaunchedEffect(Unit) {
        cacheBytes = withContext(Dispatchers.IO) { findCleanableCacheFiles(context).sumOf { it.sizeBytes } }
    }
    // apply() writes asynchronously, but the in-memory preferences change at once, so the reads
    // after version++ already see the new value. The target defaults to prefs; the playback style
    // passes lyricPrefs.
    fun save(target: SharedPreferences = prefs, edit: SharedPreferences.Editor.() -> Unit) {
        target.edit().apply(edit).apply()
        version++
    }

    // Reading version here subscribes this composable to it, so each bump recomposes the screen
    // and every get call below runs again.
    @Suppress("UNUSED_EXPRESSION") version
    val darkMode = DarkModeType.from(readConfiguredDarkMode(prefs))
    // Remembered per context. The language dialog changes it through the state object, so the row
    // can update before the restart.
    val languageTagState = remember(context) { mutableStateOf(AppLanguage.getSavedLanguageTag(context)) }
    val languageTag by languageTagState
    // A missing or unknown stored value falls back to AUTO.
    val layoutMode = AppLayoutModePreference.entries.firstOrNull { it.value == prefs.getString(APP_LAYOUT_MODE_KEY, null) }
        ?: AppLayoutModePreference.AUTO
    val vibration = prefs.getInt(VIBRATION_INTENSITY_KEY, DEFAULT_VIBRATION_INTENSITY)
    val seekSeconds = prefs.getInt(SEEK_TIME_SECONDS_KEY, DEFAULT_SEEK_TIME_SECONDS)
    val songClickAction = prefs.getString(SONG_CLICK_ACTION_KEY, SONG_CLICK_ACTION_PLAY_MUSIC) ?: SONG_CLICK_ACTION_PLAY_MUSIC
    val controlStyle = lyricPrefs.getInt(PLAYBACK_CONTROL_STYLE_KEY, DEFAULT_PLAYBACK_CONTROL_STYLE)
    val barBackground = prefs.getInt(MINI_PLAYER_BACKGROUND_MODE_KEY, 0)
    val landscapeAlignment = prefs.getInt(MINI_PLAYER_LANDSCAPE_ALIGNMENT_KEY, 0)
    // Sorted so the dialog lists names in a stable order; a missing set reads as empty.
    val whitelist = prefs.getStringSet(ARTIST_SPLIT_WHITELIST_KEY, null).orEmpty().sorted()
    val customKeywords = prefs.getStringSet(FEATURING_KEYWORDS_KEY, null).orEmpty().sorted()
    val separator = prefs.getString(ARTIST_SEPARATOR_KEY, DEFAULT_ARTIST_SEPARATOR) ?: DEFAULT_ARTIST_SEPARATOR
    val amRegion = prefs.getString(AM_REGION_KEY, DEFAULT_AM_REGION) ?: DEFAULT_AM_REGION
    // A missing token reads as empty; the row shows only whether a token is set, never its text.
    val amToken = prefs.getString(AM_USER_TOKEN_KEY, "").orEmpty()

    // Labels are built here because stringResource only works during composition; the dialogs
    // reuse these pairs as their options.
    val darkModeLabels = mapOf(
        DarkModeType.FOLLOW_SYSTEM to stringResource(R.string.settings_dark_mode_follow_system),
        DarkModeType.LIGHT to stringResource(R.string.settings_dark_mode_light),
        DarkModeType.DARK to stringResource(R.string.settings_dark_mode_dark),
    )
    val layoutLabels = mapOf(
        AppLayoutModePreference.AUTO to stringResource(R.string.settings_layout_mode_auto),
        AppLayoutModePreference.WATCH to stringResource(R.string.settings_layout_mode_watch),
        AppLayoutModePreference.PHONE to stringResource(R.string.settings_layout_mode_phone),
        AppLayoutModePreference.TABLET to stringResource(R.string.settings_layout_mode_tablet),
    )
    // AUTO has no profile of its own, so this map holds only the three resolved profiles shown
    // beside the chosen mode.
    val profileLabels = mapOf(
        AppLayoutProfile.WATCH to stringResource(R.string.settings_layout_mode_watch),
        AppLayoutProfile.PHONE to stringResource(R.string.settings_layout_mode_phone),
        AppLayoutProfile.TABLET to stringResource(R.string.settings_layout_mode_tablet),
    )
    val vibrationLabels = listOf(
        0 to stringResource(R.string.settings_vibration_off),
        1 to stringResource(R.string.settings_vibration_weak),
        2 to stringResource(R.string.settings_vibration_medium),
        3 to stringResource(R.string.settings_vibration_strong),
    )
    val songActionLabels = listOf(
        SONG_CLICK_ACTION_PLAY_MUSIC to stringResource(R.string.settings_song_action_play_music),
        SONG_CLICK_ACTION_EDIT_METADATA to stringResource(R.string.settings_song_action_edit_metadata),
        SONG_CLICK_ACTION_EDIT_LYRICS to stringResource(R.string.settings_song_action_edit_lyrics),
    )
    val controlStyleLabels = listOf(
        1 to stringResource(R.string.settings_playback_style_1),
        2 to stringResource(R.string.settings_playback_style_2),
    )
    val barBackgroundLabels = listOf(
        0 to stringResource(R.string.settings_bg_cover_blur),
        1 to stringResource(R.string.settings_bg_cover_color),
        2 to stringResource(R.string.settings_bg_liquid_glass),
    )
    val alignmentLabels = listOf(
        0 to stringResource(R.string.settings_align_start),
        1 to stringResource(R.string.settings_align_center),
        2 to stringResource(R.string.settings_align_end),
    )
    // Turns each region's string id into text, keeping the AM_REGIONS order.
    val regionLabels = AM_REGIONS.map { (code, label) -> code to stringResource(label) }
    // Presets for the seek dialog, which also accepts a typed value.
    val seekLabels = listOf(
        1 to stringResource(R.string.settings_one_second),
        5 to stringResource(R.string.settings_five_seconds),
        10 to stringResource(R.string.settings_ten_seconds),
    )

    Column(modifier = modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(R.string.settings_page_title)) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                }
            }
        )
        // All settings share one scrolling column, and each group starts with a section title.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            settingsSectionTitle(stringResource(R.string.settings_section_software))
            // getValue needs every DarkModeType read back to have a label in the map above.
            showSettingsItem(stringResource(R.string.settings_dark_mode), darkModeLabels.getValue(darkMode), { dialog = SettingsDialog.DARK_MODE })
            // Falls back to the bare tag when it is not in SUPPORTED_APP_LANGUAGES.
            showSettingsItem(
                stringResource(R.string.settings_language_title),
                SUPPORTED_APP_LANGUAGES.firstOrNull { it.tag == languageTag }?.displayName(context) ?: languageTag,
                { dialog = SettingsDialog.LANGUAGE }
            )
            // Shows the chosen mode together with the profile it resolves to right now, so AUTO on
            // a 600 dp device pairs the auto label with the tablet label.
            showSettingsItem(
                stringResource(R.string.settings_layout_mode),
                layoutLabels.getValue(layoutMode) + " · " + stringResource(
                    R.string.settings_layout_mode_current_profile,
                    profileLabels.getValue(resolveAppLayoutProfile(context, layoutMode))
                ),
                { dialog = SettingsDialog.LAYOUT_MODE }
            )
            // Stored values are clamped first, so first never fails: 7 shows the strong label and
            // -1 shows off.
            showSettingsItem(
                stringResource(R.string.settings_vibration_feedback),
                vibrationLabels.first { it.first == vibration.coerceIn(0, 3) }.second,
                { dialog = SettingsDialog.VIBRATION }
            )
            // Opens the cleanup sheet. The size text uses cacheBytes, which the sheet updates
            // after deleting.
            showSettingsItem(
                stringResource(R.string.settings_clear_cache),
                stringResource(R.string.settings_clear_cache_summary, formatCacheSize(cacheBytes)),
                { showCacheSheet = true }
            )

            settingsSectionTitle(stringResource(R.string.settings_section_home))
            showSettingsItem(
                stringResource(R.string.ml_music_library_select_default_action),
                songActionLabels.firstOrNull { it.first == songClickAction }?.second ?: songClickAction,
                { dialog = SettingsDialog.SONG_CLICK_ACTION }
            )
            // Switches read the preference directly and save on toggle; the version bump then
            // reads them again.
            settingsSwitchItem(
                stringResource(R.string.settings_auto_detect_lyrics_type),
                stringResource(R.string.settings_auto_detect_lyrics_type_summary),
                prefs.getBoolean(AUTO_DETECT_EMBEDDED_LYRICS_TYPE_KEY, true)
            ) { checked -> save { putBoolean(AUTO_DETECT_EMBEDDED_LYRICS_TYPE_KEY, checked) } }
            showSettingsItem(
                stringResource(R.string.settings_playback_control_style),
                controlStyleLabels.firstOrNull { it.first == controlStyle }?.second ?: controlStyle.toString(),
                { dialog = SettingsDialog.PLAYBACK_CONTROL_STYLE }
            )
            // In these rows an unknown stored number is shown as the number itself.
            showSettingsItem(
                stringResource(R.string.settings_playback_bar_bg),
                barBackgroundLabels.firstOrNull { it.first == barBackground }?.second ?: barBackground.toString(),
                { dialog = SettingsDialog.PLAYBACK_BAR_BACKGROUND }
            )
            showSettingsItem(
                stringResource(R.string.settings_landscape_playbar_position),
                alignmentLabels.firstOrNull { it.first == landscapeAlignment }?.second ?: landscapeAlignment.toString(),
                { dialog = SettingsDialog.LANDSCAPE_PLAYBAR }
            )
            showSettingsItem(
                stringResource(R.string.settings_seek_time),
                stringResource(R.string.settings_seconds_value, seekSeconds),
                { dialog = SettingsDialog.SEEK_TIME }
            )

            settingsSectionTitle(stringResource(R.string.settings_section_library))
            // Navigates away instead of opening a dialog, as the custom fields and timing cache
            // rows do.
            showSettingsItem(stringResource(R.string.ml_settings_title), stringResource(R.string.settings_library_directory_summary), onOpenMusicLibrarySettings)
            settingsSwitchItem(
                stringResource(R.string.settings_auto_scan_library),
                stringResource(R.string.settings_auto_scan_library_summary),
                prefs.getBoolean(AUTO_SCAN_LIBRARY_KEY, true)
            ) { checked -> save { putBoolean(AUTO_SCAN_LIBRARY_KEY, checked) } }
            // The summary shows the count of names, or the not-added text when the set is empty.
            showSettingsItem(
                stringResource(R.string.settings_artist_split_whitelist),
                if (whitelist.isEmpty()) stringResource(R.string.settings_not_added)
                else stringResource(R.string.settings_artist_count_added, whitelist.size),
                { dialog = SettingsDialog.ARTIST_WHITELIST }
            )
            showSettingsItem(
                stringResource(R.string.settings_featuring_recognition),
                stringResource(R.string.settings_featuring_summary),
                { dialog = SettingsDialog.FEATURING_KEYWORDS }
            )

            settingsSectionTitle(stringResource(R.string.settings_section_metadata_edit))
            settingsSwitchItem(
                stringResource(R.string.settings_auto_close_after_save),
                stringResource(R.string.settings_auto_close_after_save_summary),
                prefs.getBoolean(METADATA_SAVE_AUTO_CLOSE_KEY, false)
            ) { checked -> save { putBoolean(METADATA_SAVE_AUTO_CLOSE_KEY, checked) } }
            showSettingsItem(
                stringResource(R.string.ml_music_library_artist_separator),
                separator,
                { dialog = SettingsDialog.ARTIST_SEPARATOR }
            )
            showSettingsItem(
                stringResource(R.string.settings_custom_metadata_fields),
                stringResource(R.string.settings_custom_metadata_fields_summary),
                onOpenCustomMetadataSettings
            )

            settingsSectionTitle(stringResource(R.string.settings_section_metadata_download))
            showSettingsItem(
                stringResource(R.string.settings_am_default_region),
                regionLabels.firstOrNull { it.first == amRegion }?.second ?: amRegion,
                { dialog = SettingsDialog.AM_REGION }
            )
            // Shows the stored size, or the source's default, in pixels.
            showSettingsItem(
                stringResource(R.string.settings_am_cover_size),
                "${prefs.getInt(ITUNES_COVER_SIZE_KEY, DEFAULT_ITUNES_COVER_SIZE)} px",
                { dialog = SettingsDialog.AM_COVER_SIZE }
            )
            showSettingsItem(
                stringResource(R.string.settings_qm_cover_size),
                "${prefs.getInt(QM_COVER_SIZE_KEY, DEFAULT_QM_COVER_SIZE)} px",
                { dialog = SettingsDialog.QM_COVER_SIZE }
            )
            showSettingsItem(
                stringResource(R.string.settings_ne_cover_size),
                "${prefs.getInt(NE_COVER_SIZE_KEY, DEFAULT_NE_COVER_SIZE)} px",
                { dialog = SettingsDialog.NE_COVER_SIZE }
            )

            settingsSectionTitle(stringResource(R.string.settings_section_lyrics_download))
            // Only the source is shown: built-in when the token is blank, the contributor label
            // otherwise.
            showSettingsItem(
                stringResource(R.string.settings_am_token_title),
                stringResource(if (amToken.isBlank()) R.string.settings_am_source_builtin else R.string.settings_am_source_contributor),
                { dialog = SettingsDialog.AM_TOKEN }
            )

            settingsSectionTitle(stringResource(R.string.settings_section_timing))
            showSettingsItem(
                stringResource(R.string.settings_recent_lyric_timing_cache),
                stringResource(R.string.settings_recent_lyric_timing_cache_summary),
                onOpenRecentLyricTimingCache
            )
        }
    }

    // Shared by every dialog: setting dialog to null removes it from composition on the next pass.
    val dismiss = { dialog = null }
    // Built on every pass from the open dialog's ordinal (-1 when none) and dismiss, then cast to
    // the composable each dialog uses as its close button.
    val closeButton = SettingsContentLambda(dialog?.ordinal ?: -1, dismiss) as @Composable () -> Unit
    when (dialog) {
        // Dark mode is stored through saveDarkModeType rather than save, so version is bumped by
        // hand to refresh the summary.
        SettingsDialog.DARK_MODE -> settingsChoiceDialog(
            stringResource(R.string.settings_dark_mode), darkModeLabels.toList(), darkMode, dismiss, closeButton
        ) { type -> saveDarkModeType(context, type); version++ }
        // The chosen tag goes to PreviewCallbackWrapper together with the language and dialog
        // state objects, not through save.
        SettingsDialog.LANGUAGE -> settingsChoiceDialog(
            stringResource(R.string.settings_language_title),
            SUPPORTED_APP_LANGUAGES.map { it.tag to it.displayName(context) },
            languageTag,
            dismiss,
            closeButton,
            header = stringResource(R.string.settings_language_desc)
        ) { tag -> PreviewCallbackWrapper(context, languageTagState, dialogState, 3).invoke(tag) }
        // Stores the entry's value string, which the layout read above matches back to an entry.
        SettingsDialog.LAYOUT_MODE -> settingsChoiceDialog(
            stringResource(R.string.settings_layout_mode), layoutLabels.toList(), layoutMode, dismiss, closeButton
        ) { mode -> save { putString(APP_LAYOUT_MODE_KEY, mode.value) } }
        SettingsDialog.VIBRATION -> settingsChoiceDialog(
            stringResource(R.string.settings_vibration_intensity), vibrationLabels, vibration, dismiss, closeButton
        ) { level -> save { putInt(VIBRATION_INTENSITY_KEY, level) } }
        // Saving the action also marks it as confirmed, in one edit.
        SettingsDialog.SONG_CLICK_ACTION -> settingsChoiceDialog(
            stringResource(R.string.ml_music_library_select_default_action), songActionLabels, songClickAction, dismiss, closeButton
        ) { action ->
            save {
                putString(SONG_CLICK_ACTION_KEY, action)
                putBoolean(HAS_CONFIRMED_SONG_CLICK_ACTION_KEY, true)
            }
        }
        // Written to the lyric player's preferences, not the app settings.
        SettingsDialog.PLAYBACK_CONTROL_STYLE -> settingsChoiceDialog(
            stringResource(R.string.settings_playback_control_style), controlStyleLabels, controlStyle, dismiss, closeButton
        ) { style -> save(lyricPrefs) { putInt(PLAYBACK_CONTROL_STYLE_KEY, style) } }
        SettingsDialog.PLAYBACK_BAR_BACKGROUND -> settingsChoiceDialog(
            stringResource(R.string.settings_playback_bar_bg), barBackgroundLabels, barBackground, dismiss, closeButton
        ) { mode -> save { putInt(MINI_PLAYER_BACKGROUND_MODE_KEY, mode) } }
        SettingsDialog.LANDSCAPE_PLAYBAR -> settingsChoiceDialog(
            stringResource(R.string.settings_landscape_playbar_position), alignmentLabels, landscapeAlignment, dismiss, closeButton
        ) { alignment -> save { putInt(MINI_PLAYER_LANDSCAPE_ALIGNMENT_KEY, alignment) } }
        // Presets are 1, 5 and 10 seconds. A typed value is clamped, so 300 is saved as 120 and 0
        // as 1.
        SettingsDialog.SEEK_TIME -> settingsNumberDialog(
            stringResource(R.string.settings_seek_time),
            stringResource(R.string.settings_current_seek_time, seekSeconds),
            seekLabels, dismiss, closeButton, range = 1..120
        ) { seconds -> save { putInt(SEEK_TIME_SECONDS_KEY, seconds) } }
        // The three cover-size dialogs differ only in presets and key. A typed 50 is saved as 100,
        // and 99999 as 5000.
        SettingsDialog.AM_COVER_SIZE -> settingsNumberDialog(
            stringResource(R.string.settings_am_cover_size), stringResource(R.string.settings_preset_options),
            listOf(600, 1000, 1500, 3000).map { it to "$it px" }, dismiss, closeButton, range = 100..5000
        ) { size -> save { putInt(ITUNES_COVER_SIZE_KEY, size) } }
        SettingsDialog.QM_COVER_SIZE -> settingsNumberDialog(
            stringResource(R.string.settings_qm_cover_size), stringResource(R.string.settings_preset_options),
            listOf(150, 300, 500, 800).map { it to "$it px" }, dismiss, closeButton, range = 100..5000
        ) { size -> save { putInt(QM_COVER_SIZE_KEY, size) } }
        SettingsDialog.NE_COVER_SIZE -> settingsNumberDialog(
            stringResource(R.string.settings_ne_cover_size), stringResource(R.string.settings_preset_options),
            listOf(300, 500, 800, 1000).map { it to "$it px" }, dismiss, closeButton, range = 100..5000
        ) { size -> save { putInt(NE_COVER_SIZE_KEY, size) } }
        // A typed region is trimmed, lowercased and must be two letters. " US " is saved as us,
        // while usa is refused and the dialog stays open.
        SettingsDialog.AM_REGION -> settingsChoiceDialog(
            stringResource(R.string.settings_am_default_region), regionLabels, amRegion, dismiss, closeButton,
            customHint = stringResource(R.string.settings_country_code_placeholder),
            parseCustom = { text -> text.trim().lowercase().takeIf { it.matches(Regex("[a-z]{2}")) } }
        ) { region -> save { putString(AM_REGION_KEY, region) } }
        // The only listed option is the empty token, meaning the built-in one. A set token matches
        // no option, so the dialog opens with it in the text field. Picking built-in saves an
        // empty string, and a typed token is trimmed and must not be empty.
        SettingsDialog.AM_TOKEN -> settingsChoiceDialog(
            stringResource(R.string.settings_am_token_title),
            listOf("" to stringResource(R.string.settings_am_source_builtin)),
            if (amToken.isBlank()) "" else amToken,
            dismiss,
            closeButton,
            customHint = stringResource(R.string.settings_am_user_token_placeholder),
            customLabel = stringResource(R.string.settings_am_source_contributor),
            parseCustom = { text -> text.trim().takeIf { it.isNotEmpty() } }
        ) { token -> save { putString(AM_USER_TOKEN_KEY, token) } }
        // Labels are quoted so that leading and trailing spaces show. A typed separator is kept
        // untrimmed and refused only when blank.
        SettingsDialog.ARTIST_SEPARATOR -> settingsChoiceDialog(
            stringResource(R.string.ml_music_library_artist_separator),
            listOf("/", "; ", ", ", " & ").map { it to "\"$it\"" },
            separator,
            dismiss,
            closeButton,
            customHint = stringResource(R.string.settings_custom_separator_placeholder),
            parseCustom = { text -> text.takeIf { it.isNotBlank() } }
        ) { value -> save { putString(ARTIST_SEPARATOR_KEY, value) } }
        // Each add or remove saves at once as a set, so the dialog's Close button has nothing left
        // to save.
        SettingsDialog.ARTIST_WHITELIST -> settingsListDialog(
            title = stringResource(R.string.settings_artist_split_whitelist),
            notes = emptyList(),
            listTitle = stringResource(R.string.settings_current_whitelist),
            emptyText = stringResource(R.string.settings_no_artist),
            entries = whitelist,
            inputLabel = stringResource(R.string.settings_add_artist_label),
            inputHint = stringResource(R.string.settings_add_artist_placeholder),
            messages = Triple(R.string.settings_add_artist_empty_error, R.string.settings_add_artist_no_new_error, R.string.settings_add_artist_success),
            onDismiss = dismiss,
            closeButton = closeButton
        ) { entries -> save { putStringSet(ARTIST_SPLIT_WHITELIST_KEY, entries.toSet()) } }
        // Only custom keywords are listed and saved. The defaults appear as a note and as builtIn,
        // which refuses typed repeats of them.
        SettingsDialog.FEATURING_KEYWORDS -> settingsListDialog(
            title = stringResource(R.string.settings_featuring_recognition),
            notes = listOf(
                stringResource(R.string.settings_default_keywords, DEFAULT_FEATURING_KEYWORDS.joinToString(", ")),
                stringResource(R.string.settings_default_bracket)
            ),
            listTitle = stringResource(R.string.settings_custom_keywords),
            emptyText = stringResource(R.string.settings_no_custom_keyword),
            entries = customKeywords,
            inputLabel = stringResource(R.string.settings_add_keyword_label),
            inputHint = stringResource(R.string.settings_add_keyword_placeholder),
            messages = Triple(R.string.settings_add_keyword_empty_error, R.string.settings_add_keyword_no_new_error, R.string.settings_add_keyword_success),
            onDismiss = dismiss,
            closeButton = closeButton,
            builtIn = DEFAULT_FEATURING_KEYWORDS
        ) { entries -> save { putStringSet(FEATURING_KEYWORDS_KEY, entries.toSet()) } }
        // No dialog is open.
        null -> Unit
    }

    // Shown while the flag is set. Dismissing clears it, and each deletion updates the size in the
    // cache row.
    if (showCacheSheet) {
        CacheCleanupSheet(
            onDismiss = { showCacheSheet = false },
            onCacheChanged = { remaining -> cacheBytes = remaining }
        )
    }
}

/**
 * A primary-coloured heading that opens each group of rows.
 */
@Composable
private fun settingsSectionTitle(title: String) {
    Text(
        title,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 4.dp)
    )
}

/**
 * A tappable row with a title and an optional summary; a null summary leaves out the second line.
 */
@Composable
private fun showSettingsItem(title: String, summary: String?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        if (summary != null) {
            Text(summary, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * Tapping anywhere on the row flips the value through the same callback the switch uses.
 */
@Composable
private fun settingsSwitchItem(title: String, summary: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onCheckedChange(!checked) }.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Text(summary, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The switch reports its own changes too, so both paths call onCheckedChange with the new
        // value.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * One choice among [options], picked with a tap; with [parseCustom] a typed value (shown under
 * [customLabel]) can be confirmed instead. A value outside the options counts as the typed one.
 */
@Composable
private fun <T> settingsChoiceDialog(
    title: String,
    options: List<Pair<T, String>>,
    selected: T,
    onDismiss: () -> Unit,
    closeButton: @Composable () -> Unit,
    header: String? = null,
    customHint: String? = null,
    customLabel: String? = null,
    parseCustom: ((String) -> T?)? = null,
    onSelect: (T) -> Unit
) {
    // True when selected matches no option, and it is then treated as a typed value. Example:
    // separator " + " is no preset, so it starts in the text field and no radio button is on.
    val selectedIsCustom = options.none { it.first == selected }
    // Seeded only when the dialog enters composition, so later changes to selected do not reset
    // the typed text. Without parseCustom the text is never shown.
    var customText by remember { mutableStateOf(if (selectedIsCustom) selected.toString() else "") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                if (header != null) Text(header, style = MaterialTheme.typography.bodySmall)
                // A tap saves before closing, and tapping the option already selected saves it
                // again.
                options.forEach { (value, label) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(value); onDismiss() }.padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null so the row alone handles taps; the button only shows the
                        // state.
                        RadioButton(selected = value == selected, onClick = null)
                        Text(label, modifier = Modifier.padding(start = 8.dp))
                    }
                }
                // Without parseCustom there is neither a text field nor a confirm button, only the
                // close button.
                if (parseCustom != null) {
                    Text(
                        customLabel ?: stringResource(R.string.settings_custom_fill_in),
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                    OutlinedTextField(
                        value = customText,
                        onValueChange = { customText = it },
                        placeholder = { if (customHint != null) Text(customHint) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        },
        confirmButton = {
            if (parseCustom != null) {
                // Text that parseCustom rejects gives null, so nothing is saved and the dialog
                // stays open.
                TextButton(onClick = {
                    parseCustom(customText)?.let { value -> onSelect(value); onDismiss() }
                }) { Text(stringResource(R.string.common_confirm)) }
            }
        },
        dismissButton = closeButton
    )
}

/** A number from [presets] or typed in, kept within [range]. */
@Composable
private fun settingsNumberDialog(
    title: String,
    header: String,
    presets: List<Pair<Int, String>>,
    onDismiss: () -> Unit,
    closeButton: @Composable () -> Unit,
    range: IntRange,
    onSelect: (Int) -> Unit
) {
    // Starts empty each time the dialog opens; presets are offered as chips that are never shown
    // as selected.
    var customText by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(header, style = MaterialTheme.typography.bodySmall)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A chip saves its preset without clamping and closes the dialog, so presets
                    // have to lie inside range already.
                    presets.forEach { (value, label) ->
                        FilterChip(selected = false, onClick = { onSelect(value); onDismiss() }, label = { Text(label) })
                    }
                }
                // Only digits are kept, at most five, so the typed number is 0..99999. Confirming
                // an empty field does nothing, and any number is clamped to range before it is
                // saved.
                OutlinedTextField(
                    value = customText,
                    onValueChange = { text -> customText = text.filter { it.isDigit() }.take(5) },
                    label = { Text(stringResource(R.string.settings_custom_fill_in)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                customText.toIntOrNull()?.let { value -> onSelect(value.coerceIn(range)); onDismiss() }
            }) { Text(stringResource(R.string.common_confirm)) }
        },
        dismissButton = closeButton
    )
}

/**
 * A list of names the user keeps: each can be removed, and several can be added at once
 * (separated by commas). Names already present, or among [builtIn], are not added again.
 */
@Composable
private fun settingsListDialog(
    title: String,
    notes: List<String>,
    listTitle: String,
    emptyText: String,
    entries: List<String>,
    inputLabel: String,
    inputHint: String,
    messages: Triple<Int, Int, Int>,
    onDismiss: () -> Unit,
    closeButton: @Composable () -> Unit,
    builtIn: List<String> = emptyList(),
    onChange: (List<String>) -> Unit
) {
    // Needed for the toasts; the three message ids are the empty, nothing-new and success texts,
    // in that order.
    val context = LocalContext.current
    var input by remember { mutableStateOf("") }
    val (emptyError, noNewError, success) = messages
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                notes.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
                Text(listTitle, style = MaterialTheme.typography.titleSmall)
                if (entries.isEmpty()) Text(emptyText, style = MaterialTheme.typography.bodySmall)
                entries.forEach { entry ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(entry, modifier = Modifier.weight(1f))
                        // Removes the entry and saves the rest at once; entries then comes back
                        // from preferences without it.
                        IconButton(onClick = { onChange(entries - entry) }) {
                            Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.common_delete))
                        }
                    }
                }
                OutlinedTextField(
                    value = input,
                    onValueChange = { input = it },
                    label = { Text(inputLabel) },
                    placeholder = { Text(inputHint) },
                    modifier = Modifier.fillMaxWidth()
                )
                // The input is split at ASCII or full-width commas and semicolons and at line
                // breaks, then trimmed; empty parts and exact repeats are dropped. The check
                // against known names ignores case: with entries [Ft] and builtIn [feat], typing
                // "FT, Feat, MC" adds only MC.
                Button(onClick = {
                    val typed = splitEntries(input)
                    val known = (entries + builtIn).map { it.lowercase() }.toSet()
                    val added = typed.filter { it.lowercase() !in known }
                    when {
                        // Nothing typed, or only separators: the input is kept and an error is
                        // shown.
                        typed.isEmpty() -> Toast.makeText(context, emptyError, Toast.LENGTH_SHORT).show()
                        // Everything typed is already known, and the input is kept here too.
                        added.isEmpty() -> Toast.makeText(context, noNewError, Toast.LENGTH_SHORT).show()
                        else -> {
                            // New names are appended after the existing ones and saved, then the
                            // text field is cleared.
                            onChange(entries + added)
                            input = ""
                            Toast.makeText(context, success, Toast.LENGTH_SHORT).show()
                        }
                    }
                }) { Text(stringResource(R.string.settings_add)) }
            }
        },
        confirmButton = closeButton
    )
}

/**
 * The button that closes settings dialog [case] (a [SettingsDialog] ordinal; any other number is
 * the last dialog) with [action]: Close for the two name lists, which save as they change, Cancel
 * for the others. The dialogs take it from [SettingsContentLambda], one case a dialog.
 */
private fun settingsDialogCloseButton(case: Int, action: () -> Unit, composer: Composer, changed: Int): Any =
    runWithComposer(composer, changed) {
        val list = case == SettingsDialog.ARTIST_WHITELIST.ordinal || case == SettingsDialog.FEATURING_KEYWORDS.ordinal
        // The button only runs action, so for choice and number dialogs it closes without saving
        // anything.
        TextButton(onClick = action) { Text(stringResource(if (list) R.string.common_close else R.string.common_cancel)) }
    }

/**
 * One fixed-case entry point per SettingsDialog entry; each passes its ordinal and forwards
 * action, composer and changed unchanged.
 */
fun darkModeDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.DARK_MODE.ordinal, action, composer, changed)
fun languageDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.LANGUAGE.ordinal, action, composer, changed)
fun layoutModeDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.LAYOUT_MODE.ordinal, action, composer, changed)
fun vibrationDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.VIBRATION.ordinal, action, composer, changed)
fun seekTimeDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.SEEK_TIME.ordinal, action, composer, changed)
fun songClickActionDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.SONG_CLICK_ACTION.ordinal, action, composer, changed)
fun playbackControlStyleDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.PLAYBACK_CONTROL_STYLE.ordinal, action, composer, changed)
fun playbackBarBackgroundDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.PLAYBACK_BAR_BACKGROUND.ordinal, action, composer, changed)
fun landscapePlaybarDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.LANDSCAPE_PLAYBAR.ordinal, action, composer, changed)
fun artistWhitelistDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.ARTIST_WHITELIST.ordinal, action, composer, changed)
fun featuringKeywordsDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.FEATURING_KEYWORDS.ordinal, action, composer, changed)
fun artistSeparatorDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.ARTIST_SEPARATOR.ordinal, action, composer, changed)
fun amRegionDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.AM_REGION.ordinal, action, composer, changed)
fun amTokenDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.AM_TOKEN.ordinal, action, composer, changed)
fun amCoverSizeDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.AM_COVER_SIZE.ordinal, action, composer, changed)
fun qmCoverSizeDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.QM_COVER_SIZE.ordinal, action, composer, changed)
fun neCoverSizeDialogCloseButton(action: () -> Unit, composer: Composer, changed: Int): Any = settingsDialogCloseButton(SettingsDialog.NE_COVER_SIZE.ordinal, action, composer, changed)

/**
 * Lists the app's cache files by kind and size; the chosen ones are deleted and the list is read
 * again. [onCacheChanged] gets the bytes that remain.
 */
@Composable
private fun CacheCleanupSheet(onDismiss: () -> Unit, onCacheChanged: (Long) -> Unit) {
    val context = LocalContext.current
    // Tied to the sheet's composition, so a cleanup still running is cancelled when the sheet
    // leaves.
    val scope = rememberCoroutineScope()
    // Held as MutableState objects rather than delegates, because CacheFileItemContent and
    // CacheCleanupAction receive these states themselves.
    val cacheFilesState = remember { mutableStateOf<List<CleanableCacheFile>>(emptyList()) }
    val selectedPathsState = remember { mutableStateOf<Set<String>>(emptySet()) }
    val isDeletingState = remember { mutableStateOf(false) }
    var isScanning by remember { mutableStateOf(true) }
    // Scans once when the sheet opens, on the IO dispatcher; until then the scanning text is
    // shown.
    LaunchedEffect(Unit) {
        cacheFilesState.value = withContext(Dispatchers.IO) { CacheFilesLoader(context).invoke(this) }
        isScanning = false
    }
    val files = cacheFilesState.value
    // Rebuilt on every pass from the path set, so paths of files no longer listed are ignored.
    val selectedFiles = files.filter { it.file.absolutePath in selectedPathsState.value }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.settings_clear_cache), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(R.string.settings_clear_cache_sheet_summary), style = MaterialTheme.typography.bodySmall)
            when {
                isScanning -> Text(stringResource(R.string.settings_cache_scanning))
                files.isEmpty() -> Text(stringResource(R.string.settings_cache_empty))
                else -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Toggles the selection. When every file is selected it clears the
                        // selection, otherwise it selects all, so with 2 of 3 selected a tap
                        // selects all 3.
                        TextButton(onClick = {
                            val allPaths = files.map { it.file.absolutePath }.toSet()
                            selectedPathsState.value = if (selectedPathsState.value == allPaths) emptySet() else allPaths
                        }) { Text(stringResource(R.string.settings_cache_select_all)) }
                    }
                    // Capped at 420 dp so the delete button stays reachable below a long list.
                    LazyColumn(modifier = Modifier.heightIn(max = 420.dp)) {
                        // Keyed by cacheFileKey so rows keep their identity when files above them
                        // are removed.
                        items(count = files.size, key = { index -> cacheFileKey(files[index]) }) { index ->
                            with(CacheFileItemContent(files, selectedPathsState)) { invoke(index) }
                        }
                    }
                    // Enabled only with a selection and no deletion running. isDeletingState is
                    // set before the launch so that a second tap cannot start another deletion.
                    Button(
                        enabled = selectedFiles.isNotEmpty() && !isDeletingState.value,
                        onClick = {
                            isDeletingState.value = true
                            scope.launch {
                                // selectedFiles is the list captured at tap time.
                                // onCleanupFinished sums cacheFilesState when it runs, so it
                                // reports the list as it stands after CacheCleanupAction.
                                CacheCleanupAction(
                                    onCleanupFinished = { onCacheChanged(cacheFilesState.value.sumOf { it.sizeBytes }) },
                                    context = context,
                                    selectedFiles = selectedFiles,
                                    cacheFilesState = cacheFilesState,
                                    selectedPathsState = selectedPathsState,
                                    isDeletingState = isDeletingState
                                ).invoke(this)
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Shows the count and total size of the selection, or a cleaning label
                        // while deletion runs.
                        Text(
                            if (isDeletingState.value) stringResource(R.string.settings_cache_cleaning)
                            else stringResource(
                                R.string.settings_cache_clean_selected,
                                selectedFiles.size,
                                formatCacheSize(selectedFiles.sumOf { it.sizeBytes })
                            )
                        )
                    }
                }
            }
        }
    }
}
