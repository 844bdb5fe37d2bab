package unnamed;

import java.util.List;

/**
 * Composes one grid row for `index`. The fields are values captured for the per-item callbacks,
 * and each callback is rebuilt when the values it checks change.
 */
public final class ItemRowContent implements zw0 {
    public final p22 counter;
    public final List items;
    public final xt0 scope;
    public final List scopes;
    public final hw0 onFirstClick;
    public final xw0 onSelect;
    public final hw0 onSecondaryClick;
    public final hw0 onTertiaryClick;
    public final f60 preferences;
    public final jf settings;
    public final zh1 theme;
    public final int columns;
    public final int rows;
    public final int padding;
    public final int spacing;
    public final float weight;
    public final vo3 style;
    public final jw0 keyHandler;
    public final hw0 onLongPress;

    public final dv1 selected;
    public final p22 pageCounter;
    public final dv1 pendingState;
    public final p22 lastCounter;

    public ItemRowContent(p22 counter, List items, xt0 scope, List scopes,
                          hw0 onFirstClick, xw0 onSelect, hw0 onSecondaryClick, hw0 onTertiaryClick,
                          f60 preferences, jf settings, zh1 theme,
                          int columns, int rows, int padding, int spacing, float weight,
                          vo3 style, jw0 keyHandler, hw0 onLongPress,
                          dv1 selected, p22 pageCounter, dv1 pendingState,
                          p22 lastCounter) {
        this.counter = counter;
        this.items = items;
        this.scope = scope;
        this.scopes = scopes;
        this.onFirstClick = onFirstClick;
        this.onSelect = onSelect;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.preferences = preferences;
        this.settings = settings;
        this.theme = theme;
        this.columns = columns;
        this.rows = rows;
        this.padding = padding;
        this.spacing = spacing;
        this.weight = weight;
        this.style = style;
        this.keyHandler = keyHandler;
        this.onLongPress = onLongPress;
        this.selected = selected;
        this.pageCounter = pageCounter;
        this.pendingState = pendingState;
        this.lastCounter = lastCounter;
    }

    @Override
    public final Object p(Object obj, Object obj2, Object obj3, Object obj4) {
        eg1 itemScope = (eg1) obj;
        int index = (Integer) obj2;
        qx0 composer = (qx0) obj3;
        int dirty = (Integer) obj4;

        itemScope.getClass();

        // Bits 16 and 32 both clear means the change state of index is not yet known, so record 32
        // if composer.d(index) reports a change, else 16.
        if ((dirty & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }

        // The second argument is false only when bits 1, 16 and 128 read exactly as 144: bit 1
        // clear, bits 16 and 128 set. Otherwise the body runs; if not, W() is called instead.
        if (composer.T(dirty & 1, (dirty & 145) != 144)) {
            os1 base = os1.a;
            rs1 row = y13.a(base, 1.0f);

            float visibility = 0.0f;
            // Integer division maps the counter to its row, four items per row; for example,
            // counter 9 gives row 2. The >= 0 check matters because -1 / 4 is 0 in Java and would
            // light row 0.
            if (counter.g() >= 0 && (counter.g() / 4) == index) {
                visibility = 1.0f;
            }
            rs1 colored = row.h(new zu3(visibility));

            kp2 measurePolicy = jp2.a(new oh(10.0f, new zs(8)), x4.s, composer, 0);
            long l = composer.T;
            // Folds the 64-bit value into an int by XOR of its high and low halves, as
            // Long.hashCode does.
            int hash = (int) (l ^ (l >>> 32));
            e42 locals = composer.l();
            rs1 materialized = c7.U(composer, colored);
            q10.c.getClass();
            s20 factory = p10.b;

            composer.g0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.p0();
            }
            l81.g0(p10.e, composer, measurePolicy);
            l81.g0(p10.d, composer, locals);
            Integer hashBoxed = hash;
            l81.g0(p10.f, composer, hashBoxed);
            l81.Y(composer, p10.g);
            l81.g0(p10.c, composer, materialized);

            // Each c0 here is closed by a matching p(false), this one at the end of the loop; keep
            // every pair balanced on all paths.
            composer.c0(1114150863);
            // Each row holds four items; missing ones are filled with spacers
            for (int col = 0; col < 4; col++) {
                // Row 2, column 3 gives item 11. A slot past items.size() takes the spacer branch.
                int itemIndex = (index * 4) + col;
                if (itemIndex < items.size()) {
                    composer.c0(633700329);

                    rp3 item = (rp3) items.get(itemIndex);
                    boolean selectedVal = ((Boolean) selected.getValue()).booleanValue();

                    rs1 modifier1 = yv1.i(true);
                    // This branch runs only when items is non-empty, so items.size() - 1 is at
                    // least 0. Only the slot matching the z91.y result gets scope applied.
                    rs1 dim = (itemIndex == z91.y(pageCounter.g(), 0, items.size() - 1))
                            ? rj3.D(base, scope)
                            : base;
                    rs1 modifier2 = uh1.i((vs1) modifier1, dim);
                    // scopes is read at the same index as items, so it must be at least as long; a
                    // shorter list throws IndexOutOfBoundsException.
                    rs1 modifier3 = rj3.D(modifier2, (xt0) scopes.get(itemIndex));

                    boolean changed1 = (composer.f(onFirstClick) | composer.h(items)) | composer.f(onSelect);
                    boolean changed2 = changed1 | composer.f(onSecondaryClick);
                    boolean changed3 = changed2 | composer.f(onTertiaryClick);
                    boolean changed4 = (((changed3 | composer.h(scopes)) | composer.h(preferences)) | composer.f(settings)) | composer.f(theme);
                    boolean changed5 = (((changed4 | composer.d(columns)) | composer.d(rows)) | composer.d(padding)) | composer.d(spacing);
                    boolean changed6 = (changed5 | composer.c(weight)) | composer.d(itemIndex);

                    Object cached = composer.Q();
                    lb empty = w10.a;

                    // The callback is rebuilt only when a checked input changed or the slot still
                    // holds w10.a; otherwise the cached instance is reused.
                    if (changed6 || cached == empty) {
                        cached = new gj3(onFirstClick, itemIndex, items, onSecondaryClick,
                                onTertiaryClick, onSelect, scopes, preferences,
                                pendingState, lastCounter, selected, settings,
                                theme, columns, rows, padding, spacing, weight);
                        composer.m0(cached);
                    }

                    rs1 itemModifier = u91.E(modifier3, (jw0) cached);
                    boolean changed7 = composer.h(items) | composer.f(onSelect) | composer.d(itemIndex) | composer.f(keyHandler) | composer.f(item);
                    Object cachedClick = composer.Q();

                    if (changed7 || cachedClick == empty) {
                        cachedClick = new ej3(itemIndex, keyHandler, item, items, onSelect);
                        composer.m0(cachedClick);
                    }
                    hw0 clickHandler = (hw0) cachedClick;

                    boolean changed8 = ((composer.d(itemIndex) | composer.h(items)) | composer.f(onSelect)) | composer.f(settings);
                    hw0 longPressHandler = onLongPress;
                    boolean changed9 = changed8 | composer.f(longPressHandler);
                    Object cachedLongPress = composer.Q();
                    if (changed9 || cachedLongPress == empty) {
                        cachedLongPress = new aj3(itemIndex, items, settings,
                                longPressHandler, counter, onSelect);
                        composer.m0(cachedLongPress);
                    }

                    // The final 0, 0 arguments pass no dirty or default flags for the item call.
                    tm.w(item, itemModifier, style, selectedVal, clickHandler, (hw0) cachedLongPress, composer, 0, 0);
                    composer.p(false);
                } else {
                    composer.c0(635358426);
                    z71.e(composer, yv1.i(true));
                    composer.p(false);
                }
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.W();
        }
        return hl3.a;
    }
}
