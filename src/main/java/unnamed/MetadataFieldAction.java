/*
 * Adapts one of two SongMetadataEditActivityKt functions to a no-argument call. It captures an
 * action callback, two strings and three MutableState holders, and passes all six in the same
 * order to the function that mode picks. The states are kept by reference, so their values are
 * read when invoke runs, not when the object is built.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.example.LyricBox.SongMetadataEditActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MetadataFieldAction implements Function0 {
    public final int mode;
    public final Function2 action;
    public final String title;
    public final MutableState titleState;
    public final String subtitle;
    public final MutableState subtitleState;
    public final MutableState extraState;

    public MetadataFieldAction(Function2 action, String title, MutableState titleState, String subtitle, MutableState subtitleState, MutableState extraState, int mode) {
        this.mode = mode;
        this.action = action;
        this.title = title;
        this.titleState = titleState;
        this.subtitle = subtitle;
        this.subtitleState = subtitleState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls bindFieldEditorRow$lambda$15, and any other mode calls
        // onSongMetadataFieldChanged$lambda$3.
        switch (this.mode) {
            case 0:
                return SongMetadataEditActivityKt.bindFieldEditorRow$lambda$15(this.action, this.title, this.titleState, this.subtitle, this.subtitleState, this.extraState);
            default:
                return SongMetadataEditActivityKt.onSongMetadataFieldChanged$lambda$3(this.action, this.title, this.titleState, this.subtitle, this.subtitleState, this.extraState);
        }
    }
}
