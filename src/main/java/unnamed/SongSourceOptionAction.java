/*
 * Function0 that applies a captured AudioLyricsSourceOption to two captured MutableState values.
 * Kind 0 calls MusicLibraryActivityKt.selectAudioLyricsSource and any other kind calls
 * SongMetadataEditActivityKt.onAudioLyricsSourceSelected.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.example.LyricBox.AudioLyricsSourceOption;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.SongMetadataEditActivityKt;

import kotlin.jvm.functions.Function0;

public final class SongSourceOptionAction implements Function0 {
    public final int kind;
    public final AudioLyricsSourceOption option;
    public final MutableState firstState;
    public final MutableState secondState;

    public SongSourceOptionAction(AudioLyricsSourceOption audioLyricsSourceOption, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.option = audioLyricsSourceOption;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.secondState;
        MutableState mutableState2 = this.firstState;
        AudioLyricsSourceOption audioLyricsSourceOption = this.option;
        switch (i) {
            case 0:
                // Both targets take the option, then firstState, then secondState, matching the
                // constructor's order. The locals are declared in reverse, but the order of the
                // arguments passed is not.
                return MusicLibraryActivityKt.selectAudioLyricsSource(audioLyricsSourceOption, mutableState2, mutableState);
            default:
                return SongMetadataEditActivityKt.onAudioLyricsSourceSelected(audioLyricsSourceOption, mutableState2, mutableState);
        }
    }
}
