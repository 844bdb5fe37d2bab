// Stand-in for Compose ui's internal InputMethodManagerImpl: the view the input method serves
// and the lazily fetched InputMethodManager.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InputMethodManagerImpl {
    public final View view;
    public final Lazy<InputMethodManager> imm;

    public InputMethodManagerImpl(View view) {
        this.view = view;
        this.imm = LazyKt.lazy(() ->
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
    }
}
