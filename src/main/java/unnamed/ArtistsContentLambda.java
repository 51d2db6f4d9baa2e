/*
 * Passes a query string and the activity into a Compose content function, choosing by switchId
 * between the activity's theme content and its scaffold content.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.example.LyricBox.ArtistsActivity;

import kotlin.jvm.functions.Function2;

public final class ArtistsContentLambda implements Function2 {
    public final ArtistsActivity activity;
    public final String query;
    public final int switchId;

    public ArtistsContentLambda(String str, ArtistsActivity artistsActivity, int i) {
        this.switchId = i;
        this.query = str;
        this.activity = artistsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 runs themeContent and every other id runs scaffoldContent; the second argument is
        // unboxed from Integer, so a null there throws before either runs.
        int i = this.switchId;
        ArtistsActivity artistsActivity = this.activity;
        String str = this.query;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ArtistsActivity.themeContent(str, artistsActivity, composer, intValue);
            default:
                return ArtistsActivity.scaffoldContent(str, artistsActivity, composer, intValue);
        }
    }
}
