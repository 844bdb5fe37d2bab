package unnamed;

import android.graphics.Bitmap;
import coil.request.CachePolicy;
import coil.request.DefaultRequestOptions;
import coil.request.ImageRequest;
import coil.size.DisplaySizeResolver;
import coil.size.Precision;
import coil.transition.Transition;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class ImageDefaults {

    /**
     * Request defaults built once at class load. The IO dispatcher fills three dispatcher
     * positions and CachePolicy.ENABLED fills all three cache positions.
     */
    public static final DefaultRequestOptions defaultOptions;

    static {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain().getImmediate();
        CoroutineDispatcher io = Dispatchers.getIO();
        Bitmap.Config config = BitmapDefaults.DEFAULT_CONFIG;
        CachePolicy enabled = CachePolicy.ENABLED;
        Transition.Factory transition = Transition.Factory.NONE;
        Precision precision = Precision.AUTOMATIC;
        defaultOptions = new DefaultRequestOptions(mainDispatcher, io, io, io, transition, precision, config, true, false,
                null, null, null, enabled, enabled, enabled);
    }

    /**
     * Ordinal 0 gives false and 1 gives true. Ordinal 2 gives true only when no size resolver was
     * set explicitly and the request's resolver is a DisplaySizeResolver. Any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    public static final boolean allowInexactSize(ImageRequest request) {
        int ordinal = request.getPrecision().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                if (request.getDefined().getSizeResolver() != null || !(request.getSizeResolver() instanceof DisplaySizeResolver)) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }
}
