/*
 * Describes a trim-path shape with animated start, end and offset values plus an index and a
 * simultaneous flag. It creates a TrimPathContent bound to a layer from these settings.
 */
package unnamed;

public final class TrimPathContent2 implements ContentFactory {
    public final int index;
    public final AnimatableDashValue start;
    public final AnimatableDashValue end;
    public final AnimatableDashValue offset;
    public final boolean simultaneous;

    public TrimPathContent2(String str, int index, AnimatableDashValue animatableDashValue, AnimatableDashValue animatableDashValue2, AnimatableDashValue animatableDashValue3, boolean simultaneous) {
        this.index = index;
        this.start = animatableDashValue;
        this.end = animatableDashValue2;
        this.offset = animatableDashValue3;
        this.simultaneous = simultaneous;
    }

    @Override
    public final Paintable createContent(AnimationDrawable animationDrawable, LoadResult composition, BaseLayer baseLayer) {
        // Only the layer and this instance are passed on; each call returns a new content object.
        return new TrimPathContent(baseLayer, this);
    }

    @Override
    public final String toString() {
        // Reports only start, end and offset; the index and the simultaneous flag are left out.
        return "Trim Path: {start: " + this.start + ", end: " + this.end + ", offset: " + this.offset + "}";
    }
}
