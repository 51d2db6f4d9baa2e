/*
 * Holds a fixed set of chip arguments and, when invoked as a two-argument function with a Composer
 * and a boxed Integer, forwards every captured value plus those two to ChipKt.u or ChipKt.g. The
 * choice between the two targets is made on each call from switchId, which is set once at
 * construction. All fields are final, so each invocation passes the same references and numbers.
 * The result of invoke is whatever the chosen target returns.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipElevation;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 持有全部 Chip 参数；switchId 为 0 时调用 {@code ChipKt.u(...)}，
 * 否则调用 {@code ChipKt.g(...)}，并附上 Composer 与 Int 参数。
 */
public final class ChipContentLambda implements Function2 {
    /**
     * Selects the target in invoke: exactly 0 goes to ChipKt.u, and every other value, including
     * negatives, goes to ChipKt.g.
     */
    public final int switchId;
    public final Function0 onDisposed;
    public final Function2 effectCancelled;
    public final Modifier stateRestore;
    public final boolean effectivelyReadOnly;
    public final Function2 didInjectMaterial3Indicator;
    public final Function2 effectiveEnabled;
    public final Shape selectedTrackCenterOffset;
    public final ChipColors isInTransition;
    public final ChipElevation mutatorMutex;
    public final BorderStroke tooltipAnchorPosition;
    public final Arrangement.Horizontal transition;
    public final PaddingValues onDisposed$1;
    public final MutableInteractionSource changed;
    /**
     * These three ints are passed unchanged, in this order, right after the interaction source and
     * before the Composer.
     */
    public final int motionScheme;
    public final int current;
    public final int progressStartsAt;

    /**
     * switchId comes last in the parameter list even though it is the first field, so callers must
     * append it after the three ints.
     */
    public ChipContentLambda(Function0 onDisposed, Function2 effectCancelled, Modifier stateRestore,
            boolean effectivelyReadOnly, Function2 didInjectMaterial3Indicator,
            Function2 effectiveEnabled, Shape selectedTrackCenterOffset, ChipColors isInTransition,
            ChipElevation mutatorMutex, BorderStroke tooltipAnchorPosition,
            Arrangement.Horizontal transition, PaddingValues onDisposed$1, MutableInteractionSource changed,
            int motionScheme, int current, int progressStartsAt, int switchId) {
        this.switchId = switchId;
        this.onDisposed = onDisposed;
        this.effectCancelled = effectCancelled;
        this.stateRestore = stateRestore;
        this.effectivelyReadOnly = effectivelyReadOnly;
        this.didInjectMaterial3Indicator = didInjectMaterial3Indicator;
        this.effectiveEnabled = effectiveEnabled;
        this.selectedTrackCenterOffset = selectedTrackCenterOffset;
        this.isInTransition = isInTransition;
        this.mutatorMutex = mutatorMutex;
        this.tooltipAnchorPosition = tooltipAnchorPosition;
        this.transition = transition;
        this.onDisposed$1 = onDisposed$1;
        this.changed = changed;
        this.motionScheme = motionScheme;
        this.current = current;
        this.progressStartsAt = progressStartsAt;
    }

    @Override
    public final Object invoke(Object composer, Object $$save) {
        // For example, switchId 0 calls ChipKt.u, while switchId 1 or 5 falls through to ChipKt.g.
        if (this.switchId == 0) {
            return ChipKt.u(
                this.onDisposed,
                this.effectCancelled,
                this.stateRestore,
                this.effectivelyReadOnly,
                this.didInjectMaterial3Indicator,
                this.effectiveEnabled,
                this.selectedTrackCenterOffset,
                this.isInTransition,
                this.mutatorMutex,
                this.tooltipAnchorPosition,
                this.transition,
                this.onDisposed$1,
                this.changed,
                this.motionScheme,
                this.current,
                this.progressStartsAt,
                (Composer) composer,
                ((Integer) $$save).intValue()
            );
        }
        // The argument list is identical to the branch above, so a change to the captured fields
        // must be made in both calls.
        return ChipKt.g(
            this.onDisposed,
            this.effectCancelled,
            this.stateRestore,
            this.effectivelyReadOnly,
            this.didInjectMaterial3Indicator,
            this.effectiveEnabled,
            this.selectedTrackCenterOffset,
            this.isInTransition,
            this.mutatorMutex,
            this.tooltipAnchorPosition,
            this.transition,
            this.onDisposed$1,
            this.changed,
            this.motionScheme,
            this.current,
            this.progressStartsAt,
            (Composer) composer,
            ((Integer) $$save).intValue()
        );
    }

}
