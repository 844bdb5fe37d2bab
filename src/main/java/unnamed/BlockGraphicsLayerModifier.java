/*
 * Layout and semantics node that measures its child, reports the child's width and height as its
 * own, and places the child at the origin inside a graphics layer configured by the stored block.
 * For semantics, it works out the layer's shape and clip, either from the coordinator's cached
 * layer values or by running the block against a shared layer scope. It publishes the shape only
 * when clipping is on. The block field is public and mutable, and both paths read it at call time.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class BlockGraphicsLayerModifier extends LayoutModifierNodeAdapter implements SemanticsModifierNode {
  public Function1<GraphicsLayerScope, Unit> block;

  public BlockGraphicsLayerModifier(Function1<GraphicsLayerScope, Unit> block) {
    this.block = block;
  }

  @Override
  public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
    return super.maxIntrinsicHeight(scope, measurable, size);
  }

  @Override
  public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
    return super.maxIntrinsicWidth(scope, measurable, size);
  }

  @Override
  public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
    return super.minIntrinsicHeight(scope, measurable, size);
  }

  @Override
  public final void applySemantics(SemanticsPropertyReceiver scope) {
    // The variable first holds whether the coordinator has cached layer properties; after the
    // branch it is reused to hold the clip flag.
    NodeCoordinator node = NodeUtils.requireCoordinator(this);
    boolean invalidated = node.hasCachedLayerProperties;
    Shape shape = null;
    if (!invalidated) {
      // Reuse the shared layer scope, resetting it before running the block
      LayerScope layerScope = LayerScopeCache.scope;
      if (layerScope == null) {
        layerScope = new LayerScope();
        LayerScopeCache.scope = layerScope;
      } else {
        // Resetting clears whatever the previous block left on the shared scope; without it, stale
        // values could leak into this call's shape and clip.
        layerScope.reset();
      }
      layerScope.graphicsDensity = node.density;
      layerScope.setLayerSize(node.getSize());
      // The block runs with the current snapshot made non-observable, so state reads inside it are
      // not recorded by the previous read observer. The finally restores that snapshot and
      // observer even if the block throws.
      Snapshot previousSnapshot = Snapshot.Companion.getCurrentThreadSnapshot();
      Function1<Object, Unit> previousReadObserver = previousSnapshot != null
          ? previousSnapshot.getReadObserver()
          : null;
      Snapshot newSnapshot = Snapshot.Companion.makeCurrentNonObservable(previousSnapshot);
      try {
        this.block.invoke(layerScope);
      } finally {
        Snapshot.Companion.restoreNonObservable(previousSnapshot, newSnapshot, previousReadObserver);
      }
      shape = layerScope.getShape();
      invalidated = layerScope.getClip();
    } else {
      shape = node.cachedShape;
      invalidated = node.cachedClip;
    }
    // Without clipping, no shape is set at all.
    if (!invalidated) {
      return;
    }
    SemanticsPropertiesKt.setShape(scope, shape);
  }

  @Override
  public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
    return super.minIntrinsicWidth(scope, measurable, size);
  }

  @Override
  public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
    Placeable placeable = LayoutModifierNodeAdapter.measureChild(measurable, constraints);
    int width = placeable.getWidth();
    int height = placeable.getHeight();
    // The lambda reads this.block when placement runs, not when measure runs, so a later change to
    // the field reaches the next placement.
    Function1<Placeable.PlacementScope, Unit> layoutBlock = placementScope -> {
      placementScope.placeWithLayer(placeable, 0, 0, 0.0f, this.block);
      return Unit.INSTANCE;
    };
    return measureScope.layout(width, height, MapsKt.emptyMap(), layoutBlock);
  }

  @Override
  public final boolean getShouldMergeDescendantSemantics() {
    return false;
  }

  @Override
  public final boolean getShouldClearDescendantSemantics() {
    return false;
  }

  @Override
  public final boolean getShouldAutoInvalidate() {
    return false;
  }

  @Override
  public final boolean isImportantForBounds() {
    return false;
  }

  @Override
  public final String toString() {
    return "BlockGraphicsLayerModifier(block=" + this.block + ")";
  }
}
