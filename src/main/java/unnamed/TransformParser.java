/*
 * Reads one transform object from a JSON token stream into a TransformValues holding anchor,
 * position, scale, rotation, opacity, start and end opacity, skew and skew axis. A single pass
 * matches each property name against TRANSFORM_KEYS, hands the value to the matching parser and
 * skips unknown names. Afterwards, any property that is static and equal to its neutral value is
 * set to null before construction. Absent properties also stay null.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public abstract class TransformParser {
    /**
     * Index order matters: selectName returns a position in this list and the switch maps it, so
     * "a" is 0 (anchor) and "sa" is 9 (skew axis).
     */
    public static final Result2 TRANSFORM_KEYS = Result2.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
    /**
     * Inside the anchor object only "k" is read; every other name there is skipped.
     */
    public static final Result2 VALUE_KEY = Result2.of("k");


    public static TransformValues parseTransform(JsonTokenReader reader, AnimationComposition composition) {
        // An enclosing object is opened here only when the next token type is 3. The endObject
        // after the loop is guarded by the same flag, so the begin and end calls stay paired.
        boolean isObjectLayerTransform = reader.peekToken() == 3;
        if (isObjectLayerTransform) {
            reader.beginObject();
        }
        AnimatableDashValue rotationL = null;
        AnimatableDashValue skewAxis = null;
        AnimatablePointValue anchorPointL = null;
        SplitValueSource positionL = null;
        AnimatableFloatValue scaleL = null;
        AnimatableDashValue skewL = null;
        AnimatableFloatValue opacityL = null;
        AnimatableDashValue startOpacityL = null;
        AnimatableDashValue endOpacityL = null;
        // Duplicate names overwrite: if both "rz" and "r" appear, the rotation from the later one
        // wins.
        while (reader.hasNext()) {
            switch (reader.selectName(TRANSFORM_KEYS)) {
                case 0:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.selectName(VALUE_KEY) != 0) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            anchorPointL = PointValueParser.parseAnchorPoint(reader, composition);
                        }
                    }
                    reader.endObject();
                    break;
                case 1:
                    positionL = PointValueParser.parsePosition(reader, composition);
                    break;
                case 2:
                    scaleL = new AnimatableFloatValue(KeyframeListParser.parse(reader, composition, 1.0f, BoundsDefaults.scaleParser, false), 4);
                    break;
                case 3:
                    composition.addWarning("Lottie doesn't support 3D layers.");
                    // falls through: 3D rotation is parsed as plain rotation
                case 4:
                    rotationL = Style.parseDashValue(reader, composition, false);
                    List list = (List) rotationL.keyframes;
                    // Rotation always ends up with a start value. An empty list gets one keyframe
                    // from 0 to 0 that ends at composition.endFrame, and a leading keyframe with a
                    // null start value is replaced by the same. The zero-rotation check below
                    // reads the start value of keyframe 0, which this step ensures is set.
                    if (list.isEmpty()) {
                        list.add(new Keyframe(composition, Float.valueOf(0.0f), Float.valueOf(0.0f), null, 0.0f, Float.valueOf(composition.endFrame)));
                    } else if (((Keyframe) list.get(0)).startValue == null) {
                        list.set(0, new Keyframe(composition, Float.valueOf(0.0f), Float.valueOf(0.0f), null, 0.0f, Float.valueOf(composition.endFrame)));
                    }
                    break;
                case 5:
                    opacityL = Style.parseFloatValue(reader, composition);
                    break;
                case 6:
                    startOpacityL = Style.parseDashValue(reader, composition, false);
                    break;
                case 7:
                    endOpacityL = Style.parseDashValue(reader, composition, false);
                    break;
                case 8:
                    skewL = Style.parseDashValue(reader, composition, false);
                    break;
                case 9:
                    skewAxis = Style.parseDashValue(reader, composition, false);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        if (isObjectLayerTransform) {
            reader.endObject();
        }
        // Values that are static and neutral are dropped.
        if (
            anchorPointL != null &&
                anchorPointL.isStatic() &&
                ((PointF) ((Keyframe) anchorPointL.keyframes.get(0)).startValue).equals(0.0f, 0.0f)
        ) {
            anchorPointL = null;
        }
        // Position is dropped when it is absent or static at (0, 0). A SplitDimensionPathValue is
        // the exception and is kept even when static at the origin.
        if(positionL == null || (
                !(positionL instanceof SplitDimensionPathValue)
                        && positionL.isStatic()
                        && ((PointF) ((Keyframe) positionL.getKeyframes().get(0)).startValue).equals(0.0f, 0.0f))
        ){
            positionL = null;
        }
        if(rotationL != null &&
                rotationL.isStatic() &&
                ((Float) ((Keyframe) ((List) rotationL.keyframes).get(0)).startValue).floatValue() == 0.0f
        ){
            rotationL = null;
        }
        // Scale is dropped only when both axes are exactly 1; for example, scaleX 1 with scaleY
        // 0.5 is kept.
        if(scaleL != null && scaleL.isStatic()) {
            ScalePair scale = (ScalePair) ((Keyframe) ((List) scaleL.keyframes).get(0)).startValue;
            if (scale.scaleX == 1.0f && scale.scaleY == 1.0f) {
                scaleL = null;
            }
        }
        if(skewL != null &&
                skewL.isStatic() &&
                ((Float) ((Keyframe) ((List) skewL.keyframes).get(0)).startValue).floatValue() == 0.0f
        ){
            skewL = null;
        }
        if(skewAxis != null &&
                skewAxis.isStatic() &&
                ((Float) ((Keyframe) ((List) skewAxis.keyframes).get(0)).startValue).floatValue() == 0.0f
        ){
            skewAxis = null;
        }
        // Opacity and the start and end opacities are never dropped, so they are null only when
        // their keys are absent.
        return new TransformValues(anchorPointL, positionL, scaleL, rotationL, opacityL, startOpacityL, endOpacityL, skewL, skewAxis);
    }
}
