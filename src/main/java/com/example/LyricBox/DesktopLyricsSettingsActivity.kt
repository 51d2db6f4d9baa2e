/*
 * Builds the settings screen for the floating lyric and keeps the overlay in step with every
 * change. The activity shows a Scaffold whose top bar carries a back button that finishes it.
 * DesktopLyricsSettingsContent loads the stored DesktopLyricsSettings once and splits it into
 * twelve Compose states. It hands those states to item functions that each draw one control. Each
 * control's handler writes its own state and then calls saveDesktopLyrics, which rebuilds the
 * whole settings value from all twelve states, stores it and refreshes the overlay. Turning the
 * lyric on waits for the overlay permission, which is checked again when the screen resumes.
 */
package com.example.LyricBox

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.example.LyricBox.ui.theme.歌词转换Theme
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import unnamed.ComposeLambda2
import unnamed.SettingsToggleLambda

/** Settings of the floating lyric shown over other apps while music plays. */
class DesktopLyricsSettingsActivity : ComponentActivity() {
    /**
     * The base context is swapped for the one AppLanguage.wrapContext returns before super sees
     * it, so the activity's resources, and the stringResource calls below, read through the
     * wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    /**
     * TopAppBar is an experimental Material3 API, so the screen has to opt in to use it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so that the layout is drawn edge to edge from its first frame.
        enableEdgeToEdge()
        setContent {
            歌词转换Theme {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = { Text(stringResource(R.string.lyric_settings_desktop_lyric)) },
                            navigationIcon = { IconButton(onClick = { finish() }) { ComposableSingletonsDesktopLyricsSettingsActivity.backIcon() } }
                        )
                    },
                    content = ComposableSingletonsDesktopLyricsSettingsActivity.scaffoldContent
                )
            }
        }
    }
}

/**
 * Desktop lyric settings share one private preferences file with LyricPreviewActivity, named by
 * its PREFS_NAME, so both screens read and write the same store.
 */
private fun lyricPrefs(context: Context) =
    context.getSharedPreferences(LyricPreviewActivity.PREFS_NAME, Context.MODE_PRIVATE)

/**
 * Every change is saved at once and handed to the overlay. Turning the lyric on without the
 * overlay permission opens the system page for it; the switch turns on once the user comes back
 * with the permission granted.
 *
 * Each stored setting is a state of its own. The list's items (ComposeLambda2) and their change
 * handlers (SettingsToggleLambda) take all twelve, since each change saves them all; each gets
 * them in the order its dispatcher passes them, its own setting first, the store's order after it.
 * The dispatchers' item and handler names don't tell which setting each one draws or changes;
 * that order does, and each function's comment says it.
 */
@Composable
fun DesktopLyricsSettingsContent(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // remember keeps this to a single read while the content stays in the composition; changes the
    // store gets from elsewhere are not picked up again after that.
    val loaded = remember { DesktopLyricsSettingsStore.load(lyricPrefs(context)) }
    // Each state is seeded once from the loaded value; from here on the states, not the store, are
    // what the controls show and what every save reads back.
    val enabled = remember { mutableStateOf(loaded.enabled) }
    val showInApp = remember { mutableStateOf(loaded.showInApp) }
    val width = remember { mutableIntStateOf(loaded.widthPercent) }
    val fontSize = remember { mutableFloatStateOf(loaded.fontSizeSp) }
    val weight = remember { mutableIntStateOf(loaded.fontWeight) }
    val stroke = remember { mutableStateOf(loaded.strokeEnabled) }
    val translation = remember { mutableStateOf(loaded.showTranslation) }
    val customFont = remember { mutableStateOf(loaded.useCustomFont) }
    val align = remember { mutableIntStateOf(loaded.align) }
    val x = remember { mutableIntStateOf(loaded.xPercent) }
    val y = remember { mutableIntStateOf(loaded.yPercent) }
    val color = remember { mutableStateOf(loaded.colorKey) }
    // Writes enabled before saving, because saveDesktopLyrics reads all twelve states at call
    // time; saving first would store the old switch value.
    fun turnOn(on: Boolean) {
        enabled.value = on
        saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
    }
    // True only between leaving for the overlay permission page and the next resume; it keeps
    // ordinary resumes from changing the switch.
    var waitingForPermission by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the observer is registered again if the owner changes.
    DisposableEffect(lifecycleOwner) {
        // On the first resume after the permission page the flag is cleared whatever the outcome.
        // The lyric turns on only if overlays are now allowed. If the user came back without
        // granting it, the switch stays off and later resumes do nothing.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && waitingForPermission) {
                waitingForPermission = false
                if (DesktopLyricsPermission.canDrawOverlays(context)) turnOn(true)
            }
        }
        // The observer is added here; the DisposableEffect needs a result for when it leaves, and
        // DesktopLyricsDisposable is the value it is given with the owner and this observer.
        lifecycleOwner.lifecycle.addObserver(observer)
        DesktopLyricsDisposable(lifecycleOwner, observer)
    }

    // The bottom padding keeps the last row clear of the list's end.
    LazyColumn(modifier, contentPadding = PaddingValues(bottom = 24.dp)) {
        // The master switch is written inline, unlike the other rows, because turning it on has to
        // go through the permission check instead of a plain save.
        item {
            // Turning off, or turning on with the permission already granted, goes straight to
            // turnOn. Turning on without it leaves enabled untouched, so the switch stays off
            // while the system page is open.
            switchSettingItem(stringResource(R.string.lyric_settings_desktop_lyric_master_switch), enabled.value) { on ->
                if (on && !DesktopLyricsPermission.canDrawOverlays(context)) {
                    waitingForPermission = true
                    android.widget.Toast.makeText(context, R.string.lyric_settings_overlay_permission_required, android.widget.Toast.LENGTH_SHORT).show()
                    context.startActivity(DesktopLyricsPermission.overlaySettingsIntent(context))
                } else {
                    turnOn(on)
                }
            }
        }
        // Rows appear in this order: show in app, font size, weight, width, horizontal, vertical,
        // alignment, colour, outline, translation, custom font. The context comes first in each
        // call, then the row's own setting, then the other eleven in the store's order.
        item(content = ComposeLambda2(context, showInApp, enabled, width, fontSize, weight, stroke, translation, customFont, align, x, y, color) as @Composable LazyItemScope.() -> Unit)
        item(content = ComposeLambda2(context, fontSize, enabled, showInApp, width, weight, stroke, translation, customFont, align, x, y, color) as @Composable LazyItemScope.() -> Unit)
        item(content = ComposeLambda2(context, weight, enabled, showInApp, width, fontSize, stroke, translation, customFont, align, x, y, color) as @Composable LazyItemScope.() -> Unit)
        item(content = ComposeLambda2(context, width, enabled, showInApp, fontSize, weight, stroke, translation, customFont, align, x, y, color) as @Composable LazyItemScope.() -> Unit)
        // Where a trailing number is passed it matches the Kind in the comment of the item
        // function this row draws: 3 is the horizontal slider, 4 the vertical one, 2 alignment, 0
        // outline, 1 translation and 10 the custom font switch.
        item(content = ComposeLambda2(context, x, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, y, color, 3) as @Composable LazyItemScope.() -> Unit)
        item(content = ComposeLambda2(context, y, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, color, 4) as @Composable LazyItemScope.() -> Unit)
        item(content = ComposeLambda2(context, align, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, x, y, color, 2) as @Composable LazyItemScope.() -> Unit)
        // The colour row passes no trailing number; colour is the only setting held as a String
        // state.
        item(content = ComposeLambda2(context, color, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y) as @Composable LazyItemScope.() -> Unit)
        item(content = ComposeLambda2(context, stroke, enabled, showInApp, width, fontSize, weight, translation, customFont, align, x, y, color, 0) as @Composable LazyItemScope.() -> Unit)
        item(content = ComposeLambda2(context, translation, enabled, showInApp, width, fontSize, weight, stroke, customFont, align, x, y, color, 1) as @Composable LazyItemScope.() -> Unit)
        item(content = ComposeLambda2(context, customFont, enabled, showInApp, width, fontSize, weight, stroke, translation, align, x, y, color, 10) as @Composable LazyItemScope.() -> Unit)
    }
}

/** Saves the twelve settings, in the store's order, and hands them to the overlay. */
fun saveDesktopLyrics(
    context: Context, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, width: MutableIntState, fontSize: MutableFloatState,
    weight: MutableIntState, stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>,
    align: MutableIntState, x: MutableIntState, y: MutableIntState, color: MutableState<String>
): Any {
    // All twelve values are read from the states at this moment, so whatever state a handler
    // changed must already hold its new value.
    DesktopLyricsSettingsStore.save(
        context,
        DesktopLyricsSettings(enabled.value, showInApp.value, width.intValue, fontSize.floatValue, weight.intValue, stroke.value, translation.value, customFont.value, align.intValue, x.intValue, y.intValue, color.value)
    )
    // The overlay is refreshed only after the store holds the new settings.
    DesktopLyricsOverlayManager.get(context).refresh()
    // Returns Unit typed as Any so every handler can hand back this call's result as its own.
    return Unit
}

/** Kind 6: the "show inside the app too" switch. */
fun opacitySettingItem(
    context: Context, fontSize: MutableFloatState, showInApp: MutableState<Boolean>, enabled: MutableState<Boolean>, width: MutableIntState, weight: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // A change runs onEnabledChanged (stage 0), which sets showInApp and saves; the
    // SettingsToggleLambda takes showInApp first and passes no stage number.
    switchSettingItem(stringResource(R.string.lyric_settings_show_in_app), showInApp.value, SettingsToggleLambda(showInApp, context, enabled, width, fontSize, weight, stroke, translation, customFont, align, x, y, color) as (Boolean) -> Unit)
}

/** Kind 8: the font size slider. */
fun previewSettingItem(
    context: Context, fontSize: MutableFloatState, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, width: MutableIntState, weight: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // The range 8 to 30 with 21 steps gives 23 stops one sp apart, for example 8, 9 … 30. A change
    // reaches onOffsetChanged, stage 7, which also rounds to a whole sp.
    sliderSettingItem(stringResource(R.string.lyric_settings_desktop_font_size), fontSize.floatValue, 8f..30f, 21,
        SettingsToggleLambda(fontSize, context, enabled, showInApp, width, weight, stroke, translation, customFont, align, x, y, color) as (Float) -> Unit)
}

/** Kind 9: the font weight slider. */
fun lineSpacingSettingItem(
    context: Context, fontSize: MutableFloatState, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, weight: MutableIntState, width: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // The range 400 to 900 with 4 steps gives six stops 100 apart: 400, 500 … 900. onScaleChanged,
    // stage 3, rounds the value to a hundred, so it stores one of these six.
    sliderSettingItem(stringResource(R.string.lyric_settings_desktop_font_weight), weight.intValue.toFloat(), 400f..900f, 4,
        SettingsToggleLambda(weight, context, enabled, showInApp, width, fontSize, stroke, translation, customFont, align, x, y, color) as (Float) -> Unit)
}

/** Kind 7: the width slider. */
fun positionSettingItem(
    context: Context, fontSize: MutableFloatState, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, width: MutableIntState, weight: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // With no steps the slider moves freely between 50 and 100. onAlphaChanged, stage 4, rounds
    // it, so 73.4 is stored as 73.
    sliderSettingItem(stringResource(R.string.lyric_settings_desktop_width), width.intValue.toFloat(), 50f..100f, 0,
        SettingsToggleLambda(width, context, enabled, showInApp, fontSize, weight, stroke, translation, customFont, align, x, y, color) as (Float) -> Unit)
}

/** Kind 3: the horizontal position slider. */
fun strokeSettingItem(
    context: Context, fontSize: MutableFloatState, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, x: MutableIntState, width: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, weight: MutableIntState, align: MutableIntState, y: MutableIntState,
    color: MutableState<String>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // The trailing 5 picks onWidthChanged, stage 5, which stores x rounded to a whole percent from
    // 0 to 100.
    sliderSettingItem(stringResource(R.string.lyric_settings_display_x_axis), x.intValue.toFloat(), 0f..100f, 0,
        SettingsToggleLambda(x, context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, y, color, 5) as (Float) -> Unit)
}

/** Kind 4: the vertical position slider. */
fun shadowSettingItem(
    context: Context, fontSize: MutableFloatState, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, y: MutableIntState, width: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, weight: MutableIntState, align: MutableIntState, x: MutableIntState,
    color: MutableState<String>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // The trailing 6 picks onHeightChanged, stage 6, which stores y rounded to a whole percent.
    sliderSettingItem(stringResource(R.string.lyric_settings_display_y_axis), y.intValue.toFloat(), 0f..100f, 0,
        SettingsToggleLambda(y, context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, color, 6) as (Float) -> Unit)
}

/** Kind 2: the alignment choice. */
fun highlightColorSettingItem(
    context: Context, fontSize: MutableFloatState, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, align: MutableIntState, width: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, weight: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // The three chips carry the values 0, 1 and 2 that align stores. The trailing 8 picks
    // onColorSelected, stage 8, which writes the chosen value and saves.
    optionSelector(
        stringResource(R.string.lyric_settings_alignment),
        listOf(
            0 to stringResource(R.string.lyric_settings_align_left),
            1 to stringResource(R.string.lyric_settings_align_center),
            2 to stringResource(R.string.lyric_settings_align_right)
        ),
        align.intValue,
        SettingsToggleLambda(align, context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, x, y, color, 8) as (Int) -> Unit
    )
}

/** Kind 5: the lyric colour. */
fun alignmentSettingItem(
    context: Context, fontSize: MutableFloatState, color: MutableState<String>, enabled: MutableState<Boolean>, width: MutableIntState, weight: MutableIntState,
    showInApp: MutableState<Boolean>, stroke: MutableState<Boolean>, translation: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    customFont: MutableState<Boolean>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // Colour needs no stage handler; the lambda sets the key itself and saves right here, in the
    // same order as the handlers: state first, then save.
    colorSettingItem(color.value) {
        color.value = it
        saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
    }
}

/** Kind 0: the outline switch. */
fun fontSizeSettingItem(
    context: Context, fontSize: MutableFloatState, stroke: MutableState<Boolean>, enabled: MutableState<Boolean>, width: MutableIntState, weight: MutableIntState,
    showInApp: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // The trailing 1 picks onLockChanged, stage 1, which sets stroke and saves.
    switchSettingItem(stringResource(R.string.lyric_settings_font_stroke), stroke.value,
        SettingsToggleLambda(stroke, context, enabled, showInApp, width, fontSize, weight, translation, customFont, align, x, y, color, 1) as (Boolean) -> Unit)
}

/** Kind 1: the translation switch. */
fun textColorSettingItem(
    context: Context, fontSize: MutableFloatState, translation: MutableState<Boolean>, enabled: MutableState<Boolean>, width: MutableIntState, weight: MutableIntState,
    showInApp: MutableState<Boolean>, stroke: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // The trailing 2 picks onBoldChanged, stage 2, which sets translation and saves.
    switchSettingItem(stringResource(R.string.lyric_settings_show_translation), translation.value,
        SettingsToggleLambda(translation, context, enabled, showInApp, width, fontSize, weight, stroke, customFont, align, x, y, color, 2) as (Boolean) -> Unit)
}

/** Kind 10: the custom font switch. */
fun resetSettingItem(
    context: Context, fontSize: MutableFloatState, customFont: MutableState<Boolean>, enabled: MutableState<Boolean>, width: MutableIntState, weight: MutableIntState,
    showInApp: MutableState<Boolean>, stroke: MutableState<Boolean>, translation: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, scope: LazyItemScope, composer: Composer, changed: Int
): Any = runWithComposer(composer, changed) {
    // customFont comes first and the trailing 9 has no numbered stage. The handler that sets
    // customFont is the default stage, onShadowChanged.
    switchSettingItem(stringResource(R.string.lyric_settings_use_custom_font), customFont.value,
        SettingsToggleLambda(customFont, context, enabled, showInApp, width, fontSize, weight, stroke, translation, align, x, y, color, 9) as (Boolean) -> Unit)
}

/** Stage 0: sets "show inside the app too". */
fun onEnabledChanged(
    showInApp: MutableState<Boolean>, context: Context, enabled: MutableState<Boolean>, width: MutableIntState, fontSize: MutableFloatState, weight: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, value: Boolean
): Any {
    // Each handler assigns its state before saving, so that saveDesktopLyrics reads the new value.
    showInApp.value = value
    return saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
}

/** Stage 1: sets the outline. */
fun onLockChanged(
    stroke: MutableState<Boolean>, context: Context, enabled: MutableState<Boolean>, width: MutableIntState, fontSize: MutableFloatState, weight: MutableIntState,
    showInApp: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, value: Boolean
): Any {
    // Same order as the other stages: assign, then save everything.
    stroke.value = value
    return saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
}

/** Stage 2: sets whether the translation shows. */
fun onBoldChanged(
    translation: MutableState<Boolean>, context: Context, enabled: MutableState<Boolean>, width: MutableIntState, fontSize: MutableFloatState, weight: MutableIntState,
    showInApp: MutableState<Boolean>, stroke: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, value: Boolean
): Any {
    // Same order as the other stages: assign, then save everything.
    translation.value = value
    return saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
}

/** The default stage: sets whether the custom font is used. */
fun onShadowChanged(
    customFont: MutableState<Boolean>, context: Context, enabled: MutableState<Boolean>, width: MutableIntState, fontSize: MutableFloatState, weight: MutableIntState,
    showInApp: MutableState<Boolean>, stroke: MutableState<Boolean>, translation: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, value: Boolean
): Any {
    // Same order as the other stages: assign, then save everything.
    customFont.value = value
    return saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
}

/** Stage 3: sets the font weight, in hundreds. */
fun onScaleChanged(
    fontSize: MutableFloatState, context: Context, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, weight: MutableIntState, width: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, value: Float
): Any {
    // Rounds to the nearest hundred, with halves going up. For example, 649.7 becomes 6.497, then
    // 6, then 600, while 650 becomes 6.5, then 7, then 700. The slider's six stops already land on
    // hundreds, so this only removes float noise.
    weight.intValue = (value / 100f).roundToInt() * 100
    return saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
}

/** Stage 4: sets the width. */
fun onAlphaChanged(
    fontSize: MutableFloatState, context: Context, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, width: MutableIntState, weight: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, value: Float
): Any {
    // Slider values are floats but width is an Int percent; roundToInt maps 99.6 to 100.
    width.intValue = value.roundToInt()
    return saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
}

/** Stage 5: sets the horizontal position. */
fun onWidthChanged(
    fontSize: MutableFloatState, context: Context, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, x: MutableIntState, width: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, weight: MutableIntState, align: MutableIntState, y: MutableIntState,
    color: MutableState<String>, value: Float
): Any {
    // 0 to 100 from the slider becomes a whole percent; 12.5 rounds up to 13.
    x.intValue = value.roundToInt()
    return saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
}

/** Stage 6: sets the vertical position. */
fun onHeightChanged(
    fontSize: MutableFloatState, context: Context, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, y: MutableIntState, width: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, weight: MutableIntState, align: MutableIntState, x: MutableIntState,
    color: MutableState<String>, value: Float
): Any {
    // Rounded the same way as x; halves go up.
    y.intValue = value.roundToInt()
    return saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
}

/** Stage 7: sets the font size, in whole sp. */
fun onOffsetChanged(
    fontSize: MutableFloatState, context: Context, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, width: MutableIntState, weight: MutableIntState,
    stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, align: MutableIntState, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, value: Float
): Any {
    // Stores a whole number of sp as a float, so 17.6 is saved as 18.0 and the label and stored
    // value agree.
    fontSize.floatValue = value.roundToInt().toFloat()
    return saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
}

/** Stage 8: sets the alignment. */
fun onColorSelected(
    context: Context, align: MutableIntState, enabled: MutableState<Boolean>, showInApp: MutableState<Boolean>, width: MutableIntState, fontSize: MutableFloatState,
    weight: MutableIntState, stroke: MutableState<Boolean>, translation: MutableState<Boolean>, customFont: MutableState<Boolean>, x: MutableIntState, y: MutableIntState,
    color: MutableState<String>, value: Int
): Any {
    // The value is the chip's own key, 0, 1 or 2, stored unchanged.
    align.intValue = value
    return saveDesktopLyrics(context, enabled, showInApp, width, fontSize, weight, stroke, translation, customFont, align, x, y, color)
}

/**
 * Both the row's click and the switch call onChange. The row passes the opposite of the checked
 * value it was drawn with, and the value only changes once the handler updates the state and the
 * row is drawn again.
 */
@Composable
private fun switchSettingItem(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onChange(!checked) }.padding(horizontal = 20.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The label takes the remaining width, so the switch sits at the end however long the text
        // is.
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

@Composable
private fun sliderSettingItem(label: String, value: Float, range: ClosedFloatingPointRange<Float>, steps: Int, onChange: (Float) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp)) {
        // The label shows the value as stored, rounded, not the clamped one. A stored size of 40
        // sp shows "40" while the thumb sits at 30.
        Text("$label: ${value.roundToInt()}")
        // coerceIn keeps a stored value outside the range from being drawn off the track. onChange
        // gets the slider's raw float, and rounding it is left to the handler.
        Slider(value = value.coerceIn(range), onValueChange = onChange, valueRange = range, steps = steps)
    }
}

@Composable
private fun optionSelector(label: String, options: List<Pair<Int, String>>, selected: Int, onSelect: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp)) {
        Text(label)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is marked only when its value equals selected. If the stored value matches
            // none of the options, for example 5, no chip shows as chosen.
            options.forEach { (value, text) ->
                FilterChip(selected = value == selected, onClick = { onSelect(value) }, label = { Text(text) })
            }
        }
    }
}

/** One swatch a preset; the chosen one carries a ring. */
@Composable
private fun colorSettingItem(selectedKey: String, onSelect: (String) -> Unit) {
    // The swatches come from DesktopLyricsSettingsStore.getColorPresets() in the order it returns
    // them, and each key is compared with the stored one.
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp)) {
        Text(stringResource(R.string.lyric_settings_lyric_color))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.padding(top = 6.dp)) {
            DesktopLyricsSettingsStore.getColorPresets().forEach { (key, color) ->
                val ring = if (key == selectedKey) 4.dp else 0.dp
                // The preset key doubles as the swatch's content description, which is the only
                // text a screen reader gets for it. A click hands the key to onSelect unchanged.
                Row(
                    Modifier.size(32.dp).clip(CircleShape)
                        .background(if (key == selectedKey) androidx.compose.ui.graphics.Color.Gray else color)
                        .padding(ring).clip(CircleShape).background(color)
                        .semantics { contentDescription = key }
                        .clickable { onSelect(key) }
                ) {}
            }
        }
    }
}
