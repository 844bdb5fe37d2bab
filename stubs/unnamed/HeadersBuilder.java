// Stand-in for the name/value list inside OkHttp's Headers.Builder (okhttp3.Headers.Builder keeps it
// internal): Headers.newBuilder copies its flat name/value array into namesAndValues.
package unnamed;

import java.util.ArrayList;

public final class HeadersBuilder {
    public final ArrayList<String> namesAndValues = new ArrayList<>(20);
}
