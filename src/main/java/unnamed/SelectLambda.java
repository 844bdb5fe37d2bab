/*
 * Handles a section pick from the home content: the picked id becomes the selected section, and
 * the screen state switches to the sections screen.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The home content's onSelect (section id): that section becomes the selected one and the index shows. */
public final class SelectLambda implements Function1 {
    private final int kind;
    private final MutableIntState selectedSection;
    private final MutableState screenState;

    public SelectLambda(int kind, MutableIntState selectedSection, MutableState screenState) {
        this.kind = kind;
        this.selectedSection = selectedSection;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke(Object sectionId) {
        // The id must be a non-null Integer; any other value fails on the cast or on unboxing.
        selectedSection.setIntValue((Integer) sectionId);
        screenState.setValue(ScreenType.HomeSections);
        return Unit.INSTANCE;
    }
}
