// Stand-in for the missing danmaku render engine: makes render requests. They carry nothing,
// so one shared request serves.
package unnamed;

public final class RenderRequestFactory {
    private final RenderRequests shared = new RenderRequests();

    public RenderRequests obtain() {
        return shared;
    }
}
