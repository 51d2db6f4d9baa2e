/*
 * Fills a static list with a single ComposeProviderImpl when the class is first initialized.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;

public abstract class ProviderRegistry {
    public static final List providers;
    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ComposeProvider[]{new ComposeProviderImpl()}).iterator();
        } catch (Throwable exception) {
            // A failure while building the provider is rethrown as ServiceConfigurationError,
            // keeping the original as its cause and message.
            throw new ServiceConfigurationError(exception.getMessage(), exception);
        }
        providers = SequencesKt.toList(SequencesKt.asSequence(iterator));
    }
}
