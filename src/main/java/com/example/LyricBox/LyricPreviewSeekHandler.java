/*
 * Captures seventeen pieces of lyric preview state and turns them into a one-argument callback
 * that hands an integer argument to onPreviewSeek. The state includes SharedPreferences, the
 * lines, a timing navigator, a coroutine scope, a LazyListState, a render window and several
 * Compose int and general states. create only calls the constructor with the same arguments in the
 * same order. invoke forwards every field in that order, appends the unboxed Integer and returns
 * what onPreviewSeek returns.
 */
package com.example.LyricBox;

import android.content.SharedPreferences;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class LyricPreviewSeekHandler implements Function1 {
    /**
     * Because the Compose state holders are shared references, onPreviewSeek sees their values at
     * call time, not their values when this handler was built.
     */
    public final SharedPreferences preferences;
    public final List lines;
    /**
     * enabled and itemCount, unlike the state holders, are copied at construction, so reflecting a
     * new value needs a new handler.
     */
    public final boolean enabled;
    public final TimingNavigator navigator;
    public final int itemCount;
    public final CoroutineScope scope;
    public final MutableIntState currentIndex;
    public final MutableState editState;
    public final MutableIntState focusIndex;
    public final MutableIntState scrollIndex;
    public final MutableState highlightState;
    public final MutableState overlayState;
    public final LazyListState listState;
    public final MutableState dialogState;
    public final MutableIntState startIndex;
    public final MutableIntState endIndex;
    public final LyricRenderWindowState renderWindow;

    public LyricPreviewSeekHandler(SharedPreferences preferences, List lines, boolean enabled,
            TimingNavigator navigator, int itemCount, CoroutineScope scope, MutableIntState currentIndex, MutableState editState,
            MutableIntState focusIndex, MutableIntState scrollIndex, MutableState highlightState,
            MutableState overlayState, LazyListState listState, MutableState dialogState, MutableIntState startIndex,
            MutableIntState endIndex, LyricRenderWindowState renderWindow) {
        this.preferences = preferences;
        this.lines = lines;
        this.enabled = enabled;
        this.navigator = navigator;
        this.itemCount = itemCount;
        this.scope = scope;
        this.currentIndex = currentIndex;
        this.editState = editState;
        this.focusIndex = focusIndex;
        this.scrollIndex = scrollIndex;
        this.highlightState = highlightState;
        this.overlayState = overlayState;
        this.listState = listState;
        this.dialogState = dialogState;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.renderWindow = renderWindow;
    }

    public static LyricPreviewSeekHandler create(SharedPreferences preferences, List lines, boolean enabled,
            TimingNavigator navigator, int itemCount, CoroutineScope scope, MutableIntState currentIndex, MutableState editState,
            MutableIntState focusIndex, MutableIntState scrollIndex, MutableState highlightState,
            MutableState overlayState, LazyListState listState, MutableState dialogState, MutableIntState startIndex,
            MutableIntState endIndex, LyricRenderWindowState renderWindow) {
        // A plain pass-through to the constructor; parameter order matches field order, so no
        // reordering happens here.
        return new LyricPreviewSeekHandler(preferences, lines, enabled, navigator, itemCount, scope, currentIndex,
                editState, focusIndex, scrollIndex, highlightState, overlayState, listState, dialogState, startIndex,
                endIndex, renderWindow);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null or non-Integer argument throws during unboxing before onPreviewSeek runs; for
        // example, 3 arrives as the int 3 in the last parameter.
        return LyricPreviewActivityKt.onPreviewSeek(this.preferences, this.lines, this.enabled, this.navigator, this.itemCount, this.scope, this.currentIndex, this.editState, this.focusIndex, this.scrollIndex, this.highlightState, this.overlayState, this.listState, this.dialogState, this.startIndex, this.endIndex, this.renderWindow, ((Integer) obj).intValue());
    }
}
