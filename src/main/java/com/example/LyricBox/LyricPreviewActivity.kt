/*
 * Runs the full-screen lyric preview. It rebuilds lyric lines that were flattened into intent
 * extras and keeps them, with track metadata, in Compose state holders. It renders
 * LyricPreviewScreen inside a key block that a hard reload can recreate. Playback uses either a
 * local ExoPlayer built by loadAudio and tryLoadAudioDirect, or a MusicPlaybackController when the
 * shared-playback extra is set, and every screen callback branches on useSharedPlayback to pick
 * one. Background coroutines look up a companion audio file, reload lyrics and metadata, and in
 * shared mode follow the controller. Position and play state go into the saved-instance bundle and
 * back to the caller on return.
 */
package com.example.LyricBox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import com.example.LyricBox.ui.theme.歌词转换Theme
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LyricPreviewActivity : ComponentActivity() {

    /**
     * Local preview player. onCreate creates it, through loadAudio, only when shared playback is
     * off. tryLoadAudioDirect replaces it on each load, and onDestroy releases it.
     */
    internal var mediaPlayer: ExoPlayer? = null
    /**
     * Released and set to null before each local load, on each track switch, on the fallback path
     * and in onDestroy.
     */
    private var companionPlayer: ExoPlayer? = null
    /**
     * Read from the intent in onCreate. onNewIntent can overwrite it and keeps the current value
     * when the extra is absent. Every playback callback, the save path and the cleanup path branch
     * on it.
     */
    internal var useSharedPlayback: Boolean = false
    /**
     * Created and connected in onCreate only when shared playback is requested, and released in
     * onDestroy. Screen callbacks reach it through this field, so after onDestroy they see null
     * and do nothing.
     */
    internal var sharedPlaybackController: MusicPlaybackController? = null
    // 跟踪当前播放位置
    internal var currentPlaybackPosition: Long = 0L
    /**
     * Cleared by cleanupPreviewConvertCache and startFallbackTranscode.
     */
    private var previewConvertedAudioPath: String? = null
    /**
     * Compose state passed to the screen. Starting local playback or switching tracks sets it back
     * to false, and so does the screen's onPlaybackCompletedHandled callback.
     */
    internal var playbackCompleted by mutableStateOf(false)
    /**
     * loadAudio resets this to false. While a companion switch is running, the screen shows this
     * value as the selection instead of comparing player paths.
     */
    internal var companionModeEnabled by mutableStateOf(false)
    /**
     * Duration in milliseconds, with 0 meaning unknown. tryLoadAudioDirect sets it to 0 when the
     * player has no duration yet. getDuration clamps it to at least 0 before the screen sees it.
     */
    internal var previewAudioDuration by mutableLongStateOf(0L)
    /**
     * Updated only when a positive duration is read. Unlike previewAudioDuration, it is not reset
     * to 0 when a load fails or the fallback path starts.
     */
    internal var previewLastKnownDuration by mutableLongStateOf(0L)
    /**
     * Guards startFallbackTranscode against re-entry. It is set and cleared within that single
     * call, and cleanupPreviewConvertCache also clears it.
     */
    private var isFallbackTranscoding by mutableStateOf(false)
    // 每次收到强制关闭歌词展示的请求时递增。
    private var forceLyricDisplayOffToken by mutableIntStateOf(0)

    /**
     * The base context is wrapped by AppLanguage.wrapContext before the activity is attached, so
     * every resource this activity loads goes through the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    override fun finish() {
        super.finish()
        // Called after super.finish(), so the override applies to the closing transition: this
        // page slides down while the one below holds. It applies to every finish path, including
        // returnWithPosition.
        overridePendingTransition(R.anim.player_hold, R.anim.player_slide_down_out)
    }

    /**
     * Intent keys, result keys, preference keys and their defaults for the preview. The per-word
     * and per-line lyric extras are written as plain string literals in createIntent and onCreate,
     * not as constants here.
     */
    companion object {
        const val EXTRA_AUDIO_PATH = "audio_path"
        /**
         * If this extra is missing, onCreate uses the playback path. createIntent always writes
         * it, so an empty string arrives instead, and later lookups use ifBlank to fall back to
         * the playback path.
         */
        const val EXTRA_SOURCE_AUDIO_PATH = "source_audio_path"
        /**
         * -1 stands for no MediaStore id, both here and in onCreate.
         */
        const val EXTRA_MEDIA_STORE_ID = "media_store_id"
        const val EXTRA_LYRIC_LINES = "lyric_lines"
        const val EXTRA_TITLE = "title"
        const val EXTRA_ARTIST = "artist"
        /**
         * Start position in milliseconds. When the activity is recreated, the position saved under
         * STATE_PLAYBACK_POSITION takes precedence.
         */
        const val EXTRA_INITIAL_POSITION = "initial_position"
        /**
         * Written by returnWithPosition together with EXTRA_SHARED_PLAYBACK_USED, so the caller
         * can resume from where the preview stopped.
         */
        const val EXTRA_RETURN_POSITION = "return_position"
        const val EXTRA_CREATORS = "creators"
        const val EXTRA_USE_SHARED_PLAYBACK = "use_shared_playback"
        const val EXTRA_PREVIEW_ENTRY_SOURCE = "preview_entry_source"
        const val EXTRA_SHARED_PLAYBACK_USED = "shared_playback_used"
        /** 上层需要强制关闭歌词展示时写入 intent。 */
        const val EXTRA_FORCE_LYRIC_DISPLAY_OFF = "force_lyric_display_off"
        const val PREVIEW_ENTRY_SOURCE_DEFAULT = 0
        /**
         * The timing entry hides the edit entry and the queue skip controls, and at startup it
         * refreshes only metadata, keeping the lyrics passed in the intent.
         */
        const val PREVIEW_ENTRY_SOURCE_TIMING = 1
        /**
         * Name of the settings preference file. None of the KEY_ or DEFAULT_ constants in this
         * object is read anywhere in this file.
         */
        const val PREFS_NAME = "LyricPreviewSettings"
        const val KEY_FONT_SIZE = "font_size"
        const val KEY_FONT_WEIGHT = "font_weight"
        const val KEY_SHOW_TRANSLITERATION = "show_transliteration"
        const val KEY_SHOW_TRANSLATION = "show_translation"
        const val KEY_HIDE_SYSTEM_BARS = "hide_system_bars"
        const val KEY_AUTO_HIDE_PLAYBACK_CONTROLS = "auto_hide_playback_controls"
        const val KEY_SCREEN_KEEP_ON = "screen_keep_on"
        const val KEY_LYRIC_BLUR = "lyric_blur"
        const val KEY_WORD_LIFT_DISTANCE_DP = "word_lift_distance_dp"
        const val KEY_PLAYED_LYRIC_ALPHA = "played_lyric_alpha"
        /** 默认开启歌词模糊效果。 */
        const val DEFAULT_LYRIC_BLUR = true
        const val KEY_LYRIC_LINE_SCALE = "lyric_line_scale"
        /** 歌词缩放效果默认开启。 */
        const val DEFAULT_LYRIC_LINE_SCALE = true
        const val DEFAULT_AUTO_HIDE_PLAYBACK_CONTROLS = false
        const val KEY_LATIN_WORD_LIFT_AS_WHOLE = "latin_word_lift_as_whole"
        const val KEY_LYRIC_GLOW = "lyric_glow"
        /** 歌词发光效果默认开启。 */
        const val DEFAULT_LYRIC_GLOW = true
        const val KEY_HIDE_BACKGROUND_AFTER_AUTOSCROLL = "hide_background_after_autoscroll"
        const val DEFAULT_HIDE_BACKGROUND_AFTER_AUTOSCROLL = false
        const val KEY_PAGE_THEME_MODE = "page_theme_mode"
        const val KEY_PAGE_BACKGROUND_MODE = "page_background_mode"
        const val KEY_PAGE_BACKGROUND_BLUR_RADIUS = "page_background_blur_radius"
        const val KEY_PAGE_BACKGROUND_SCRIM_ALPHA = "page_background_scrim_alpha"
        /** 「即将播放歌词对比度」设置项键名。 */
        const val KEY_UPCOMING_LYRIC_CONTRAST = "upcoming_lyric_contrast"
        const val PAGE_THEME_FOLLOW_APP = 0
        const val PAGE_THEME_LIGHT = 1
        const val PAGE_THEME_DARK = 2
        const val PAGE_BACKGROUND_SOLID = 0
        const val PAGE_BACKGROUND_STATIC_BLUR = 1
        const val PAGE_BACKGROUND_DYNAMIC_FLOW = 2
        /** 背景模式默认使用「动态流光」。 */
        const val DEFAULT_PAGE_BACKGROUND_MODE = LyricPreviewActivity.PAGE_BACKGROUND_DYNAMIC_FLOW
        const val DEFAULT_FONT_SIZE = 32f
        const val DEFAULT_FONT_WEIGHT = 800
        const val DEFAULT_HIDE_SYSTEM_BARS = false
        const val DEFAULT_SHOW_TRANSLITERATION = true
        const val DEFAULT_SHOW_TRANSLATION = true
        const val DEFAULT_SCREEN_KEEP_ON = true
        const val DEFAULT_PAGE_THEME_MODE = PAGE_THEME_FOLLOW_APP
        /**
         * Word lift distance defaults to 2 dp and is bounded by the 0 to 5 dp range that follows.
         */
        const val DEFAULT_WORD_LIFT_DISTANCE_DP = 2f
        const val WORD_LIFT_DISTANCE_MIN_DP = 0f
        const val WORD_LIFT_DISTANCE_MAX_DP = 5f
        const val DEFAULT_PLAYED_LYRIC_ALPHA = 1f
        /** UpcomingLyricContrast 默认值。 */
        const val DEFAULT_UPCOMING_LYRIC_CONTRAST = 0.4f
        /** 背景模糊半径默认值。 */
        const val DEFAULT_PAGE_BACKGROUND_BLUR_RADIUS = 50f

        /** 背景遮罩不透明度默认值。 */
        const val DEFAULT_PAGE_BACKGROUND_SCRIM_ALPHA = 0.6f
        /** 模糊半径调节的下限。 */
        const val PAGE_BACKGROUND_BLUR_RADIUS_MIN = 30f
        /** 模糊半径调节的上限。 */
        const val PAGE_BACKGROUND_BLUR_RADIUS_MAX = 100f
        const val PAGE_BACKGROUND_SCRIM_ALPHA_MIN = 0.2f
        const val PAGE_BACKGROUND_SCRIM_ALPHA_MAX = 0.8f
        const val KEY_LYRIC_DISPLAY_POSITION = "lyric_display_position"
        const val KEY_LYRIC_DISPLAY_MODE = "lyric_display_mode"
        const val KEY_LYRIC_DISPLAY_SELECTED = "lyric_display_selected"
        const val KEY_LYRIC_SMART_LAYOUT = "lyric_smart_layout"
        const val KEY_LYRIC_CENTERED = "lyric_centered"
        /**
         * Display position is a whole number from -20 to 15. The default of -3 lies within that
         * range.
         */
        const val LYRIC_DISPLAY_POSITION_MIN = -20
        const val LYRIC_DISPLAY_POSITION_MAX = 15
        const val LYRIC_DISPLAY_STEP_DP = 10
        const val LYRIC_DISPLAY_POSITION_DEFAULT = -3
        const val LYRIC_DISPLAY_MODE_DEFAULT = 0
        const val LYRIC_DISPLAY_MODE_FORCE_WORD = 1
        const val LYRIC_DISPLAY_MODE_FORCE_LINE = 2
        /**
         * Has the same value, 0, as LYRIC_DISPLAY_MODE_DEFAULT. The other two modes force
         * word-level or line-level display.
         */
        const val DEFAULT_LYRIC_DISPLAY_MODE = 0
        const val DEFAULT_LYRIC_DISPLAY_SELECTED = false
        const val KEY_CAR_BLUETOOTH_LYRIC = "car_bluetooth_lyric"
        const val KEY_LYRICON_STATUS_BAR = "lyricon_status_bar"
        const val KEY_FLYME_STATUS_BAR_LYRIC = "flyme_status_bar_lyric"
        const val KEY_FLYME_STATUS_BAR_LYRIC_HIDE_NOTIFICATION = "flyme_status_bar_lyric_hide_notification"
        const val KEY_INTERLUDE_ANIMATION_TYPE = "interlude_animation_type"
        const val KEY_DYNAMIC_COVER_BACKGROUND = "dynamic_cover_background"
        const val KEY_PLAYBACK_CONTROL_STYLE = "playback_control_style"
        const val PLAYBACK_CONTROL_STYLE_1 = 1
        const val PLAYBACK_CONTROL_STYLE_2 = 2
        /**
         * The default control style is the second of the two style values.
         */
        const val DEFAULT_PLAYBACK_CONTROL_STYLE = 2
        const val KEY_DESKTOP_LYRIC_ENABLED = "desktop_lyric_enabled"
        const val KEY_DESKTOP_LYRIC_SHOW_IN_APP = "desktop_lyric_show_in_app"
        const val KEY_DESKTOP_LYRIC_SETTINGS_SHEET_OPEN = "desktop_lyric_settings_sheet_open"
        const val KEY_DESKTOP_LYRIC_X_PERCENT = "desktop_lyric_x_percent"
        const val KEY_DESKTOP_LYRIC_Y_PERCENT = "desktop_lyric_y_percent"
        const val KEY_DESKTOP_LYRIC_WIDTH_PERCENT = "desktop_lyric_width_percent"
        const val KEY_DESKTOP_LYRIC_FONT_SIZE_SP = "desktop_lyric_font_size_sp"
        const val KEY_DESKTOP_LYRIC_FONT_WEIGHT = "desktop_lyric_font_weight"
        const val KEY_DESKTOP_LYRIC_COLOR = "desktop_lyric_color"
        const val KEY_DESKTOP_LYRIC_USE_CUSTOM_FONT = "desktop_lyric_use_custom_font"
        const val KEY_DESKTOP_LYRIC_SHOW_TRANSLATION = "desktop_lyric_show_translation"
        const val KEY_DESKTOP_LYRIC_ALIGN = "desktop_lyric_align"
        const val KEY_DESKTOP_LYRIC_STROKE_ENABLED = "desktop_lyric_stroke_enabled"
        const val DEFAULT_DESKTOP_LYRIC_ENABLED = false
        const val DEFAULT_DESKTOP_LYRIC_SHOW_IN_APP = false
        const val DEFAULT_DESKTOP_LYRIC_SETTINGS_SHEET_OPEN = false
        /**
         * The desktop lyric defaults are a horizontal position of 50 percent, a vertical position
         * of 22 percent and a width of 80 percent.
         */
        const val DEFAULT_DESKTOP_LYRIC_X_PERCENT = 50
        const val DEFAULT_DESKTOP_LYRIC_Y_PERCENT = 22
        const val DEFAULT_DESKTOP_LYRIC_WIDTH_PERCENT = 80
        const val DEFAULT_DESKTOP_LYRIC_FONT_SIZE_SP = 28f
        const val DEFAULT_DESKTOP_LYRIC_FONT_WEIGHT = 700
        const val DEFAULT_DESKTOP_LYRIC_COLOR = "white"
        const val DEFAULT_DESKTOP_LYRIC_USE_CUSTOM_FONT = false
        const val DEFAULT_DESKTOP_LYRIC_SHOW_TRANSLATION = false
        /**
         * The default alignment of 1 is DESKTOP_LYRIC_ALIGN_CENTER.
         */
        const val DEFAULT_DESKTOP_LYRIC_ALIGN = 1
        const val DEFAULT_DESKTOP_LYRIC_STROKE_ENABLED = true
        const val DESKTOP_LYRIC_ALIGN_LEFT = 0
        const val DESKTOP_LYRIC_ALIGN_CENTER = 1
        const val DESKTOP_LYRIC_ALIGN_RIGHT = 2
        const val ANIMATION_TYPE_DEFAULT = 0
        const val ANIMATION_TYPE_DINOSAUR = 1
        const val ANIMATION_TYPE_DOGE = 2
        const val DEFAULT_CAR_BLUETOOTH_LYRIC = false
        const val DEFAULT_LYRICON_STATUS_BAR = false
        const val DEFAULT_FLYME_STATUS_BAR_LYRIC = false
        const val DEFAULT_FLYME_STATUS_BAR_LYRIC_HIDE_NOTIFICATION = false
        const val DEFAULT_DYNAMIC_COVER_BACKGROUND = false
        const val DEFAULT_LATIN_WORD_LIFT_AS_WHOLE = false
        const val DEFAULT_LYRIC_SMART_LAYOUT = true
        const val DEFAULT_LYRIC_CENTERED = false
        const val DEFAULT_LYRIC_DISPLAY_POSITION = LYRIC_DISPLAY_POSITION_DEFAULT
        /**
         * First candidate folder in resolveCompanionAudioPath. It is searched before any folder
         * derived from the source file.
         */
        private const val DEFAULT_COMPANION_EXACT_DIR = "/storage/emulated/0/Music/.sing"
        /**
         * Name of the companion sub folder looked for next to the source file.
         */
        private const val DEFAULT_COMPANION_FOLDER_NAME = "sing"
        /**
         * Both state keys are written in onSaveInstanceState and read back in onCreate when the
         * activity is recreated.
         */
        private const val STATE_PLAYBACK_POSITION = "state_playback_position"
        private const val STATE_IS_PLAYING = "state_is_playing"

        /**
         * Flattens the lyric lines into parallel arrays. Per-line arrays are indexed by line.
         * Per-word arrays hold all words in line order, and words_per_line says how many
         * consecutive word entries belong to each line. For example, lines of 3 and 2 words give
         * words_per_line [3, 2], and begins, ends and texts of length 5, with the second line's
         * words at indexes 3 and 4. Null agent fields become empty strings, which onCreate turns
         * back into null.
         */
        fun createIntent(
            context: Context,
            audioPath: String,
            lyricLines: List<NewPreviewLyricLine>,
            title: String = "歌词预览",
            artist: String = "",
            initialPosition: Long = 0L,
            creators: List<String> = emptyList(),
            sourceAudioPath: String = "",
            mediaStoreId: Long = -1L,
            useSharedPlayback: Boolean = false,
            previewEntrySource: Int = PREVIEW_ENTRY_SOURCE_DEFAULT
        ): Intent {
            return Intent(context, LyricPreviewActivity::class.java).apply {
                putExtra(EXTRA_AUDIO_PATH, audioPath)
                putExtra(EXTRA_SOURCE_AUDIO_PATH, sourceAudioPath)
                putExtra(EXTRA_MEDIA_STORE_ID, mediaStoreId)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_ARTIST, artist)
                putExtra(EXTRA_INITIAL_POSITION, initialPosition)
                // Creators travel as a string array. onCreate turns the array back into a list, or
                // an empty list if it is missing.
                putExtra(EXTRA_CREATORS, creators.toTypedArray())
                putExtra(EXTRA_USE_SHARED_PLAYBACK, useSharedPlayback)
                putExtra(EXTRA_PREVIEW_ENTRY_SOURCE, previewEntrySource)
                // 将歌词行数据展开为 Intent 可传递的平面数组
                putExtra("line_count", lyricLines.size)
                putExtra(
                    "words_per_line",
                    lyricLines.map { it.words.size }.toIntArray()
                )
                // 将所有词的时间戳和文本展平
                val allWords = lyricLines.flatMap { it.words }
                // Begin and end times are stored in separate arrays of the same length, one entry
                // per word.
                putExtra("begins", allWords.map { it.begin }.toLongArray())
                putExtra("ends", allWords.map { it.end }.toLongArray())
                putExtra("texts", allWords.map { it.text }.toTypedArray())
                putExtra("transliterations", allWords.map { it.transliteration }.toTypedArray())
                // charTransliterations Map 序列化为分号分隔的字符串：(index=trans;...)
                putExtra("char_transliterations", allWords.map { word ->
                    word.charTransliterations.entries.joinToString(";") { (k, v) -> "$k=$v" }
                }.toTypedArray())
                // Translations, duet and background flags, agent fields and source indexes are per
                // line, so their position matches the position in words_per_line.
                putExtra("translations", lyricLines.map { it.translation }.toTypedArray())
                putExtra("is_duets", lyricLines.map { it.isDuet }.toBooleanArray())
                putExtra("is_backgrounds", lyricLines.map { it.isBackground }.toBooleanArray())
                // orEmpty turns a null agent into "". onCreate maps blank values back to null, so
                // null and blank agents arrive the same way.
                putExtra("agent_ids", lyricLines.map { it.agentId.orEmpty() }.toTypedArray())
                putExtra("agent_types", lyricLines.map { it.agentType.orEmpty() }.toTypedArray())
                putExtra(
                    "agent_display_names",
                    lyricLines.map { it.agentDisplayName.orEmpty() }.toTypedArray()
                )
                // 保留每行对应的原始歌词行索引。
                putExtra(
                    "source_parsed_line_indices",
                    lyricLines.map { it.sourceParsedLineIndex }.toIntArray()
                )
            }
        }

        /**
         * Builds the intent with createIntent and starts it. The slide-up animation is applied
         * only when it is requested and the context is an Activity, because
         * overridePendingTransition exists only on Activity. It is called right after
         * startActivity so that it affects this particular transition.
         */
        fun start(
            context: Context,
            audioPath: String,
            lyricLines: List<NewPreviewLyricLine>,
            title: String = "歌词预览",
            artist: String = "",
            initialPosition: Long = 0L,
            creators: List<String> = emptyList(),
            sourceAudioPath: String = "",
            mediaStoreId: Long = -1L,
            useSharedPlayback: Boolean = false,
            previewEntrySource: Int = PREVIEW_ENTRY_SOURCE_DEFAULT,
            useBottomSlideTransition: Boolean = false
        ) {
            val intent = createIntent(
                context = context,
                audioPath = audioPath,
                lyricLines = lyricLines,
                title = title,
                artist = artist,
                initialPosition = initialPosition,
                creators = creators,
                sourceAudioPath = sourceAudioPath,
                mediaStoreId = mediaStoreId,
                useSharedPlayback = useSharedPlayback,
                previewEntrySource = previewEntrySource
            )
            context.startActivity(intent)
            if (useBottomSlideTransition && context is Activity) {
                context.overridePendingTransition(
                    R.anim.player_slide_up_in,
                    R.anim.player_hold
                )
            }
        }
    }

    /**
     * Setup runs in this order: read extras, connect the shared controller, rebuild the lyrics,
     * create the state holders, start the metadata, companion and audio loads, and finally set the
     * Compose content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        applyLyricEdgeToEdgeWindowCompat(this)
        val audioPath = intent.getStringExtra(EXTRA_AUDIO_PATH) ?: ""
        // The Elvis fallback applies only when the extra is absent. An empty string from
        // createIntent stays empty, and the lookups below fall back with ifBlank.
        val sourceAudioPath = intent.getStringExtra(EXTRA_SOURCE_AUDIO_PATH) ?: audioPath
        val mediaStoreId = intent.getLongExtra(EXTRA_MEDIA_STORE_ID, -1L)
        val title = intent.getStringExtra(EXTRA_TITLE) ?: "歌词预览"
        val artist = intent.getStringExtra(EXTRA_ARTIST) ?: ""
        val intentInitialPosition = intent.getLongExtra(EXTRA_INITIAL_POSITION, 0L)
        useSharedPlayback = intent.getBooleanExtra(EXTRA_USE_SHARED_PLAYBACK, false)
        val previewEntrySource = intent.getIntExtra(EXTRA_PREVIEW_ENTRY_SOURCE, PREVIEW_ENTRY_SOURCE_DEFAULT)
        // The screen receives a counter instead of a flag, so each request, including a repeat
        // with the same extra, changes the value it sees.
        if (intent.getBooleanExtra(EXTRA_FORCE_LYRIC_DISPLAY_OFF, false)) {
            forceLyricDisplayOffToken++
        }
        val isFromTiming = previewEntrySource == PREVIEW_ENTRY_SOURCE_TIMING
        // On recreation the saved position wins. The intent position is used only on first entry,
        // or when the bundle has no saved position.
        val restoredPosition = if (savedInstanceState != null) {
            savedInstanceState.getLong(STATE_PLAYBACK_POSITION, intentInitialPosition)
        } else {
            intentInitialPosition
        }
        // 首次进入时默认播放，重建时沿用保存的播放状态
        val initialIsPlaying = savedInstanceState?.getBoolean(STATE_IS_PLAYING, false) ?: true
        // Seeds the cached position so that returnWithPosition and the shared getCurrentPosition
        // fallback have a value before the first poll.
        currentPlaybackPosition = restoredPosition
        val creators = intent.getStringArrayExtra(EXTRA_CREATORS)?.toList() ?: emptyList()

        if (useSharedPlayback) {
            val controller = MusicPlaybackController(applicationContext)
            controller.connect()
            sharedPlaybackController = controller
            // Runs only on recreation with a positive position. The loop tries up to 80 times at
            // 50 ms intervals, about 4 seconds in total, and gives up silently if the controller
            // never becomes ready. The field is read on every pass.
            if (savedInstanceState != null && restoredPosition > 0L) {
                // 等待共享播放器就绪后恢复进度
                lifecycleScope.launch {
                    repeat(80) {
                        val readyController = sharedPlaybackController
                        if (readyController != null && readyController.isReady()) {
                            readyController.seekTo(restoredPosition)
                            return@launch
                        }
                        delay(50L)
                    }
                }
            }
        }

        // Reverses the "index=text" encoding from createIntent. "0=a;2=b" gives {0: "a", 2: "b"}.
        // Entries without "=" or with a non-integer key are dropped. Because of limit 2, "1=x=y"
        // gives {1: "x=y"}. For a repeated key, toMap keeps the last entry. An empty string gives
        // an empty map.
        fun parseCharTransliteration(raw: String): Map<Int, String> {
            if (raw.isEmpty()) return emptyMap()
            return raw.split(";")
                .filter { it.isNotEmpty() }
                .mapNotNull { entry ->
                    val parts = entry.split("=", limit = 2)
                    if (parts.size == 2) {
                        parts[0].toIntOrNull()?.let { it to parts[1] }
                    } else {
                        null
                    }
                }
                .toMap()
        }

        // Missing arrays become empty arrays, so a missing line count or missing words produce no
        // lines rather than an exception.
        val lineCount = intent.getIntExtra("line_count", 0)
        val wordsPerLine = intent.getIntArrayExtra("words_per_line") ?: IntArray(0)
        val begins = intent.getLongArrayExtra("begins") ?: LongArray(0)
        val ends = intent.getLongArrayExtra("ends") ?: LongArray(0)
        val texts = intent.getStringArrayExtra("texts") ?: emptyArray()
        val transliterations = intent.getStringArrayExtra("transliterations") ?: emptyArray()
        val charTransliterations = intent.getStringArrayExtra("char_transliterations") ?: emptyArray()
        val translations = intent.getStringArrayExtra("translations") ?: emptyArray()
        val isDuets = intent.getBooleanArrayExtra("is_duets") ?: BooleanArray(0)
        val isBackgrounds = intent.getBooleanArrayExtra("is_backgrounds") ?: BooleanArray(0)
        val agentIds = intent.getStringArrayExtra("agent_ids") ?: emptyArray()
        val agentTypes = intent.getStringArrayExtra("agent_types") ?: emptyArray()
        val agentDisplayNames = intent.getStringArrayExtra("agent_display_names") ?: emptyArray()
        val sourceParsedLineIndices = intent.getIntArrayExtra("source_parsed_line_indices") ?: IntArray(0)

        val parsedLines = ArrayList<NewPreviewLyricLine>()
        var wordIndex = 0
        for (lineIndex in 0 until lineCount) {
            val wordCount = wordsPerLine.getOrElse(lineIndex) { 0 }
            val words = ArrayList<NewPreviewLyricWord>()
            for (j in 0 until wordCount) {
                // Once the begins array runs out, the remaining words of that line and of all
                // later lines are skipped.
                if (wordIndex < begins.size) {
                    words.add(
                        NewPreviewLyricWord(
                            text = texts.getOrElse(wordIndex) { "" },
                            begin = begins[wordIndex],
                            end = ends[wordIndex],
                            transliteration = transliterations.getOrElse(wordIndex) { "" },
                            charTransliterations = parseCharTransliteration(
                                charTransliterations.getOrElse(wordIndex) { "" }
                            )
                        )
                    )
                    wordIndex++
                }
            }
            // Lines that end up with no words are dropped.
            if (words.isNotEmpty()) {
                parsedLines.add(
                    NewPreviewLyricLine(
                        words = words,
                        translation = translations.getOrElse(lineIndex) { "" },
                        isDuet = isDuets.getOrElse(lineIndex) { false },
                        isBackground = isBackgrounds.getOrElse(lineIndex) { false },
                        agentId = agentIds.getOrElse(lineIndex) { "" }.takeIf { it.isNotBlank() },
                        agentType = agentTypes.getOrElse(lineIndex) { "" }.takeIf { it.isNotBlank() },
                        agentDisplayName = agentDisplayNames.getOrElse(lineIndex) { "" }.takeIf { it.isNotBlank() },
                        sourceParsedLineIndex = sourceParsedLineIndices.getOrElse(lineIndex) { -1 }
                    )
                )
            }
        }
        // The rebuilt lines pass through reorganizeLyricsWithBackground before reaching state.
        // Lyrics returned from the editor go through the same call.
        val initialLyricLines = reorganizeLyricsWithBackground(parsedLines)

        // Non-null only when shared mode is on and the controller is already ready at this moment.
        // refreshProgress is then called on it. Otherwise the shared values below stay blank or
        // -1.
        val readyController = sharedPlaybackController
            ?.takeIf { useSharedPlayback && it.isReady() }
            ?.also { it.refreshProgress() }
        val sharedAudioPath = readyController?.currentAudioPath ?: ""
        val sharedMediaStoreId = readyController?.currentMediaStoreId ?: -1L
        val sharedTitle = readyController?.currentTitle ?: ""
        val sharedArtist = readyController?.currentArtist ?: ""
        // 共享播放重建时以控制器当前曲目为准
        val restoreFromShared = useSharedPlayback && savedInstanceState != null

        // These holders are created in onCreate, outside composition. They live as long as this
        // activity instance and are handed to the helper functions that write them.
        val previewAudioPathState = mutableStateOf(if (restoreFromShared) sharedAudioPath else audioPath)
        val previewSourceAudioPathState = mutableStateOf(if (restoreFromShared) sharedAudioPath else sourceAudioPath)
        val previewMediaStoreIdState = mutableLongStateOf(if (restoreFromShared) sharedMediaStoreId else mediaStoreId)
        // A blank shared title or artist falls back to a placeholder string.
        val previewTitleState = mutableStateOf(
            if (restoreFromShared) sharedTitle.ifBlank { "歌词预览" } else title
        )
        val previewArtistState = mutableStateOf(
            if (restoreFromShared) sharedArtist.ifBlank { "未知艺术家" } else artist
        )
        val previewCreatorsState = mutableStateOf(creators)
        // Parsed lines and desktop plain-text lines start empty and are filled only by the
        // loaders.
        val previewParsedLyricLinesState = mutableStateOf(emptyList<LyricLine>())
        val previewDesktopPureTextLinesState = mutableStateOf(emptyList<PlainTextLyricLine>())
        val previewLyricLinesState = mutableStateOf(
            if (restoreFromShared) emptyList<NewPreviewLyricLine>() else initialLyricLines
        )
        val previewLyricsLoadingState = mutableStateOf(restoreFromShared)
        // Incremented each time new lyrics or metadata are applied, so the screen can tell that a
        // refresh happened.
        val previewMetadataRefreshTokenState = mutableIntStateOf(0)
        // Feeds the key() block in setContent. A new value discards the screen's composition and
        // builds it again.
        val previewReloadKeyState = mutableIntStateOf(0)
        val initialPlaybackPositionState = mutableLongStateOf(restoredPosition)
        val isPlayingState = mutableStateOf(initialIsPlaying)
        // Null until the companion lookup finishes, and also null when no companion file is found.
        // The screen shows the companion toggle only when this is non-null.
        val companionAudioPathState = mutableStateOf<String?>(null)
        val companionSwitchingState = mutableStateOf(false)

        // Blank content is ignored. Parsing runs on Dispatchers.Default, and the results are
        // written back on the lifecycleScope dispatcher. A null payload clears lines, parsed
        // lines, plain lines and creators to empty lists. The finally block clears the loading
        // flag even when parsing throws or the scope is cancelled. The refresh token is
        // incremented only when parsing succeeds.
        fun applyReturnedPreviewLyricsContent(lyricsContent: String) {
            if (lyricsContent.isBlank()) return
            lifecycleScope.launch {
                previewLyricsLoadingState.value = true
                try {
                    val payload = withContext(Dispatchers.Default) {
                        buildPayloadFromReturnedContent(lyricsContent)
                    }
                    val lines = payload?.lines ?: emptyList()
                    previewParsedLyricLinesState.value = payload?.parsedLines ?: emptyList()
                    previewDesktopPureTextLinesState.value = payload?.desktopPureTextLines ?: emptyList()
                    val reorganizedLines = reorganizeLyricsWithBackground(lines)
                    previewLyricLinesState.value = reorganizedLines
                    previewCreatorsState.value = payload?.creators ?: emptyList()
                    previewMetadataRefreshTokenState.intValue += 1
                } finally {
                    previewLyricsLoadingState.value = false
                }
            }
        }

        // Unlike refreshCurrentPreviewAudioData, this also clears the companion switch flag,
        // resolves the companion file again, reloads the player and recreates the keyed screen.
        fun hardReloadCurrentPreviewAudioData(reason: String? = null) {
            // Uses the source path and falls back to the playback path. If both are blank, nothing
            // happens.
            val currentPath = previewSourceAudioPathState.value.ifBlank { previewAudioPathState.value }
            if (currentPath.isBlank()) return
            // The reload object receives every state holder, including the reload key that drives
            // key() in setContent. It is then invoked as a function inside lifecycleScope.
            val reload = HardReloadCurrentPreviewAudioData(
                activity = this@LyricPreviewActivity,
                previewInitialPositionState = initialPlaybackPositionState,
                previewInitialPlayingState = isPlayingState,
                requestSourcePath = currentPath,
                requestMediaStoreId = previewMediaStoreIdState.longValue,
                preferredLyricsContent = null,
                previewMetadataRefreshTokenState = previewMetadataRefreshTokenState,
                previewLyricsLoadingState = previewLyricsLoadingState,
                previewCreatorsState = previewCreatorsState,
                previewParsedLyricLinesState = previewParsedLyricLinesState,
                previewDesktopPureTextLinesState = previewDesktopPureTextLinesState,
                previewLyricLinesState = previewLyricLinesState,
                previewHardReloadTokenState = previewReloadKeyState,
                companionAudioPathState = companionAudioPathState,
                companionSwitchingState = companionSwitchingState,
                previewSourceAudioPathState = previewSourceAudioPathState,
                previewAudioPathState = previewAudioPathState,
                previewTitleState = previewTitleState,
                previewArtistState = previewArtistState,
            )
            lifecycleScope.launch { reload() }
        }

        // Replaces lyrics, title, artist and creators only. The player and the keyed screen are
        // left as they are.
        fun refreshCurrentPreviewAudioData() {
            val currentPath = previewSourceAudioPathState.value.ifBlank { previewAudioPathState.value }
            if (currentPath.isBlank()) return
            lifecycleScope.launch {
                // The qualified receiver selects the activity-level function that takes named
                // state parameters, not this local function of the same name.
                this@LyricPreviewActivity.refreshCurrentPreviewAudioData(
                    previewLyricsLoadingState = previewLyricsLoadingState,
                    requestSourcePath = currentPath,
                    requestMediaStoreId = previewMediaStoreIdState.longValue,
                    previewMetadataRefreshTokenState = previewMetadataRefreshTokenState,
                    previewSourceAudioPathState = previewSourceAudioPathState,
                    previewAudioPathState = previewAudioPathState,
                    previewParsedLyricLinesState = previewParsedLyricLinesState,
                    previewDesktopPureTextLinesState = previewDesktopPureTextLinesState,
                    previewTitleState = previewTitleState,
                    previewArtistState = previewArtistState,
                    previewLyricLinesState = previewLyricLinesState,
                    previewCreatorsState = previewCreatorsState,
                    companionAudioPathState = companionAudioPathState,
                )
            }
        }

        // A blank title falls back to the file name; a blank artist to fallbackArtist.
        fun refreshCurrentPreviewMetadataOnly(fallbackArtist: String) {
            val currentPath = previewSourceAudioPathState.value.ifBlank { previewAudioPathState.value }
            if (currentPath.isBlank()) return
            lifecycleScope.launch {
                // As above, the qualified receiver selects the activity-level overload.
                // fallbackArtist is passed to it as its artist argument.
                this@LyricPreviewActivity.refreshCurrentPreviewMetadataOnly(
                    requestSourcePath = currentPath,
                    requestMediaStoreId = previewMediaStoreIdState.longValue,
                    previewMetadataRefreshTokenState = previewMetadataRefreshTokenState,
                    previewSourceAudioPathState = previewSourceAudioPathState,
                    previewAudioPathState = previewAudioPathState,
                    previewTitleState = previewTitleState,
                    previewArtistState = previewArtistState,
                    artist = fallbackArtist,
                )
            }
        }

        // Chooses the startup refresh. A timing entry outside a shared rebuild refreshes only
        // metadata and keeps the lyrics from the intent. Any other non-rebuild entry finds the
        // parsed-line state still empty here and runs a full refresh. A shared rebuild takes
        // neither branch and leaves loading to the sync coroutine.
        if (isFromTiming && !restoreFromShared) {
            refreshCurrentPreviewMetadataOnly(artist)
        } else if (!restoreFromShared && previewParsedLyricLinesState.value.isEmpty()) {
            val currentPath = previewSourceAudioPathState.value.ifBlank { previewAudioPathState.value }
            if (currentPath.isNotBlank()) {
                refreshCurrentPreviewAudioData()
            }
        }

        // 在后台查找伴奏文件
        lifecycleScope.launch(Dispatchers.IO) {
            // The path is read at launch time, the source path falling back to the playback path
            // as the other lookups do. In a shared rebuild both may still be blank, so
            // resolveCompanionAudioPath returns null and the shared-sync coroutine resolves the
            // companion again later.
            val companionPath = resolveCompanionAudioPath(previewSourceAudioPathState.value.ifBlank { previewAudioPathState.value })
            // The result is written on the main dispatcher because it is Compose state read by the
            // screen.
            withContext(Dispatchers.Main) {
                companionAudioPathState.value = companionPath
            }
        }

        // The local player loads the intent's original audio path, not the state value, using the
        // restored position and the saved or default play state.
        if (!useSharedPlayback && audioPath.isNotEmpty()) {
            loadAudio(audioPath, restoredPosition, initialIsPlaying)
        }
        if (useSharedPlayback) {
            // 共享播放：等控制器就绪后同步当前曲目信息与歌词
            lifecycleScope.launch {
                // The loop below has no tries limit. It polls every 50 ms until the controller is
                // ready, and lifecycleScope cancels it when the activity is destroyed.
                val controller = sharedPlaybackController ?: return@launch
                while (!controller.isReady()) {
                    delay(50L)
                }
                // If the controller has no current path, the page goes straight to
                // syncPlaybackState without updating track data.
                val currentPath = controller.currentAudioPath.orEmpty()
                if (currentPath.isNotBlank()) {
                    previewAudioPathState.value = currentPath
                    previewSourceAudioPathState.value = currentPath
                    previewMediaStoreIdState.longValue = controller.currentMediaStoreId
                    // Only non-blank controller titles and artists overwrite the current values.
                    controller.currentTitle?.takeIf { it.isNotBlank() }?.let { previewTitleState.value = it }
                    controller.currentArtist?.takeIf { it.isNotBlank() }?.let { previewArtistState.value = it }
                    // The companion lookup touches the file system, so it runs on Dispatchers.IO.
                    companionAudioPathState.value = withContext(Dispatchers.IO) {
                        resolveCompanionAudioPath(currentPath)
                    }
                    // Lyrics are loaded here only when the state is still empty: after a shared
                    // rebuild, or when the intent carried no lines. Lines from the intent are
                    // kept.
                    if (previewLyricLinesState.value.isEmpty()) {
                        previewLyricsLoadingState.value = true
                        // Both mutable holders are created fresh for this single call. The pending
                        // holder starts with the current path, and the other starts with null.
                        val pendingLyricsLoadPath = Ref.ObjectRef<String?>().apply { element = currentPath }
                        loadLyricPreviewPageState(
                            activity = this@LyricPreviewActivity,
                            resolvedNowPath = currentPath,
                            resolvedNowMediaStoreId = previewMediaStoreIdState.longValue,
                            previewMediaStoreIdState = previewMediaStoreIdState,
                            previewTitleState = previewTitleState,
                            previewArtistState = previewArtistState,
                            previewCreatorsState = previewCreatorsState,
                            previewParsedLyricLinesState = previewParsedLyricLinesState,
                            previewDesktopPureTextLinesState = previewDesktopPureTextLinesState,
                            previewLyricLinesState = previewLyricLinesState,
                            previewLyricsLoadingState = previewLyricsLoadingState,
                            companionAudioPathState = companionAudioPathState,
                            lastResolvedPath = Ref.ObjectRef<String?>(),
                            pendingLyricsLoadPath = pendingLyricsLoadPath,
                        )
                    }
                }
                // From here on the page follows the shared playback to other tracks.
                syncPlaybackState(
                    previewLyricLinesState = previewLyricLinesState,
                    previewAudioPathState = previewAudioPathState,
                    activity = this@LyricPreviewActivity,
                    previewSourceAudioPathState = previewSourceAudioPathState,
                    previewMediaStoreIdState = previewMediaStoreIdState,
                    previewTitleState = previewTitleState,
                    previewArtistState = previewArtistState,
                    previewLyricsLoadingState = previewLyricsLoadingState,
                    companionAudioPathState = companionAudioPathState,
                    previewCreatorsState = previewCreatorsState,
                    previewParsedLyricLinesState = previewParsedLyricLinesState,
                    previewDesktopPureTextLinesState = previewDesktopPureTextLinesState,
                )
            }
        }

        setContent {
            歌词转换Theme {
                // 共享播放且不是从打轴入口进入时，显示队列切歌控件
                val isSharedQueueMode = useSharedPlayback && !isFromTiming
                // While a switch is running, the stored companionModeEnabled flag is shown.
                // Otherwise the selection is derived by comparing the player's current URI path
                // with the companion path.
                val companionSelected = if (companionSwitchingState.value) {
                    companionModeEnabled
                } else {
                    resolveCompanionSelectedState(companionAudioPathState.value)
                }
                // Everything inside is recreated whenever previewReloadKeyState changes.
                key(previewReloadKeyState.intValue) {
                    // In shared mode the play state is read from the controller during
                    // composition. In local mode it comes from isPlayingState.
                    val isPlaying = if (useSharedPlayback) {
                        sharedPlaybackController?.isPlaying() == true
                    } else {
                        isPlayingState.value
                    }
                    // Skip callbacks exist only in shared queue mode. The screen receives null in
                    // every other case.
                    val onSkipPrevious: (() -> Unit)? = if (isSharedQueueMode) {
                        { sharedPlaybackController?.skipToPrevious() }
                    } else {
                        null
                    }
                    val onSkipNext: (() -> Unit)? = if (isSharedQueueMode) {
                        { sharedPlaybackController?.skipToNext() }
                    } else {
                        null
                    }
                    // In queue mode, controls are enabled only when the controller is ready, has a
                    // valid current index and holds at least one media item. Local playback is
                    // always controllable.
                    val canControlPlayback = if (isSharedQueueMode) {
                        val controller = sharedPlaybackController
                        controller != null && controller.isReady() &&
                            controller.currentIndex >= 0 && controller.mediaCount > 0
                    } else {
                        true
                    }
                    LyricPreviewScreen(
                        previewTitleState.value,
                        previewAudioPathState.value,
                        previewSourceAudioPathState.value,
                        previewMediaStoreIdState.longValue,
                        artist = previewArtistState.value,
                        lyricLines = previewLyricLinesState.value,
                        isLyricsLoading = previewLyricsLoadingState.value,
                        metadataRefreshToken = previewMetadataRefreshTokenState.intValue,
                        isLocalPlayback = !useSharedPlayback,
                        creators = previewCreatorsState.value,
                        audioDuration = previewAudioDuration,
                        initialPosition = initialPlaybackPositionState.longValue,
                        isPlaying = isPlaying,
                        onBack = { returnWithPosition() },
                        onPlayPause = { playing ->
                            isPlayingState.value = playing
                            if (useSharedPlayback) {
                                // The isPlaying state is updated above before either branch, so
                                // the screen reflects the tap at once. Shared mode calls play or
                                // pause on the controller.
                                val controller = sharedPlaybackController
                                if (playing) {
                                    controller?.play()
                                } else {
                                    controller?.pause()
                                }
                            } else {
                                // Local mode toggles playWhenReady. Starting again also clears
                                // playbackCompleted, so a finished track is not reported twice.
                                val player = mediaPlayer
                                if (playing) {
                                    player?.playWhenReady = true
                                    playbackCompleted = false
                                } else {
                                    player?.playWhenReady = false
                                }
                            }
                        },
                        onSkipPrevious = onSkipPrevious,
                        onSkipNext = onSkipNext,
                        canControlPlayback = canControlPlayback,
                        onSeek = { position ->
                            if (useSharedPlayback) {
                                // After seeking, the cached position is updated so that
                                // returnWithPosition and onSaveInstanceState report it even before
                                // the next poll.
                                sharedPlaybackController?.seekTo(position)
                            } else {
                                mediaPlayer?.seekTo(position)
                            }
                            currentPlaybackPosition = position
                        },
                        getCurrentPosition = {
                            val position = if (useSharedPlayback) {
                                // In shared mode the position is the controller's realtime value
                                // when it is ready, otherwise the last cached value. In local mode
                                // it is the player position, or 0 with no player. Each call also
                                // updates the cache.
                                sharedPlaybackController?.takeIf { it.isReady() }?.realtimePositionMs()
                                    ?: currentPlaybackPosition
                            } else {
                                mediaPlayer?.currentPosition ?: 0L
                            }
                            currentPlaybackPosition = position
                            position
                        },
                        getIsPlaying = {
                            if (useSharedPlayback) {
                                sharedPlaybackController?.isPlaying() == true
                            } else {
                                mediaPlayer?.isPlaying == true
                            }
                        },
                        getDuration = {
                            if (useSharedPlayback) {
                                // The controller's duration is used only when it is ready. In
                                // every other case the locally stored duration, clamped to at
                                // least 0, is returned.
                                val controller = sharedPlaybackController
                                if (controller != null && controller.isReady()) {
                                    controller.realtimeDurationMs()
                                } else {
                                    previewAudioDuration.coerceAtLeast(0L)
                                }
                            } else {
                                previewAudioDuration.coerceAtLeast(0L)
                            }
                        },
                        hasCompanionAudio = companionAudioPathState.value != null,
                        isCompanionSelected = companionSelected,
                        isCompanionSwitching = companionSwitchingState.value,
                        sharedPlaybackController = if (isSharedQueueMode) sharedPlaybackController else null,
                        forceLyricDisplayOffToken = forceLyricDisplayOffToken,
                        onCompanionToggle = { useCompanion ->
                            if (!companionSwitchingState.value) {
                                // Taps are ignored while a switch is running. The target is the
                                // companion file or the source track. A null or blank target
                                // leaves the flag untouched and starts nothing. Setting the flag
                                // before launching means a second tap arriving in the meantime is
                                // ignored. toggleCompanionAudio receives the flag state.
                                val sourcePath = previewSourceAudioPathState.value.ifBlank { previewAudioPathState.value }
                                val targetPath = if (useCompanion) companionAudioPathState.value else sourcePath
                                if (!targetPath.isNullOrBlank()) {
                                    companionSwitchingState.value = true
                                    lifecycleScope.launch {
                                        toggleCompanionAudio(sourcePath, targetPath, useCompanion, companionSwitchingState)
                                    }
                                }
                            }
                        },
                        showEditEntry = !isFromTiming,
                        playbackCompleted = playbackCompleted,
                        onPlaybackCompletedHandled = { playbackCompleted = false },
                        onApplyReturnedLyricsContent = { content ->
                            applyReturnedPreviewLyricsContent(content)
                        },
                        onRefreshAudioData = { refreshCurrentPreviewAudioData() },
                        onHardReloadAudioData = { reason -> hardReloadCurrentPreviewAudioData(reason) },
                        parsedLyricLines = previewParsedLyricLinesState.value,
                        desktopPureTextLines = previewDesktopPureTextLinesState.value
                    )
                }
            }
        }
    }

    /**
     * Both players and the controller are released on every destroy, including configuration
     * changes. Cache files are deleted only when the activity is finishing in local mode, so a
     * recreated activity keeps them.
     */
    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        companionPlayer?.release()
        companionPlayer = null
        sharedPlaybackController?.release()
        sharedPlaybackController = null
        if (isFinishing && !useSharedPlayback) {
            cleanupPreviewConvertCache()
        }
        super.onDestroy()
    }

    /**
     * setIntent makes later getIntent calls return the new intent. Only the shared-playback flag
     * and the force-off request are read here; track and lyric extras in the new intent are not
     * read again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        useSharedPlayback = intent.getBooleanExtra(EXTRA_USE_SHARED_PLAYBACK, useSharedPlayback)
        if (intent.getBooleanExtra(EXTRA_FORCE_LYRIC_DISPLAY_OFF, false)) {
            forceLyricDisplayOffToken++
        }
    }

    /**
     * The position comes from the ready controller or the local player, falling back to the cached
     * value when neither can answer. The play state is false whenever there is no controller or
     * player. The chosen position also refreshes the cache.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val position = if (useSharedPlayback) {
            sharedPlaybackController?.takeIf { it.isReady() }?.realtimePositionMs() ?: currentPlaybackPosition
        } else {
            mediaPlayer?.currentPosition ?: currentPlaybackPosition
        }
        outState.putLong(STATE_PLAYBACK_POSITION, position)
        val isPlaying = if (useSharedPlayback) {
            sharedPlaybackController?.isPlaying() == true
        } else {
            mediaPlayer?.isPlaying == true
        }
        outState.putBoolean(STATE_IS_PLAYING, isPlaying)
        currentPlaybackPosition = position
    }

    /**
     * Returns the cached position, last set by polling, a seek or a state save, together with
     * whether shared playback was used. Converted audio is deleted only for local playback,
     * because the shared controller may still be using its track after this page closes.
     */
    private fun returnWithPosition() {
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_RETURN_POSITION, currentPlaybackPosition)
        resultIntent.putExtra(EXTRA_SHARED_PLAYBACK_USED, useSharedPlayback)
        setResult(RESULT_OK, resultIntent)
        if (!useSharedPlayback) {
            cleanupPreviewConvertCache()
        }
        finish()
    }

    /**
     * Resets the fallback flag, deletes every matching cache file and forgets the converted path.
     */
    private fun cleanupPreviewConvertCache() {
        isFallbackTranscoding = false
        cleanupPreviewConvertCacheFiles(excludePath = null)
        previewConvertedAudioPath = null
    }

    /**
     * Returns the preview_audio_cache folder under cacheDir and creates it on demand. A failed
     * mkdirs is ignored, and listFiles then returns null, which the caller handles.
     */
    private fun getPreviewConvertCacheDir(): File {
        return File(cacheDir, "preview_audio_cache").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    /**
     * Deletes only files whose names start with preview_transcoded_ or temp_. For example,
     * preview_transcoded_1.m4a is removed and cover.jpg is kept. A file whose absolute path equals
     * excludePath is skipped. Both callers pass null, so every matching file goes. Failed
     * deletions do not stop the loop.
     */
    private fun cleanupPreviewConvertCacheFiles(excludePath: String?) {
        getPreviewConvertCacheDir().listFiles()?.forEach { file ->
            if (excludePath != null && file.absolutePath == excludePath) return@forEach
            if (file.name.startsWith("preview_transcoded_") || file.name.startsWith("temp_")) {
                if (!file.delete()) {
                    // Failed deletions are ignored.
                }
            }
        }
    }

    /**
     * Looks for a companion audio file next to the source file, in its "sing" / ".sing"
     * sub folders, in the parent's Music folders, and in the default companion folder.
     */
    fun resolveCompanionAudioPath(sourcePath: String): String? {
        // A blank file name or base name returns null. This is the case for an empty path, which a
        // shared rebuild can pass in before the controller is ready.
        val sourceFile = File(sourcePath)
        val exactFileName = sourceFile.name.takeIf { it.isNotBlank() } ?: return null
        val sourceBaseName = sourceFile.nameWithoutExtension.takeIf { it.isNotBlank() } ?: return null
        // A LinkedHashSet keeps the search order and drops duplicate folders. For a source at
        // x/Music/a.mp3, the candidates are x/Music/sing and x/Music/.sing, then x/music/sing,
        // then x/Music/sing, which is dropped as a duplicate, and so on, all after the default
        // folder.
        val candidateDirs = LinkedHashSet<File>()
        candidateDirs.add(File(DEFAULT_COMPANION_EXACT_DIR))
        val parentDir = sourceFile.parentFile
        if (parentDir != null) {
            candidateDirs.add(File(parentDir, DEFAULT_COMPANION_FOLDER_NAME))
            candidateDirs.add(File(parentDir, ".sing"))
            val grandParentDir = parentDir.parentFile
            if (grandParentDir != null) {
                candidateDirs.add(File(grandParentDir, "music${File.separator}sing"))
                candidateDirs.add(File(grandParentDir, "Music${File.separator}sing"))
                candidateDirs.add(File(grandParentDir, "music${File.separator}.sing"))
                candidateDirs.add(File(grandParentDir, "Music${File.separator}.sing"))
            }
        }
        // The first folder that yields a match wins, and later folders are not checked.
        return candidateDirs
            .firstNotNullOfOrNull { findCompanionInDir(it, exactFileName, sourceBaseName) }
            ?.absolutePath
    }

    /**
     * A file with exactly the source's name is preferred. Otherwise the first matching file in
     * listFiles order is returned, and java.io.File does not define that order.
     */
    private fun findCompanionInDir(dir: File, exactFileName: String, sourceBaseName: String): File? {
        if (!dir.exists() || !dir.isDirectory) return null
        val exactFile = File(dir, exactFileName)
        if (exactFile.exists() && exactFile.isFile) {
            return exactFile
        }
        val files = dir.listFiles() ?: return null
        return files.firstOrNull { it.isFile && isCompanionNameMatch(it.name, sourceBaseName) }
    }

    /**
     * For the base name "song", these all match: "song", "song.mp3", "Song.inst.flac" and "
     * song.mp3 " (after trimming). "song_inst.mp3" and "mysong.mp3" do not match. A base name that
     * contains a dot, such as "a.b", matches "a.b.mp3".
     */
    private fun isCompanionNameMatch(fileName: String?, sourceBaseName: String): Boolean {
        if (fileName.isNullOrBlank() || sourceBaseName.isBlank()) return false
        val trimmedName = fileName.trim()
        val lowerName = trimmedName.lowercase(Locale.ROOT)
        val lowerBaseName = sourceBaseName.lowercase(Locale.ROOT)
        if (lowerName == lowerBaseName || lowerName.startsWith("$lowerBaseName.")) {
            return true
        }
        // 去掉一层或两层扩展名后再比较
        val withoutExtension = trimmedName.substringBeforeLast('.', trimmedName)
        if (withoutExtension.equals(sourceBaseName, ignoreCase = true)) {
            return true
        }
        return withoutExtension.substringBeforeLast('.', withoutExtension)
            .equals(sourceBaseName, ignoreCase = true)
    }

    /**
     * Blank paths never match. absolutePath only makes a path absolute; it does not resolve ".."
     * or symbolic links, so "/a/../b" and "/b" compare as different.
     */
    private fun isSameAudioPath(pathA: String?, pathB: String?): Boolean {
        if (pathA.isNullOrBlank() || pathB.isNullOrBlank()) return false
        val normalizedA = runCatching { File(pathA).absolutePath }.getOrDefault(pathA)
        val normalizedB = runCatching { File(pathB).absolutePath }.getOrDefault(pathB)
        return normalizedA == normalizedB
    }

    /**
     * In shared mode this compares the controller's current URI path, and in local mode the
     * current media item's URI path, against the companion path.
     */
    private fun resolveCompanionSelectedState(companionPath: String?): Boolean {
        if (companionPath.isNullOrBlank()) return false
        val currentPath = if (useSharedPlayback) {
            sharedPlaybackController?.currentPlaybackUriPath
        } else {
            mediaPlayer?.currentMediaItem?.localConfiguration?.uri?.path
        }
        return isSameAudioPath(currentPath, companionPath)
    }

    /** Switches the local preview player to [targetPath] while keeping position, volume and play state. */
    fun switchLocalPreviewAudioKeepingProgress(targetPath: String): Boolean {
        // A missing target file or a missing player returns false. If the player already plays the
        // target, the method returns true with no change. Otherwise it swaps the media item on the
        // existing player instead of building a new one. Any exception releases the companion
        // player and returns false.
        return try {
            val targetFile = File(targetPath)
            if (!targetFile.exists() || !targetFile.isFile) return false
            val player = mediaPlayer ?: return false
            val currentPath = player.currentMediaItem?.localConfiguration?.uri?.path
            if (currentPath == targetFile.absolutePath) return true
            // Position, play intent and volume are captured before setMediaItem, because replacing
            // the item starts the new one from the beginning.
            val resumePosition = player.currentPosition.coerceAtLeast(0L)
            // playWhenReady also counts, so a track that is buffering but meant to play keeps
            // playing after the switch.
            val shouldPlay = player.isPlaying || player.playWhenReady
            // A volume of 0 becomes 1. A volume of 0.5 is kept.
            val volume = player.volume.takeIf { it > 0f } ?: 1f
            companionPlayer?.release()
            companionPlayer = null
            val uri = resolvePlayablePreviewUri(targetPath)
            player.volume = volume
            player.setMediaItem(MediaItem.fromUri(uri))
            player.prepare()
            if (resumePosition > 0L) {
                player.seekTo(resumePosition)
            }
            player.playWhenReady = shouldPlay
            if (shouldPlay) {
                player.play()
            }
            playbackCompleted = false
            // Right after prepare, the duration is usually C.TIME_UNSET. In that case the previous
            // duration is kept rather than reset.
            previewAudioDuration = player.duration.takeIf { it != C.TIME_UNSET && it > 0L } ?: previewAudioDuration
            if (previewAudioDuration > 0L) {
                previewLastKnownDuration = previewAudioDuration
            }
            currentPlaybackPosition = resumePosition
            true
        } catch (_: Exception) {
            companionPlayer?.release()
            companionPlayer = null
            false
        }
    }

    /**
     * Returns early when already running or when the input file is missing. Otherwise it releases
     * both players, resets the duration, clears the converted path and deletes all cache files. It
     * then calls tryLoadAudioDirect again with allowFallback set to false, so this path can run at
     * most once per load. The flag is cleared again before returning.
     */
    internal fun startFallbackTranscode(
        inputPath: String,
        initialPosition: Long,
        autoPlay: Boolean,
        reason: String
    ) {
        if (isFallbackTranscoding) return

        val inputFile = File(inputPath)
        if (!inputFile.exists()) {
            return
        }

        isFallbackTranscoding = true
        previewAudioDuration = 0L
        mediaPlayer?.release()
        mediaPlayer = null
        companionPlayer?.release()
        companionPlayer = null
        previewConvertedAudioPath = null
        cleanupPreviewConvertCacheFiles(excludePath = null)

        // Retry direct loading once more, without fallback.
        tryLoadAudioDirect(inputFile.absolutePath, initialPosition, autoPlay, allowFallback = false)

        isFallbackTranscoding = false
    }

    /**
     * A missing file sets the duration to 0 and leaves any current player untouched. Otherwise
     * companion mode is reset and a direct load is tried. If that load throws, the fallback path
     * retries once.
     */
    fun loadAudio(path: String, initialPosition: Long = 0L, autoPlay: Boolean = false) {
        val file = File(path)
        if (!file.exists()) {
            previewAudioDuration = 0L
            return
        }
        companionModeEnabled = false
        val directLoaded = tryLoadAudioDirect(path, initialPosition, autoPlay, allowFallback = true)
        if (!directLoaded) {
            startFallbackTranscode(
                inputPath = path,
                initialPosition = initialPosition,
                autoPlay = autoPlay,
                reason = "direct_load_failed"
            )
        }
    }

    /**
     * Resolve a URI the preview player can open. On Android 10 a MediaStore content URI
     * is preferred; otherwise a file URI is used.
     */
    private fun resolvePlayablePreviewUri(path: String): Uri {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            resolveMediaStoreAudioUri(this, path)?.let { return it }
        }
        return Uri.fromFile(File(path))
    }

    /**
     * Releases the previous player but sets the field to null only on failure. The new player is
     * stored only after it is fully configured. Returns false, with the player cleared and the
     * duration set to 0, if any step throws.
     */
    private fun tryLoadAudioDirect(
        path: String,
        initialPosition: Long,
        autoPlay: Boolean,
        allowFallback: Boolean
    ): Boolean {
        return try {
            mediaPlayer?.release()
            companionPlayer?.release()
            companionPlayer = null
            // EXTENSION_RENDERER_MODE_PREFER makes ExoPlayer try available extension decoders
            // before its built-in ones.
            val renderersFactory = DefaultRenderersFactory(this)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            val player =
                ExoPlayer.Builder(this, renderersFactory).build()
            // The listener is attached before setMediaItem and prepare, so errors raised while
            // preparing reach it. allowFallback is passed on to it.
            attachPreviewPlayerListener(
                player = player,
                fallbackPath = path,
                allowFallback = allowFallback
            )
            val mediaItem = MediaItem.fromUri(resolvePlayablePreviewUri(path))
            player.setMediaItem(mediaItem)
            player.prepare()
            // A seek happens only for a positive start position. Otherwise playback starts at 0.
            if (initialPosition > 0L) {
                player.seekTo(initialPosition)
            }
            if (autoPlay) {
                player.playWhenReady = true
                player.play()
            }
            mediaPlayer = player
            // Just after prepare the duration is usually unknown, and then it is stored as 0.
            previewAudioDuration = player.duration.takeIf { it != C.TIME_UNSET && it > 0L } ?: 0L
            if (previewAudioDuration > 0L) {
                previewLastKnownDuration = previewAudioDuration
            }
            true
        } catch (_: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
            previewAudioDuration = 0L
            false
        }
    }

    /**
     * Expression body around addListener. The listener receives the path, the fallback flag, the
     * player and this activity.
     */
    private fun attachPreviewPlayerListener(
        player: ExoPlayer,
        fallbackPath: String,
        allowFallback: Boolean
    ) = player.addListener(PreviewPlayerListener(fallbackPath, allowFallback, player, this))

}
