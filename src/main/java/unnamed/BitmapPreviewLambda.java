/*
 * Packages one bitmap, a color, two flags, two scales, a rotation and a pixel size so that a
 * two-argument Compose callback can render one of five preview variants later. The constructor
 * stores everything unchanged. Each invoke forwards the same nine values, plus the Composer and
 * the integer it receives, to the LyricPreviewActivityKt function that kind selects.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import com.example.LyricBox.LyricPreviewActivityKt;

import kotlin.jvm.functions.Function2;

public final class BitmapPreviewLambda implements Function2 {
    /**
     * Selects the preview function in invoke. Values 0 to 3 pick a named variant, and any other
     * value, including a negative one, falls through to previewOverlay.
     */
    public final int kind;
    public final Bitmap bitmap;
    public final long color;
    public final boolean flagA;
    public final boolean flagB;
    public final float scaleX;
    public final float scaleY;
    public final float rotation;
    public final int widthPx;
    public final int heightPx;

    /**
     * kind is the last parameter even though it is the first field and the one invoke checks
     * first.
     */
    public BitmapPreviewLambda(
            Bitmap bitmap,
            long color,
            boolean flagA,
            boolean flagB,
            float scaleX,
            float scaleY,
            float rotation,
            int widthPx,
            int heightPx,
            int kind
    ) {
        this.kind = kind;
        this.bitmap = bitmap;
        this.color = color;
        this.flagA = flagA;
        this.flagB = flagB;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer, or the cast or the unboxing throws
     * before any preview runs. For example, kind 7 called with (composer, 0) calls previewOverlay.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return LyricPreviewActivityKt.previewCover(this.bitmap, this.color, this.flagA, this.flagB, this.scaleX, this.scaleY, this.rotation, this.widthPx, this.heightPx, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return LyricPreviewActivityKt.previewBackground(this.bitmap, this.color, this.flagA, this.flagB, this.scaleX, this.scaleY, this.rotation, this.widthPx, this.heightPx, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return LyricPreviewActivityKt.previewThumbnail(this.bitmap, this.color, this.flagA, this.flagB, this.scaleX, this.scaleY, this.rotation, this.widthPx, this.heightPx, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return LyricPreviewActivityKt.previewBlurLayer(this.bitmap, this.color, this.flagA, this.flagB, this.scaleX, this.scaleY, this.rotation, this.widthPx, this.heightPx, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LyricPreviewActivityKt.previewOverlay(this.bitmap, this.color, this.flagA, this.flagB, this.scaleX, this.scaleY, this.rotation, this.widthPx, this.heightPx, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
