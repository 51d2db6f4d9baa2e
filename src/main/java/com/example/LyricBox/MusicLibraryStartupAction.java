/*
 * No-argument action over a startup preferences snapshot. Variant 0 returns loadStartupPrefs's
 * result and any other variant returns applyStartupPrefs's result.
 */
package com.example.LyricBox;

import kotlin.jvm.functions.Function0;

public final class MusicLibraryStartupAction implements Function0 {
    // Selects which call invoke forwards to
    public final int variant;
    public final MusicLibraryStartupPrefsSnapshot snapshot;

    public MusicLibraryStartupAction(MusicLibraryStartupPrefsSnapshot snapshot, int variant) {
        this.variant = variant;
        this.snapshot = snapshot;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Unlike the Unit-returning actions, both branches pass back the called function's own
        // return value.
        switch (this.variant) {
            case 0:
                return MusicLibraryActivityKt.loadStartupPrefs(this.snapshot);
            default:
                return MusicLibraryActivityKt.applyStartupPrefs(this.snapshot);
        }
    }
}
