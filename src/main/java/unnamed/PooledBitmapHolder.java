/*
 * An output buffer that carries a decoded Bitmap and hands itself back to its BitmapImageDecoder
 * when released.
 */
package unnamed;

import android.graphics.Bitmap;

public final class PooledBitmapHolder extends DecodedOutputBuffer {
    public Bitmap bitmap;
    public final BitmapImageDecoder pool;

    public PooledBitmapHolder(BitmapImageDecoder bitmapImageDecoder) {
        this.pool = bitmapImageDecoder;
    }

    @Override // unnamed.DecodedOutputBuffer
    public final void clear() {
        // Dropping the Bitmap reference along with the inherited fields lets the pooled holder be
        // reused without retaining the previous image.
        this.bitmap = null;
        this.flags = 0;
        this.timeUs = 0L;
        this.skippedCount = 0;
        this.shouldBeSkipped = false;
    }

    @Override // unnamed.DecodedOutputBuffer
    public final void release() {
        this.pool.releaseOutputBuffer(this);
    }
}
