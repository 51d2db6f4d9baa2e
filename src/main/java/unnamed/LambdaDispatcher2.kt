/*
 * Packs a kind number and three captured values into one Function1, so that a single class can
 * stand for many different callbacks. The constructors fill the slots in different parameter
 * orders, two of them fix the kind, and the companion factories pick the kind for callers. On
 * invoke, the kind chooses a target. The slots and the single argument are cast to the types that
 * target takes, forwarded in a set order, and the target's result is returned. Only kind 19
 * carries its own body, which draws an outline in place.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.DateRangePickerKt
import androidx.compose.material3.DragHandleColors
import androidx.compose.material3.DragHandleKt
import androidx.compose.material3.DragHandleShapes
import androidx.compose.material3.EnterAlwaysSearchBarScrollBehavior
import androidx.compose.material3.FloatingToolbarKt
import androidx.compose.material3.FloatingToolbarState
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.TooltipState
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import com.example.LyricBox.AppUCropThemeColors
import com.example.LyricBox.AudioMetadata
import com.example.LyricBox.AudioMetadataSearchActivityKt
import com.example.LyricBox.CustomMetadataFieldsSettingsActivityKt
import com.example.LyricBox.LyricPreviewActivityKt
import com.example.LyricBox.LyricTimingActivityKt
import com.example.LyricBox.MusicLibraryActivityKt
import com.example.LyricBox.PlaylistScreensKt
import kotlin.jvm.internal.Ref

// Shared one-argument function; `kind` selects which body runs on invoke.
class LambdaDispatcher2 : Function1<Any?, Any?> {
	/**
	 * Set once at construction and never changed, so one instance always runs the same branch.
	 * Values 0 to 28 select their own branch, and any other value falls through to the
	 * SearchBarDefaults.t target.
	 */
	@JvmField
	val kind: Int
	/**
	 * The three slots hold whatever the chosen branch casts them to. Their meaning differs per
	 * kind, and the number in each name does not always match the order in which a branch passes
	 * them on.
	 */
	@JvmField
	val arg3: Any?
	@JvmField
	val arg1: Any?
	@JvmField
	val arg2: Any?

	constructor(arg3: Function0<*>, arg2: Function1<*, *>, arg1: MutableState<*>) {
		// Fixes kind 23, whose branch reads arg1 as a MutableState, arg2 as the one-argument
		// function and arg3 as the no-argument function, matching the slots filled here.
		this.kind = 23
		this.arg2 = arg2
		this.arg3 = arg3
		this.arg1 = arg1
	}

	/**
	 * In this general form the caller chooses the kind and must put each value in the slot that
	 * kind's branch casts, or invoke will throw.
	 */
	constructor(arg1: Any?, arg2: Any?, arg3: Any?, kind: Int) {
		this.kind = kind
		this.arg1 = arg1
		this.arg2 = arg2
		this.arg3 = arg3
	}

	/**
	 * Same as the general form, but with the kind first and arg3 typed as a no-argument function,
	 * which suits the branches that cast arg3 to Function0, such as kinds 0, 17 and 27.
	 */
	constructor(kind: Int, arg1: Any?, arg2: Any?, arg3: Function0<*>) {
		this.kind = kind
		this.arg3 = arg3
		this.arg1 = arg1
		this.arg2 = arg2
	}

	/**
	 * Fixes kind 12. Branch 12 passes arg2 before arg1, so arg2 here is the first function the
	 * target receives.
	 */
	constructor(arg2: Function1<*, *>, arg1: Function1<*, *>, arg3: MutableFloatState) {
		this.kind = 12
		this.arg2 = arg2
		this.arg1 = arg1
		this.arg3 = arg3
	}

	/**
	 * Types are not checked until a branch runs. A slot holding the wrong type throws
	 * ClassCastException, and a null in a slot cast to a non-null type throws too. Only the
	 * nullable casts in kinds 13, 25 and 26 let a null through.
	 */
	override fun invoke(VAL0: Any?): Any? {
		return when (kind) {
			0 -> AccessibilityServiceStateProvider_androidKt.f(
				arg1 as MetadataHolder,
				arg2 as Function1<*, *>,
				arg3 as Function0<*>,
				VAL0 as DisposableEffectScope)
			1 -> AppBarKt.y(arg1 as Ref.FloatRef, arg2 as TopAppBarState, arg3 as Ref.FloatRef, VAL0 as AnimationScope<*, *>)
			2 -> AppBarKt.d(arg1 as Ref.FloatRef, arg2 as BottomAppBarState, arg3 as Ref.FloatRef, VAL0 as AnimationScope<*, *>)
			3 -> AudioMetadataSearchActivityKt.metadataResultItems(
				arg1 as AudioMetadata,
				arg2 as SharedPreferences,
				arg3 as MutableState<String>,
				VAL0 as LazyListScope)
			4 -> BasicTooltipKt.c(
				arg1 as String,
				arg2 as ActionHolder,
				arg3 as BasicTooltipState,
				VAL0 as SemanticsPropertyReceiver)
			5 -> androidx.compose.material3.internal.BasicTooltipKt.h(
				arg1 as ActionHolder,
				arg2 as MutableState<*>,
				arg3 as TooltipState,
				VAL0 as FocusState)
			6 -> androidx.compose.material3.internal.BasicTooltipKt.j(
				arg1 as String,
				arg2 as ActionHolder,
				arg3 as TooltipState,
				VAL0 as SemanticsPropertyReceiver)
			7 -> BorderLogic.e(
				arg1 as BorderLogic,
				arg2 as RoundRect,
				arg3 as Brush,
				VAL0 as DrawScope)
			8 -> androidx.compose.material3.internal.ripple.BorderLogic.c(
				arg1 as androidx.compose.material3.internal.ripple.BorderLogic,
				arg2 as Outline.Rounded,
				arg3 as Brush,
				VAL0 as DrawScope)
			9 -> BorderLogic.b(
				arg1 as BorderLogic,
				arg2 as Rect,
				arg3 as Brush,
				VAL0 as DrawScope)
			10 -> CoreTextFieldKt.b(
				arg1 as LegacyTextFieldState,
				arg2 as TextFieldValue,
				arg3 as OffsetMapping,
				VAL0 as DrawScope)
			11 -> CustomMetadataFieldsSettingsActivityKt.updateFieldSizes(
				arg1 as MutableFloatState,
				arg2 as MutableFloatState,
				arg3 as MutableFloatState,
				VAL0 as Density)
			12 -> CustomMetadataFieldsSettingsActivityKt.onFieldPositioned(
				arg2 as Function1<*, *>,
				arg1 as Function1<*, *>,
				arg3 as MutableFloatState,
				VAL0 as LayoutCoordinates)
			13 -> DateRangePickerKt.z(
				arg1 as Long?,
				arg2 as Long?,
				arg3 as Function2<*, *, *>,
				VAL0 as Long?)
			14 -> DefaultTextContextMenuDropdownProvider_androidKt.j(
				arg1 as TextContextMenuData,
				arg2 as Context,
				arg3 as TextContextMenuSession,
				VAL0 as ContextMenuScope)
			15 -> DragHandleKt.a(
				arg1 as DragHandleShapes,
				arg2 as State<*>,
				arg3 as MutableState<*>,
				VAL0 as GraphicsLayerScope)
			16 -> DragHandleKt.e(
				arg1 as DragHandleColors,
				arg2 as State<*>,
				arg3 as MutableState<*>,
				VAL0 as DrawScope)
			// This branch hands arg3, the no-argument function, to the target first, then the two
			// animation specs, and the list received by invoke last.
			17 -> EnterAlwaysSearchBarScrollBehavior.a(
				arg3 as Function0<*>,
				arg1 as AnimationSpec<*>,
				arg2 as DecayAnimationSpec<*>,
				VAL0 as List<*>)
			18 -> FloatingToolbarKt.E(
				arg1 as Ref.FloatRef,
				arg2 as FloatingToolbarState,
				arg3 as Ref.FloatRef,
				VAL0 as AnimationScope<*, *>)
			// Kind 19 draws the outline with the holder's paint, shifted one pixel right and down,
			// after OutlineClipper.clip has been applied with the outline and the path.
			19 -> {
				val outline = arg1 as Outline
				val path = arg2 as Path
				val holder = arg3 as PaintHolder
				val drawScope = VAL0 as DrawScope
				// Draw shifted by one pixel, undoing the shift even if drawing fails.
				drawScope.drawContext.transform.translate(1.0f, 1.0f)
				try {
					val canvas = drawScope.drawContext.canvas
					// Saving before the clip and restoring after the draw keeps the clip from
					// carrying over into later drawing on the same canvas.
					canvas.save()
					OutlineClipper.clip(canvas, outline, path)
					canvas.drawOutline(outline, holder.paint)
					canvas.restore()
				} finally {
					drawScope.drawContext.transform.translate(-1.0f, -1.0f)
				}
				// Unit is returned so that this branch, like the others, yields a value.
				Unit
			}
			20 -> ListItemKt.o(
				arg1 as Density,
				arg2 as Shape,
				arg3 as State<Float>,
				VAL0 as GraphicsLayerScope)
			21 -> LyricPreviewActivityKt.onSwitchChanged(arg1 as SharedPreferences, arg2 as Function1<*, *>, arg3 as MutableState<Boolean>, VAL0 as Boolean)
			22 -> LyricPreviewActivityKt.floatPreferencesEffect(
				arg1 as SharedPreferences,
				arg2 as MutableFloatState,
				arg3 as MutableFloatState,
				VAL0 as DisposableEffectScope)
			// Kind 23 passes the slots as arg2, then arg3, then arg1, which matches what the
			// kind-23 constructor stored.
			23 -> LyricPreviewActivityKt.onPreviewEvent(arg2 as Function1<*, *>, arg3 as Function0<*>, arg1 as MutableState<EventHolder>, VAL0 as EventHolder)
			24 -> LyricTimingActivityKt.updateQuickEditIdSheet(
				arg1 as MutableState<*>,
				arg2 as MutableState<Boolean>,
				arg3 as String,
				VAL0 as String)
			// Kinds 25 and 26 cast every slot to a nullable type, so null slots reach the target
			// unchanged. The invoke argument must still be non-null.
			25 -> MusicLibraryActivityKt.batchTtmlEmbedSheet(arg1 as List<*>?, arg2 as Set<*>?, arg3 as SnapshotStateList<*>?, VAL0 as LazyListScope)
			26 -> MusicLibraryActivityKt.externalAudioEffect(arg1 as MetadataHolder?, arg2 as MutableState<*>?, arg3 as MutableState<*>?, VAL0 as DisposableEffectScope)
			27 -> OutlinedTextFieldKt.a(arg3 as Function0<Unit>, arg1 as PaddingValues,
				arg2 as Alignment.Horizontal,
				VAL0 as ContentDrawScope
			)
			28 -> PlaylistScreensKt.onFolderCoverPicked(
				arg1 as Context, arg2 as AppUCropThemeColors,
				arg3 as UriHolder, VAL0 as Uri)
			else -> SearchBarDefaults.t(arg1 as String, arg2 as SearchBarState, arg3 as String, VAL0 as SemanticsPropertyReceiver)
		}
	}

	/**
	 * Factories that build instances without the caller needing to know kind numbers.
	 */
	companion object {
		@JvmStatic
		fun ofPreferences(preferences: SharedPreferences, function: Function1<*, *>, state: MutableState<*>): LambdaDispatcher2 {
			// Uses the general constructor with kind 21, whose branch casts arg1 to
			// SharedPreferences, arg2 to the function and arg3 to MutableState<Boolean>.
			return LambdaDispatcher2(preferences, function, state, 21)
		}

		@JvmStatic
		fun ofFunctions(function: Function0<*>, function1: Function1<*, *>, state: MutableState<*>): LambdaDispatcher2 {
			// Delegates to the constructor that fixes kind 23.
			return LambdaDispatcher2(function, function1, state)
		}
	}
}
