/*
 * Adapts two one-argument callbacks that share a context, an EditorState and two MutableStates.
 * Stage 0 forwards a selected AudioFile to onAudioFileSelected, and any other stage forwards a
 * boolean to onSettingToggled.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.example.LyricBox.AudioFile;
import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.LyricSettingsBottomSheetKt;

import kotlin.jvm.functions.Function1;

public final class PreviewLambda implements Function1 {
    public final int stage;
    public final Context context;
    public final EditorState editorState;
    public final MutableState state;
    public final MutableState state1;

    public PreviewLambda(Context context, EditorState editorState, MutableState state, MutableState state1, int i) {
        this.stage = i;
        this.context = context;
        this.editorState = editorState;
        this.state = state;
        this.state1 = state1;
    }

    /**
     * Always builds the stage 0, audio-file variant; any other stage has to go through the public
     * constructor.
     */
    public static PreviewLambda create(Context context, EditorState editorState, MutableState state, MutableState state1) {
        return new PreviewLambda(context, editorState, state, state1, 0);
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (this.stage) {
            case 0 -> {
                AudioFile audioFile = (AudioFile) obj;
                yield LyricPreviewActivityKt.onAudioFileSelected(this.context, this.editorState, this.state, this.state1, audioFile);
            }
            default -> {
                // The cast unboxes through Boolean, so a null argument throws NullPointerException
                // and a non-Boolean argument throws ClassCastException.
                boolean booleanValue = (boolean) obj;
                yield LyricSettingsBottomSheetKt.onSettingToggled(this.context, this.editorState, this.state, this.state1, booleanValue);
            }
        };
    }
}
