/*
 * Keeps a synchronized stack of reusable char buffers and tracks their total length so the cached
 * characters stay below ArrayPoolLimits.maxChars.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;

public final class CharArrayPool {
    public static final CharArrayPool instance = new CharArrayPool();
    public int cachedCharCount;
    public final ArrayDeque buffers = new ArrayDeque();

    public final char[] obtain() {
        char[] ref;
        synchronized (this) {
            ref = (char[]) this.buffers.removeLastOrNull();
            if (ref != null) {
                this.cachedCharCount -= ref.length;
            } else {
                ref = null;
            }
        }
        // Allocates a fresh 128-char array outside the lock when the pool is empty.
        return ref == null ? new char[128] : ref;
    }

    public final void recycle(char[] buffer) {
        buffer.getClass();
        synchronized (this) {
            int i = this.cachedCharCount;
            // A buffer that would bring the total to the limit or beyond is not cached and is left
            // for the caller to drop.
            if (buffer.length + i < ArrayPoolLimits.maxChars) {
                this.cachedCharCount = i + buffer.length;
                this.buffers.addLast(buffer);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
