/*
 * Draws the placeholder string in the hint colour only when the captured query is empty. It then
 * draws the field's own text content, passed in as innerTextField, on both paths.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import com.kirin.bilitv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The touch search field's decoration: the placeholder while the query is empty, under the field's text. */
public final class PlaceholderContent implements Function3 {
    public final int id;
    public final String query;
    public final AppColors colors;

    public PlaceholderContent(int id, String query, AppColors colors) {
        this.id = id;
        this.query = query;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object innerTextField, Object composerArg, Object changedArg) {
        UiComposer composer = UiComposer.of(composerArg);
        if (this.query.length() == 0) {
            // Each branch opens its own replace group with a distinct key, even the empty one.
            // This lets the runtime tell the two layouts apart when the query switches between
            // empty and non-empty.
            composer.startReplaceGroup(-1029711290);
            TextViews.text(StringResources.string(R.string.search_input_placeholder, composer), null, this.colors.textHint, AppTextSizes.input,
                    FontWeight.Companion.getNormal(), 0L, null, 0L, 2, false, 1, 0, null, composer, 0, 0, 0x3afaa);
            composer.endGroup(false);
        } else {
            composer.startReplaceGroup(-1029536471);
            composer.endGroup(false);
        }
        ((Function2) innerTextField).invoke(composer.composer, 0);
        return Unit.INSTANCE;
    }
}
