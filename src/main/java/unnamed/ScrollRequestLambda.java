/*
 * Adapts the home content's two-argument scroll callback to ComposeScreens.scrollToSection. The
 * scope, job state, list state, pixel offsets and section states are fixed when the lambda is
 * built, and each call adds only the section id and card index.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.util.Map;

/**
 * The home content's scroll request (section id, card index): scrolls to that card of that
 * section and focuses it, superseding the scroll before.
 */
public final class ScrollRequestLambda implements Function2 {
    private final CoroutineScope scope;
    private final MutableState jobState;
    private final LazyListState listState;
    private final int topOffsetPx;
    private final int spacingPx;
    private final Map sectionStates;

    public ScrollRequestLambda(CoroutineScope scope, MutableState jobState, LazyListState listState, int topOffsetPx,
            int spacingPx, Map sectionStates) {
        this.scope = scope;
        this.jobState = jobState;
        this.listState = listState;
        this.topOffsetPx = topOffsetPx;
        this.spacingPx = spacingPx;
        this.sectionStates = sectionStates;
    }

    @Override
    public final Object invoke(Object sectionId, Object cardIndex) {
        ComposeScreens.scrollToSection(scope, jobState, listState, (Integer) sectionId, (Integer) cardIndex, sectionStates,
                topOffsetPx, spacingPx);
        return Unit.INSTANCE;
    }
}
