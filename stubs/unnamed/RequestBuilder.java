// Stand-in for the state OkHttp's Request.Builder keeps internal (url, method, headers, body, tags),
// which TintRelationHelper's request role (a copy of okhttp3.Request.newBuilder) fills in.
package unnamed;

import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public final class RequestBuilder {
    public HttpUrl url;
    public String method = "GET";
    public HeadersBuilder headers = new HeadersBuilder();
    public RequestBody body;
    public Map tags;
}
