/*
 * Singleton LocalizedName whose component1 gives the text "null"; both the annotation and
 * serializer() point to NullJsonValueSerializer.
 */
package unnamed;

@SerializedWith(with = NullJsonValueSerializer.class)
public final class NullJsonValue extends LocalizedName {
    public static final NullJsonValue INSTANCE = new NullJsonValue();

    @Override
    public final String component1() {
        return "null";
    }

    public final BundleSerializer serializer() {
        return NullJsonValueSerializer.INSTANCE;
    }
}
