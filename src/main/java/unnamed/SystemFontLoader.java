/*
 * Resolves a font request whose URI uses the systemfont scheme, using the URI authority as family
 * name, creating a Typeface and converting it to a Font, with variation settings applied when
 * present; every other case yields null.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontLoader extends FontLoaderBase {
    @Override // unnamed.FontLoaderBase
    public final Font loadFont(FontRequestInfo fontRequest) {
        Uri uri = fontRequest.uri;
        boolean isSystemFont = Objects.equals(uri.getScheme(), "systemfont");
        String variationSettings = fontRequest.variationSettings;
        String familyName;
        if (isSystemFont) {
            familyName = uri.getAuthority();
        } else {
            familyName = null;
        }
        if (familyName != null) {
            Typeface typeface = Typeface.create(familyName, 0);
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
            // Typeface.create falls back to the default typeface for an unknown family, so a
            // result equal to the default is treated as not found.
            if (typeface == null || typeface.equals(defaultTypeface)) {
                typeface = null;
            }
            if (typeface != null) {
                Font font = TypefaceFonts.fromTypeface(typeface);
                if (font != null) {
                    // A null or empty variation string returns the base font unchanged; an
                    // IOException while building the varied font yields null.
                    if (TextUtils.isEmpty(variationSettings)) {
                        return font;
                    }
                    try {
                        return new Font.Builder(font).setFontVariationSettings(variationSettings).build();
                    } catch (IOException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
