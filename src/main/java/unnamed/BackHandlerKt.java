/*
 * Registers a back-press callback with the nearest OnBackPressedDispatcher and routes presses to
 * the latest onBack. A BackHandlerCallback is remembered once, with the first enabled value and a
 * State that rememberUpdatedState keeps pointing at the newest onBack, so the callback object
 * never needs replacing. After each applied composition, a SideEffect pushes the current enabled
 * value into it. A DisposableEffect keyed on the lifecycle owner and the dispatcher handles
 * registration. At the end the call is stored for restart with its original argument masks.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BackHandlerKt {
    /**
     * changed carries three change bits per parameter: enabled in the bits of mask 14 and onBack
     * in the bits of mask 112. In defaults, bit value 1 means enabled was omitted and bit value 2
     * means onBack was omitted.
     */
    public static final void BackHandler(boolean enabled, Function0<Unit> onBack, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(-361453782);
        int enabledDefault = defaults & 1;
        int changedFlags;
        if (enabledDefault != 0) {
            // An omitted enabled is marked 6 in its slot. The skip test masks out the 4 bit, so an
            // omitted value counts as unchanged.
            changedFlags = changed | 6;
        } else if ((changed & 14) == 0) {
            // The composer is asked only when the caller left the slot empty. It gives 4 if
            // enabled differs from last time and 2 if it is the same.
            changedFlags = (composer.changed(enabled) ? 4 : 2) | changed;
        } else {
            changedFlags = changed;
        }
        if ((defaults & 2) != 0) {
            changedFlags |= 48;
        } else if ((changed & 112) == 0) {
            changedFlags |= composer.changed(onBack) ? 32 : 16;
        }
        // The call skips only when enabled reads 2 and onBack reads 16 after masking with 91, and
        // the composer allows skipping. Example: changed 0 with both values unchanged gives 2 | 16
        // = 18, so the body is skipped. If onBack changed, its slot is 32; then 34 & 91 = 2, and
        // the body runs.
        if ((changedFlags & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (enabledDefault != 0) {
                // The default true is substituted only now, after the change bits were computed
                // from the raw argument.
                enabled = true;
            }
            // Shifting right by 3 and masking with 14 moves onBack's slot down to the first slot,
            // so 16 becomes 2 and rememberUpdatedState sees the same change info for its own
            // parameter.
            State rememberUpdatedState = SnapshotStateKt.rememberUpdatedState(onBack, composer, changedFlags >> 3 & 14);
            composer.startReplaceableGroup(-3687241);
            Object object = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The callback is created only on first composition, so later enabled values reach it
            // through the effect below rather than by rebuilding it.
            if (object == companion.getEmpty()) {
                object = new BackHandlerCallback(enabled, rememberUpdatedState);
                composer.updateRememberedValue(object);
            }
            composer.endReplaceableGroup();
            BackHandlerCallback backCallback = (BackHandlerCallback)object;
            Boolean enabledKey = enabled;
            composer.startReplaceableGroup(-3686552);
            boolean callbackChanged = composer.changed(backCallback);
            boolean invalid = composer.changed(enabledKey) | callbackChanged;
            Object enabledEffect = composer.rememberedValue();
            // A new effect object is built only when enabled or the callback identity changed, or
            // on first composition.
            if (invalid || enabledEffect == companion.getEmpty()) {
                enabledEffect = new BackCallbackEnabledEffect(backCallback, enabled);
                composer.updateRememberedValue(enabledEffect);
            }
            composer.endReplaceableGroup();
            EffectsKt.SideEffect((Function0)enabledEffect, composer, 0);
            OnBackPressedDispatcherOwner parentOwner = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(composer, 6);
            // Without a dispatcher owner, this reports the problem, and no callback is
            // registered.
            if (parentOwner == null) {
                ErrorReporter.report("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
            } else {
                OnBackPressedDispatcher onBackPressedDispatcher = parentOwner.getOnBackPressedDispatcher();
                LifecycleOwner lifecycleOwner = composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
                // When either key changes, the previous registration is disposed and
                // BackCallbackRegistration runs again with the new pair.
                EffectsKt.DisposableEffect(lifecycleOwner, onBackPressedDispatcher,
                        new BackCallbackRegistration(onBackPressedDispatcher, lifecycleOwner, backCallback, 0), composer, 72);
            }
        }
        // A non-null scope receives the final enabled value, onBack and the original changed and
        // defaults masks for re-running this call.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BackHandlerRecompose(enabled, onBack, changed, defaults, 0));
        }
    }
}
