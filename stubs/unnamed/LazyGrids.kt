// Adapter for LazyVerticalGrid / LazyHorizontalGrid (compose foundation) as the compiled-form Java
// UI calls them: modifier first, then the state (null: remembered here), the GridCells, the
// main-axis arrangement, pruned slots passed as null/false and left to the grid's defaults, the
// compiled content lambda (LazyGridScope.() -> Unit) and the UiComposer.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.ui.Modifier

object LazyGrids {
    @JvmStatic
    fun verticalGrid(
        modifier: Modifier?, state: LazyGridState?, columns: GridCells, arrangement: Arrangement.HorizontalOrVertical?,
        slot4: Any?, slot5: Any?, slot6: Boolean, slot7: Any?, content: Function1<LazyGridScope, Unit>,
        composer: UiComposer, changed: Int, defaultsMask: Int,
    ) {
        composer.emit {
            LazyVerticalGrid(
                columns = columns,
                modifier = modifier ?: Modifier,
                state = state ?: rememberLazyGridState(),
                verticalArrangement = arrangement ?: Arrangement.Top,
                content = content,
            )
        }
    }

    @JvmStatic
    fun horizontalGrid(
        modifier: Modifier?, state: LazyGridState?, rows: GridCells, arrangement: Arrangement.HorizontalOrVertical?,
        slot4: Any?, slot5: Any?, slot6: Boolean, slot7: Any?, content: Function1<LazyGridScope, Unit>,
        composer: UiComposer, changed: Int,
    ) {
        composer.emit {
            LazyHorizontalGrid(
                rows = rows,
                modifier = modifier ?: Modifier,
                state = state ?: rememberLazyGridState(),
                horizontalArrangement = arrangement ?: Arrangement.Start,
                content = content,
            )
        }
    }
}
