/*
 * Wraps a float, a Shape and a content function into a two-argument function. The function
 * forwards them, with the Composer and int it receives, to one of three ChipKt functions chosen by
 * caseId.
 */
package unnamed;

import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class ChipSlotAdapter implements Function2 {
    public final Function2 content;
    public final float dimension;
    public final Shape shape;
    /**
     * 0 selects l, 1 selects w, and every other value selects P.
     */
    public final int caseId;

    public ChipSlotAdapter(float dimension, Shape shape, Function2 content, int caseId) {
        this.caseId = caseId;
        this.dimension = dimension;
        this.shape = shape;
        this.content = content;
    }

    /**
     * p0 must be a Composer, and p1 is unboxed from Integer, so a null p1 throws
     * NullPointerException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.caseId) {
            case 0:
                Function2 content = this.content;
                float f = this.dimension;
                return ChipKt.l(f, this.shape, content, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                Function2 content2 = this.content;
                float f2 = this.dimension;
                return ChipKt.w(f2, this.shape, content2, (Composer) p0, ((Integer) p1).intValue());
            default:
                Function2 content3 = this.content;
                float f3 = this.dimension;
                return ChipKt.P(f3, this.shape, content3, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
