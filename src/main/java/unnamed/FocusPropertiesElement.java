/*
 * A Compose modifier element that passes a focus-properties lambda to a FocusPropertiesHolder
 * node: create builds a new holder with the lambda, and update swaps the lambda into an existing
 * holder.
 */
package unnamed;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class FocusPropertiesElement extends ModifierNodeElement<FocusPropertiesHolder> {
    public final Function1<FocusProperties, Unit> scope;

    public FocusPropertiesElement(Function1<FocusProperties, Unit> scope) {
        this.scope = scope;
    }

    @Override
    public final FocusPropertiesHolder create() {
        FocusPropertiesHolder holder = new FocusPropertiesHolder();
        holder.scope = this.scope;
        return holder;
    }

    /**
     * Equality and hashCode both rest only on scope, so two elements with equal lambdas count as
     * the same element; Compose compares elements to decide whether update must run on the
     * existing node.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof FocusPropertiesElement && this.scope.equals(((FocusPropertiesElement)object).scope);
    }

    @Override
    public final int hashCode() {
        return this.scope.hashCode();
    }

    @Override
    public final void update(FocusPropertiesHolder holder) {
        holder.scope = this.scope;
    }

    @Override
    public final String toString() {
        return "FocusPropertiesElement(scope=" + this.scope + ")";
    }
}
