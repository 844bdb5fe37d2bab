package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The home content's onClose: the section index gives way to the loader until a section is selected. */
public final class StateLambda implements Function0 {
    private final MutableState screenState;
    private final int kind;

    public StateLambda(MutableState screenState, int kind) {
        this.screenState = screenState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        screenState.setValue(ScreenType.Loader);
        return Unit.INSTANCE;
    }
}
