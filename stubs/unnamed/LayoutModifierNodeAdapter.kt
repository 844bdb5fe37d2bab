package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

/**
 * Adapter for Java: LayoutModifierNode.measure and Measurable.measure take Constraints, a value
 * class, so their JVM names are mangled and Java can neither override nor call them. A Java layout
 * node extends this class, overrides measure(MeasureScope, Measurable, long) with the constraints'
 * packed value, and measures its child through [measureChild].
 */
abstract class LayoutModifierNodeAdapter : Modifier.Node(), LayoutModifierNode {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    final override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measure(this, measurable, constraints.value)

    abstract fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult

    companion object {
        @JvmStatic
        fun measureChild(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))
    }
}
