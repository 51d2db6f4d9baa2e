/*
 * Holds one presentationTimeUs value, and compares and hashes instances by that value alone.
 */
package unnamed;

public final class ThumbnailMetadata implements MetadataEntry {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // The exact same class is required, so equality rests only on presentationTimeUs; a null
        // other gives false.
        if(other != null && ThumbnailMetadata.class == other.getClass() && this.presentationTimeUs == ((ThumbnailMetadata)other).presentationTimeUs) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on presentationTimeUs, so equal instances hash equally; the added
        // constant shifts every hash by the same amount.
        return HashUtils.hashOf(this.presentationTimeUs) + 0x20F;
    }

    @Override
    public final String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }
}
