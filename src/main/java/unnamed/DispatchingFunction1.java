/*
 * One-argument function that holds seven captured values. On invoke it casts them, and the
 * argument, to the types one of five targets needs and forwards the call. Five constructors, one
 * for each branch 0 to 4, take differently typed parameters and spread them over the shared
 * fields. A field such as first therefore holds a Placeable, an activity or a Context depending on
 * the branch, and second may be an ActionHolder, a MutableIntState, a Function1 or a state. The
 * argument is a placement scope in branch 0, an EventHolder in branch 2 and a String in branches
 * 1, 3 and 4.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.Placeable;

import com.example.LyricBox.LyricPreviewActivity;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.SongMetadataEditActivityKt;
import com.example.LyricBox.TimingTtmlMetadata;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DispatchingFunction1 implements Function1{
    public final int branch;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final State state;
    public final MutableState mutableState;
    public final Object fifth;
    /**
     * Branch 4. The ActionHolder goes in second and the Context in first; the default case reads
     * them back in that pairing and passes them as the first two arguments of
     * onMetadataTextChanged, followed by mutableState.
     */
    public DispatchingFunction1(ActionHolder second, Context first, MutableState mutableState, MutableState state, MutableState fifth, MutableState third, MutableState fourth) {
        this.branch = 4;
        this.second = second;
        this.first = first;
        this.mutableState = mutableState;
        this.state = state;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Branch 2. The List sits in fifth, the TimingTtmlMetadata in third and the two callbacks in
     * second and fourth; handleTimingEditorEvent receives the Context, state and List first.
     */
    public DispatchingFunction1(Context first, State state, List fifth, Function1 second, TimingTtmlMetadata third, Function1 fourth, MutableState mutableState) {
        this.branch = 2;
        this.first = first;
        this.state = state;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.mutableState = mutableState;
    }

    /**
     * Branch 3. All seven parameters are MutableState; onLibraryTextChanged receives mutableState
     * first, then state, fifth, first, second, third and fourth.
     */
    public DispatchingFunction1(MutableState mutableState, MutableState state, MutableState fifth, MutableState first, MutableState second, MutableState third, MutableState fourth) {
        this.branch = 3;
        this.mutableState = mutableState;
        this.state = state;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Branch 0. The Placeable sits in first and the two animation specs in third and fourth; the
     * call to FloatingActionButtonMenuKt.g puts mutableState second, between the Placeable and the
     * ActionHolder.
     */
    public DispatchingFunction1(Placeable first, MutableState mutableState, ActionHolder second, FiniteAnimationSpec third, MutableState state, FiniteAnimationSpec fourth, MutableState fifth) {
        this.branch = 0;
        this.first = first;
        this.mutableState = mutableState;
        this.second = second;
        this.third = third;
        this.state = state;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Branch 1. The activity goes in first and the MutableIntState in second; the activity is the
     * first argument of onPreviewTextChanged, followed by mutableState and the int state.
     */
    public DispatchingFunction1(LyricPreviewActivity first, MutableState mutableState, MutableIntState second, MutableState state, MutableState fifth, MutableState third, MutableState fourth) {
        this.branch = 1;
        this.first = first;this.mutableState = mutableState;this.second = second;this.state = state;this.fifth = fifth;this.third = third;this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each constructor fixes its own branch, so the field casts always match what that
        // constructor stored; only a wrongly typed argument p1 can throw ClassCastException here.
        return switch(this.branch) {
            case(0) -> {
                Placeable placeable = (Placeable) this.first;
                ActionHolder actionHolder = (ActionHolder) this.second;
                FiniteAnimationSpec finiteAnimationSpec = (FiniteAnimationSpec) this.third;
                MutableState mutableState = (MutableState) this.state;
                FiniteAnimationSpec finiteAnimationSpec2 = (FiniteAnimationSpec) this.fourth;
                MutableState mutableState2 = (MutableState) this.fifth;
                // In branch 0 the argument is the placement scope, passed last after the captured
                // layout values.
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p1;
                MutableState mutableState3 = this.mutableState;
                yield FloatingActionButtonMenuKt.g(placeable, mutableState3, actionHolder, finiteAnimationSpec, mutableState, finiteAnimationSpec2, mutableState2, placementScope);
            } case(1) -> {
                LyricPreviewActivity lyricPreviewActivity = (LyricPreviewActivity) this.first;
                MutableIntState mutableIntState = (MutableIntState) this.second;
                MutableState mutableState4 = (MutableState) this.state;
                MutableState mutableState5 = (MutableState) this.fifth;
                MutableState mutableState6 = (MutableState) this.third;
                MutableState mutableState7 = (MutableState) this.fourth;
                // Branches 1, 3 and 4 treat the argument as the changed text and pass it as the
                // last parameter of their handler.
                String title = (String) p1;
                MutableState mutableState8 = this.mutableState;
                yield LyricPreviewActivity.onPreviewTextChanged(lyricPreviewActivity, mutableState8, mutableIntState, mutableState4, mutableState5, mutableState6, mutableState7, title);
            } case(2) -> {
                Context context = (Context) this.first;
                List list1 = (List) this.fifth;
                Function1 function1 = (Function1) this.second;
                TimingTtmlMetadata timingTtmlMetadata = (TimingTtmlMetadata) this.third;
                Function1 function12 = (Function1) this.fourth;
                State state = this.state;
                MutableState mutableState9 = this.mutableState;
                // In branch 2 the argument is an EventHolder instead of text, again passed last.
                EventHolder eventHolder = (EventHolder) p1;
                yield LyricTimingActivityKt.handleTimingEditorEvent(context, state, list1, function1, timingTtmlMetadata, function12, mutableState9, eventHolder);
            } case(3) -> {
                MutableState mutableState10 = (MutableState) this.state;
                MutableState mutableState11 = (MutableState) this.fifth;
                MutableState mutableState12 = (MutableState) this.first;
                MutableState mutableState13 = (MutableState) this.second;
                MutableState mutableState14 = (MutableState) this.third;
                MutableState mutableState15 = (MutableState) this.fourth;
                String title = (String) p1;
                MutableState mutableState16 = this.mutableState;
                yield MusicLibraryActivityKt.onLibraryTextChanged(mutableState16, mutableState10, mutableState11, mutableState12, mutableState13, mutableState14, mutableState15, title);
            } default -> {
                ActionHolder actionHolder = (ActionHolder) this.second;
                Context context1 = (Context) this.first;
                MutableState mutableState10 = (MutableState) this.state;
                MutableState mutableState17 = (MutableState) this.fifth;
                MutableState mutableState18 = (MutableState) this.third;
                MutableState mutableState19 = (MutableState) this.fourth;
                String title= (String) p1;
                MutableState mutableState20 = this.mutableState;
                yield SongMetadataEditActivityKt.onMetadataTextChanged(actionHolder, context1, mutableState20, mutableState10, mutableState17, mutableState18, mutableState19, title);
            }
        };
    }
}
