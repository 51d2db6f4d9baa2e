/*
 * Gives an artist image picker controller two zero-argument actions: kind 0 opens the picker and
 * any other kind clears the artist image. Both read the same controller, so one controller
 * instance can back both actions.
 */
package com.example.LyricBox;

import kotlin.jvm.functions.Function0;

public final class ImagePickerAction implements Function0 {
    public final int kind;
    public final ArtistImagePickerController controller;

    public ImagePickerAction(ArtistImagePickerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        ArtistImagePickerController c = controller;
        switch (i) {
            case 0: return ArtistsActivityKt.openArtistImagePicker(c);
            default: return ArtistsActivityKt.clearArtistImage(c);
        }
    }
}
