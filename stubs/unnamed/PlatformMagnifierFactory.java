package unnamed;

import android.view.View;

import androidx.compose.ui.unit.Density;

/**
 * Stand-in for Compose foundation's internal PlatformMagnifierFactory: whether the magnifiers it
 * makes can change their zoom, and making one for a view.
 */
public interface PlatformMagnifierFactory {
    boolean getCanUpdateZoom();

    PlatformMagnifier create(View view, Density density);
}
