/*
 * One-argument function that, by kind, passes the captured object, the captured boolean and the
 * call argument to a lyric line transform, a preview disposable effect or a Slider function.
 */
package unnamed;

import android.content.Context;

import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.example.LyricBox.LyricParsingUtils;
import com.example.LyricBox.LyricPreviewActivityKt;

import kotlin.jvm.functions.Function1;

public final class SwitchableFunction1 implements Function1 {
    public final int kind;
    public final boolean introducingBlankLine;
    public final Object readOnly;

    @Override
    public final Object invoke(Object value) {
        // Kind 0 reads readOnly as a String and the argument as a String line. Kind 1 reads
        // readOnly as a Context and the argument as a DisposableEffectScope. Any other kind reads
        // readOnly as a SliderState. A mismatched type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return LyricParsingUtils.transformLine((String) this.readOnly, this.introducingBlankLine, (String) value);
            case 1:
                return LyricPreviewActivityKt.previewDisposableEffect((Context) this.readOnly, this.introducingBlankLine, (DisposableEffectScope) value);
            default:
                return SliderKt.r(this.introducingBlankLine, (SliderState) this.readOnly, (SemanticsPropertyReceiver) value);
        }
    }

    /**
     * The SliderState form fixes kind at 2, which reaches the default branch.
     */
    public SwitchableFunction1(SliderState sliderState, boolean introducingBlankLine) {
        this.kind = 2;
        this.introducingBlankLine = introducingBlankLine;
        this.readOnly = sliderState;
    }

    /**
     * General form. Its parameter order is object, boolean, kind.
     */
    public SwitchableFunction1(Object readOnly, boolean introducingBlankLine, int kind) {
        this.kind = kind;
        this.readOnly = readOnly;
        this.introducingBlankLine = introducingBlankLine;
    }
}
