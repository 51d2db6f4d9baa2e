/*
 * Passes its token type and client list unchanged to BaseListTask.
 */
package unnamed;

import java.util.List;

public final class ItemListTask extends BaseListTask {
    public ItemListTask(TokenType tokenType, List clients) {
        super(tokenType, clients);
    }
}
