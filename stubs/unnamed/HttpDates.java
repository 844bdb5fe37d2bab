// Stand-in for OkHttp's private HTTP date formats (okhttp3.internal.http, dates.kt). STANDARD_FORMAT
// is the RFC 7231 IMF-fixdate, one strict instance per thread. FORMAT_PATTERNS are the older forms
// (RFC 850, asctime, cookie and numeric-zone variants) Headers.getDate falls back to; FORMATS caches
// their parsers, filled on first use by Headers.getDate under a lock on FORMAT_PATTERNS.
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import okhttp3.internal.Util;

public final class HttpDates {
    public static final ThreadLocal<DateFormat> STANDARD_FORMAT = ThreadLocal.withInitial(() -> {
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setLenient(false);
        format.setTimeZone(Util.UTC);
        return format;
    });

    public static final String[] FORMAT_PATTERNS = {
        "EEE, dd MMM yyyy HH:mm:ss zzz", // RFC 7231 with any zone name
        "EEEE, dd-MMM-yy HH:mm:ss zzz", // RFC 850
        "EEE MMM d HH:mm:ss yyyy", // ANSI C asctime()
        "EEE, dd-MMM-yyyy HH:mm:ss z", // cookie style
        "EEE, dd MMM yyyy HH:mm:ss Z", // numeric zone
        "EEE, dd MMM yyyy HH:mm z",
    };

    public static final DateFormat[] FORMATS = new DateFormat[FORMAT_PATTERNS.length];

    private HttpDates() {
    }
}
