/*
 * Wraps text, a translation language option and a Context as a Compose row-content function. Kind
 * 0 treats the text as a String and draws a translation language row. Any other kind treats it as
 * TimingTtmlMetadata and draws the metadata editor area content.
 */
package com.example.LyricBox;

import android.content.Context;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import java.io.Serializable;

import kotlin.jvm.functions.Function3;

public final class TranslationRowContent implements Function3 {
    public final int kind;
    public final Serializable text;
    public final TranslationLanguageOption option;
    public final Context context;

    public TranslationRowContent(Serializable text, TranslationLanguageOption option, Context context, int kind) {
        this.kind = kind;
        this.text = text;
        this.option = option;
        this.context = context;
    }

    @Override
    public final Object invoke(Object rowScope, Object composer, Object changed) {
        // Both branches get the same option and context, and only the meaning of text changes.
        switch (kind) {
            case 0: return LyricTimingActivityKt.translationLanguageRow((String) text, option, context, (RowScope) rowScope, (Composer) composer, (Integer) changed);
            default: return LyricTimingActivityKt.metadataEditorAreaContent((TimingTtmlMetadata) text, option, context, (RowScope) rowScope, (Composer) composer, (Integer) changed);
        }
    }
}
