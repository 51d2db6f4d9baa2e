/*
 * Wraps one of two toggle handlers as a one-argument function that takes a Boolean. Each instance
 * holds the same set of preferences, coroutine scope, list, Compose state references and an int
 * flags value, plus a variant that createPrimary sets to 0 and createSecondary sets to 1. invoke
 * unboxes its argument and, depending on the variant, calls either
 * LyricPreviewActivityKt.onPrimaryToggle or onSecondaryToggle. It passes every stored value except
 * variant, in declaration order, followed by the boolean, and returns the handler's result.
 */
package com.example.LyricBox;

import android.content.SharedPreferences;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements the raw Function1 type, so the Boolean argument is checked only at run time inside
 * invoke.
 */
public final class LyricPreviewSwitchLambda implements Function1 {
    // 0 routes to the primary toggle handler, anything else to the secondary one
    public final int variant;
    /**
     * Stored only to be forwarded. Both handlers receive the same SharedPreferences reference, and
     * nothing here reads or edits it.
     */
    public final SharedPreferences preferences;
    public final MutableState lyricState;
    public final CoroutineScope lyricDocument;
    public final MutableState selectedState;
    public final Function0 onAction;
    public final MutableState errorState;
    /**
     * isEnabled and isActive are booleans copied at construction, so their values stay fixed for
     * the life of the instance.
     */
    public final boolean isEnabled;
    public final List items;
    public final Function1 onChange;
    public final TimingNavigator navigator;
    public final LazyListState listState;
    public final int itemCount;
    public final boolean isActive;
    public final MutableState dragState;
    public final MutableIntState widthState;
    public final MutableState heightState;
    public final MutableState offsetState;
    public final MutableState alphaState;
    public final MutableIntState lineIndex;
    public final MutableIntState columnIndex;
    public final MutableState scrollState;
    public final LyricRenderWindowState renderWindow;
    public final MutableIntState rowCount;
    public final MutableIntState padding;
    public final MutableIntState gap;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableState trailingState;
    /**
     * Shared by reference with the handler, so any entries it writes into the map are visible to
     * every other holder of it.
     */
    public final SnapshotStateMap timingCache;
    /**
     * An int fixed at construction and passed to the handler as the second-to-last argument,
     * directly before the toggle boolean.
     */
    public final int flags;

    /**
     * variant is the last parameter. Because the constructor is public, it accepts any int, and
     * every value other than 0 behaves like 1. The remaining parameters must stay in the order
     * invoke uses for both handlers.
     */
    public LyricPreviewSwitchLambda(SharedPreferences preferences, MutableState lyricState, CoroutineScope lyricDocument, MutableState selectedState, Function0 onAction, MutableState errorState, boolean isEnabled, List items, Function1 onChange, TimingNavigator navigator, LazyListState listState, int itemCount, boolean isActive, MutableState dragState, MutableIntState widthState, MutableState heightState, MutableState offsetState, MutableState alphaState, MutableIntState lineIndex, MutableIntState columnIndex, MutableState scrollState, LyricRenderWindowState renderWindow, MutableIntState rowCount, MutableIntState padding, MutableIntState gap, MutableState titleState, MutableState subtitleState, MutableState trailingState, SnapshotStateMap timingCache, int flags, int variant) {
        this.variant = variant;
        this.preferences = preferences;
        this.lyricState = lyricState;
        this.lyricDocument = lyricDocument;
        this.selectedState = selectedState;
        this.onAction = onAction;
        this.errorState = errorState;
        this.isEnabled = isEnabled;
        this.items = items;
        this.onChange = onChange;
        this.navigator = navigator;
        this.listState = listState;
        this.itemCount = itemCount;
        this.isActive = isActive;
        this.dragState = dragState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.offsetState = offsetState;
        this.alphaState = alphaState;
        this.lineIndex = lineIndex;
        this.columnIndex = columnIndex;
        this.scrollState = scrollState;
        this.renderWindow = renderWindow;
        this.rowCount = rowCount;
        this.padding = padding;
        this.gap = gap;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.trailingState = trailingState;
        this.timingCache = timingCache;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object) {
        // Both switch paths assign result, so it needs no initial value.
        Object result;
        switch (this.variant) {
            case 0: {
                // Unboxing throws NullPointerException for a null argument and ClassCastException
                // for a non-Boolean. For example, with variant 0, invoke(true) becomes
                // onPrimaryToggle(preferences, …, timingCache, flags, true).
                result = LyricPreviewActivityKt.onPrimaryToggle(this.preferences, this.lyricState, this.lyricDocument, this.selectedState, this.onAction, this.errorState, this.isEnabled, this.items, this.onChange, this.navigator, this.listState, this.itemCount, this.isActive, this.dragState, this.widthState, this.heightState, this.offsetState, this.alphaState, this.lineIndex, this.columnIndex, this.scrollState, this.renderWindow, this.rowCount, this.padding, this.gap, this.titleState, this.subtitleState, this.trailingState, this.timingCache, this.flags, ((Boolean)object).booleanValue());
                break;
            }
            // Taken for every variant except 0: the 1 set by createSecondary, and also values such
            // as -1 or 5 if the constructor is called directly.
            default: {
                result = LyricPreviewActivityKt.onSecondaryToggle(this.preferences, this.lyricState, this.lyricDocument, this.selectedState, this.onAction, this.errorState, this.isEnabled, this.items, this.onChange, this.navigator, this.listState, this.itemCount, this.isActive, this.dragState, this.widthState, this.heightState, this.offsetState, this.alphaState, this.lineIndex, this.columnIndex, this.scrollState, this.renderWindow, this.rowCount, this.padding, this.gap, this.titleState, this.subtitleState, this.trailingState, this.timingCache, this.flags, ((Boolean)object).booleanValue());
            }
        }
        // The handler's return value is passed back untouched.
        return result;
    }

    /**
     * Fixes variant at 0, so every call goes to onPrimaryToggle.
     */
    public static LyricPreviewSwitchLambda createPrimary(SharedPreferences preferences, MutableState lyricState, CoroutineScope lyricDocument, MutableState selectedState, Function0 onAction, MutableState errorState, boolean isEnabled, List items, Function1 onChange, TimingNavigator navigator, LazyListState listState, int itemCount, boolean isActive, MutableState dragState, MutableIntState widthState, MutableState heightState, MutableState offsetState, MutableState alphaState, MutableIntState lineIndex, MutableIntState columnIndex, MutableState scrollState, LyricRenderWindowState renderWindow, MutableIntState rowCount, MutableIntState padding, MutableIntState gap, MutableState titleState, MutableState subtitleState, MutableState trailingState, SnapshotStateMap timingCache, int flags) {
        return new LyricPreviewSwitchLambda(preferences, lyricState, lyricDocument, selectedState, onAction, errorState, isEnabled, items, onChange, navigator, listState, itemCount, isActive, dragState, widthState, heightState, offsetState, alphaState, lineIndex, columnIndex, scrollState, renderWindow, rowCount, padding, gap, titleState, subtitleState, trailingState, timingCache, flags, 0);
    }

    /**
     * Takes the same parameter list as createPrimary and fixes variant at 1. Choosing between the
     * two factories therefore changes only which handler runs.
     */
    public static LyricPreviewSwitchLambda createSecondary(SharedPreferences preferences, MutableState lyricState, CoroutineScope lyricDocument, MutableState selectedState, Function0 onAction, MutableState errorState, boolean isEnabled, List items, Function1 onChange, TimingNavigator navigator, LazyListState listState, int itemCount, boolean isActive, MutableState dragState, MutableIntState widthState, MutableState heightState, MutableState offsetState, MutableState alphaState, MutableIntState lineIndex, MutableIntState columnIndex, MutableState scrollState, LyricRenderWindowState renderWindow, MutableIntState rowCount, MutableIntState padding, MutableIntState gap, MutableState titleState, MutableState subtitleState, MutableState trailingState, SnapshotStateMap timingCache, int flags) {
        return new LyricPreviewSwitchLambda(preferences, lyricState, lyricDocument, selectedState, onAction, errorState, isEnabled, items, onChange, navigator, listState, itemCount, isActive, dragState, widthState, heightState, offsetState, alphaState, lineIndex, columnIndex, scrollState, renderWindow, rowCount, padding, gap, titleState, subtitleState, trailingState, timingCache, flags, 1);
    }
}
