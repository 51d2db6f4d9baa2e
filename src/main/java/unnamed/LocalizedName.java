/*
 * Abstract name whose string form is whatever describe returns; it is serialized through
 * PrimitiveValueSerializer.
 */
package unnamed;

@SerializableWith(with = PrimitiveValueSerializer.class)
public abstract class LocalizedName extends BaseName {
    public static final LocalizedNameCompanion Companion = new LocalizedNameCompanion();

    public abstract String describe();

    @Override
    public String toString() {
        return describe();
    }
}
