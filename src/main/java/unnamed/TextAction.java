package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A button's action that hands a text on. (action, text, kind): action(text), for a letter key
 * (kind 0), the touch search button (1) and the keyboard's search button (3). (query, onQueryChange):
 * the backspace key, onQueryChange(query less its last character); nothing for an empty query.
 */
public final class TextAction implements Function0 {
    public final Function1 action;
    public final String text;
    public final int kind;

    public TextAction(Function1 action, String text, int kind) {
        this.action = action;
        this.text = text;
        this.kind = kind;
    }

    public TextAction(String query, Function1 onQueryChange) {
        this.action = onQueryChange;
        this.text = query;
        this.kind = -1;
    }

    @Override
    public final Object invoke() {
        if (this.kind != -1) {
            this.action.invoke(this.text);
        } else if (this.text.length() > 0) {
            this.action.invoke(this.text.substring(0, this.text.length() - 1));
        }
        return Unit.INSTANCE;
    }
}
