package unnamed;

/**
 * Branch 1 resolves display metadata through the holder. Any other branch passes values to the
 * node's coordinates.
 */
public final class FunctionAdapter extends ix0 implements jw0 {
    public final int $branch;
    public final Object target;

    public FunctionAdapter(li1 node) {
        super(1, t91.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
        this.$branch = 0;
        this.target = node;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.$branch) {
            case 1:
                y40 continuation = (y40) obj;
                PlayerLoadStateHolder holder = (PlayerLoadStateHolder) this.target;
                return holder.resolveMetadata(continuation);
            default:
                float[] values = ((oo1) obj).a;
                ud1 coordinates = (ud1) ((li1) this.target).z.getValue();
                // When the coordinates are null or x() is false, values are left unchanged.
                if (coordinates != null) {
                    if (!coordinates.x()) {
                        coordinates = null;
                    }
                    if (coordinates != null) {
                        coordinates.B(values);
                    }
                }
                return hl3.a;
        }
    }

    public FunctionAdapter(PlayerLoadStateHolder holder) {
        super(1, t91.class, "resolveDisplayMetadata", "PlayerScreen$resolveDisplayMetadata(Lcom/kirin/bilitv/ui/player/PlayerLoadStateHolder;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        this.$branch = 1;
        this.target = holder;
    }
}
