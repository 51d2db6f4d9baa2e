/*
 * Lifecycle observer whose behavior is chosen by kind. Kind 0 forwards events to the settings
 * sheet handler, and any kind other than 0 or 1 forwards them to the metadata edit handler. Kind 1
 * keeps a provider in a host's provider list while the lifecycle is at the given stage or above.
 * Reaching the stage adds the provider and runs the host's refresh callback. Dropping below it
 * removes the provider and runs the callback. ON_DESTROY removes it through the host. The three
 * object fields mean different things for each kind.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.example.LyricBox.LyricSettingsBottomSheetKt;
import com.example.LyricBox.SongMetadataEditActivityKt;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleObserverAdapter implements StateChangeObserver {
    /**
     * Picks the branch in onStateChanged. The MutableState constructor fixes it at 2.
     */
    public final int kind;
    public final Object introducingBlankLine;
    public final Object readOnly;
    public final Object displayText;

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleTransition event) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads readOnly as the Context and the other two fields as states.
                LyricSettingsBottomSheetKt.onSettingsLifecycleEvent((Context) this.readOnly, (MutableState) this.introducingBlankLine, (MutableState) this.displayText, source, event);
                return;
            case 1: {
                // Kind 1 reads readOnly as the host, introducingBlankLine as the stage and
                // displayText as the provider.
                ProviderHost host = (ProviderHost) this.readOnly;
                Runnable runnable = host.refreshCallback;
                CopyOnWriteArrayList copyOnWriteArrayList = host.providers;
                LifecycleStage stage = (LifecycleStage) this.introducingBlankLine;
                HostedProvider provider = (HostedProvider) this.displayText;
                // transition that moves up into the stage
                LifecycleTransition upTo;
                // Stage ordinals 2, 3 and 4 map to ON_CREATE, ON_START and ON_RESUME. Any other
                // ordinal leaves upTo null, which no non-null event equals.
                switch (stage.ordinal()) {
                    case 2:
                        upTo = LifecycleTransition.ON_CREATE;
                        break;
                    case 3:
                        upTo = LifecycleTransition.ON_START;
                        break;
                    case 4:
                        upTo = LifecycleTransition.ON_RESUME;
                        break;
                    default:
                        upTo = null;
                        break;
                }
                // For example, at stage ordinal 3, ON_START adds the provider and refreshes, and
                // ON_STOP removes it and refreshes.
                if (event == upTo) {
                    copyOnWriteArrayList.add(provider);
                    runnable.run();
                    return;
                }
                // This check comes before downFrom, so at ordinal 2 ON_DESTROY goes to
                // host.removeProvider and never reaches the plain remove-and-refresh branch below.
                if (event == LifecycleTransition.ON_DESTROY) {
                    host.removeProvider(provider);
                    return;
                }
                // transition that moves down out of the stage
                LifecycleTransition downFrom;
                switch (stage.ordinal()) {
                    case 2:
                        downFrom = LifecycleTransition.ON_DESTROY;
                        break;
                    case 3:
                        downFrom = LifecycleTransition.ON_STOP;
                        break;
                    case 4:
                        downFrom = LifecycleTransition.ON_PAUSE;
                        break;
                    default:
                        downFrom = null;
                        break;
                }
                if (event == downFrom) {
                    // Removing from a CopyOnWriteArrayList does not disturb iterations of it that
                    // are already running.
                    copyOnWriteArrayList.remove(provider);
                    runnable.run();
                    return;
                }
                return;
            }
            default:
                // Any kind other than 0 or 1 reads readOnly and displayText as Strings and
                // introducingBlankLine as a state.
                String str = (String) this.readOnly;
                SongMetadataEditActivityKt.onEditLifecycleEvent((MutableState) this.introducingBlankLine, str, (String) this.displayText, source, event);
                return;
        }
    }

    /**
     * General constructor. readOnly comes first and kind comes last.
     */
    public LifecycleObserverAdapter(Object readOnly, Object introducingBlankLine, Object displayText, int kind) {
        this.kind = kind;
        this.readOnly = readOnly;
        this.introducingBlankLine = introducingBlankLine;
        this.displayText = displayText;
    }

    public LifecycleObserverAdapter(MutableState mutableState, String str, String str2) {
        this.kind = 2;
        this.introducingBlankLine = mutableState;
        this.readOnly = str;
        this.displayText = str2;
    }
}
