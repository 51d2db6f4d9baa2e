/*
 * A LoadResult variant with no data whose text form is LoadResult.Invalid.
 */
package unnamed;

public final class InvalidLoadResult extends LoadResult {

    @Override
    public String toString() {
        return "LoadResult.Invalid";
    }
}
