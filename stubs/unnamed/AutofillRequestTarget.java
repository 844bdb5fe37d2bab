// Stand-in for the fields of compose ui's internal AndroidAutofillManager that its requestAutofill
// lambda (AutofillLambda kind 0) reads: the rectangle reused for every request, the platform
// android.view.autofill.AutofillManager and the host view.
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;

public final class AutofillRequestTarget {
    public final Rect reusableRect = new Rect();
    public final AutofillManager autofillManager;
    public final View view;

    public AutofillRequestTarget(AutofillManager autofillManager, View view) {
        this.autofillManager = autofillManager;
        this.view = view;
    }
}
