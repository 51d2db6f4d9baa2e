/*
 * Routes three-argument calls to one of thirty callees. The kind picks the callee, and target is
 * passed as its receiver or leading argument. Most kinds are content calls taking padding or a
 * scope plus a Composer and an Int. Kinds 1, 3, 15 and 17 take a MeasureScope, a Measurable and
 * Constraints. Kinds 6, 21 and 26 take a Throwable, a state value and a CoroutineContext, and
 * return Unit after acting on target. Only the targets of those three kinds are cast as non-null.
 * Every other cast lets null pass, while a non-null value of the wrong type throws
 * ClassCastException.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.gestures.DragGestureDetectorKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.material3.ClickableButtonGroupItem
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.example.LyricBox.AboutActivity
import com.example.LyricBox.AppleMusicLyricsActivity
import com.example.LyricBox.BottomSheetLongDemoActivity
import com.example.LyricBox.BottomSheetShortDemoActivity
import com.example.LyricBox.ChangelogActivity
import com.example.LyricBox.CustomMetadataFieldsSettingsActivity
import com.example.LyricBox.DeveloperTestActivity
import com.example.LyricBox.DonateActivity
import com.example.LyricBox.InstructionsActivity
import com.example.LyricBox.MusicLibrarySettingsActivity
import com.example.LyricBox.MusicPlaybackController
import com.example.LyricBox.PermissionGuideActivity
import com.example.LyricBox.PlaybackStatsDebugActivity
import com.example.LyricBox.RecentLyricTimingCacheActivity
import com.example.LyricBox.SettingsActivity
import com.example.LyricBox.SongMetadataEditActivity
import com.example.LyricBox.musicPlayerControls
import com.example.LyricBox.previewBrushContent
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

/**
 * The target is fixed at construction. The three call arguments change per invocation and are cast
 * according to kind.
 */
class DispatchingFunction3(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Builds the kind 21 call with the job as target.
     */
    constructor(target: CancellableJob, layout: LayoutConfig) : this(target, 21)

    /**
     * Any kind outside 0 to 28, including negatives, falls to the tab-row call in the else branch.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? =
        when (kind) {
            // Padding-content shape: the activity, the padding, the composer and the Int are
            // forwarded unchanged.
            0 ->
                AboutActivity.aboutScreenContent(
                    target as AboutActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            // Measure-shaped call with the scroll behavior as the leading argument.
            1 ->
                AppBarKt.J(
                    target as BottomAppBarScrollBehavior?,
                    first as MeasureScope?,
                    second as Measurable?,
                    third as Constraints?,
                )
            // Same padding-content shape as kind 0, but the target must be this activity or null.
            2 ->
                AppleMusicLyricsActivity.buildScreenContent(
                    target as AppleMusicLyricsActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            // Measure-shaped call led by the text layout state.
            3 ->
                BasicTextFieldKt.f(
                    target as TextLayoutState?,
                    first as MeasureScope?,
                    second as Measurable?,
                    third as Constraints?,
                )
            // Kinds 4 and 5 differ only in the activity class the target is cast to. Building one
            // with the other's activity throws ClassCastException on the first call.
            4 ->
                BottomSheetLongDemoActivity.sheetDemoContent(
                    target as BottomSheetLongDemoActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            5 ->
                BottomSheetShortDemoActivity.sheetDemoContent(
                    target as BottomSheetShortDemoActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            // Of the three arguments, only the error reaches the handler, and the result is always
            // Unit.
            6 -> {
                // Non-null cast, so a null target throws here before the handler runs.
                val owner = target as ThrowableHandler
                val error = first as Throwable?
                val context = third as CoroutineContext?
                owner.invoke(error)
                // Returned explicitly, so the call yields Unit whatever the handler returns.
                Unit
            }
            7 ->
                ChangelogActivity.changelogContent(
                    target as ChangelogActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            // Takes a TooltipScope rather than padding as its first argument.
            8 ->
                ClickableAppBarItem.e(
                    target as ClickableAppBarItem?,
                    first as TooltipScope?,
                    second as Composer?,
                    third as Int?,
                )
            // Takes a RowScope as its first argument, with the button group item as target.
            9 ->
                ClickableButtonGroupItem.a(
                    target as ClickableButtonGroupItem?,
                    first as RowScope?,
                    second as Composer?,
                    third as Int?,
                )
            // Unlike the other kinds, all three arguments are plain values: two Ints and a
            // Boolean, boxed because they arrive as Any?.
            10 ->
                CoreTextFieldSemanticsModifierNode.c(
                    target as CoreTextFieldSemanticsModifierNode?,
                    first as Int?,
                    second as Int?,
                    third as Boolean?,
                )
            11 ->
                CustomMetadataFieldsSettingsActivity.renderSettingsScreen(
                    target as CustomMetadataFieldsSettingsActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            12 ->
                DeveloperTestActivity.contentWithPadding(
                    target as DeveloperTestActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            13 ->
                DonateActivity.contentWithPadding(
                    target as DonateActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            // Drag-callback shape: the function target, followed by two pointer changes and an
            // offset.
            14 ->
                DragGestureDetectorKt.o(
                    target as Function1<*, *>?,
                    first as PointerInputChange?,
                    second as PointerInputChange?,
                    third as Offset?,
                )
            // The target is an ObjectRef, passed as the leading argument of this measure-shaped
            // call.
            15 ->
                FloatingActionButtonMenuKt.o(
                    target as Ref.ObjectRef<*>?,
                    first as MeasureScope?,
                    second as Measurable?,
                    third as Constraints?,
                )
            16 ->
                InstructionsActivity.instructionsContent(
                    target as InstructionsActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            // Measure-shaped call led by a FloatProducer target.
            17 ->
                ListItemKt.O(
                    target as FloatProducer?,
                    first as MeasureScope?,
                    second as Measurable?,
                    third as Constraints?,
                )
            // Top-level function: the brush goes first, then the AnimatedVisibilityScope, then the
            // composer and the Int.
            18 ->
                previewBrushContent(
                    target as Brush?,
                    first as AnimatedVisibilityScope?,
                    second as Composer?,
                    third as Int?,
                )
            19 ->
                MusicLibrarySettingsActivity.librarySettingsContent(
                    target as MusicLibrarySettingsActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            // Top-level function: the playback controller and a RowScope come before the composer
            // arguments.
            20 ->
                musicPlayerControls(
                    target as MusicPlaybackController?,
                    first as RowScope?,
                    second as Composer?,
                    third as Int?,
                )
            // Clears the job's state field to null through the atomic updater, then calls
            // unlock(null), so the state is already empty when unlock runs.
            21 -> {
                // A null or foreign target throws here before any state changes.
                val owner = target as CancellableJob
                val error = first as Throwable?
                val state = second as Unit?
                val context = third as CoroutineContext?
                CancellableJob.stateUpdater.set(owner, null)
                owner.unlock(null)
                // Yields Unit regardless of the arguments.
                Unit
            }
            22 ->
                PermissionGuideActivity.permissionGuideContent(
                    target as PermissionGuideActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            23 ->
                PlaybackStatsDebugActivity.statsDebugContent(
                    target as PlaybackStatsDebugActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            24 ->
                RecentLyricTimingCacheActivity.screenWithPadding(
                    target as RecentLyricTimingCacheActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            // The selection manager and a Modifier lead, followed by the composer and the Int.
            25 ->
                SelectionManager_androidKt.d(
                    target as SelectionManager?,
                    first as Modifier?,
                    second as Composer?,
                    third as Int?,
                )
            // Calls release on the Enqueue target. None of the three call arguments are passed to
            // it.
            26 -> {
                val owner = target as Enqueue
                val error = first as Throwable?
                val state = second as Unit?
                val context = third as CoroutineContext?
                owner.release()
                // Always Unit, like the other two cleanup-shaped kinds.
                Unit
            }
            // Padding-content shape for the settings activity. The target must be that activity or
            // null.
            27 ->
                SettingsActivity.settingsContent(
                    target as SettingsActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            28 ->
                SongMetadataEditActivity.metadataEditContent(
                    target as SongMetadataEditActivity?,
                    first as PaddingValues?,
                    second as Composer?,
                    third as Int?,
                )
            else ->
                TabRowDefaults.a(
                    target as TabPosition?,
                    first as Modifier?,
                    second as Composer?,
                    third as Int?,
                )
        }
}
