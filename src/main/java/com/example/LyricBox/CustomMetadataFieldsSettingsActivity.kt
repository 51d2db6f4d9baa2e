package com.example.LyricBox

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.LyricBox.ui.theme.歌词转换Theme
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.ComponentActivity

/**
 * Hosts the dedicated settings screen for user-defined metadata fields.
 */
class CustomMetadataFieldsSettingsActivity:ComponentActivity(){
    public override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContent{
            歌词转换Theme{
                // Zero content insets stop Scaffold from adding system-bar padding, so the screen
                // receives only the Scaffold's own padding.
                Scaffold(
                    modifier=Modifier.fillMaxSize(),
                    contentWindowInsets=WindowInsets(0,0,0,0)
                ){ values:PaddingValues->
                    CustomMetadataFieldsSettingsScreen(
                        { finish() },
                        Modifier.padding(values)
                    )
                }
            }
        }
    }

    public override fun attachBaseContext(newBase:Context){
        // The base context is replaced before the activity resolves any resources, so everything
        // it loads goes through the context returned by AppLanguage.
        super.attachBaseContext(AppLanguage.wrapContext(newBase))
    }
}

/** A field row's layer: it slides by [offsetY] to its new place and, when it can be dragged, casts a shadow of [elevation]. */
fun applyFieldRowLayer(canDrag: Boolean, offsetY: State<Float>, elevation: State<Dp>, scope: GraphicsLayerScope): Any {
    scope.translationY = offsetY.value
    if (canDrag) {
        scope.shadowElevation = with(scope) { elevation.value.toPx() }
        scope.shape = RoundedCornerShape(14.dp)
    }
    return Unit
}

/** The header of the fields screen, as a header's restart lambda draws it again. */
@Suppress("UNUSED_PARAMETER")
fun headerContent(onBack: () -> Unit, modifier: Modifier, changed: Int, default: Int, composer: androidx.compose.runtime.Composer, force: Int): Any =
    runWithComposer(composer, force) { CustomMetadataFieldsHeader(onBack, modifier) }

/**
 * The fields screen's load: the user's fields and the shown and hidden field keys are read from
 * [prefs] into the lists in place of what they held, and a drag under way ends, since its field
 * and target section may be gone.
 */
fun fetchLyricsFromIoTaskList(
    prefs: SharedPreferences,
    customFields: SnapshotStateList<CustomMetadataField>,
    visibleFieldKeys: SnapshotStateList<String>,
    hiddenFieldKeys: SnapshotStateList<String>,
    draggingFieldKey: MutableState<String?>,
    dragPreviewSection: MutableState<MetadataFieldSection?>
): Any {
    val (visible, hidden) = loadMetadataFieldSections(prefs)
    customFields.clear()
    customFields.addAll(loadCustomMetadataFields(prefs))
    visibleFieldKeys.clear()
    visibleFieldKeys.addAll(visible)
    hiddenFieldKeys.clear()
    hiddenFieldKeys.addAll(hidden)
    draggingFieldKey.value = null
    dragPreviewSection.value = null
    return Unit
}
