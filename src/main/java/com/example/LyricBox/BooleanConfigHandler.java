/*
 * Turns a Boolean toggle into an update of a plain-text import configuration by forwarding the
 * stored callback and config to one of two functions chosen by kind.
 */
package com.example.LyricBox;

import kotlin.jvm.functions.Function1;

public final class BooleanConfigHandler implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final PlainTextImportConfig config;

    public BooleanConfigHandler(Function1 callback, PlainTextImportConfig config, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final Object invoke(Object value) {
        int i = kind;
        PlainTextImportConfig cfg = config;
        Function1 cb = callback;
        // Unboxing throws NullPointerException for a null value and ClassCastException for a
        // non-Boolean, before either branch runs.
        boolean b = (Boolean) value;
        switch (i) {
            case 0: return LyricTimingActivityKt.updateImportConfigFlag(cb, cfg, b);
            default: return LyricTimingActivityKt.importLyricsConfirmAction(cb, cfg, b);
        }
    }
}
