/*
 * Builds two 93-entry escape tables once in the static initializer, and escapeString uses the
 * string table to write a Java string as a quoted JSON literal. Characters below 32 first get a
 * backslash-u form with four digits from hexDigit, then seven characters get short escapes.
 */
package unnamed;

/** Escape tables for writing JSON string literals. */
public abstract class JsonEscapes {
    public static final byte[] ESCAPE_FLAGS = new byte[93];
    public static final String[] ESCAPES;

    static {
        String[] strArr = new String[93];
        // For 10 the shifted values give digits 0, 0, 0 and a; that entry is then replaced by the
        // short newline escape below.
        for (int i2 = 0; i2 < 32; i2++) {
            strArr[i2] =
                    "\\u" + hexDigit(i2 >> 12) + hexDigit(i2 >> 8) + hexDigit(i2 >> 4) + hexDigit(i2);
        }
        strArr['\"'] = "\\\"";
        strArr['\\'] = "\\\\";
        strArr['\t'] = "\\t";
        strArr[8] = "\\b";
        strArr['\n'] = "\\n";
        strArr['\r'] = "\\r";
        strArr['\f'] = "\\f";
        byte[] bArr = ESCAPE_FLAGS;
        for (int i3 = 0; i3 < 32; i3++) {
            bArr[i3] = 1;
        }
        bArr['\"'] = '\"';
        bArr['\\'] = '\\';
        bArr['\t'] = 't';
        bArr[8] = 'b';
        bArr['\n'] = 'n';
        bArr['\r'] = 'r';
        bArr['\f'] = 'f';
        ESCAPES = strArr;
    }

    public static final void escapeString(StringBuilder sb, String str) {
        // A null string throws NullPointerException before anything is appended.
        str.getClass();
        sb.append('\"');
        int length = str.length();
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = str.charAt(i2);
            String[] strArr = ESCAPES;
            if (charAt < strArr.length && strArr[charAt] != null) {
                // Flushes the plain run since the last escape, then the escape itself; for a"b
                // this writes a and the escaped quote, and the tail append adds b.
                sb.append(str, i, i2);
                sb.append(strArr[charAt]);
                i = i2 + 1;
            }
        }
        // i stays 0 only if nothing was escaped, and then the whole string is appended in one
        // call.
        if (i != 0) {
            sb.append(str, i, str.length());
        } else {
            sb.append(str);
        }
        sb.append('\"');
    }

    /** Lowercase hex digit of the lowest four bits. */
    public static final char hexDigit(int i) {
        int i2 = i & 15;
        return (char) (i2 < 10
                ? i2 + 48
                : (i2 + 97) - 10);
    }
}
