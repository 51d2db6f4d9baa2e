package unnamed;

/**
 * Applies a transformation to a value.
 */
public interface ValueTransform {
  /**
   * Applies the value transform to the current value
   */
  public TransformValue transform(TransformValue current);
}
