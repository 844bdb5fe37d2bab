/*
 * Adapts one of two targets to a one-argument function, chosen by the constructor. Branch 1 passes
 * a continuation to PlayerLoadStateHolder.resolveMetadata and returns its result. Branch 0 reads a
 * Matrix's values and, if the node's layout coordinates exist and are attached, transforms them to
 * screen space through MatrixValues. The super calls store the owner class, name and signature of
 * the referenced function.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter;
import androidx.compose.ui.graphics.Matrix;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FunctionAdapter extends FunctionReferenceImpl implements Function1 {
    /**
     * 0 for the text input node, 1 for the load state holder.
     */
    public final int $branch;
    public final Object target;

    public FunctionAdapter(LegacyPlatformTextInputNode node) {
        // Arity 1 matches the single invoke argument.
        super(1, AndroidLegacyPlatformTextInputServiceAdapter.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
        this.$branch = 0;
        this.target = node;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$branch) {
            case 1:
                Continuation continuation = (Continuation) obj;
                PlayerLoadStateHolder holder = (PlayerLoadStateHolder) this.target;
                return holder.resolveMetadata(continuation);
            default:
                float[] values = ((Matrix) obj).getValues();
                // The coordinates are read from the node at each call, not when the adapter is
                // built.
                LayoutCoordinates coordinates = ((LegacyPlatformTextInputNode) this.target).layoutCoordinates.getValue();
                // When the coordinates are null or not attached, values are left unchanged.
                if (coordinates != null) {
                    if (!coordinates.isAttached()) {
                        coordinates = null;
                    }
                    if (coordinates != null) {
                        MatrixValues.transformToScreen(coordinates, values);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets branch 1; target must be a PlayerLoadStateHolder for the cast in invoke.
     */
    public FunctionAdapter(PlayerLoadStateHolder holder) {
        super(1, PlayerLoadStateHolder.class, "resolveDisplayMetadata", "PlayerScreen$resolveDisplayMetadata(Lcom/kirin/bilitv/ui/player/PlayerLoadStateHolder;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        this.$branch = 1;
        this.target = holder;
    }
}
