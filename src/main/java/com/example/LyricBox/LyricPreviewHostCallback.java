/*
 * Carries about thirty values of a lyric preview screen into a one-argument callback:
 * SharedPreferences, a coroutine scope, the lines, a timing navigator, a LazyListState, a render
 * window and many Compose int and general states. The constructor taking a MutableFloatState sets
 * variant 1, and invoke then unboxes a Float argument and passes it to onPreviewFloatValue. The
 * constructor taking a MutableIntState sets variant 0, and invoke then unboxes an Integer argument
 * for onPreviewIntValue. forFloatValue and forIntValue only call these constructors. In both cases
 * the unboxed value goes last, after the captured values, and invoke returns whatever the
 * forwarded function returns.
 */
package com.example.LyricBox;

import android.content.SharedPreferences;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class LyricPreviewHostCallback implements Function1 {
    // 0 forwards an int value (valueState holds a MutableIntState), anything else a float value
    public final int variant;
    /**
     * This field and every field below are stored once and only forwarded by invoke; the class
     * never reads, compares or changes their contents itself.
     */
    public final SharedPreferences preferences;
    /**
     * Typed as MutableState because Compose's MutableFloatState and MutableIntState both extend
     * it; invoke casts it back to the type that matches the variant.
     */
    public final MutableState valueState;
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final Function0 action;
    public final MutableState playingState;
    /**
     * enabled, itemCount, compact and flags are plain values fixed at construction, while the
     * state holders are shared references whose current contents the called function reads at call
     * time.
     */
    public final boolean enabled;
    public final List lines;
    public final Function1 itemAction;
    public final TimingNavigator navigator;
    public final LazyListState listState;
    public final int itemCount;
    public final boolean compact;
    public final MutableState editState;
    /**
     * onPreviewIntValue takes this second, while onPreviewFloatValue takes it fifteenth, right
     * after editState.
     */
    public final MutableIntState currentIndex;
    public final MutableState highlightState;
    public final MutableState overlayState;
    public final MutableState dialogState;
    public final MutableIntState focusIndex;
    public final MutableIntState scrollIndex;
    public final MutableState scrollState;
    public final LyricRenderWindowState renderWindow;
    public final MutableIntState startIndex;
    public final MutableIntState endIndex;
    public final MutableIntState offsetIndex;
    public final MutableState fontState;
    public final MutableState colorState;
    public final MutableState layoutState;
    public final SnapshotStateMap lineHeights;
    public final int flags;

    public LyricPreviewHostCallback(SharedPreferences preferences, MutableFloatState valueState, CoroutineScope scope,
            MutableState loadingState, Function0 action, MutableState playingState, boolean enabled, List lines,
            Function1 itemAction, TimingNavigator navigator, LazyListState listState, int itemCount, boolean compact,
            MutableState editState, MutableIntState currentIndex, MutableState highlightState,
            MutableState overlayState, MutableState dialogState, MutableIntState focusIndex,
            MutableIntState scrollIndex, MutableState scrollState, LyricRenderWindowState renderWindow,
            MutableIntState startIndex, MutableIntState endIndex, MutableIntState offsetIndex,
            MutableState fontState, MutableState colorState, MutableState layoutState, SnapshotStateMap lineHeights,
            int flags) {
        // This constructor is reached only with a MutableFloatState, so variant 1 guarantees that
        // the float cast in invoke's default branch holds.
        this.variant = 1;
        this.preferences = preferences;
        this.valueState = valueState;
        this.scope = scope;
        this.loadingState = loadingState;
        this.action = action;
        this.playingState = playingState;
        this.enabled = enabled;
        this.lines = lines;
        this.itemAction = itemAction;
        this.navigator = navigator;
        this.listState = listState;
        this.itemCount = itemCount;
        this.compact = compact;
        this.editState = editState;
        this.currentIndex = currentIndex;
        this.highlightState = highlightState;
        this.overlayState = overlayState;
        this.dialogState = dialogState;
        this.focusIndex = focusIndex;
        this.scrollIndex = scrollIndex;
        this.scrollState = scrollState;
        this.renderWindow = renderWindow;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.offsetIndex = offsetIndex;
        this.fontState = fontState;
        this.colorState = colorState;
        this.layoutState = layoutState;
        this.lineHeights = lineHeights;
        this.flags = flags;
    }

    public static LyricPreviewHostCallback forFloatValue(SharedPreferences preferences, MutableFloatState valueState,
            CoroutineScope scope, MutableState loadingState, Function0 action, MutableState playingState, boolean enabled,
            List lines, Function1 itemAction, TimingNavigator navigator, LazyListState listState, int itemCount,
            boolean compact, MutableState editState, MutableIntState currentIndex, MutableState highlightState,
            MutableState overlayState, MutableState dialogState, MutableIntState focusIndex,
            MutableIntState scrollIndex, MutableState scrollState, LyricRenderWindowState renderWindow,
            MutableIntState startIndex, MutableIntState endIndex, MutableIntState offsetIndex,
            MutableState fontState, MutableState colorState, MutableState layoutState, SnapshotStateMap lineHeights,
            int flags) {
        // Overload resolution picks the MutableFloatState constructor from the second argument,
        // giving variant 1; every argument passes through in the order it arrives.
        return new LyricPreviewHostCallback(preferences, valueState, scope, loadingState, action, playingState,
                enabled, lines, itemAction, navigator, listState, itemCount, compact, editState, currentIndex,
                highlightState, overlayState, dialogState, focusIndex, scrollIndex, scrollState, renderWindow,
                startIndex, endIndex, offsetIndex, fontState, colorState, layoutState, lineHeights, flags);
    }

    public static LyricPreviewHostCallback forIntValue(SharedPreferences preferences, MutableIntState currentIndex,
            CoroutineScope scope, MutableState loadingState, Function0 action, MutableState playingState, boolean enabled,
            List lines, Function1 itemAction, TimingNavigator navigator, LazyListState listState, int itemCount,
            boolean compact, MutableState editState, MutableIntState focusIndex, MutableState highlightState,
            MutableState overlayState, MutableState dialogState, MutableIntState scrollIndex,
            MutableIntState startIndex, MutableState scrollState, LyricRenderWindowState renderWindow,
            MutableIntState endIndex, MutableIntState offsetIndex, MutableIntState valueState,
            MutableState fontState, MutableState colorState, MutableState layoutState, SnapshotStateMap lineHeights,
            int flags) {
        // The MutableIntState second argument selects the other constructor, which sets variant 0.
        // valueState arrives twenty-fifth, between offsetIndex and fontState, matching
        // onPreviewIntValue's order.
        return new LyricPreviewHostCallback(preferences, currentIndex, scope, loadingState, action, playingState,
                enabled, lines, itemAction, navigator, listState, itemCount, compact, editState, focusIndex,
                highlightState, overlayState, dialogState, scrollIndex, startIndex, scrollState, renderWindow,
                endIndex, offsetIndex, valueState, fontState, colorState, layoutState, lineHeights, flags);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch lists the fields in the parameter order of the constructor that set its
        // variant, so a change to either target's signature must be mirrored in the matching
        // branch.
        switch (this.variant) {
            case 0:
                // Unboxes the Integer argument and appends it last. A Float argument throws
                // ClassCastException and a null throws NullPointerException, both before
                // onPreviewIntValue runs.
                return LyricPreviewActivityKt.onPreviewIntValue(this.preferences, this.currentIndex, this.scope, this.loadingState, this.action, this.playingState, this.enabled, this.lines, this.itemAction, this.navigator, this.listState, this.itemCount, this.compact, this.editState, this.focusIndex, this.highlightState, this.overlayState, this.dialogState, this.scrollIndex, this.startIndex, this.scrollState, this.renderWindow, this.endIndex, this.offsetIndex, (MutableIntState) this.valueState, this.fontState, this.colorState, this.layoutState, this.lineHeights, this.flags, ((Integer) obj).intValue());
            default:
                // Casts valueState back to the MutableFloatState that the variant-1 constructor
                // stored and unboxes the argument as Float; for example, 0.5f arrives as the final
                // float parameter.
                return LyricPreviewActivityKt.onPreviewFloatValue(this.preferences, (MutableFloatState) this.valueState, this.scope, this.loadingState, this.action, this.playingState, this.enabled, this.lines, this.itemAction, this.navigator, this.listState, this.itemCount, this.compact, this.editState, this.currentIndex, this.highlightState, this.overlayState, this.dialogState, this.focusIndex, this.scrollIndex, this.scrollState, this.renderWindow, this.startIndex, this.endIndex, this.offsetIndex, this.fontState, this.colorState, this.layoutState, this.lineHeights, this.flags, ((Float) obj).floatValue());
        }
    }

    public LyricPreviewHostCallback(SharedPreferences preferences, MutableIntState currentIndex, CoroutineScope scope,
            MutableState loadingState, Function0 action, MutableState playingState, boolean enabled, List lines,
            Function1 itemAction, TimingNavigator navigator, LazyListState listState, int itemCount, boolean compact,
            MutableState editState, MutableIntState focusIndex, MutableState highlightState,
            MutableState overlayState, MutableState dialogState, MutableIntState scrollIndex,
            MutableIntState startIndex, MutableState scrollState, LyricRenderWindowState renderWindow,
            MutableIntState endIndex, MutableIntState offsetIndex, MutableIntState valueState,
            MutableState fontState, MutableState colorState, MutableState layoutState, SnapshotStateMap lineHeights,
            int flags) {
        // Variant 0 pairs a MutableIntState valueState with integer callback arguments; the
        // parameter order here mirrors onPreviewIntValue, not the order in which the fields are
        // declared.
        this.variant = 0;
        this.preferences = preferences;
        this.currentIndex = currentIndex;
        this.scope = scope;
        this.loadingState = loadingState;
        this.action = action;
        this.playingState = playingState;
        this.enabled = enabled;
        this.lines = lines;
        this.itemAction = itemAction;
        this.navigator = navigator;
        this.listState = listState;
        this.itemCount = itemCount;
        this.compact = compact;
        this.editState = editState;
        this.focusIndex = focusIndex;
        this.highlightState = highlightState;
        this.overlayState = overlayState;
        this.dialogState = dialogState;
        this.scrollIndex = scrollIndex;
        this.startIndex = startIndex;
        this.scrollState = scrollState;
        this.renderWindow = renderWindow;
        this.endIndex = endIndex;
        this.offsetIndex = offsetIndex;
        this.valueState = valueState;
        this.fontState = fontState;
        this.colorState = colorState;
        this.layoutState = layoutState;
        this.lineHeights = lineHeights;
        this.flags = flags;
    }
}
