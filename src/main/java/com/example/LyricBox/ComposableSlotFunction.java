/*
 * Turns a captured item, a content callback and a changed value into a Compose Function2 of
 * Composer and Integer. classId 0 renders a search-playlist shortcut row, and any other value
 * renders a folder summary row. Each returns the renderer's result.
 */
package com.example.LyricBox;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotFunction implements Function2 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final Object item;
    public final Function0 content;
    public final int changed;

    /**
     * The third parameter fills changed and the fourth fills classId. The item's runtime type must
     * fit the row that classId selects, or the cast in invoke fails.
     */
    public ComposableSlotFunction(Object obj, Function0 function0, int i, int i2) {
        this.classId = i2;
        this.item = obj;
        this.content = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object i) {

        switch(classId) {
            case 0:
                return MusicLibraryActivityKt.renderSearchPlaylistShortcutRow((SearchPlaylistShortcut) item, content, changed, (Composer) composer, (Integer) i);
            default:
                return PlaylistScreensKt.renderFolderSummaryRow((FolderSummary) item, content, changed, (Composer) composer, (Integer) i);
        }
    }
}
