/*
 * Immutable description of a data request: URI, HTTP method code, optional body, headers, byte
 * position, length, key and flags. The constructor validates position and length, turns an empty
 * body into null and keeps a read-only copy of the headers. buildUpon copies every field into a
 * DataSpecBuilder so an edited copy can be made. toString renders the method code as text.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {
    public static final int i;
    public final Uri uri;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map httpRequestHeaders;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    static {
        // Loading the class registers the module name with ModuleRegistry, once per class load.
        i = 0;
        ModuleRegistry.register("media3.datasource");
    }

    public DataSpec(Uri uri, int i, byte[] bArr, Map map, long j, long j2, String str, int i2) {
        boolean z = true;
        DelimiterTypes.checkArgument(j >= 0);
        DelimiterTypes.checkArgument(j >= 0);
        // Length must be positive or exactly -1. For example, 0 or -5 make z false and fail
        // checkArgument, while -1 and 100 pass.
        if (j2 <= 0 && j2 != -1) {
            z = false;
        }
        DelimiterTypes.checkArgument(z);
        // Calling getClass dereferences uri, so a null uri fails here before any field is
        // assigned.
        uri.getClass();
        this.uri = uri;
        this.httpMethod = i;
        this.httpBody = (bArr == null || bArr.length == 0) ? null : bArr;
        // Copying into a new HashMap means later changes to the caller's map do not show here. A
        // null map fails in the HashMap constructor.
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap<>(map));
        this.position = j;
        this.length = j2;
        this.key = str;
        this.flags = i2;
    }

    public final DataSpecBuilder buildUpon() {
        DataSpecBuilder builder = new DataSpecBuilder();
        builder.uri = this.uri;
        builder.httpMethod = this.httpMethod;
        builder.httpBody = this.httpBody;
        // The builder receives this same unmodifiable header map and the same body array, not
        // copies of them.
        builder.httpRequestHeaders = this.httpRequestHeaders;
        builder.position = this.position;
        builder.length = this.length;
        builder.key = this.key;
        builder.flags = this.flags;
        return builder;
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("DataSpec[");
        // Method codes 1, 2 and 3 map to GET, POST and HEAD. Any other code goes to
        // Failures.illegalState, and the method then returns null.
        int i = this.httpMethod;
        if (i == 1) {
            str = "GET";
        } else if (i == 2) {
            str = "POST";
        } else if (i == 3) {
            str = "HEAD";
        } else {
            Failures.illegalState();
            return null;
        }
        sb.append(str);
        sb.append(" ");
        sb.append(this.uri);
        sb.append(", ");
        sb.append(this.position);
        sb.append(", ");
        sb.append(this.length);
        sb.append(", ");
        sb.append(this.key);
        sb.append(", ");
        return StringBuilders.appendAndFinish(sb, this.flags, "]");
    }
}
