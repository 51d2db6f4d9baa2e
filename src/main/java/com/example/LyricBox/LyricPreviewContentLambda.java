/*
 * Bundles the settings, callbacks, playback objects and Compose state of the lyric preview content
 * into one object that acts as a six-argument function. Building it, directly or through create,
 * stores each argument in a final field. When invoked, it casts its six arguments (a
 * SharedTransitionScope, a Modifier, two booleans, a Composer and an int). It then calls
 * LyricPreviewActivityKt.lyricPreviewContent with all stored fields first, in declaration order,
 * followed by those six values, and returns that call's result. Primitive and String captures keep
 * their values from construction. The MutableState, MutableIntState, MutableLongState and
 * MutableFloatState fields are shared holders whose current values the callee can read and change.
 */
package com.example.LyricBox;

import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements the raw Function6 type, so all six invoke parameters are Object. A wrong type
 * surfaces only as a ClassCastException, or a NullPointerException on unboxing, inside invoke.
 */
public final class LyricPreviewContentLambda implements Function6 {
    /**
     * isExpanded and the other boolean fields are copied at construction. Changing one of them
     * needs a new instance; nothing here reads a live value for them.
     */
    public final boolean isExpanded;
    /**
     * A primitive float fixed at construction and passed through as the second argument.
     */
    public final float scale;
    public final Function0 onDismiss;
    public final boolean isVisible;
    /**
     * delayMs, offsetX, offsetY and durationNs are plain longs copied at construction. The
     * MutableLongState fields further down, such as lastSeekTime and fadeInMs, are instead shared
     * holders whose values can change between calls.
     */
    public final long delayMs;
    public final Function1 onValueChange;
    public final MutableState valueState;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final boolean isLoading;
    /**
     * A raw List held by reference and forwarded as is. Changes made through another reference to
     * the same list show up in the next call.
     */
    public final List lyricLines;
    public final TimingNavigator navigator;
    public final Function1 onSelect;
    /**
     * A CoroutineScope, not a document object. It is only stored and forwarded, in the fourteenth
     * argument position.
     */
    public final CoroutineScope lyricDocument;
    public final LazyListState listState;
    public final LyricRenderWindowState renderWindow;
    public final int itemCount;
    /**
     * Held as the Compose Color type and forwarded unchanged. No conversion happens here.
     */
    public final Color tintColor;
    public final long offsetX;
    public final long offsetY;
    public final long durationNs;
    /**
     * audioFile and audioMetadata are plain object references with no null check here, so whatever
     * was passed to the constructor, including null, reaches lyricPreviewContent.
     */
    public final AudioFile audioFile;
    public final PreviewAudioMetadata audioMetadata;
    /**
     * An immutable String fixed at construction. A new title requires a new instance, unlike
     * titleState, which is a MutableState holder.
     */
    public final String title;
    public final boolean isPlayable;
    public final boolean isSelected;
    public final Function0 onPlay;
    public final boolean isPaused;
    public final Function0 onStop;
    public final boolean isMuted;
    /**
     * Typed as Function3 here and in the constructor, but create accepts only a ComposableLambda
     * for this slot. Code that builds instances through create must therefore supply a
     * ComposableLambda, while the constructor takes any Function3.
     */
    public final Function3 contentSlot;
    /**
     * A shared controller reference forwarded to the callee. This class never calls it itself.
     */
    public final MusicPlaybackController playbackController;
    public final boolean isRepeating;
    public final MutableState volumeState;
    public final Function1 onVolumeChange;
    public final MutableState seekState;
    public final boolean isShuffled;
    public final MutableState queueState;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showDivider;
    public final boolean showBadge;
    public final Function1 onLineClick;
    public final MutableState selectedState;
    public final MutableLongState lastSeekTime;
    /**
     * The only MutableFloatState among the fields. It is forwarded as the holder, so the callee
     * works with the float it holds at call time.
     */
    public final MutableFloatState alphaFloat;
    public final MutableIntState pageIndex;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableState leadingState;
    public final MutableState trailingState;
    public final MutableState dragState;
    public final MutableIntState rowIndex;
    public final MutableIntState columnIndex;
    public final MutableIntState startIndex;
    public final MutableIntState endIndex;
    public final MutableIntState focusIndex;
    public final MutableState hoverState;
    public final MutableState pressState;
    public final MutableState expandState;
    public final MutableState menuState;
    public final MutableState dialogState;
    public final MutableState pendingState;
    public final MutableState animState;
    public final MutableIntState lineCount;
    public final MutableState selectionState;
    public final MutableIntState maxLines;
    public final MutableIntState scrollIndex;
    public final MutableIntState scrollOffset;
    public final MutableState progressState;
    public final MutableLongState lastTapTime;
    public final MutableLongState lastUpdateTime;
    public final MutableIntState colorIndex;
    public final MutableLongState fadeInMs;
    public final MutableState errorState;
    /**
     * In this class styleIndex is a MutableIntState, whereas LyricLineItemLambda captures a plain
     * int under the same name. The two fields are not interchangeable.
     */
    public final MutableIntState styleIndex;
    public final MutableLongState fadeOutMs;
    public final MutableState visibleState;
    public final MutableState enabledState;
    public final MutableState focusState;
    public final MutableState selectedRow;
    public final MutableState selectedColumn;
    public final MutableIntState pageSize;
    public final MutableState lastAction;
    public final MutableState resultState;

    /**
     * Parameter order must match both create and the argument list built in invoke. Many adjacent
     * parameters share a type (boolean, Function0, MutableState, MutableIntState), so a swap still
     * compiles but silently exchanges values. Any reordering has to be applied in all three places
     * together. Nothing is validated here.
     */
    public LyricPreviewContentLambda(boolean isExpanded, float scale, Function0 onDismiss, boolean isVisible, long delayMs, Function1 onValueChange, MutableState valueState, Function0 onConfirm, Function0 onCancel, boolean isLoading, List lyricLines, TimingNavigator navigator, Function1 onSelect, CoroutineScope lyricDocument, LazyListState listState, LyricRenderWindowState renderWindow, int itemCount, Color tintColor, long offsetX, long offsetY, long durationNs, AudioFile audioFile, PreviewAudioMetadata audioMetadata, String title, boolean isPlayable, boolean isSelected, Function0 onPlay, boolean isPaused, Function0 onStop, boolean isMuted, Function3 contentSlot, MusicPlaybackController playbackController, boolean isRepeating, MutableState volumeState, Function1 onVolumeChange, MutableState seekState, boolean isShuffled, MutableState queueState, boolean showHeader, boolean showFooter, boolean showDivider, boolean showBadge, Function1 onLineClick, MutableState selectedState, MutableLongState lastSeekTime, MutableFloatState alphaFloat, MutableIntState pageIndex, MutableState titleState, MutableState subtitleState, MutableState leadingState, MutableState trailingState, MutableState dragState, MutableIntState rowIndex, MutableIntState columnIndex, MutableIntState startIndex, MutableIntState endIndex, MutableIntState focusIndex, MutableState hoverState, MutableState pressState, MutableState expandState, MutableState menuState, MutableState dialogState, MutableState pendingState, MutableState animState, MutableIntState lineCount, MutableState selectionState, MutableIntState maxLines, MutableIntState scrollIndex, MutableIntState scrollOffset, MutableState progressState, MutableLongState lastTapTime, MutableLongState lastUpdateTime, MutableIntState colorIndex, MutableLongState fadeInMs, MutableState errorState, MutableIntState styleIndex, MutableLongState fadeOutMs, MutableState visibleState, MutableState enabledState, MutableState focusState, MutableState selectedRow, MutableState selectedColumn, MutableIntState pageSize, MutableState lastAction, MutableState resultState) {
        this.isExpanded = isExpanded;
        this.scale = scale;
        this.onDismiss = onDismiss;
        this.isVisible = isVisible;
        this.delayMs = delayMs;
        this.onValueChange = onValueChange;
        this.valueState = valueState;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.isLoading = isLoading;
        this.lyricLines = lyricLines;
        this.navigator = navigator;
        this.onSelect = onSelect;
        this.lyricDocument = lyricDocument;
        this.listState = listState;
        this.renderWindow = renderWindow;
        this.itemCount = itemCount;
        this.tintColor = tintColor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.durationNs = durationNs;
        this.audioFile = audioFile;
        this.audioMetadata = audioMetadata;
        this.title = title;
        this.isPlayable = isPlayable;
        this.isSelected = isSelected;
        this.onPlay = onPlay;
        this.isPaused = isPaused;
        this.onStop = onStop;
        this.isMuted = isMuted;
        this.contentSlot = contentSlot;
        this.playbackController = playbackController;
        this.isRepeating = isRepeating;
        this.volumeState = volumeState;
        this.onVolumeChange = onVolumeChange;
        this.seekState = seekState;
        this.isShuffled = isShuffled;
        this.queueState = queueState;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showDivider = showDivider;
        this.showBadge = showBadge;
        this.onLineClick = onLineClick;
        this.selectedState = selectedState;
        this.lastSeekTime = lastSeekTime;
        this.alphaFloat = alphaFloat;
        this.pageIndex = pageIndex;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.leadingState = leadingState;
        this.trailingState = trailingState;
        this.dragState = dragState;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.focusIndex = focusIndex;
        this.hoverState = hoverState;
        this.pressState = pressState;
        this.expandState = expandState;
        this.menuState = menuState;
        this.dialogState = dialogState;
        this.pendingState = pendingState;
        this.animState = animState;
        this.lineCount = lineCount;
        this.selectionState = selectionState;
        this.maxLines = maxLines;
        this.scrollIndex = scrollIndex;
        this.scrollOffset = scrollOffset;
        this.progressState = progressState;
        this.lastTapTime = lastTapTime;
        this.lastUpdateTime = lastUpdateTime;
        this.colorIndex = colorIndex;
        this.fadeInMs = fadeInMs;
        this.errorState = errorState;
        this.styleIndex = styleIndex;
        this.fadeOutMs = fadeOutMs;
        this.visibleState = visibleState;
        this.enabledState = enabledState;
        this.focusState = focusState;
        this.selectedRow = selectedRow;
        this.selectedColumn = selectedColumn;
        this.pageSize = pageSize;
        this.lastAction = lastAction;
        this.resultState = resultState;
    }

    /**
     * Passes its arguments straight to the constructor in the same order, with no checks. It
     * differs from the constructor only in requiring contentSlot to be a ComposableLambda.
     */
    public static LyricPreviewContentLambda create(boolean isExpanded, float scale, Function0 onDismiss, boolean isVisible, long delayMs, Function1 onValueChange, MutableState valueState, Function0 onConfirm, Function0 onCancel, boolean isLoading, List lyricLines, TimingNavigator navigator, Function1 onSelect, CoroutineScope lyricDocument, LazyListState listState, LyricRenderWindowState renderWindow, int itemCount, Color tintColor, long offsetX, long offsetY, long durationNs, AudioFile audioFile, PreviewAudioMetadata audioMetadata, String title, boolean isPlayable, boolean isSelected, Function0 onPlay, boolean isPaused, Function0 onStop, boolean isMuted, ComposableLambda contentSlot, MusicPlaybackController playbackController, boolean isRepeating, MutableState volumeState, Function1 onVolumeChange, MutableState seekState, boolean isShuffled, MutableState queueState, boolean showHeader, boolean showFooter, boolean showDivider, boolean showBadge, Function1 onLineClick, MutableState selectedState, MutableLongState lastSeekTime, MutableFloatState alphaFloat, MutableIntState pageIndex, MutableState titleState, MutableState subtitleState, MutableState leadingState, MutableState trailingState, MutableState dragState, MutableIntState rowIndex, MutableIntState columnIndex, MutableIntState startIndex, MutableIntState endIndex, MutableIntState focusIndex, MutableState hoverState, MutableState pressState, MutableState expandState, MutableState menuState, MutableState dialogState, MutableState pendingState, MutableState animState, MutableIntState lineCount, MutableState selectionState, MutableIntState maxLines, MutableIntState scrollIndex, MutableIntState scrollOffset, MutableState progressState, MutableLongState lastTapTime, MutableLongState lastUpdateTime, MutableIntState colorIndex, MutableLongState fadeInMs, MutableState errorState, MutableIntState styleIndex, MutableLongState fadeOutMs, MutableState visibleState, MutableState enabledState, MutableState focusState, MutableState selectedRow, MutableState selectedColumn, MutableIntState pageSize, MutableState lastAction, MutableState resultState) {
        return new LyricPreviewContentLambda(isExpanded, scale, onDismiss, isVisible, delayMs, onValueChange, valueState, onConfirm, onCancel, isLoading, lyricLines, navigator, onSelect, lyricDocument, listState, renderWindow, itemCount, tintColor, offsetX, offsetY, durationNs, audioFile, audioMetadata, title, isPlayable, isSelected, onPlay, isPaused, onStop, isMuted, contentSlot, playbackController, isRepeating, volumeState, onVolumeChange, seekState, isShuffled, queueState, showHeader, showFooter, showDivider, showBadge, onLineClick, selectedState, lastSeekTime, alphaFloat, pageIndex, titleState, subtitleState, leadingState, trailingState, dragState, rowIndex, columnIndex, startIndex, endIndex, focusIndex, hoverState, pressState, expandState, menuState, dialogState, pendingState, animState, lineCount, selectionState, maxLines, scrollIndex, scrollOffset, progressState, lastTapTime, lastUpdateTime, colorIndex, fadeInMs, errorState, styleIndex, fadeOutMs, visibleState, enabledState, focusState, selectedRow, selectedColumn, pageSize, lastAction, resultState);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        // A null p1 passes this cast and is forwarded as null. A value of another type throws
        // ClassCastException.
        SharedTransitionScope scope = (SharedTransitionScope) p1;
        Modifier modifier = (Modifier) p2;
        // Both flag arguments are unboxed, so a null p3 or p4 throws NullPointerException before
        // lyricPreviewContent is reached.
        boolean firstFlag = (Boolean) p3;
        boolean secondFlag = (Boolean) p4;
        // The Composer is not used here. It is forwarded unchanged as the second-to-last argument.
        Composer composer = (Composer) p5;
        // Unboxed from Integer, so a null p6 throws NullPointerException. The value is forwarded
        // unchanged as the last argument.
        int changed = (Integer) p6;
        // The six per-call values are appended after all captured fields, in the order received.
        // For example, invoke(scope, modifier, true, false, composer, 0) ends the call with …,
        // resultState, scope, modifier, true, false, composer, 0.
        return LyricPreviewActivityKt.lyricPreviewContent(this.isExpanded, this.scale, this.onDismiss, this.isVisible, this.delayMs, this.onValueChange, this.valueState, this.onConfirm, this.onCancel, this.isLoading, this.lyricLines, this.navigator, this.onSelect, this.lyricDocument, this.listState, this.renderWindow, this.itemCount, this.tintColor, this.offsetX, this.offsetY, this.durationNs, this.audioFile, this.audioMetadata, this.title, this.isPlayable, this.isSelected, this.onPlay, this.isPaused, this.onStop, this.isMuted, this.contentSlot, this.playbackController, this.isRepeating, this.volumeState, this.onVolumeChange, this.seekState, this.isShuffled, this.queueState, this.showHeader, this.showFooter, this.showDivider, this.showBadge, this.onLineClick, this.selectedState, this.lastSeekTime, this.alphaFloat, this.pageIndex, this.titleState, this.subtitleState, this.leadingState, this.trailingState, this.dragState, this.rowIndex, this.columnIndex, this.startIndex, this.endIndex, this.focusIndex, this.hoverState, this.pressState, this.expandState, this.menuState, this.dialogState, this.pendingState, this.animState, this.lineCount, this.selectionState, this.maxLines, this.scrollIndex, this.scrollOffset, this.progressState, this.lastTapTime, this.lastUpdateTime, this.colorIndex, this.fadeInMs, this.errorState, this.styleIndex, this.fadeOutMs, this.visibleState, this.enabledState, this.focusState, this.selectedRow, this.selectedColumn, this.pageSize, this.lastAction, this.resultState, scope, modifier, firstFlag, secondFlag, composer, changed);
    }
}
