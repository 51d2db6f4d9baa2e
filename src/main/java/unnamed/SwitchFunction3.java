/*
 * A three-argument lambda that forwards a captured LocaleList, together with a String and two
 * Integers, to one of four AnnotatedStringKt functions chosen by type. Types outside 0 to 2 use
 * the last one.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.intl.LocaleList;

import kotlin.jvm.functions.Function3;

public final class SwitchFunction3 implements Function3 {
    public final int type;
    public final LocaleList localeList;

    public SwitchFunction3(int i, LocaleList localeList) {
        this.type = i;
        this.localeList = localeList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts assume invoke receives a String followed by two Integers, whatever the type.
        switch (this.type) {
            case 0:
                return AnnotatedStringKt.d(this.localeList, (String) obj, (Integer) obj2, (Integer) obj3);
            case 1:
                return AnnotatedStringKt.a(this.localeList, (String) obj, (Integer) obj2, (Integer) obj3);
            case 2:
                return AnnotatedStringKt.b(this.localeList, (String) obj, (Integer) obj2, (Integer) obj3);
            default:
                return AnnotatedStringKt.c(this.localeList, (String) obj, (Integer) obj2, (Integer) obj3);
        }
    }
}
