/*
 * Contract for anything that can supply its items as a raw List.
 */
package unnamed;

import java.util.List;

public interface ItemSource {
    List getItems();
}
