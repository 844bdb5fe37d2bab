/*
 * One class fills two roles, chosen by kind. Kind 1 fills the lazy list's scope, and kind 0 is the
 * per-index item block that kind 1 builds for it. The list and focusIndex are copied into the kind
 * 0 instance, so both read the same comments. The item block looks up a reply by index and
 * composes it, or skips when nothing has changed.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Content of the comment list (kind 1): one commentItem per reply, the one at focusIndex focused.
 * Kind 0 is the item block itself, composed for each index.
 */
public final class CommentListContent implements Function1, Function4 {
    public final int focusIndex;
    public final int kind;
    public final List comments;

    public CommentListContent(int focusIndex, int kind, List comments) {
        this.focusIndex = focusIndex;
        this.kind = kind;
        this.comments = comments;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        // There is no key and a null content type for each index. The item count is the list size,
        // so an empty list yields no items.
        scope.items(this.comments.size(), null, index -> null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(1429518105, true, (Function4) new CommentListContent(this.focusIndex, 0, this.comments)::invoke));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope scope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        UiComposer composer = new UiComposer((Composer) composerArg);
        int changed = ((Number) changedArg).intValue();
        int dirty = changed;
        // When the caller left the index bits (48) unset, the composer compares the index with the
        // one it stored: it adds 32 if the index differs and 16 if it is equal.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The second argument is false only when bits 1, 16 and 128 read exactly 144. For example,
        // changed 144 keeps dirty at 144, while changed 0 with an unchanged index gives 16, which
        // is not 144, so the argument is true.
        if (composer.shouldExecute(dirty & 1, (dirty & 145) != 144)) {
            // Indexes run from 0 to size - 1, so a focusIndex outside that range focuses no item.
            PlayerUiKt.commentItem((Reply) this.comments.get(index), index == this.focusIndex, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
