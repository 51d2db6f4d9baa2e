/*
 * Captures four edge values and forwards them, together with the single argument, to one of three
 * functions chosen by kind. The argument must have the type that the chosen branch casts it to.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.platform.InspectorInfo;

import com.example.LyricBox.LyricPreviewActivityKt;

import kotlin.jvm.functions.Function1;

public final class PaddingLambda implements Function1 {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;
    /**
     * 0 sends a ContentDrawScope to drawPreviewOverlay; 1 and every other value expect an
     * InspectorInfo.
     */
    public final int kind;

    public PaddingLambda(float start, float top, float end, float bottom, int kind) {
        this.kind = kind;
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        int i = this.kind;
        // The four values are passed in start, top, end, bottom order in every branch.
        float f = this.bottom;
        switch (i) {
            case 0:
                result = LyricPreviewActivityKt.drawPreviewOverlay(
                        this.start, this.top, this.end, f, (ContentDrawScope) obj);
                break;
            case 1:
                result = PaddingKt.b(
                        this.start, this.top, this.end, f, (InspectorInfo) obj);
                break;
            default:
                result = PaddingKt.c(
                        this.start, this.top, this.end, f, (InspectorInfo) obj);
                break;
        }
        return result;
    }
}
