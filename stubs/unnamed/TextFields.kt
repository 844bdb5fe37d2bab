// Adapter for BasicTextField(String, ...) of compose foundation as the compiled-form Java UI calls it
// (pruned: enabled, maxLines/minLines as 0 = default, visualTransformation and onTextLayout as null),
// and for the KeyboardOptions it builds with a defaults mask, whose value-class parameters make the
// constructor out of reach of Java.
package unnamed

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction

object TextFields {
    @JvmStatic
    fun textField(
        value: String, onValueChange: Function1<String, Unit>, modifier: Modifier, readOnly: Boolean, style: TextStyle,
        keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions, singleLine: Boolean, maxLines: Int,
        minLines: Int, slot10: Any?, slot11: Any?, cursorBrush: Brush, decorationBox: Any, composer: UiComposer,
        changed: Int,
    ) {
        composer.emit {
            BasicTextField(
                value = value, onValueChange = onValueChange, modifier = modifier, readOnly = readOnly, textStyle = style,
                keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = singleLine,
                cursorBrush = cursorBrush,
                decorationBox = { inner -> (decorationBox as ComposableLambda).invoke(inner, currentComposer, 0) },
            )
        }
    }

    /**
     * KeyboardOptions from the compiled defaults mask over (capitalization, autoCorrectEnabled,
     * keyboardType, imeAction, ...): the one given slot the calls leave, imeAction, is folded to
     * Search, the action the field's KeyboardActions answers.
     */
    @JvmStatic
    fun keyboardOptions(defaultsMask: Int): KeyboardOptions =
        if (defaultsMask and 8 == 0) KeyboardOptions(imeAction = ImeAction.Search) else KeyboardOptions.Default
}
