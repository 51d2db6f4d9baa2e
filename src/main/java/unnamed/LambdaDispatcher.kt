/*
 * Packs many different one-argument callbacks into one Function1 class: kind picks a branch of
 * invoke, and v1 to v4 hold the values captured when the instance was built. On each call, invoke
 * casts the four captured values and the argument p1 to the types its branch expects. It then
 * forwards all five to one static helper and returns whatever that helper returns. Most secondary
 * constructors and forLyricPreview fix the kind and move their arguments into the slots that
 * branch reads, so callers pass values in the helper's own order. A captured value or argument of
 * the wrong class fails with a cast exception when the callback runs, not when it is built.
 */
package unnamed

import android.content.Context
import android.net.Uri

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.SearchBarState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.JvmAnnotatedString_jvmAndAndroidKt
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density

import com.example.LyricBox.AppUCropThemeColors
import com.example.LyricBox.ArtistsActivityKt
import com.example.LyricBox.AudioFile
import com.example.LyricBox.LyricPreviewActivity
import com.example.LyricBox.LyricPreviewActivityKt
import com.example.LyricBox.LyricSettingsBottomSheetKt
import com.example.LyricBox.MusicLibraryActivityKt
import com.example.LyricBox.MusicPlaybackController
import com.example.LyricBox.MusicPlayerActivityKt
import com.example.LyricBox.PlaylistScreensKt
import com.example.LyricBox.SongInfoBottomSheetKt
import com.example.LyricBox.SongMetadataEditActivityKt

import kotlin.jvm.internal.Ref

// Shared Function1 implementation; kind selects which call is made with the captured values
class LambdaDispatcher(
    val kind: Int,
    val v1: Any?,
    val v2: Any?,
    val v3: Any?,
    val v4: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds kind 9. The third parameter lands in v4 and the fourth in v3, and branch 9 passes v4
     * before v3. So with states X then Y given here, onPlayingChanged receives (controller,
     * actionHolder, X, Y, isPlaying), the same order this constructor took them in.
     */
    constructor(
        controller: MusicPlaybackController,
        actionHolder: ActionHolder,
        v4: MutableState<*>,
        v3: MutableState<*>
    ) : this(9, controller, actionHolder, v3, v4)

    // Same as the primary constructor, with the captured values given in another order
    constructor(kind: Int, v1: Any?, v4: Any?, v2: Any?, v3: Any?, reordered: Boolean) : this(kind, v1, v2, v3, v4)

    /**
     * Builds kind 7 with context and holder swapped into v1 and v2. Tracing states X then Y: v3 =
     * Y and v4 = X, and branch 7 calls lyricSettingsEffect(holder, context, X, Y, effect). Both
     * the object pair and the state pair therefore reach the helper in this constructor's
     * parameter order.
     */
    constructor(
        holder: MetadataHolder,
        context: Context,
        v4: MutableState<*>,
        v3: MutableState<*>
    ) : this(7, context, holder, v3, v4)

    /**
     * Builds kind 14 with context in v1 and callback in v2; branch 14 swaps them back, so
     * onAlbumClicked gets (callback, context, onCancel, state, text) exactly as passed here.
     */
    constructor(
        callback: Function1<*, *>,
        context: Context,
        onCancel: Function0<*>,
        state: MutableState<*>
    ) : this(14, context, callback, onCancel, state)

    /**
     * Each branch reads only the captured slots and p1. For kinds 1, 4, 7 and 15 the argument is a
     * DisposableEffectScope, and the helper's return value becomes invoke's result unchanged.
     * Generic casts such as MutableState<Boolean> only check the erased class, so a state holding
     * another value type is not caught here.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 4, 6, 8, 12, 13, 16 and the fallback forward v1 to v4 in slot order
            // followed by p1; only the remaining kinds reorder slots on the way to their helper.
            0 -> {
                val context = v1 as Context
                val themeColors = v2 as AppUCropThemeColors
                val uriHolder = v3 as UriHolder
                val state = v4 as MutableState<Boolean>
                val uri = p1 as Uri
                ArtistsActivityKt.onArtistImagePicked(context, themeColors, uriHolder, state, uri)
            }
            1 -> {
                val textFieldState = v1 as LegacyTextFieldState
                val inputService = v2 as TextInputService
                val value = v3 as TextFieldValue
                val imeOptions = v4 as ImeOptions
                val scope = p1 as DisposableEffectScope
                CoreTextFieldKt.i(textFieldState, inputService, value, imeOptions, scope)
            }
            2 -> {
                val density = v1 as Density
                val firstCallback = v2 as Function1<*, *>
                val provider = v3 as Function0<*>
                val secondCallback = v4 as Function1<*, *>
                val drawScope = p1 as DrawScope
                FloatingActionButtonMenuKt.i(density, firstCallback, provider, secondCallback, drawScope)
            }
            3 -> {
                val ref = v1 as Ref.ObjectRef<*>
                val callback = v2 as Function3<*, *, *, *>
                val text = v3 as AnnotatedString
                val spanHolder = v4 as SpanHolder
                val items = p1 as List<*>
                JvmAnnotatedString_jvmAndAndroidKt.a(ref, callback, text, spanHolder, items)
            }
            4 -> {
                val prefetchState = v1 as LazyLayoutPrefetchState
                val itemContentFactory = v2 as LazyLayoutItemContentFactory
                val subcomposeLayoutState = v3 as SubcomposeLayoutState
                val prefetchScheduler = v4 as PrefetchScheduler
                val scope = p1 as DisposableEffectScope
                LazyLayoutKt.e(prefetchState, itemContentFactory, subcomposeLayoutState, prefetchScheduler, scope)
            }
            5 -> {
                val activity = v1 as LyricPreviewActivity
                val colorSeedPicker = v2 as MutableState<Boolean>
                val pickerLauncher = v3 as MutableState<Boolean>
                val reapplyLyrics = v4 as MutableState<Boolean>
                val enabled = p1 as Boolean
                // The helper takes reapplyLyrics from v4 right after the activity and only then v2
                // and v3, so changing what kind 5 stores must follow this call order, not the
                // local names.
                LyricPreviewActivity.onPreviewStateChanged(activity, reapplyLyrics, colorSeedPicker, pickerLauncher, enabled)
            }
            6 -> {
                val firstCallback = v1 as Function1<*, *>
                val actionHolder = v2 as ActionHolder
                val secondCallback = v3 as Function1<*, *>
                val state = v4 as MutableState<Boolean>
                val event = p1 as EventHolder
                LyricPreviewActivityKt.onPreviewEvent(firstCallback, actionHolder, secondCallback, state, event)
            }
            7 -> {
                val context = v1 as Context
                val holder = v2 as MetadataHolder
                val selectedIndex = v3 as MutableState<*>
                val visible = v4 as MutableState<*>
                val effect = p1 as DisposableEffectScope
                LyricSettingsBottomSheetKt.lyricSettingsEffect(holder, context, visible, selectedIndex, effect)
            }
            8 -> {
                val parentDelta = v1 as Ref.FloatRef
                val logic = v2 as MouseWheelScrollingLogic
                val scrollScope = v3 as NestedScrollScope
                val velocityLeft = v4 as Function1<*, *>
                val animationScope = p1 as AnimationScope<*, *>
                MouseWheelScrollingLogic.a(parentDelta, logic, scrollScope, velocityLeft, animationScope)
            }
            9 -> {
                val controller = v1 as MusicPlaybackController
                val actionHolder = v2 as ActionHolder
                val firstState = v3 as MutableState<*>
                val secondState = v4 as MutableState<*>
                val isPlaying = p1 as Boolean
                // secondState from v4 goes before firstState from v3, which undoes the swap made
                // by the kind 9 constructor.
                MusicLibraryActivityKt.onPlayingChanged(controller, actionHolder, secondState, firstState, isPlaying)
            }
            10 -> {
                val targetSong = v1 as AudioFile
                val isFmcPlaying = v2 as MutableState<*>
                val fmcScope = v3 as MutableState<*>
                val fmcProgressJob = v4 as MutableState<*>
                val songs = p1 as List<*>
                // fmcProgressJob from v4 is passed ahead of v2 and v3. The loaded list arrives as
                // p1 and is only cast to List<*>, so its element type is not checked here.
                MusicPlayerActivityKt.onSongsLoaded(targetSong, fmcProgressJob, isFmcPlaying, fmcScope, songs)
            }
            11 -> {
                val context = v1 as Context
                val themeColors = v2 as AppUCropThemeColors
                val uriHolder = v3 as UriHolder
                val playlistName = v4 as String
                val uri = p1 as Uri
                // Kind 11 reads the same first three slots as kind 0 but also needs a String in
                // v4. It passes that string second, before the theme colors and the holder.
                PlaylistScreensKt.onPlaylistImagePicked(context, playlistName, themeColors, uriHolder, uri)
            }
            12 -> {
                val spec1 = v1 as AnimationSpec<*>
                val spec2 = v2 as AnimationSpec<*>
                val spec3 = v3 as AnimationSpec<*>
                val spec4 = v4 as AnimationSpec<*>
                val items = p1 as List<*>
                SearchBarState.Companion.b(spec1, spec2, spec3, spec4, items)
            }
            13 -> {
                val onInit = v1 as Function1<AudioFile, Unit>
                val song = v2 as AudioFile
                val onCancel = v3 as Function0<Unit>
                val bioContent = v4 as MutableState<String>
                val artistName = p1 as String
                SongInfoBottomSheetKt.onArtistClicked(onInit, song, onCancel, bioContent, artistName)
            }
            14 -> {
                val context = v1 as Context
                val callback = v2 as Function1<*, *>
                val onCancel = v3 as Function0<Unit>
                val state = v4 as MutableState<Boolean>
                val text = p1 as String
                SongInfoBottomSheetKt.onAlbumClicked(callback, context, onCancel, state, text)
            }
            15 -> {
                val holder = v1 as MetadataHolder
                val effectiveArtist = v2 as String
                val oldArtistName = v3 as String
                val isPreviewActive = v4 as MutableState<Boolean>
                val scope = p1 as DisposableEffectScope
                // The preview-active state from v4 is passed second, ahead of the two artist
                // strings from v2 and v3.
                SongMetadataEditActivityKt.registerPreviewEffect(holder, isPreviewActive, effectiveArtist, oldArtistName, scope)
            }
            16 -> {
                val state = v1 as State<*>
                val contextMenuState = v2 as ContextMenuState
                val callback = v3 as Function2<*, *, *>
                val selectionState = v4 as TextFieldSelectionState
                val scope = p1 as ContextMenuScope
                TextFieldSelectionStateKt.b(state, contextMenuState, callback, selectionState, scope)
            }
            else -> {
                // Every kind other than 0 to 16, negative values included, reaches this branch
                // instead of being rejected.
                val firstProvider = v1 as Function0<*>
                val secondProvider = v2 as Function0<*>
                val selectionState = v3 as TextFieldSelectionState
                val toolbarState = v4 as TextToolbarState
                val session = p1 as TextContextMenuSession
                TextFieldSelectionState_androidKt.g(firstProvider, secondProvider, selectionState, toolbarState, session)
            }
        }
    }

    companion object {
        /**
         * Builds kind 6 with its arguments already in slot order, so onPreviewEvent receives
         * callback, actionHolder, secondCallback and state unchanged, with the event last.
         */
        @JvmStatic
        fun forLyricPreview(
            callback: Function1<*, *>,
            actionHolder: ActionHolder,
            secondCallback: Function1<*, *>,
            state: MutableState<*>
        ): LambdaDispatcher = LambdaDispatcher(6, callback, actionHolder, secondCallback, state)
    }
}
