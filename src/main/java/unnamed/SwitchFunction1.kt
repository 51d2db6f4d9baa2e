/*
 * Packs two captured values and a kind number into a one-argument function, so one class can stand
 * in for many single-parameter lambdas. When invoked, the kind picks a helper that receives first,
 * second and the call's argument, each cast to the type that branch expects. The result is handed
 * back as Any?. Branches that only draw, place or remove callbacks return Unit explicitly.
 */
package unnamed

import android.view.View

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.GestureConnection
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
import androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.BasicSecureTextField_androidKt
import androidx.compose.foundation.text.`BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1`
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.ContentResolverForSecureTextField
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.DefaultModalWideNavigationRailOverride
import androidx.compose.material3.ExposedDropdownMenu_androidKt
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.SelectedRangeInfo
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.internal.ripple.BorderLogic
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.indirect.IndirectPointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.spatial.RelativeLayoutBounds
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.media3.exoplayer.ExoPlayer

import com.example.LyricBox.ArtistsActivityKt
import com.example.LyricBox.AudioFile
import com.example.LyricBox.MusicPlaybackController
import com.example.LyricBox.ui.components.CustomDropdownMenuKt

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * first and second are fixed at construction and shared by every call. Only p1 changes between
 * invocations. A mismatched kind fails with ClassCastException at the first cast.
 */
class SwitchFunction1(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 28 have dedicated branches, and any other value goes to the else branch.
        return when (kind) {
            // p1 is cast to a nullable Throwable, so a null argument is passed through instead of
            // failing the cast.
            0 -> AbstractClickableNode.c(first as MutableInteractionSource, second as PressInteraction.Cancel, p1 as Throwable?)
            1 -> ArtistsActivityKt.onAudioFileSelected(first as MutableState<*>, second as MusicPlaybackController, p1 as AudioFile)
            // Receives the DisposableEffectScope as p1 together with the lifecycle holder and the
            // ExoPlayer captured when the function was built.
            2 -> ArtistsActivityKt.bindPlayerToLifecycle(first as LifecycleHolder, second as ExoPlayer, p1 as DisposableEffectScope)
            3 -> AwaitFirstLayoutModifier.Node.a(first as AwaitFirstLayoutModifier.Node, second as AwaitFirstLayoutModifier, p1 as RelativeLayoutBounds)
            4 -> BasicSecureTextField_androidKt.a(
                first as ContentResolverForSecureTextField,
                second as `BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1`,
                p1 as DisposableEffectScope
            )
            // The new TextFieldValue arrives as p1, and the previous value and a callback were
            // captured as first and second.
            5 -> BasicTextFieldKt.x(first as TextFieldValue, second as Function1<*, *>, p1 as TextFieldValue)
            6 -> BorderLogic.d(first as BorderLogic, second as Brush, p1 as DrawScope)
            7 -> BorderModifierNode.a(first as Path, second as Brush, p1 as ContentDrawScope)
            8 -> BorderModifierNode.e(first as Outline.Generic, second as Brush, p1 as ContentDrawScope)
            // As in kind 0, p1 may be null because the cast targets Throwable?.
            9 -> BringIntoViewRequestPriorityQueue.a(first as BringIntoViewRequestPriorityQueue, second as ContentInViewNode.Request, p1 as Throwable?)
            10 -> ClickableKt.a(first as IndirectPointerInputChange, second as Ref.BooleanRef, p1 as GestureConnection)
            11 -> ClickableKt.e(first as PointerInputChange, second as Ref.BooleanRef, p1 as GestureConnection)
            12 -> ContextMenuAreaKt.c(first as Function0<*>, second as ContextMenuState, p1 as Offset)
            13 -> CoreTextFieldKt.m(first as LegacyTextFieldState, second as Brush, p1 as ContentDrawScope)
            14 -> CoreTextFieldSemanticsModifierNode.b(first as CoreTextFieldSemanticsModifierNode, second as SemanticsPropertyReceiver, p1 as AnnotatedString)
            15 -> CustomDropdownMenuKt.onItemSelected(first as Function0<*>, second as MutableState<*>, p1 as Function0<*>)
            16 -> DatePickerKt.J(first as SelectedRangeInfo, second as DatePickerColors, p1 as ContentDrawScope)
            // p1 must be a boxed Float. Any other number type fails the cast instead of being
            // converted.
            17 -> DefaultModalWideNavigationRailOverride.k(first as CoroutineScope, second as Animatable<*, *>, p1 as Float)
            18 -> {
                val placeable = first as Placeable
                val layerHolder = second as LayerBlockHolder
                val scope = p1 as Placeable.PlacementScope
                // placeWithLayer is a member of PlacementScope, so the call has to run inside that
                // scope. The placeable goes at offset zero and uses the layer block stored in the
                // holder at that moment.
                with(scope) {
                    placeable.placeWithLayer(IntOffset.Zero, layerBlock = layerHolder.layerBlock)
                }
                Unit
            }
            19 -> EditProcessor.a(first as EditCommand, second as EditProcessor, p1 as EditCommand)
            20 -> ExposedDropdownMenu_androidKt.a(first as View, second as Function0<*>, p1 as DisposableEffectScope)
            21 -> FocusableNode.a(first as MutableInteractionSource, second as Interaction, p1 as Throwable?)
            22 -> FontFamilyResolverImpl.c(first as FontFamilyResolverImpl, second as TypefaceRequest, p1 as Function1<*, *>)
            23 -> {
                (first as CallbackHost).callbackTarget.removeCallbacks(second as PendingCallback)
                Unit
            }
            24 -> IndicatorLineNode.a(first as Path, second as IndicatorLineNode, p1 as ContentDrawScope)
            25 -> InfiniteTransitionKt.b(first as InfiniteTransition, second as InfiniteTransition.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
            26 -> {
                // p1 is ignored here, because the draw scope was captured as second. The node's
                // current drawSpec is read on every call, so a replaced spec takes effect on the
                // next draw.
                val drawNode = first as CustomDrawNode
                val scope = second as ContentDrawScope
                drawNode.drawSpec.onDraw.invoke(scope)
                Unit
            }
            // p1 must be a boxed Int, and it is handed on together with the captured line and item
            // providers.
            27 -> LazyGridMeasureKt.d(first as LazyGridMeasuredLineProvider, second as LazyGridMeasuredItemProvider, p1 as Int)
            // The captured registry and state holder are passed with the map in p1. The cast to
            // Map<*, *> does not check key or value types.
            28 -> LazySaveableStateHolder.Companion.a(first as SaveableStateRegistry, second as SaveableStateHolder, p1 as Map<*, *>)
            else -> ListItemKt.x(first as Placeable, second as FloatProducer, p1 as Placeable.PlacementScope)
        }
    }
}
