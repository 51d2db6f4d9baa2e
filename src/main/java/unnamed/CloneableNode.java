/*
 * Builder around a LiteMessage whose clone is produced by cloneBuilder and whose default instance
 * is the inherited field.
 */
package unnamed;

public final class CloneableNode extends LiteMessageBuilder implements LiteMessageOrBuilder {
    @Override
    public final LiteMessage getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    public CloneableNode(LiteMessage node) {
        super(node);
    }
}
