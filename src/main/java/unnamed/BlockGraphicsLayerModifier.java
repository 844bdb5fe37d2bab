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

/**
 * Layout and semantics node whose block fills in a layer scope. Only the shape and clip it sets
 * are used here, to publish a semantics shape.
 */
public final class BlockGraphicsLayerModifier extends LayoutModifierNodeAdapter implements SemanticsModifierNode {
  public Function1<GraphicsLayerScope, Unit> block;

  public BlockGraphicsLayerModifier(Function1<GraphicsLayerScope, Unit> block) {
    this.block = block;
  }

  @Override
  public final int maxIntrinsicHeight(IntrinsicMeasureScope measurable, IntrinsicMeasurable constraints, int size) {
    return super.maxIntrinsicHeight(measurable, constraints, size);
  }

  @Override
  public final int maxIntrinsicWidth(IntrinsicMeasureScope measurable, IntrinsicMeasurable constraints, int size) {
    return super.maxIntrinsicWidth(measurable, constraints, size);
  }

  @Override
  public final int minIntrinsicHeight(IntrinsicMeasureScope measurable, IntrinsicMeasurable constraints, int size) {
    return super.minIntrinsicHeight(measurable, constraints, size);
  }

  @Override
  public final void applySemantics(SemanticsPropertyReceiver scope) {
    NodeCoordinator node = NodeUtils.requireCoordinator(this);
    // When the coordinator already holds cached layer properties, they are reused and the block is
    // not run again.
    boolean invalidated = node.hasCachedLayerProperties;
    Shape path = null;
    if (!invalidated) {
      // Reuse the shared layer scope, resetting it before running the block
      LayerScope pooled = LayerScopeCache.scope;
      if (pooled == null) {
        pooled = new LayerScope();
        LayerScopeCache.scope = pooled;
      } else {
        pooled.reset();
      }
      pooled.graphicsDensity = node.density;
      pooled.setLayerSize(node.getSize());
      // The current snapshot and its read observer are saved and restored in finally, so they come
      // back even if the block throws.
      Snapshot previousSnapshot = Snapshot.Companion.getCurrentThreadSnapshot();
      Function1<Object, Unit> previousReadHandler = previousSnapshot != null
          ? previousSnapshot.getReadObserver()
          : null;
      Snapshot previousObserver = Snapshot.Companion.makeCurrentNonObservable(previousSnapshot);
      try {
        this.block.invoke(pooled);
      } finally {
        Snapshot.Companion.restoreNonObservable(previousSnapshot, previousObserver, previousReadHandler);
      }
      path = pooled.getShape();
      // From here this variable holds the clip flag, not an invalidation state.
      invalidated = pooled.getClip();
    } else {
      path = node.cachedShape;
      invalidated = node.cachedClip;
    }
    // The shape is published only when clipping is on; without clip nothing is added to semantics.
    if (!invalidated) {
      return;
    }
    SemanticsPropertiesKt.setShape(scope, path);
  }

  @Override
  public final int minIntrinsicWidth(IntrinsicMeasureScope measurable, IntrinsicMeasurable constraints, int size) {
    return super.minIntrinsicWidth(measurable, constraints, size);
  }

  @Override
  public final MeasureResult measure(MeasureScope measureScope, Measurable constraints, long constraintValue) {
    Placeable placeable = LayoutModifierNodeAdapter.measureChild(constraints, constraintValue);
    int width = placeable.getWidth();
    int height = placeable.getHeight();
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
