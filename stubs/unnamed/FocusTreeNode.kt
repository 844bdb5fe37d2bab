// Stand-in for the Compose UI internals that the copied focus helpers in AppUtils walk
// (isFocusableAndVisible, findFocusedNode, resolveFocusRequest, findFirstFocusableChild): a
// Modifier.Node's links and kind bits, a DelegatingNode's delegates, and a FocusTargetNode with
// its focus state, coordinator and layout node. Compose keeps all of these internal.
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

/** Modifier.Node's links: its head node, attached flag, kind bits, child, owner and layout children. */
open class FocusTreeNode {
    @JvmField var node: FocusTreeNode = this
    @JvmField var isAttached = false
    @JvmField var kindSet = 0
    @JvmField var aggregateChildKindSet = 0
    @JvmField var child: FocusTreeNode? = null
    @JvmField var owner: FocusOwner? = null

    /** The head nodes of the child layout nodes, in order. */
    @JvmField val layoutChildren = ArrayList<FocusTreeNode>()

    fun requireOwner(): FocusOwner = checkNotNull(owner) { "This node does not have an owner." }

    companion object {
        /** Pushes the head node of every child layout node of [node]. */
        @JvmStatic
        fun addLayoutNodeChildren(stack: MutableVector<FocusTreeNode>, node: FocusTreeNode) {
            for (c in node.layoutChildren) stack.add(c)
        }

        /** Takes the last node off [stack]; null when there is none. */
        @JvmStatic
        fun pop(stack: MutableVector<FocusTreeNode>?): FocusTreeNode? =
            if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1)
    }
}

/** A DelegatingNode: the first of its delegates, chained through child. */
open class DelegatingFocusTreeNode : FocusTreeNode() {
    @JvmField var delegate: FocusTreeNode? = null
}

/** FocusStateImpl, in its declaration order. */
enum class FocusStateKind { Active, ActiveParent, Captured, Inactive }

/** A LayoutNode, as far as focus search asks it. */
class FocusTreeLayoutNode(private val placed: Boolean, private val attached: Boolean) {
    fun isPlaced() = placed
    fun isAttached() = attached
}

/** A NodeCoordinator: its layout node and its coordinates. */
class FocusTreeCoordinator(@JvmField val layoutNode: FocusTreeLayoutNode?, @JvmField val coordinates: LayoutCoordinates)

/** A FocusTargetNode: its state and coordinator. */
class FocusTargetTreeNode : FocusTreeNode() {
    @JvmField var coordinator: FocusTreeCoordinator? = null
    @JvmField var focusState = FocusStateKind.Inactive

    fun getFocusState(): FocusStateKind = focusState

    /** The bounds of [coordinates] in the root's coordinates, unclipped. */
    fun focusRect(coordinates: LayoutCoordinates): Rect =
        coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, false)
}
