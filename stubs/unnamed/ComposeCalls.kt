// Helper for the adapters that call a real composable from a plain method of the compiled-form
// Java UI: the @Composable lambda is invoked through its JVM form Function2<Composer, Int, Unit>
// with the real composer of the running composition.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
internal fun UiComposer.emit(content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
}

/** As [emit] for a composable that returns a value (remember-style calls such as animate*AsState). */
@Suppress("UNCHECKED_CAST")
internal fun <T> UiComposer.call(content: @Composable () -> T): T =
    (content as Function2<Composer, Int, T>).invoke(composer, 1)
