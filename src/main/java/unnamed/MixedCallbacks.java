/*
 * Combines ActionHolder and EventCallbacks into one type without adding members.
 */
package unnamed;

public interface MixedCallbacks extends ActionHolder, EventCallbacks {
}
