// Stand-ins for Compose UI's internal graphics-layer scope, its cache and the coordinator facts (see below).
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.DefaultCameraDistance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.toSize

/**
 * Stand-in for Compose UI's internal ReusableGraphicsLayerScope: a layer scope a graphics-layer
 * block fills in, with the density and size of the layout it is run for; reset() puts every
 * property back to its default.
 */
class LayerScope : GraphicsLayerScope {
    @JvmField var graphicsDensity: Density = Density(1f)
    @set:JvmName("setLayerSize")
    var layerSize: Size = Size.Unspecified
    override var scaleX = 1f
    override var scaleY = 1f
    override var alpha = 1f
    override var translationX = 0f
    override var translationY = 0f
    override var shadowElevation = 0f
    override var rotationX = 0f
    override var rotationY = 0f
    override var rotationZ = 0f
    override var cameraDistance = DefaultCameraDistance
    override var transformOrigin = TransformOrigin.Center
    override var shape: Shape = RectangleShape
    override var clip = false
    override val size: Size get() = layerSize
    override val density: Float get() = graphicsDensity.density
    override val fontScale: Float get() = graphicsDensity.fontScale

    fun reset() {
        scaleX = 1f; scaleY = 1f; alpha = 1f; translationX = 0f; translationY = 0f; shadowElevation = 0f
        rotationX = 0f; rotationY = 0f; rotationZ = 0f; cameraDistance = DefaultCameraDistance
        transformOrigin = TransformOrigin.Center; shape = RectangleShape; clip = false
        layerSize = Size.Unspecified
    }
}

/** Stand-in for the shared ReusableGraphicsLayerScope Compose UI keeps for semantics: one per process. */
object LayerScopeCache {
    @JvmField var scope: LayerScope? = null
}

/**
 * Stand-in for what Compose UI's internal NodeCoordinator tells a graphics-layer node: the density
 * and size of its layout, and the layer properties cached from the last layer update. Those cached
 * properties are internal to Compose, so none are reported and the node runs its block again.
 */
class NodeCoordinator(@JvmField val density: Density, @get:JvmName("getSize") val size: Size) {
    @JvmField val hasCachedLayerProperties = false
    @JvmField val cachedShape: Shape? = null
    @JvmField val cachedClip = false
}

/** Stand-in for Compose UI's internal DelegatableNode.requireCoordinator. */
object NodeUtils {
    @JvmStatic
    fun requireCoordinator(node: DelegatableNode): NodeCoordinator =
        NodeCoordinator(node.requireDensity(), node.requireLayoutCoordinates().size.toSize())
}
