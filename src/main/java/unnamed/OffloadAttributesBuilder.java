/*
 * Collects the offload flags and builds OffloadAttributes from them, refusing combinations that do
 * not fit together.
 */
package unnamed;

public final class OffloadAttributesBuilder {
    public boolean formatSupportedForOffload = false;
    public boolean hasDelay = false;
    public boolean hasPadding = false;
    public int encodingMode = 0;

    public OffloadAttributesBuilder() {
    }

    public OffloadAttributesBuilder(int ignored) {
    }

    /**
     * @return {@code null} if there's a logic mismatch.
     */
    public final OffloadAttributes build() {
        // Delay or padding without format support is refused; for example, hasDelay true with
        // formatSupportedForOffload false calls warn and returns null.
        if (formatSupportedForOffload || !(hasDelay || hasPadding)) {
            return new OffloadAttributes(this);
        }
        CoroutineGuard.warn("Secondary offload attribute fields are true but primary isFormatSupportedForOffload is false");
        return null;
    }
}
