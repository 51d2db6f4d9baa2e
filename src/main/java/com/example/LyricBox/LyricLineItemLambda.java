/*
 * Packs everything a single lyric row needs into one object that can be handed around as a
 * two-argument function of an int index and a NewPreviewLyricLine. The constructor stores each
 * argument in a final field, and the static create factory only calls that constructor. When the
 * row is invoked, invoke casts its two arguments and passes every stored value, in field order,
 * followed by the index and the line, to LyricPreviewActivityKt.lyricLineItem, returning whatever
 * that call returns. The Compose state holders and the SnapshotStateMap are stored by reference,
 * so the callee and any other holder of the same objects read and write the same values.
 */
package com.example.LyricBox;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements the raw Function2 type, so callers see only invoke(Object, Object). The argument
 * types are therefore checked at run time by the casts inside invoke, not by the compiler.
 */
public final class LyricLineItemLambda implements Function2 {
    public final Function1 onItemClick;
    /**
     * A CoroutineScope, despite its name. It is not used here and is passed through unchanged as
     * the second argument of lyricLineItem.
     */
    public final CoroutineScope lyricData;
    public final MutableState lineState;
    public final MutableIntState currentLineIndex;
    /**
     * The MutableLongState and MutableIntState fields hold the state objects themselves, not their
     * current numbers. A value written to one of them after construction is what the callee sees
     * on the next invoke.
     */
    public final MutableLongState startTime;
    public final MutableLongState endTime;
    public final MutableState lyricText;
    public final MutableLongState durationMs;
    public final MutableState isEditing;
    public final MutableState offsetState;
    public final MutableState scrollTarget;
    public final MutableState cursorPosition;
    /**
     * A raw List held by reference. Elements added or removed through another reference to the
     * same list are visible at the next invoke, because nothing here copies it.
     */
    public final List lyricLines;
    public final TimingNavigator navigator;
    public final Function1 onSeek;
    public final MutableState selectedLine;
    public final MutableState dragOffset;
    public final MutableState alphaState;
    public final MutableIntState lineHeight;
    public final MutableState focusState;
    public final MutableIntState visibleCount;
    public final LazyListState listState;
    /**
     * A plain int copied at construction. Unlike the MutableIntState fields, it keeps the count it
     * was built with, so a different item count needs a new instance.
     */
    public final int itemCount;
    public final MutableState expandedState;
    public final MutableIntState widthPx;
    public final MutableIntState heightPx;
    public final MutableIntState paddingPx;
    public final MutableIntState marginPx;
    public final MutableIntState gapPx;
    public final MutableState animState;
    public final MutableState menuState;
    public final MutableState dialogState;
    public final MutableState tooltipState;
    public final MutableState selectionState;
    public final MutableState pressState;
    /**
     * A shared SnapshotStateMap reference. Entries the callee puts into or removes from it are
     * seen by every other holder of the same map.
     */
    public final SnapshotStateMap timingCache;
    public final MutableState tapState;
    public final MutableIntState scrollIndex;
    public final MutableIntState scrollOffset;
    public final MutableIntState maxLines;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableIntState colorIndex;
    public final MutableLongState lastTapTime;
    public final MutableLongState lastUpdateTime;
    public final MutableState leadingState;
    public final MutableState trailingState;
    /**
     * Here styleIndex is a fixed int, and isHighlighted and isCompact below are fixed booleans.
     * All three are captured by value, so changing them means building a new instance rather than
     * writing through a state holder.
     */
    public final int styleIndex;
    public final MutableLongState fadeInMs;
    public final MutableLongState fadeOutMs;
    public final MutableIntState rowIndex;
    public final MutableIntState columnIndex;
    public final LyricRenderWindowState renderWindow;
    public final boolean isHighlighted;
    public final boolean isCompact;
    public final MutableState hoverState;
    public final MutableState contentState;

    /**
     * Parameter order is the contract of this class: create repeats it when calling this
     * constructor, and invoke repeats it when calling lyricLineItem. Many neighbouring parameters
     * share a type (MutableState, MutableIntState, MutableLongState), so swapping two of them
     * still compiles but sends each state to the other's slot. Any reordering must be applied in
     * all three places at once. Nothing is validated, so null references are stored as given.
     */
    public LyricLineItemLambda(Function1 onItemClick, CoroutineScope lyricData, MutableState lineState, MutableIntState currentLineIndex, MutableLongState startTime, MutableLongState endTime, MutableState lyricText, MutableLongState durationMs, MutableState isEditing, MutableState offsetState, MutableState scrollTarget, MutableState cursorPosition, List lyricLines, TimingNavigator navigator, Function1 onSeek, MutableState selectedLine, MutableState dragOffset, MutableState alphaState, MutableIntState lineHeight, MutableState focusState, MutableIntState visibleCount, LazyListState listState, int itemCount, MutableState expandedState, MutableIntState widthPx, MutableIntState heightPx, MutableIntState paddingPx, MutableIntState marginPx, MutableIntState gapPx, MutableState animState, MutableState menuState, MutableState dialogState, MutableState tooltipState, MutableState selectionState, MutableState pressState, SnapshotStateMap timingCache, MutableState tapState, MutableIntState scrollIndex, MutableIntState scrollOffset, MutableIntState maxLines, MutableState titleState, MutableState subtitleState, MutableIntState colorIndex, MutableLongState lastTapTime, MutableLongState lastUpdateTime, MutableState leadingState, MutableState trailingState, int styleIndex, MutableLongState fadeInMs, MutableLongState fadeOutMs, MutableIntState rowIndex, MutableIntState columnIndex, LyricRenderWindowState renderWindow, boolean isHighlighted, boolean isCompact, MutableState hoverState, MutableState contentState) {
        this.onItemClick = onItemClick;
        this.lyricData = lyricData;
        this.lineState = lineState;
        this.currentLineIndex = currentLineIndex;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lyricText = lyricText;
        this.durationMs = durationMs;
        this.isEditing = isEditing;
        this.offsetState = offsetState;
        this.scrollTarget = scrollTarget;
        this.cursorPosition = cursorPosition;
        this.lyricLines = lyricLines;
        this.navigator = navigator;
        this.onSeek = onSeek;
        this.selectedLine = selectedLine;
        this.dragOffset = dragOffset;
        this.alphaState = alphaState;
        this.lineHeight = lineHeight;
        this.focusState = focusState;
        this.visibleCount = visibleCount;
        this.listState = listState;
        this.itemCount = itemCount;
        this.expandedState = expandedState;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.paddingPx = paddingPx;
        this.marginPx = marginPx;
        this.gapPx = gapPx;
        this.animState = animState;
        this.menuState = menuState;
        this.dialogState = dialogState;
        this.tooltipState = tooltipState;
        this.selectionState = selectionState;
        this.pressState = pressState;
        this.timingCache = timingCache;
        this.tapState = tapState;
        this.scrollIndex = scrollIndex;
        this.scrollOffset = scrollOffset;
        this.maxLines = maxLines;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.colorIndex = colorIndex;
        this.lastTapTime = lastTapTime;
        this.lastUpdateTime = lastUpdateTime;
        this.leadingState = leadingState;
        this.trailingState = trailingState;
        this.styleIndex = styleIndex;
        this.fadeInMs = fadeInMs;
        this.fadeOutMs = fadeOutMs;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.renderWindow = renderWindow;
        this.isHighlighted = isHighlighted;
        this.isCompact = isCompact;
        this.hoverState = hoverState;
        this.contentState = contentState;
    }

    /**
     * Returns a new instance built from exactly these arguments, in the same order, with no checks
     * or defaults added.
     */
    public static LyricLineItemLambda create(Function1 onItemClick, CoroutineScope lyricData, MutableState lineState, MutableIntState currentLineIndex, MutableLongState startTime, MutableLongState endTime, MutableState lyricText, MutableLongState durationMs, MutableState isEditing, MutableState offsetState, MutableState scrollTarget, MutableState cursorPosition, List lyricLines, TimingNavigator navigator, Function1 onSeek, MutableState selectedLine, MutableState dragOffset, MutableState alphaState, MutableIntState lineHeight, MutableState focusState, MutableIntState visibleCount, LazyListState listState, int itemCount, MutableState expandedState, MutableIntState widthPx, MutableIntState heightPx, MutableIntState paddingPx, MutableIntState marginPx, MutableIntState gapPx, MutableState animState, MutableState menuState, MutableState dialogState, MutableState tooltipState, MutableState selectionState, MutableState pressState, SnapshotStateMap timingCache, MutableState tapState, MutableIntState scrollIndex, MutableIntState scrollOffset, MutableIntState maxLines, MutableState titleState, MutableState subtitleState, MutableIntState colorIndex, MutableLongState lastTapTime, MutableLongState lastUpdateTime, MutableState leadingState, MutableState trailingState, int styleIndex, MutableLongState fadeInMs, MutableLongState fadeOutMs, MutableIntState rowIndex, MutableIntState columnIndex, LyricRenderWindowState renderWindow, boolean isHighlighted, boolean isCompact, MutableState hoverState, MutableState contentState) {
        return new LyricLineItemLambda(onItemClick, lyricData, lineState, currentLineIndex, startTime, endTime, lyricText, durationMs, isEditing, offsetState, scrollTarget, cursorPosition, lyricLines, navigator, onSeek, selectedLine, dragOffset, alphaState, lineHeight, focusState, visibleCount, listState, itemCount, expandedState, widthPx, heightPx, paddingPx, marginPx, gapPx, animState, menuState, dialogState, tooltipState, selectionState, pressState, timingCache, tapState, scrollIndex, scrollOffset, maxLines, titleState, subtitleState, colorIndex, lastTapTime, lastUpdateTime, leadingState, trailingState, styleIndex, fadeInMs, fadeOutMs, rowIndex, columnIndex, renderWindow, isHighlighted, isCompact, hoverState, contentState);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The unboxing throws NullPointerException when p1 is null and ClassCastException when p1
        // is not an Integer.
        int index = (Integer) p1;
        // A null p2 passes this cast and reaches lyricLineItem as null. Any other
        // non-NewPreviewLyricLine value throws ClassCastException.
        NewPreviewLyricLine line = (NewPreviewLyricLine) p2;
        // The two per-call values come last, after all captured fields. For example, invoke(3,
        // line) becomes lyricLineItem(onItemClick, …, contentState, 3, line), so the callee's
        // final two parameters receive the row position and its line.
        return LyricPreviewActivityKt.lyricLineItem(this.onItemClick, this.lyricData, this.lineState, this.currentLineIndex, this.startTime, this.endTime, this.lyricText, this.durationMs, this.isEditing, this.offsetState, this.scrollTarget, this.cursorPosition, this.lyricLines, this.navigator, this.onSeek, this.selectedLine, this.dragOffset, this.alphaState, this.lineHeight, this.focusState, this.visibleCount, this.listState, this.itemCount, this.expandedState, this.widthPx, this.heightPx, this.paddingPx, this.marginPx, this.gapPx, this.animState, this.menuState, this.dialogState, this.tooltipState, this.selectionState, this.pressState, this.timingCache, this.tapState, this.scrollIndex, this.scrollOffset, this.maxLines, this.titleState, this.subtitleState, this.colorIndex, this.lastTapTime, this.lastUpdateTime, this.leadingState, this.trailingState, this.styleIndex, this.fadeInMs, this.fadeOutMs, this.rowIndex, this.columnIndex, this.renderWindow, this.isHighlighted, this.isCompact, this.hoverState, this.contentState, index, line);
    }
}
