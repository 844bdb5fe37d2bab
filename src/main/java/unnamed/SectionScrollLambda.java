package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.util.Map;

/**
 * The home screen's section scrolls, two lambdas in one class. Kind 0 is the LaunchedEffect block
 * keyed on refreshKey: it scrolls to the selected section (selectedSection), focus left where it is. Kind 1
 * is the section index's pick (SectionsList): the picked section id becomes the selected one and
 * the list scrolls to it, focus on its first card.
 */
public final class SectionScrollLambda extends Lambda implements Function1, Function2 {
    private final MutableIntState selectedSection;
    private final CoroutineScope scope;
    private final MutableState jobState;
    private final LazyListState listState;
    private final int topOffsetPx;
    private final int spacingPx;
    private final Map sectionStates;
    private final int kind;

    public SectionScrollLambda(MutableIntState selectedSection, CoroutineScope scope, MutableState jobState,
            LazyListState listState, int topOffsetPx, int spacingPx, Map sectionStates, int kind) {
        // The arity the function casts check: 2 for the effect block, 1 for the pick.
        super(kind == 0 ? 2 : 1);
        this.selectedSection = selectedSection;
        this.scope = scope;
        this.jobState = jobState;
        this.listState = listState;
        this.topOffsetPx = topOffsetPx;
        this.spacingPx = spacingPx;
        this.sectionStates = sectionStates;
        this.kind = kind;
    }

    /** Kind 1: the section index picked section id. */
    @Override
    public final Object invoke(Object sectionId) {
        selectedSection.setIntValue((Integer) sectionId);
        ComposeScreens.scrollToSection(scope, jobState, listState, selectedSection.getIntValue(), 0, sectionStates, topOffsetPx,
                spacingPx);
        return Unit.INSTANCE;
    }

    /** Kind 0: the effect block (receiver, continuation); it launches the scroll and returns at once. */
    @Override
    public final Object invoke(Object receiver, Object continuation) {
        ComposeScreens.scrollToSection(scope, jobState, listState, selectedSection.getIntValue(), -1, sectionStates, topOffsetPx,
                spacingPx);
        return Unit.INSTANCE;
    }
}
