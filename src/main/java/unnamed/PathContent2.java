/*
 * Builds the path for one shape and caches it until the shape animation or a trim path reports a
 * change. The constructor registers its ShapeGroup animation on the layer and listens to it.
 * setContents then sends sibling type-1 trim paths to the merger and ShapeItems to the group, and
 * getPath rebuilds from the group's current value with the trims applied.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class PathContent2 implements PathContent, GroupItem, Paintable {
    public final boolean hidden;
    public final AnimationDrawable lottieDrawable;
    public final ShapeGroup trimPathLayer;
    public final Path path = new Path();
    public final TrimPathMerger trimPaths = new TrimPathMerger(1);
    /**
     * False until getPath has built the path. onValueChanged clears it so that the next getPath
     * rebuilds.
     */
    public boolean pathValid;

    public PathContent2(AnimationDrawable animationDrawable, BaseLayer baseLayer, ShapeContentData shapeContentData) {
        this.hidden = shapeContentData.hidden;
        this.lottieDrawable = animationDrawable;
        ShapeGroup shapeGroup = new ShapeGroup((List) shapeContentData.shapeDataHolder.items);
        this.trimPathLayer = shapeGroup;
        baseLayer.addAnimation(shapeGroup);
        shapeGroup.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        this.pathValid = false;
        // Asks the drawable to redraw, which leads to a new getPath call.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List list, List list2) {
        ArrayList arrayList = null;
        int i = 0;
        while (i < list.size()) {
            Object obj = list.get(i);
            // Only trim paths of type 1 are merged, and this object listens to each one for
            // changes.
            if ((obj instanceof TrimPathContent) && ((TrimPathContent) obj).type == 1) {
                this.trimPaths.trimPathContents.add((TrimPathContent) obj);
                ((TrimPathContent) obj).addUpdateListener(this);
            } else if (obj instanceof ShapeItem) {
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add((ShapeItem) obj);
            }
            i++;
        }
        // Stays null when the list contains no ShapeItem.
        this.trimPathLayer.shapeContents = arrayList;
    }

    @Override // unnamed.PathContent
    public Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, and that empty path is still cached as valid.
        if (this.hidden) {
            this.pathValid = true;
            return this.path;
        }
        Path value = (Path) this.trimPathLayer.getValue();
        // With no animated value yet, the empty path is returned without being marked valid, so
        // the next call tries again.
        if (value == null) {
            return this.path;
        }
        this.path.set(value);
        // Forces even-odd filling on the copy before the trims are applied.
        this.path.setFillType(Path.FillType.EVEN_ODD);
        this.trimPaths.apply(this.path);
        this.pathValid = true;
        return this.path;
    }
}
