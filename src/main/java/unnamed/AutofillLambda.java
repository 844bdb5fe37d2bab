/*
 * Kind 0 takes four ints as rectangle bounds and requests autofill for a view and a semantics id.
 * Any other kind runs a composable body: it compares the scope and modifier with the composer to
 * build dirty flags, then emits a layout node or skips the group. In that body the node uses a
 * top-start box measure policy and the target modifier chained before the given one, and the
 * content lambda from extra fills it. The three fields are fixed at construction and only read in
 * invoke.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsInfo;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import android.graphics.Rect;
import android.view.autofill.AutofillManager;

/**
 * One class serves both branches; target and extra must hold the types the chosen kind casts them
 * to, or invoke throws ClassCastException.
 */
public final class AutofillLambda extends Lambda implements Function4 {
    /**
     * 0 selects the autofill branch; every other value selects the layout branch.
     */
    public final int kind;
    /**
     * An AutofillRequestTarget when kind is 0, otherwise the Modifier placed first in the chain.
     */
    public final Object target;
    /**
     * A SemanticsInfo whose id is sent with the request when kind is 0, otherwise the Function3
     * content lambda.
     */
    public final Object extra;

    public AutofillLambda(int kind, Object target, Object extra) {
        // Declares arity four, matching the Function4 invoke below.
        super(4);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0: {
                int left = ((Number) obj).intValue();
                int top = ((Number) obj2).intValue();
                int right = ((Number) obj3).intValue();
                int bottom = ((Number) obj4).intValue();
                AutofillRequestTarget autofill = (AutofillRequestTarget) target;
                // The four ints are written into autofill.reusableRect in place, so the same Rect object is
                // handed to requestAutofill on every call.
                autofill.reusableRect.set(left, top, right, bottom);
                Rect bounds = autofill.reusableRect;
                ((AutofillManager) autofill.autofillManager).requestAutofill(autofill.view, ((SemanticsInfo) extra).getSemanticsId(), bounds);
                return unit;
            }
            default: {
                Object scope = obj;
                Modifier modifier = (Modifier) obj2;
                UiComposer composer = UiComposer.of(obj3);
                int changed = ((Number) obj4).intValue();
                int dirty;
                // When the scope bits (mask 6) of changed are clear, they are filled with 4 or 2
                // depending on composer.changed(scope). Bits 48 are handled the same way for modifier.
                if ((changed & 6) == 0) {
                    // Example: changed is 0 and the scope changed, so dirty becomes 4; had it not
                    // changed, dirty would be 2.
                    dirty = (composer.changed(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    // Example: continuing from dirty 4 with an unchanged modifier gives 4 | 16 =
                    // 20.
                    dirty |= composer.changed(modifier) ? 32 : 16;
                }
                // The body runs unless the bits under mask 147 equal exactly 146. Otherwise
                // composer.skipToGroupEnd() is called instead.
                if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                    // Creates or reuses the layout node, then emits the content into it.
                    Modifier combined = ((Modifier) target).then(modifier);
                    Function3 content = (Function3) extra;
                    MeasurePolicy measurePolicy = BoxLayouts.boxPolicy(Alignment.Companion.getTopStart(), false);
                    long keyHash = composer.compoundKeyHash;
                    // Folds the 64-bit key into an int by XOR of its halves; 0x0000000100000002
                    // gives 1 ^ 2 = 3.
                    int compositeKeyHash = (int) (keyHash ^ (keyHash >>> 32));
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, combined);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = NodeSetters.constructor;
                    composer.startReusableNode();
                    // inserting picks the path: a new node is built with the constructor factory,
                    // or the current node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(NodeSetters.setMeasurePolicy, composer, measurePolicy);
                    Updaters.set(NodeSetters.setResolvedCompositionLocals, composer, localMap);
                    Integer hash = Integer.valueOf(compositeKeyHash);
                    Function2 setHash = NodeSetters.setCompositeKeyHash;
                    // The key hash is applied only to newly created nodes; a reused node keeps the
                    // hash it already has.
                    if (composer.inserting) {
                        composer.apply(setHash, hash);
                    }
                    Updaters.reconcile(composer, NodeSetters.applyOnDeactivatedNodeAssertion);
                    Updaters.set(NodeSetters.setModifier, composer, materialized);
                    // Mask 14 keeps bits 2, 4 and 8, so only the scope's change state reaches the
                    // content lambda.
                    content.invoke(scope, composer, dirty & 14);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
