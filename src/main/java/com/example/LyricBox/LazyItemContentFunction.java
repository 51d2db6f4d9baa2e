/*
 * Captures an AlbumDetailInfo and a long for use as a three-argument Compose item lambda. invoke
 * passes both, followed by the LazyItemScope, Composer and Integer arguments, to albumDetailItemA
 * when classId is 0 and to albumDetailItemB otherwise.
 */
package com.example.LyricBox;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class LazyItemContentFunction implements Function3 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final AlbumDetailInfo albumInfo;

    public final long durationMillis;

    /**
     * The selector comes last in the parameter list, after the info and the long.
     */
    public LazyItemContentFunction(AlbumDetailInfo albumDetailInfo, long j, int i) {
        this.classId = i;
        this.albumInfo = albumDetailInfo;
        this.durationMillis = j;
    }

    @Override
    public final Object invoke(Object p1, Object composer, Object i) {

        // Both branches pass identical arguments in the same order, so they differ only in which
        // item composable runs.
        switch(classId) {
            case 0:
                return ArtistsActivityKt.albumDetailItemA(albumInfo, durationMillis, (LazyItemScope) p1, (Composer) composer, (Integer) i);
            default:
                return ArtistsActivityKt.albumDetailItemB(albumInfo, durationMillis, (LazyItemScope) p1, (Composer) composer, (Integer) i);
        }
    }
}
