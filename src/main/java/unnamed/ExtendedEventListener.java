/*
 * Adds no members to BaseEventListener; it only gives implementers a distinct, narrower type.
 */
package unnamed;

public interface ExtendedEventListener extends BaseEventListener {}
