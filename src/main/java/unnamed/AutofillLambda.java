package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillManager;

/**
 * Picks its behaviour by kind: 0 sends an autofill request for the given rectangle, and any other
 * value emits a layout node that wraps extra's content.
 */
public final class AutofillLambda extends ld1 implements zw0 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public AutofillLambda(int i, Object obj, Object obj2) {
        super(4);
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object p(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        hl3 unit = hl3.a;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0: {
                int left = ((Number) obj).intValue();
                int top = ((Number) obj2).intValue();
                int right = ((Number) obj3).intValue();
                int bottom = ((Number) obj4).intValue();
                p5 autofill = (p5) target;
                // The four ints are written into autofill.n in place, so the same Rect object is
                // handed to requestAutofill on every call.
                autofill.n.set(left, top, right, bottom);
                Rect bounds = autofill.n;
                ((AutofillManager) autofill.i.i).requestAutofill(autofill.k, ((le1) extra).j, bounds);
                return unit;
            }
            default: {
                p03 scope = (p03) obj;
                rs1 modifier = (rs1) obj2;
                qx0 composer = (qx0) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                // When the scope bits (mask 6) of changed are clear, they are filled with 4 or 2
                // depending on composer.f(scope). Bits 48 are handled the same way for modifier.
                if ((changed & 6) == 0) {
                    dirty = (composer.f(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.f(modifier) ? 32 : 16;
                }
                // The body runs unless the bits under mask 147 equal exactly 146. Otherwise
                // composer.W() is called instead.
                if (composer.T(dirty & 1, (dirty & 147) != 146)) {
                    // Creates or reuses the layout node, then emits the content into it.
                    rs1 combined = ((rs1) target).h(modifier);
                    w00 content = (w00) extra;
                    ap1 measurePolicy = ar.d(x4.j, false);
                    long keyHash = composer.T;
                    // Folds the 64-bit key into an int by XORing its high and low halves. For
                    // example, 0x1_00000002 gives 3.
                    int compositeKeyHash = (int) (keyHash ^ (keyHash >>> 32));
                    e42 localMap = composer.l();
                    rs1 materialized = c7.U(composer, combined);
                    q10.c.getClass();
                    s20 factory = p10.b;
                    composer.g0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.p0();
                    }
                    l81.g0(p10.e, composer, measurePolicy);
                    l81.g0(p10.d, composer, localMap);
                    Integer hash = Integer.valueOf(compositeKeyHash);
                    yb setHash = p10.f;
                    // The hash is written only on the branch that created the node with factory.
                    if (composer.S) {
                        composer.b(setHash, hash);
                    }
                    l81.Y(composer, p10.g);
                    l81.g0(p10.c, composer, materialized);
                    // Only the scope bits (dirty & 14) are passed on to the content.
                    content.g(scope, composer, dirty & 14);
                    composer.p(true);
                } else {
                    composer.W();
                }
                return unit;
            }
        }
    }
}
