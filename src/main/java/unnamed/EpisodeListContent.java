/*
 * Fills a lazy list's scope with one item per episode. Every item shares a single PageTabItem,
 * which receives the item's index and reads the episode, the focus index and the current id that
 * it holds.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** Content of the episode list: one PageTabItem chip per part. */
public final class EpisodeListContent implements Function1 {
    public final List episodes;
    public final int focusIndex;
    public final long currentId;
    public final Function1 onEpisodeClick;

    public EpisodeListContent(List episodes, int focusIndex, long currentId, Function1 onEpisodeClick) {
        this.episodes = episodes;
        this.focusIndex = focusIndex;
        this.currentId = currentId;
        this.onEpisodeClick = onEpisodeClick;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        // Each index gets a null key and a null content type, and an empty list yields no items. A
        // new PageTabItem is built on each call of this content and holds the values passed in at
        // that time.
        scope.items(this.episodes.size(), null, index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true,
                new PageTabItem(this.episodes, this.focusIndex, this.currentId, this.onEpisodeClick)));
        return Unit.INSTANCE;
    }
}
