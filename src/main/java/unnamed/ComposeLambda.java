/*
 * Packs two objects and a boolean together with a kind code. On invoke it casts them to the types
 * that kind expects and forwards them, plus the single argument, to one target function. Each
 * target takes flag at a different position, so the stored values are reordered per case rather
 * than passed straight through. Types are checked only by the casts inside invoke.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.SettingsActivityKt;
import com.example.LyricBox.ui.theme.ThemeKt;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * ComposeLambda: 按 kind 分派到各个 Compose 回调的小型 Function1 实现。
 * 三个构造函数只在参数顺序上不同，字段含义相同。
 */
public final class ComposeLambda implements Function1 {
    /**
     * Typed Object so one class can serve every kind; the concrete type it must hold is fixed by
     * the matching case in invoke.
     */
    public final Object first;
    public final Object second;
    /**
     * Passed first, in the middle or last, depending on the target, as each case shows.
     */
    public final boolean flag;
    /**
     * Values 0 to 8 have their own case; 9 and any other number fall through to the default
     * branch.
     */
    public final int kind; // 用于在 invoke 中区分不同来源（0..9）

    // (first, flag, second, kind)
    public ComposeLambda(Object first, boolean flag, Object second, int kind) {
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.kind = kind;
    }

    // (first, second, flag, kind)
    public ComposeLambda(Object first, Object second, boolean flag, int kind) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.kind = kind;
    }

    // (flag, first, second, kind)
    public ComposeLambda(boolean flag, Object first, Object second, int kind) {
        // This is the constructor that the of factory uses.
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * 创建 kind 为 2 的实例：flag=param, first=sp, second=prefs。
     */
    public static ComposeLambda of(boolean param, SharedPreferences sp, MutableIntState prefs) {
        // The arguments land where case 2 reads them: sp becomes first, cast to SharedPreferences,
        // and prefs becomes second, cast to MutableIntState.
        return new ComposeLambda(param, sp, prefs, 2);
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                ExoPlayer player = (ExoPlayer) second;
                return LyricPreviewActivityKt.observePlayerLifecycle(lifecycleOwner, flag, player, (DisposableEffectScope) p1);
            }
            case 1: {
                Density density = (Density) first;
                State state = (State) second;
                return LyricPreviewActivityKt.applyGraphicsLayer(flag, density, state, (GraphicsLayerScope) p1);
            }
            case 2: {
                // The argument is cast to Integer and passed on boxed, so a null argument reaches
                // updateIntPreference as null instead of failing here.
                Integer intVal = (Integer) p1;
                SharedPreferences settings = (SharedPreferences) first;
                MutableIntState state = (MutableIntState) second;
                return LyricPreviewActivityKt.updateIntPreference(flag, settings, state, intVal);
            }
            case 3: {
                PagerState pagerState = (PagerState) first;
                CoroutineScope scope = (CoroutineScope) second;
                SemanticsPropertyReceiver semanticsReceiver = (SemanticsPropertyReceiver) p1;
                // For this target flag leads, followed by pagerState, scope and the semantics
                // receiver.
                return PagerKt.h(flag, pagerState, scope, semanticsReceiver);
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) first;
                SearchBarState state = (SearchBarState) second;
                return SearchBarDefaults.r(flag, scope, state, (FocusState) p1);
            }
            case 5: {
                State progressState = (State) first;
                Placeable placeable = (Placeable) second;
                // For this target flag goes between the state and the placeable.
                return SegmentedButtonKt.g(progressState, flag, placeable, (Placeable.PlacementScope) p1);
            }
            case 6: {
                // Mirrors case 2, but second is read as a MutableState and the call goes to
                // SettingsActivityKt.
                Integer lrcFontSize = (Integer) p1;
                SharedPreferences sp = (SharedPreferences) first;
                MutableState fontSizeState = (MutableState) second;
                return SettingsActivityKt.updatePreferenceState(flag, sp, fontSizeState, lrcFontSize);
            }
            case 7: {
                // For this kind first must hold a String.
                return SnackbarHostKt.c(flag, (String) first, (SnackbarData) second, (SemanticsPropertyReceiver) p1);
            }
            case 8: {
                return ThemeKt.applyWindowThemeEffect((LifecycleOwner) first, (View) second, flag, (DisposableEffectScope) p1);
            }
            // Reached for kind 9 and for any value not matched above.
            default: {
                Animatable animatable = (Animatable) first;
                RailPredictiveBackState progressState = (RailPredictiveBackState) second;
                return WideNavigationRailKt.k(animatable, progressState, flag, (GraphicsLayerScope) p1);
            }
        }
    }
}
