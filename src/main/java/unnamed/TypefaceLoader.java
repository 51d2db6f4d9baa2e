/*
 * Static font-loading support: a SimpleLruCache created with 16 and holding typefaces by string
 * key, a single-thread executor, a lock object and a map for pending requests. loadTypefaceSync
 * first checks the cache. Otherwise it fetches font data, reduces the outcome to an int code and,
 * on code 0, builds a typeface and caches it. Every exit returns a TypefaceResult carrying either
 * a typeface or a non-zero code.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final ThreadPoolExecutor executor;
    public static final Object lock;

    public static final CompactArrayMap pendingRequests;
    public static final SimpleLruCache typefaceCache;

    static {
        SimpleLruCache simpleLruCache = new SimpleLruCache(16);
        typefaceCache = simpleLruCache;
        WorkerThreadFactory threadFactory = new WorkerThreadFactory();
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // With core size 0, maximum 1 and an unbounded queue, tasks run one at a time on at most
        // one thread, started on demand and ended after 10000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, timeUnit, linkedBlockingDeque, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new CompactArrayMap(0);
    }

    /**
     * Joins each request's identifier with the int as "identifier-int", separated by semicolons.
     * For identifiers a and b with 400 the key is "a-400;b-400"; an empty list gives an empty
     * string.
     */
    public static String buildCacheKey(int i, List list) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < list.size(); i2++) {
            sb.append(((FontRequestSpec) list.get(i2)).identifier);
            sb.append("-");
            sb.append(i);
            if (i2 < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static TypefaceResult loadTypefaceSync(String str, Context context, List list, int i) {
        int n;
        SimpleLruCache cache = typefaceCache;
        Assertions.beginSection("getFontSync");
        try {
            // A cache hit returns at once; the outer finally still closes the trace section opened
            // above.
            Typeface typeface = (Typeface) cache.get(str);
            if (typeface != null) {
                return new TypefaceResult(typeface);
            }
            try {
                BlockConsumer consumer = FontFetcher.fetchFonts(context, list);
                List fonts = (List) consumer.fonts;
                int statusCode = consumer.statusCode;
                // Reduce the fetch status and the per-font results to a single result code
                if (statusCode != 0) {
                    // A fetch status of 1 maps to -2 and any other non-zero status to -3, without
                    // inspecting the fonts.
                    if (statusCode != 1) {
                        n = -3;
                    } else {
                        n = -2;
                    }
                } else {
                    n = 0;
                    // Only the first font array is checked. A null or empty array gives 1;
                    // otherwise the first non-zero per-font code wins, kept if positive and turned
                    // into -3 if negative. For codes 0, 0, 2 the result is 2.
                    FontResult[] fontResults = (FontResult[]) fonts.get(0);
                    if ((fontResults == null || fontResults.length == 0)) {
                        n = 1;
                    } else {
                        for (FontResult fontResult : fontResults) {
                            n = fontResult.resultCode;
                            if (n != 0) {
                                if (n >= 0) {
                                    break;
                                }
                                n = -3;
                                break;
                            }
                        }
                    }
                }
                if (n != 0) {
                    return new TypefaceResult(n);
                }
                Typeface result = null;
                // Several font arrays are combined with fallback only on API 29 and above;
                // otherwise only the first array is used.
                if (fonts.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                    SerialKind serialKind = TypefaceCompatHelper.impl;
                    Assertions.beginSection("TypefaceCompat.createFromFontInfoWithFallback");
                    try {
                        result = TypefaceCompatHelper.impl.createFromFontInfoWithFallback(context, fonts, i);
                    } finally {
                        Trace.endSection();
                    }
                } else {
                    FontResult[] firstFonts = (FontResult[]) fonts.get(0);
                    SerialKind serialKind2 = TypefaceCompatHelper.impl;
                    Assertions.beginSection("TypefaceCompat.createFromFontInfo");
                    try {
                        result = TypefaceCompatHelper.impl.createFromFontInfo(context, firstFonts, i);
                    } finally {
                        Trace.endSection();
                    }
                }
                // Only a built typeface is cached, so a failed load is fetched again on the next
                // call.
                if (result != null) {
                    cache.put(str, result);
                    return new TypefaceResult(result);
                }
                return new TypefaceResult(-3);
            } catch (PackageManager.NameNotFoundException unused) {
                return new TypefaceResult(-1);
            }
        } finally {
            Trace.endSection();
        }
    }
}
