// Stand-in for Compose ui's internal InputMethodManagerImpl: the view the input method serves
// (first) and the lazily fetched InputMethodManager (second).
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InputMethodManagerImpl {
    public final View first;
    public final Lazy<InputMethodManager> second;

    public InputMethodManagerImpl(View view) {
        this.first = view;
        this.second = LazyKt.lazy(() ->
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
    }
}
