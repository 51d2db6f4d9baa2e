/*
 * Composable that connects a suspending back handler to the nearest OnBackPressedDispatcher.
 * Across recompositions it remembers a composition-scoped coroutine scope and a single
 * PredictiveBackHandlerCallback, keeps the callback's enabled flag in sync through a
 * LaunchedEffect keyed on enabled, and registers it with the dispatcher for the current lifecycle
 * owner through a DisposableEffect. onBack is read through rememberUpdatedState, so a new lambda
 * never forces a new callback.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class PredictiveBackHandlerKt {
    public static final void PredictiveBackHandler(boolean enabled,
            Function2<Flow, ? super Continuation<Unit>, ? extends Object> onBack, Composer composer, int changed,
            int defaults) {
        Composer restartComposer = composer.startRestartGroup(-642000585);
        // Bit 0 of defaults means the caller omitted enabled, which then defaults to true.
        if ((defaults & 1) != 0) {
            enabled = true;
        }
        State currentOnBack = SnapshotStateKt.rememberUpdatedState(onBack, restartComposer, 8);
        restartComposer.startReplaceableGroup(-723524056);
        restartComposer.startReplaceableGroup(-3687241);
        Object rememberedScope = restartComposer.rememberedValue();
        Composer.Companion companion = Composer.Companion_2;
        // The empty sentinel marks the first composition; the scope is made once and stored inside
        // a canceller in the slot table, which cancels it when the composition forgets that value.
        if (rememberedScope == companion.getEmpty()) {
            CoroutineScope compositionScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, restartComposer);
            CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(compositionScope);
            restartComposer.updateRememberedValue(canceller);
            rememberedScope = canceller;
        }
        restartComposer.endReplaceableGroup();
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) rememberedScope).getCoroutineScope();
        restartComposer.endReplaceableGroup();
        restartComposer.startReplaceableGroup(-3687241);
        Object rememberedCallback = restartComposer.rememberedValue();
        if (rememberedCallback == companion.getEmpty()) {
            // Built once with the first enabled value; later changes reach it only through the
            // LaunchedEffect below, since this slot has no key.
            rememberedCallback = new PredictiveBackHandlerCallback(enabled, coroutineScope, currentOnBack);
            restartComposer.updateRememberedValue(rememberedCallback);
        }
        restartComposer.endReplaceableGroup();
        PredictiveBackHandlerCallback callback = (PredictiveBackHandlerCallback) rememberedCallback;
        EffectsKt.LaunchedEffect(Boolean.valueOf(enabled), new BackCallbackEnabledEffect(callback, enabled, null), restartComposer, changed & 0xe | 0x40);
        OnBackPressedDispatcherOwner current = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(restartComposer, 6);
        // With no dispatcher owner in the composition, nothing is registered and
        // Errors.illegalState is called instead.
        if (current != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = current.getOnBackPressedDispatcher();
            LifecycleOwner lifecycleOwner = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            EffectsKt.DisposableEffect(lifecycleOwner, onBackPressedDispatcher, new DisposableEffectLambda(onBackPressedDispatcher, lifecycleOwner, callback, 1),
                    restartComposer, 72);
            ScopeUpdateScope scope = restartComposer.endRestartGroup();
            if (scope == null) {
                return;
            }
            // Stores a restart lambda with the same arguments so Compose can rerun just this
            // function.
            scope.updateScope(new RestartScopeLambda(enabled, onBack, changed, defaults, 1));
            return;
        }
        Errors.illegalState("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
    }
}
