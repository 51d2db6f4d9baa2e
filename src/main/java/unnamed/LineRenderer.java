/*
 * Contract for drawing a list of line information from a text layout at a given x and y.
 */
package unnamed;

import java.util.List;

public interface LineRenderer {
    void render(List lineInformation, TextLayoutResult2 textLayoutResult, float x, float y);
}
