/*
 * Bundles the captured values of four different one-argument callbacks into one Function1 class.
 * invoke hands those values, together with its argument, to a function in the LyricBox screens.
 * Each constructor fixes stage and stores its values in the same ten Object fields, so the type a
 * field holds depends on the stage. invoke copies the fields into locals and casts them back
 * according to the stage. The argument order of each call matches the parameter order of the
 * constructor that sets that stage, so the two must change together.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import com.example.LyricBox.AudioMetadataSearchActivityKt;
import com.example.LyricBox.BatchLyricMatchConfig;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.PlaylistRepository;
import com.example.LyricBox.PlaylistScreensKt;
import com.example.LyricBox.TimingTtmlMetadata;
import com.example.LyricBox.lyrics.LyricsService;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

public final class PlaylistActionLambda implements Function1 {

    /**
     * Stage 0 expects a LazyListScope and 1 a String. Stage 2 expects a BatchLyricMatchConfig and
     * any other an ActivityResult. Any other argument type throws ClassCastException.
     */
    public final int stage;

    /**
     * Holds a List in stages 0 and 1, a SnapshotStateList in stage 2 and a String in stage 3.
     */
    public final Object items;
    /**
     * Holds a CoroutineScope in stages 0, 2 and 3, and a Function1 in stage 1.
     */
    public final Object scope;
    /**
     * Holds SharedPreferences in stage 0, TimingTtmlMetadata in stage 1, a SnapshotStateSet in
     * stage 2 and a String in stage 3.
     */
    public final Object settings;
    /**
     * Holds a LyricsService in stage 0, a Function1 in stage 1 and a Context in stages 2 and 3.
     */
    public final Object service;
    /**
     * Holds an OkHttpClient in stage 0, a MutableState in stages 1 and 2, and a String in stage 3.
     */
    public final Object client;
    /**
     * The only capture typed as MutableState; every stage sets it.
     */
    public final MutableState state;
    /**
     * Holds a MutableState in stages 0 to 2 and a PlaylistRepository in stage 3. selection and
     * status split the same way, except that they hold a String in stage 3.
     */
    public final Object target;
    public final Object selection;
    public final Object status;
    /**
     * Holds a MutableState in stages 0 to 2 and a Function0 in stage 3.
     */
    public final Object callback;

    /**
     * Stage 0: the values are stored in the same order in which searchResultItems receives them,
     * ahead of the LazyListScope.
     */
    public PlaylistActionLambda(List list, CoroutineScope launchScope, SharedPreferences sharedPreferences, LyricsService lyricsService, OkHttpClient okHttpClient, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.stage = 0;
        this.items = list;
        this.scope = launchScope;
        this.settings = sharedPreferences;
        this.service = lyricsService;
        this.client = okHttpClient;
        this.state = mutableState;
        this.target = mutableState2;
        this.selection = mutableState3;
        this.status = mutableState4;
        this.callback = mutableState5;
    }

    /**
     * Stage 1: the five MutableStates come first and go into state, target, selection, status and
     * callback, which matches the start of the screenContentAction call.
     */
    public PlaylistActionLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, List list, Function1 function1, TimingTtmlMetadata timingTtmlMetadata, Function1 function12, MutableState mutableState6) {
        this.stage = 1;
        this.state = mutableState;
        this.target = mutableState2;
        this.selection = mutableState3;
        this.status = mutableState4;
        this.callback = mutableState5;
        this.items = list;
        this.scope = function1;
        this.settings = timingTtmlMetadata;
        this.service = function12;
        this.client = mutableState6;
    }

    /**
     * Stage 2: settings holds the SnapshotStateSet and service holds the Context, in the positions
     * where startBatchLyricMatch reads them.
     */
    public PlaylistActionLambda(SnapshotStateList snapshotStateList, CoroutineScope launchScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, SnapshotStateSet snapshotStateSet, MutableState mutableState4, Context context, MutableState mutableState5, MutableState mutableState6) {
        this.stage = 2;
        this.items = snapshotStateList;
        this.scope = launchScope;
        this.state = mutableState;
        this.target = mutableState2;
        this.selection = mutableState3;
        this.settings = snapshotStateSet;
        this.status = mutableState4;
        this.service = context;
        this.callback = mutableState5;
        this.client = mutableState6;
    }

    /**
     * Stage 3: the five Strings go into items, settings, client, selection and status, and
     * handlePlaylistCoverResult reads them back by position.
     */
    public PlaylistActionLambda(String str, CoroutineScope launchScope, String str2, MutableState mutableState, Context context, String str3, PlaylistRepository playlistRepository, String str4, String str5, Function0 function0) {
        this.stage = 3;
        this.items = str;
        this.scope = launchScope;
        this.settings = str2;
        this.state = mutableState;
        this.service = context;
        this.client = str3;
        this.target = playlistRepository;
        this.selection = str4;
        this.status = str5;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int stage = this.stage;
        Object callback = this.callback;
        Object status = this.status;
        Object selection = this.selection;
        Object target = this.target;
        Object state = this.state;
        Object client = this.client;
        Object service = this.service;
        Object settings = this.settings;
        Object scope = this.scope;
        Object items = this.items;
        // stage is final and only the four constructors set it, so the default branch runs only
        // for stage 3. A null argument passes through the cast unchanged.
        switch (stage) {
            case 0:
                return AudioMetadataSearchActivityKt.searchResultItems((List) items, (CoroutineScope) scope, (SharedPreferences) settings, (LyricsService) service, (OkHttpClient) client, (MutableState) state, (MutableState) target, (MutableState) selection, (MutableState) status, (MutableState) callback, (LazyListScope) obj);
            case 1:
                return LyricTimingActivityKt.screenContentAction((MutableState) state, (MutableState) target, (MutableState) selection, (MutableState) status, (MutableState) callback, (List) items, (Function1) scope, (TimingTtmlMetadata) settings, (Function1) service, (MutableState) client, (String) obj);
            case 2:
                return MusicLibraryActivityKt.startBatchLyricMatch((SnapshotStateList) items, (CoroutineScope) scope, (MutableState) state, (MutableState) target, (MutableState) selection, (SnapshotStateSet) settings, (MutableState) status, (Context) service, (MutableState) callback, (MutableState) client, (BatchLyricMatchConfig) obj);
            default:
                return PlaylistScreensKt.handlePlaylistCoverResult((String) items, (CoroutineScope) scope, (String) settings, (MutableState) state, (Context) service, (String) client, (PlaylistRepository) target, (String) selection, (String) status, (Function0) callback, (ActivityResult) obj);
        }
    }
}
