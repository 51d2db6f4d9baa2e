/*
 * Wraps a single captured value as a three-argument function. With kind 0 it draws the media save
 * dialog's action row from a MediaSaveDialogState inside a RowScope.
 */
package com.example.LyricBox;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class MediaSaveRowContent implements Function3 {
    public final int kind;
    public final Object value;

    public MediaSaveRowContent(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object rowScope, Object composer, Object changed) {
        switch (kind) {
            case 0: return ArtistsActivityKt.mediaSaveDialogActions((MediaSaveDialogState) value, (RowScope) rowScope, (Composer) composer, (Integer) changed);
            // Other kinds do not treat the arguments as Compose parameters. Here value must be a
            // Function3, and the three arguments are cast to an AudioFile and two Strings for the
            // edit-lyrics handler.
            default: return MusicLibraryActivityKt.invokeEditLyrics((Function3) value, (AudioFile) rowScope, (String) composer, (String) changed);
        }
    }
}
