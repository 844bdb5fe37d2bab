// Stand-in for Coil 2's internal DEFAULT_BITMAP_CONFIG: read from the public DefaultRequestOptions.
package unnamed;

import android.graphics.Bitmap;
import coil.request.DefaultRequestOptions;

public final class BitmapDefaults {
    public static final Bitmap.Config DEFAULT_CONFIG = new DefaultRequestOptions().getBitmapConfig();

    private BitmapDefaults() {
    }
}
