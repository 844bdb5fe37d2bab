// Stand-in for the missing danmaku render engine: a request to draw again, handed to
// DanmakuController.requestRender.
package unnamed;

public final class RenderRequests {
    public static final RenderRequestFactory factory = new RenderRequestFactory();

    public static RenderRequests create() {
        return factory.obtain();
    }
}
