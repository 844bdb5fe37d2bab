package unnamed;

import android.graphics.Bitmap;

public abstract class ImageDefaults {

    /**
     * Request defaults built once at class load. The IO dispatcher fills three dispatcher
     * positions and CacheMode.ENABLED fills all three cache positions.
     */
    public static final RequestDefaults defaultOptions;

    static {
        TaskDispatcher defaultDispatcher = DispatcherPool.DEFAULT;
        MainDispatcher mainDispatcher = MainDispatchers.INSTANCE.immediate;
        IoDispatcher io = IoDispatcher.IO;
        Bitmap.Config config = BitmapDefaults.DEFAULT_CONFIG;
        CacheMode enabled = CacheMode.ENABLED;
        TransitionFactory transition = TransitionFactory.NONE;
        ScalePrecision precision = ScalePrecision.AUTOMATIC;
        defaultOptions = new RequestDefaults(mainDispatcher, io, io, io, transition, precision, config, true, false,
                null, null, null, enabled, enabled, enabled);
    }

    /**
     * Ordinal 0 gives false and 1 gives true. Ordinal 2 gives true only when no size resolver was
     * set explicitly and the request's resolver is a ScreenSizeResolver. Any other ordinal reaches
     * unreachable().
     */
    public static final boolean isTerminalState(ImageLoadRequest request) {
        int ordinal = request.precision.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    AlignmentSpec.unreachable();
                    return false;
                }
                if (request.defined.sizeResolver != null || !(request.sizeResolver instanceof ScreenSizeResolver)) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }
}
