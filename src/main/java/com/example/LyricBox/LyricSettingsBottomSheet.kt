/*
 * Keeps the lyric player's display settings in Compose state backed by SharedPreferences, and
 * draws the bottom sheet that edits them. Each setting is loaded once when LyricPreviewSettings is
 * built. A sheet control calls set, which updates the state first, so readers recompose, and then
 * writes the same key with apply. Small private composables render the switch, chip, slider and
 * title rows; the sheet hands each its current value and a lambda that saves it and, for settings
 * that reshape the lyric list, calls onLyricLayoutChanged. Font picking and lyric source order go
 * through their own stores.
 */
package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * The lyric player's display settings, read from and written to [LyricPreviewActivity.PREFS_NAME];
 * each setter saves at once.
 */
class LyricPreviewSettings(private val prefs: SharedPreferences) {
    /**
     * Values are read from prefs once, here; later writes to the same file from elsewhere do not
     * reach these states.
     */
    val fontSize = mutableStateOf(prefs.getFloat(LyricPreviewActivity.KEY_FONT_SIZE, LyricPreviewActivity.DEFAULT_FONT_SIZE))
    val fontWeight = mutableStateOf(prefs.getInt(LyricPreviewActivity.KEY_FONT_WEIGHT, LyricPreviewActivity.DEFAULT_FONT_WEIGHT))
    /**
     * Boolean settings go through bool; numeric ones call mutableStateOf directly with the
     * matching typed getter.
     */
    val showTranslation = bool(LyricPreviewActivity.KEY_SHOW_TRANSLATION, LyricPreviewActivity.DEFAULT_SHOW_TRANSLATION)
    val showTransliteration = bool(LyricPreviewActivity.KEY_SHOW_TRANSLITERATION, LyricPreviewActivity.DEFAULT_SHOW_TRANSLITERATION)
    val lyricBlur = bool(LyricPreviewActivity.KEY_LYRIC_BLUR, LyricPreviewActivity.DEFAULT_LYRIC_BLUR)
    val lyricGlow = bool(LyricPreviewActivity.KEY_LYRIC_GLOW, LyricPreviewActivity.DEFAULT_LYRIC_GLOW)
    val lyricLineScale = bool(LyricPreviewActivity.KEY_LYRIC_LINE_SCALE, LyricPreviewActivity.DEFAULT_LYRIC_LINE_SCALE)
    val hideSystemBars = bool(LyricPreviewActivity.KEY_HIDE_SYSTEM_BARS, LyricPreviewActivity.DEFAULT_HIDE_SYSTEM_BARS)
    val keepScreenOn = bool(LyricPreviewActivity.KEY_SCREEN_KEEP_ON, LyricPreviewActivity.DEFAULT_SCREEN_KEEP_ON)
    val autoHideControls = bool(LyricPreviewActivity.KEY_AUTO_HIDE_PLAYBACK_CONTROLS, LyricPreviewActivity.DEFAULT_AUTO_HIDE_PLAYBACK_CONTROLS)
    val lyricCentered = bool(LyricPreviewActivity.KEY_LYRIC_CENTERED, LyricPreviewActivity.DEFAULT_LYRIC_CENTERED)
    val smartLayout = bool(LyricPreviewActivity.KEY_LYRIC_SMART_LAYOUT, LyricPreviewActivity.DEFAULT_LYRIC_SMART_LAYOUT)
    val latinWordLiftAsWhole = bool(LyricPreviewActivity.KEY_LATIN_WORD_LIFT_AS_WHOLE, LyricPreviewActivity.DEFAULT_LATIN_WORD_LIFT_AS_WHOLE)
    val hideBackgroundAfterAutoScroll = bool(LyricPreviewActivity.KEY_HIDE_BACKGROUND_AFTER_AUTOSCROLL, LyricPreviewActivity.DEFAULT_HIDE_BACKGROUND_AFTER_AUTOSCROLL)
    val wordLiftDistanceDp = mutableStateOf(prefs.getFloat(LyricPreviewActivity.KEY_WORD_LIFT_DISTANCE_DP, LyricPreviewActivity.DEFAULT_WORD_LIFT_DISTANCE_DP))
    val playedLyricAlpha = mutableStateOf(prefs.getFloat(LyricPreviewActivity.KEY_PLAYED_LYRIC_ALPHA, LyricPreviewActivity.DEFAULT_PLAYED_LYRIC_ALPHA))
    val upcomingLyricContrast = mutableStateOf(prefs.getFloat(LyricPreviewActivity.KEY_UPCOMING_LYRIC_CONTRAST, LyricPreviewActivity.DEFAULT_UPCOMING_LYRIC_CONTRAST))
    val pageThemeMode = mutableStateOf(prefs.getInt(LyricPreviewActivity.KEY_PAGE_THEME_MODE, LyricPreviewActivity.DEFAULT_PAGE_THEME_MODE))
    val pageBackgroundMode = mutableStateOf(prefs.getInt(LyricPreviewActivity.KEY_PAGE_BACKGROUND_MODE, LyricPreviewActivity.DEFAULT_PAGE_BACKGROUND_MODE))
    val pageBackgroundBlurRadius = mutableStateOf(prefs.getFloat(LyricPreviewActivity.KEY_PAGE_BACKGROUND_BLUR_RADIUS, LyricPreviewActivity.DEFAULT_PAGE_BACKGROUND_BLUR_RADIUS))
    val pageBackgroundScrimAlpha = mutableStateOf(prefs.getFloat(LyricPreviewActivity.KEY_PAGE_BACKGROUND_SCRIM_ALPHA, LyricPreviewActivity.DEFAULT_PAGE_BACKGROUND_SCRIM_ALPHA))
    val displayPosition = mutableStateOf(prefs.getInt(LyricPreviewActivity.KEY_LYRIC_DISPLAY_POSITION, LyricPreviewActivity.DEFAULT_LYRIC_DISPLAY_POSITION))
    val displayMode = mutableStateOf(prefs.getInt(LyricPreviewActivity.KEY_LYRIC_DISPLAY_MODE, LyricPreviewActivity.DEFAULT_LYRIC_DISPLAY_MODE))
    /**
     * Defaults to ANIMATION_TYPE_DEFAULT, one of the three choices the sheet offers.
     */
    val interludeAnimationType = mutableStateOf(prefs.getInt(LyricPreviewActivity.KEY_INTERLUDE_ANIMATION_TYPE, LyricPreviewActivity.ANIMATION_TYPE_DEFAULT))
    val playbackControlStyle = mutableStateOf(prefs.getInt(LyricPreviewActivity.KEY_PLAYBACK_CONTROL_STYLE, LyricPreviewActivity.DEFAULT_PLAYBACK_CONTROL_STYLE))
    val dynamicCoverBackground = bool(LyricPreviewActivity.KEY_DYNAMIC_COVER_BACKGROUND, LyricPreviewActivity.DEFAULT_DYNAMIC_COVER_BACKGROUND)
    val carBluetoothLyric = bool(LyricPreviewActivity.KEY_CAR_BLUETOOTH_LYRIC, LyricPreviewActivity.DEFAULT_CAR_BLUETOOTH_LYRIC)
    val lyriconStatusBar = bool(LyricPreviewActivity.KEY_LYRICON_STATUS_BAR, LyricPreviewActivity.DEFAULT_LYRICON_STATUS_BAR)
    val flymeStatusBarLyric = bool(LyricPreviewActivity.KEY_FLYME_STATUS_BAR_LYRIC, LyricPreviewActivity.DEFAULT_FLYME_STATUS_BAR_LYRIC)

    /**
     * The prefs property is set by the constructor before these initialisers run, so the field
     * initialisers above can call this helper.
     */
    private fun bool(key: String, default: Boolean) = mutableStateOf(prefs.getBoolean(key, default))

    /**
     * The key is not tied to the state: callers must pass the key the state was loaded from, or
     * the value is saved where the next load won't find it. The state changes first, and apply
     * writes in the background and returns at once.
     */
    fun set(state: MutableState<Boolean>, key: String, value: Boolean) {
        state.value = value
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Same order as the Boolean setter; font weight, the choice rows and display position are
     * saved here.
     */
    fun set(state: MutableState<Int>, key: String, value: Int) {
        state.value = value
        prefs.edit().putInt(key, value).apply()
    }

    /**
     * Floats are saved exactly as given; the font size is rounded by its caller before it arrives.
     */
    fun set(state: MutableState<Float>, key: String, value: Float) {
        state.value = value
        prefs.edit().putFloat(key, value).apply()
    }

    companion object {
        /**
         * MODE_PRIVATE keeps the file to this app, and every LyricPreviewSettings built from it
         * loads from the same keys.
         */
        fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(LyricPreviewActivity.PREFS_NAME, Context.MODE_PRIVATE)
    }
}

@Composable
fun rememberLyricPreviewSettings(): LyricPreviewSettings {
    val context = LocalContext.current
    // With no remember key, the settings object is made on first composition and reused, so the
    // context captured then is the one kept.
    return remember { LyricPreviewSettings(LyricPreviewSettings.prefs(context)) }
}

/** A switch row of the sheet; [textColor] and [accentColor] (the switch's checked track) are the theme's where unspecified. */
@Composable
private fun SettingSwitch(
    label: String,
    checked: Boolean,
    textColor: Color = Color.Unspecified,
    accentColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    onChange: (Boolean) -> Unit
) {
    // The whole row toggles by passing the inverse of checked to the same callback the switch
    // uses; enabled = false disables both.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = enabled) { onChange(!checked) }.padding(horizontal = 20.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // An unspecified text colour lets Text take its colour from the surrounding style.
        Text(label, modifier = Modifier.weight(1f), color = textColor)
        // takeOrElse swaps an unspecified accent for the theme's primary colour.
        Switch(
            checked = checked,
            onCheckedChange = onChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(checkedTrackColor = accentColor.takeOrElse { MaterialTheme.colorScheme.primary })
        )
    }
}

/** A switch row as its restart lambda draws it again, the colours packed in Longs. */
@Suppress("UNUSED_PARAMETER")
fun settingsOptionContent(
    label: String, checked: Boolean, onChange: (Boolean) -> Unit, textColor: Long, accentColor: Long, enabled: Boolean,
    changed: Int, default: Int, composer: Composer, force: Int
): Any = runWithComposer(composer, force) {
    // The Longs hold a Color's packed bits and are reinterpreted as ULong. The packed Unspecified
    // value stays unspecified, so the switch row's theme fallbacks still apply.
    SettingSwitch(label, checked, Color(textColor.toULong()), Color(accentColor.toULong()), enabled, onChange)
}

@Composable
private fun SettingChoice(label: String, options: List<Pair<Int, String>>, selected: Int, onSelect: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp)) {
        Text(label)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is selected when its value equals selected; tapping any chip, even the
            // selected one, calls onSelect with its value.
            options.forEach { (value, text) ->
                FilterChip(selected = value == selected, onClick = { onSelect(value) }, label = { Text(text) })
            }
        }
    }
}

@Composable
private fun SettingSlider(label: String, value: Float, range: ClosedFloatingPointRange<Float>, steps: Int, onChange: (Float) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp)) {
        // Whole numbers are shown for stepped sliders or ranges ending above 10, two decimals
        // otherwise: a font weight of 400 reads "400" and a played alpha of 0.5 reads "0.50". The
        // label shows the raw value; only the slider's value is clamped into range.
        Text("$label: ${if (steps > 0 || range.endInclusive > 10f) value.roundToInt().toString() else "%.2f".format(value)}")
        // steps counts the stops between the two ends, so 7 on 100..900 gives 9 positions, one
        // every 100.
        Slider(value = value.coerceIn(range), onValueChange = onChange, valueRange = range, steps = steps)
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 20.dp, top = 14.dp, bottom = 4.dp))
}

/**
 * A lyric font is picked in the sheet: it becomes the selected font, and the fonts and the
 * selection are read again from the store, so they show what it holds (a font whose file is gone
 * drops out, and the system font stands selected instead).
 */
fun onSettingsSelection(
    context: Context,
    options: MutableState<List<LyricCustomFontOption>>,
    selectedId: MutableState<String>,
    option: LyricCustomFontOption
): Any {
    // The pick is saved before the reload, so the options and selection loaded next already
    // include it.
    LyricCustomFontStore.setSelectedFontId(context, option.id)
    setCustomFontOptions(options, LyricCustomFontStore.loadOptions(context))
    setSelectedCustomFontId(selectedId, LyricCustomFontStore.getSelectedFontId(context))
    return Unit
}

/**
 * The player's settings sheet. Changes are saved and shown at once; [onLyricLayoutChanged] is
 * told when a change needs the lyric list rebuilt at the current position (display mode, font
 * size, translation), and [onSourcePriorityChanged] when the lyrics must be read again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LyricSettingsBottomSheet(
    settings: LyricPreviewSettings,
    onDismiss: () -> Unit,
    onLyricLayoutChanged: () -> Unit,
    onSourcePriorityChanged: () -> Unit,
    onLyricFontChanged: () -> Unit = {}
) {
    val context = LocalContext.current
    // Loaded once, with no remember key: reordering while the sheet stays composed edits this list
    // rather than rereading the store.
    val priorities = remember { mutableStateListOf<LyricSourcePriorityOption>().apply { addAll(LyricSourcePriorityStore.load(context)) } }
    // skipPartiallyExpanded opens the sheet fully, with no half-height stop.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(bottom = 32.dp)) {
            Text(
                stringResource(R.string.lyric_settings_title),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 20.dp)
            )
            SectionTitle(stringResource(R.string.lyric_settings_section_display))
            // The slider is continuous (0 steps). The value is rounded to a whole size before
            // saving, so 23.6 becomes 24, and a rebuild of the lyric list is requested.
            SettingSlider(stringResource(R.string.lyric_settings_font_size), settings.fontSize.value, 18f..56f, 0) {
                settings.set(settings.fontSize, LyricPreviewActivity.KEY_FONT_SIZE, it.roundToInt().toFloat()); onLyricLayoutChanged()
            }
            // Font weight snaps to hundreds: 437 gives 4.37, rounds to 4 and is saved as 400. This
            // change is only saved; no rebuild is requested.
            SettingSlider(stringResource(R.string.lyric_settings_font_weight), settings.fontWeight.value.toFloat(), 100f..900f, 7) {
                settings.set(settings.fontWeight, LyricPreviewActivity.KEY_FONT_WEIGHT, (it / 100f).roundToInt() * 100)
            }
            // Showing or hiding translation and transliteration changes what each row holds, so
            // both also request a rebuild.
            SettingSwitch(stringResource(R.string.lyric_settings_show_translation), settings.showTranslation.value) {
                settings.set(settings.showTranslation, LyricPreviewActivity.KEY_SHOW_TRANSLATION, it); onLyricLayoutChanged()
            }
            SettingSwitch(stringResource(R.string.lyric_settings_show_transliteration), settings.showTransliteration.value) {
                settings.set(settings.showTransliteration, LyricPreviewActivity.KEY_SHOW_TRANSLITERATION, it); onLyricLayoutChanged()
            }
            // The choice is saved as one of the three display mode constants, and a rebuild is
            // requested.
            SettingChoice(
                stringResource(R.string.lyric_settings_display_mode),
                listOf(
                    LyricPreviewActivity.LYRIC_DISPLAY_MODE_DEFAULT to stringResource(R.string.lyric_settings_default),
                    LyricPreviewActivity.LYRIC_DISPLAY_MODE_FORCE_WORD to stringResource(R.string.lyric_settings_force_word),
                    LyricPreviewActivity.LYRIC_DISPLAY_MODE_FORCE_LINE to stringResource(R.string.lyric_settings_force_line)
                ),
                settings.displayMode.value
            ) { settings.set(settings.displayMode, LyricPreviewActivity.KEY_LYRIC_DISPLAY_MODE, it); onLyricLayoutChanged() }
            // MAX - MIN - 1 steps give one stop per whole position from MIN to MAX. The value is
            // rounded to Int before saving, and a rebuild follows.
            SettingSlider(
                stringResource(R.string.lyric_settings_display_position), settings.displayPosition.value.toFloat(),
                LyricPreviewActivity.LYRIC_DISPLAY_POSITION_MIN.toFloat()..LyricPreviewActivity.LYRIC_DISPLAY_POSITION_MAX.toFloat(),
                LyricPreviewActivity.LYRIC_DISPLAY_POSITION_MAX - LyricPreviewActivity.LYRIC_DISPLAY_POSITION_MIN - 1
            ) { settings.set(settings.displayPosition, LyricPreviewActivity.KEY_LYRIC_DISPLAY_POSITION, it.roundToInt()); onLyricLayoutChanged() }
            // Smart layout and centring are saved without requesting a rebuild.
            SettingSwitch(stringResource(R.string.lyric_settings_smart_layout), settings.smartLayout.value) {
                settings.set(settings.smartLayout, LyricPreviewActivity.KEY_LYRIC_SMART_LAYOUT, it)
            }
            SettingSwitch(stringResource(R.string.lyric_settings_center_lyrics), settings.lyricCentered.value) {
                settings.set(settings.lyricCentered, LyricPreviewActivity.KEY_LYRIC_CENTERED, it)
            }
            // Theme and background choices store constants from LyricPreviewActivity; only the
            // state and the preference change here.
            SettingChoice(
                stringResource(R.string.lyric_settings_page_theme),
                listOf(
                    LyricPreviewActivity.PAGE_THEME_FOLLOW_APP to stringResource(R.string.lyric_settings_follow_app),
                    LyricPreviewActivity.PAGE_THEME_LIGHT to stringResource(R.string.settings_dark_mode_light),
                    LyricPreviewActivity.PAGE_THEME_DARK to stringResource(R.string.settings_dark_mode_dark)
                ),
                settings.pageThemeMode.value
            ) { settings.set(settings.pageThemeMode, LyricPreviewActivity.KEY_PAGE_THEME_MODE, it) }
            SettingChoice(
                stringResource(R.string.lyric_settings_page_background),
                listOf(
                    LyricPreviewActivity.PAGE_BACKGROUND_SOLID to stringResource(R.string.lyric_settings_bg_solid),
                    LyricPreviewActivity.PAGE_BACKGROUND_STATIC_BLUR to stringResource(R.string.lyric_settings_bg_static_blur),
                    LyricPreviewActivity.PAGE_BACKGROUND_DYNAMIC_FLOW to stringResource(R.string.lyric_settings_bg_dynamic)
                ),
                settings.pageBackgroundMode.value
            ) { settings.set(settings.pageBackgroundMode, LyricPreviewActivity.KEY_PAGE_BACKGROUND_MODE, it) }
            // Blur radius and scrim alpha are continuous and saved unrounded within their MIN..MAX
            // constants.
            SettingSlider(
                stringResource(R.string.lyric_settings_page_background_blur), settings.pageBackgroundBlurRadius.value,
                LyricPreviewActivity.PAGE_BACKGROUND_BLUR_RADIUS_MIN..LyricPreviewActivity.PAGE_BACKGROUND_BLUR_RADIUS_MAX, 0
            ) { settings.set(settings.pageBackgroundBlurRadius, LyricPreviewActivity.KEY_PAGE_BACKGROUND_BLUR_RADIUS, it) }
            SettingSlider(
                stringResource(R.string.lyric_settings_page_background_scrim), settings.pageBackgroundScrimAlpha.value,
                LyricPreviewActivity.PAGE_BACKGROUND_SCRIM_ALPHA_MIN..LyricPreviewActivity.PAGE_BACKGROUND_SCRIM_ALPHA_MAX, 0
            ) { settings.set(settings.pageBackgroundScrimAlpha, LyricPreviewActivity.KEY_PAGE_BACKGROUND_SCRIM_ALPHA, it) }
            // Font choices are handled by their own section, which reports a change through
            // onLyricFontChanged; the default callback does nothing.
            LyricCustomFontSection(onLyricFontChanged)

            SectionTitle(stringResource(R.string.lyric_settings_section_animation))
            SettingSwitch(stringResource(R.string.lyric_settings_lyric_blur), settings.lyricBlur.value) {
                settings.set(settings.lyricBlur, LyricPreviewActivity.KEY_LYRIC_BLUR, it)
            }
            SettingSwitch(stringResource(R.string.lyric_settings_lyric_glow), settings.lyricGlow.value) {
                settings.set(settings.lyricGlow, LyricPreviewActivity.KEY_LYRIC_GLOW, it)
            }
            SettingSwitch(stringResource(R.string.lyric_settings_line_scale), settings.lyricLineScale.value) {
                settings.set(settings.lyricLineScale, LyricPreviewActivity.KEY_LYRIC_LINE_SCALE, it)
            }
            // 4 steps give 6 evenly spaced positions between the minimum and maximum lift
            // distance.
            SettingSlider(
                stringResource(R.string.lyric_settings_lift_distance), settings.wordLiftDistanceDp.value,
                LyricPreviewActivity.WORD_LIFT_DISTANCE_MIN_DP..LyricPreviewActivity.WORD_LIFT_DISTANCE_MAX_DP, 4
            ) { settings.set(settings.wordLiftDistanceDp, LyricPreviewActivity.KEY_WORD_LIFT_DISTANCE_DP, it) }
            SettingSwitch(stringResource(R.string.lyric_settings_latin_lift_whole), settings.latinWordLiftAsWhole.value) {
                settings.set(settings.latinWordLiftAsWhole, LyricPreviewActivity.KEY_LATIN_WORD_LIFT_AS_WHOLE, it)
            }
            // Played alpha spans 0..1, so fully transparent played lines are allowed, while
            // upcoming contrast starts at 0.1.
            SettingSlider(stringResource(R.string.lyric_settings_played_alpha), settings.playedLyricAlpha.value, 0f..1f, 0) {
                settings.set(settings.playedLyricAlpha, LyricPreviewActivity.KEY_PLAYED_LYRIC_ALPHA, it)
            }
            SettingSlider(stringResource(R.string.lyric_settings_upcoming_contrast), settings.upcomingLyricContrast.value, 0.1f..1f, 0) {
                settings.set(settings.upcomingLyricContrast, LyricPreviewActivity.KEY_UPCOMING_LYRIC_CONTRAST, it)
            }
            SettingSwitch(stringResource(R.string.lyric_settings_hide_background_after_autoscroll), settings.hideBackgroundAfterAutoScroll.value) {
                settings.set(settings.hideBackgroundAfterAutoScroll, LyricPreviewActivity.KEY_HIDE_BACKGROUND_AFTER_AUTOSCROLL, it)
            }
            // Saved as the chosen animation constant; no rebuild is requested.
            SettingChoice(
                stringResource(R.string.lyric_settings_interlude_animation),
                listOf(
                    LyricPreviewActivity.ANIMATION_TYPE_DEFAULT to stringResource(R.string.lyric_settings_interlude_default_dot),
                    LyricPreviewActivity.ANIMATION_TYPE_DINOSAUR to stringResource(R.string.lyric_settings_interlude_dinosaur),
                    LyricPreviewActivity.ANIMATION_TYPE_DOGE to stringResource(R.string.lyric_settings_interlude_doge)
                ),
                settings.interludeAnimationType.value
            ) { settings.set(settings.interludeAnimationType, LyricPreviewActivity.KEY_INTERLUDE_ANIMATION_TYPE, it) }

            SectionTitle(stringResource(R.string.lyric_settings_section_system))
            // Each switch in this section only updates its state and its preference.
            SettingSwitch(stringResource(R.string.lyric_settings_keep_screen_on), settings.keepScreenOn.value) {
                settings.set(settings.keepScreenOn, LyricPreviewActivity.KEY_SCREEN_KEEP_ON, it)
            }
            SettingSwitch(stringResource(R.string.lyric_settings_hide_system_bars), settings.hideSystemBars.value) {
                settings.set(settings.hideSystemBars, LyricPreviewActivity.KEY_HIDE_SYSTEM_BARS, it)
            }
            SettingSwitch(stringResource(R.string.lyric_settings_auto_hide_playback_controls), settings.autoHideControls.value) {
                settings.set(settings.autoHideControls, LyricPreviewActivity.KEY_AUTO_HIDE_PLAYBACK_CONTROLS, it)
            }
            SettingSwitch(stringResource(R.string.lyric_settings_car_bluetooth_lyric), settings.carBluetoothLyric.value) {
                settings.set(settings.carBluetoothLyric, LyricPreviewActivity.KEY_CAR_BLUETOOTH_LYRIC, it)
            }
            SettingSwitch(stringResource(R.string.lyric_settings_status_bar_lyricon), settings.lyriconStatusBar.value) {
                settings.set(settings.lyriconStatusBar, LyricPreviewActivity.KEY_LYRICON_STATUS_BAR, it)
            }
            SettingSwitch(stringResource(R.string.lyric_settings_status_bar_lyric), settings.flymeStatusBarLyric.value) {
                settings.set(settings.flymeStatusBarLyric, LyricPreviewActivity.KEY_FLYME_STATUS_BAR_LYRIC, it)
            }
            DesktopLyricsSettingsRow()

            SectionTitle(stringResource(R.string.lyric_settings_custom_lyric_priority))
            Text(
                stringResource(R.string.lyric_settings_custom_lyric_priority_hint),
                modifier = Modifier.padding(horizontal = 20.dp)
            )
            // Rows are numbered from 1 in list order, and the first row has no move-up button.
            priorities.forEachIndexed { index, option ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("${index + 1}. ${stringResource(option.labelRes)}", modifier = Modifier.weight(1f))
                    if (index > 0) {
                        // Moving up swaps a row with the one above: for [A, B, C] and index 2,
                        // removing C and inserting it at 1 gives [A, C, B]. The new order goes to
                        // sortSourcePriorities with a callback that saves it and calls
                        // onSourcePriorityChanged.
                        TextButton(onClick = {
                            val order = priorities.toMutableList().apply { add(index - 1, removeAt(index)) }
                            sortSourcePriorities(priorities, { LyricSourcePriorityStore.save(context, it); onSourcePriorityChanged() }, order)
                        }) { Text(stringResource(R.string.lyric_settings_move_up)) }
                    }
                }
            }
        }
    }
}
