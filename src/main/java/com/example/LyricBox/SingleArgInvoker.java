/*
 * Wraps one captured object as a zero-argument action whose kind picks the call. The calls are
 * launching an album video picker, taking the next id from a long state, and launching a playlist
 * or a folder cover picker.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableLongState;

import kotlin.jvm.functions.Function0;

public final class SingleArgInvoker implements Function0 {
    public final int kind;
    public final Object controller;

    public SingleArgInvoker(Object controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object c = this.controller;
        // Kind 3 and every higher kind launch the folder cover picker.
        switch (i) {
            case 0: return ArtistsActivityKt.launchAlbumVideoPicker((AlbumVideoPickerController) c);
            case 1: return QueueSyncEffect.takeNextId((MutableLongState) c);
            case 2: return PlaylistScreensKt.launchPlaylistCoverPicker((PlaylistCoverPickerController) c);
            default: return PlaylistScreensKt.launchFolderCoverPicker((FolderCoverPickerController) c);
        }
    }
}
