/*
 * A Paint whose alpha and text-locale setters behave according to a mode fixed at construction.
 * Mode 0, which the two constructors without a mode argument set, clamps alpha and ignores locale
 * changes. Any other mode passes both calls straight to Paint.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class LegacyAlphaPaint extends Paint {
    public final int legacyMode;

    public LegacyAlphaPaint(PorterDuff.Mode mode) {
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
        this.legacyMode = 0;
    }

    private void ignoreTextLocales(LocaleList localeList) {
    }

    @Override // android.graphics.Paint
    public void setAlpha(int i) {
        switch (this.legacyMode) {
            case 0:
                // From API 30 the clamped alpha goes to Paint. On earlier APIs it is written into
                // the top byte of the color and the RGB bits are kept: i=300 clamps to 255, so
                // color 0x00112233 becomes 0xFF112233.
                if (Build.VERSION.SDK_INT >= 30) {
                    super.setAlpha(Math.max(0, Math.min(255, i)));
                    break;
                } else {
                    setColor((Math.max(0, Math.min(255, i)) << 24) | (getColor() & 16777215));
                    break;
                }
            default:
                super.setAlpha(i);
                break;
        }
    }

    @Override // android.graphics.Paint
    public void setTextLocales(LocaleList localeList) {
        switch (this.legacyMode) {
            case 0:
                // Text locales are left unchanged in this mode.
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }

    public LegacyAlphaPaint(int i, int i2) {
        super(i);
        this.legacyMode = i2;
    }

    public LegacyAlphaPaint() {
        super();
        this.legacyMode = 0;
    }
}
