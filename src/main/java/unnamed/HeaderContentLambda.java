/*
 * Wraps a call to one of six screen-specific headerContent functions in a Function2, which can be
 * passed where a composable taking a Composer and an integer is expected. The constructor captures
 * the content callback, the modifier and two integers. switchId, fixed at construction, decides
 * which screen's function every invoke reaches. invoke adds the Composer and integer it receives
 * and returns whatever that function returns.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.example.LyricBox.AppleMusicLyricsActivityKt;
import com.example.LyricBox.ArtistsActivityKt;
import com.example.LyricBox.CustomMetadataFieldsSettingsActivityKt;
import com.example.LyricBox.DeveloperTestActivityKt;
import com.example.LyricBox.DonateActivityKt;
import com.example.LyricBox.RecentLyricTimingCacheActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 that renders the header for several screens. switchId 0 to 4 picks a screen, and
 * any other value falls to the last one.
 */
public final class HeaderContentLambda implements Function2 {
    public final Function0 content;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int switchId;

    /**
     * The selector comes last, after the two integers that are forwarded as changed and changed1.
     */
    public HeaderContentLambda(Function0 function0, androidx.compose.ui.Modifier modifier, int i, int i2, int i3) {
        this.switchId = i3;
        this.content = function0;
        this.modifier = modifier;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, otherwise the casts
        // throw ClassCastException. The captured fields are passed on unchanged.
        switch (switchId) {
            case 0:
                return AppleMusicLyricsActivityKt.headerContent(content, modifier, changed, changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ArtistsActivityKt.headerContent(content, modifier, changed, changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return CustomMetadataFieldsSettingsActivityKt.headerContent(content, modifier, changed, changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return DeveloperTestActivityKt.headerContent(content, modifier, changed, changed1, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return DonateActivityKt.headerContent(content, modifier, changed, changed1, (Composer) obj, ((Integer) obj2).intValue());
            // Example: switchId 2 reaches the custom metadata fields settings screen; 5, -1 or any
            // other value out of range reaches the recent lyric timing cache screen.
            default:
                return RecentLyricTimingCacheActivityKt.headerContent(content, modifier, changed, changed1, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
