/*
 * Contract for objects that report an int type through getType.
 */
package unnamed;

public interface TypedItem {
    int getType();
}
