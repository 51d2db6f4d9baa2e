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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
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

/** Settings of the floating lyric shown over other apps while music plays. */
class DesktopLyricsSettingsActivity : ComponentActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

private fun lyricPrefs(context: Context) =
    context.getSharedPreferences(LyricPreviewActivity.PREFS_NAME, Context.MODE_PRIVATE)

/**
 * Every change is saved at once and handed to the overlay. Turning the lyric on without the
 * overlay permission opens the system page for it; the switch turns on once the user comes back
 * with the permission granted.
 */
@Composable
fun DesktopLyricsSettingsContent(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    var settings by remember { mutableStateOf(DesktopLyricsSettingsStore.load(lyricPrefs(context))) }
    var waitingForPermission by remember { mutableStateOf(false) }
    fun update(changed: DesktopLyricsSettings) {
        settings = changed
        DesktopLyricsSettingsStore.save(context, changed)
        DesktopLyricsOverlayManager.get(context).refresh()
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && waitingForPermission) {
                waitingForPermission = false
                if (DesktopLyricsPermission.canDrawOverlays(context)) update(settings.copy(enabled = true))
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        DesktopLyricsDisposable(lifecycleOwner, observer)
    }

    Column(modifier.verticalScroll(rememberScrollState()).padding(bottom = 24.dp)) {
        switchSettingItem(stringResource(R.string.lyric_settings_desktop_lyric_master_switch), settings.enabled) { on ->
            if (on && !DesktopLyricsPermission.canDrawOverlays(context)) {
                waitingForPermission = true
                android.widget.Toast.makeText(context, R.string.lyric_settings_overlay_permission_required, android.widget.Toast.LENGTH_SHORT).show()
                context.startActivity(DesktopLyricsPermission.overlaySettingsIntent(context))
            } else {
                update(settings.copy(enabled = on))
            }
        }
        switchSettingItem(stringResource(R.string.lyric_settings_show_in_app), settings.showInApp) { update(settings.copy(showInApp = it)) }
        sliderSettingItem(stringResource(R.string.lyric_settings_desktop_font_size), settings.fontSizeSp, 8f..30f, 21) {
            update(settings.copy(fontSizeSp = it.roundToInt().toFloat()))
        }
        sliderSettingItem(stringResource(R.string.lyric_settings_desktop_font_weight), settings.fontWeight.toFloat(), 400f..900f, 4) {
            update(settings.copy(fontWeight = (it / 100f).roundToInt() * 100))
        }
        sliderSettingItem(stringResource(R.string.lyric_settings_desktop_width), settings.widthPercent.toFloat(), 50f..100f, 0) {
            update(settings.copy(widthPercent = it.roundToInt()))
        }
        sliderSettingItem(stringResource(R.string.lyric_settings_display_x_axis), settings.xPercent.toFloat(), 0f..100f, 0) {
            update(settings.copy(xPercent = it.roundToInt()))
        }
        sliderSettingItem(stringResource(R.string.lyric_settings_display_y_axis), settings.yPercent.toFloat(), 0f..100f, 0) {
            update(settings.copy(yPercent = it.roundToInt()))
        }
        optionSelector(
            stringResource(R.string.lyric_settings_alignment),
            listOf(
                0 to stringResource(R.string.lyric_settings_align_left),
                1 to stringResource(R.string.lyric_settings_align_center),
                2 to stringResource(R.string.lyric_settings_align_right)
            ),
            settings.align
        ) { update(settings.copy(align = it)) }
        colorSettingItem(settings.colorKey) { update(settings.copy(colorKey = it)) }
        switchSettingItem(stringResource(R.string.lyric_settings_font_stroke), settings.strokeEnabled) { update(settings.copy(strokeEnabled = it)) }
        switchSettingItem(stringResource(R.string.lyric_settings_show_translation), settings.showTranslation) { update(settings.copy(showTranslation = it)) }
        switchSettingItem(stringResource(R.string.lyric_settings_use_custom_font), settings.useCustomFont) { update(settings.copy(useCustomFont = it)) }
    }
}

@Composable
private fun switchSettingItem(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onChange(!checked) }.padding(horizontal = 20.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

@Composable
private fun sliderSettingItem(label: String, value: Float, range: ClosedFloatingPointRange<Float>, steps: Int, onChange: (Float) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp)) {
        Text("$label: ${value.roundToInt()}")
        Slider(value = value.coerceIn(range), onValueChange = onChange, valueRange = range, steps = steps)
    }
}

@Composable
private fun optionSelector(label: String, options: List<Pair<Int, String>>, selected: Int, onSelect: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp)) {
        Text(label)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options.forEach { (value, text) ->
                FilterChip(selected = value == selected, onClick = { onSelect(value) }, label = { Text(text) })
            }
        }
    }
}

/** One swatch a preset; the chosen one carries a ring. */
@Composable
private fun colorSettingItem(selectedKey: String, onSelect: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp)) {
        Text(stringResource(R.string.lyric_settings_lyric_color))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.padding(top = 6.dp)) {
            DesktopLyricsSettingsStore.getColorPresets().forEach { (key, color) ->
                val ring = if (key == selectedKey) 4.dp else 0.dp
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
