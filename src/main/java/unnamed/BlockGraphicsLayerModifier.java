package unnamed;

/**
 * Layout and semantics node whose block fills in a layer scope. Only the shape and clip it sets
 * are used here, to publish a semantics shape.
 */
public final class BlockGraphicsLayerModifier extends ModifierNode implements LayoutModifierNode, SemanticsModifierNode {
  public KeyEventHandler block;

  public BlockGraphicsLayerModifier(KeyEventHandler block) {
    this.block = block;
  }

  @Override
  public final int maxIntrinsicHeight(IntrinsicMeasureScope measurable, Measurable constraints, int size) {
    return NodeIntrinsics.maxIntrinsicHeight(this, measurable, constraints, size);
  }

  @Override
  public final int maxIntrinsicWidth(IntrinsicMeasureScope measurable, Measurable constraints, int size) {
    return NodeIntrinsics.maxIntrinsicWidth(this, measurable, constraints, size);
  }

  @Override
  public final int minIntrinsicHeight(IntrinsicMeasureScope measurable, Measurable constraints, int size) {
    return NodeIntrinsics.minIntrinsicHeight(this, measurable, constraints, size);
  }

  @Override
  public final void applySemantics(SemanticsReceiver scope) {
    NodeCoordinator node = NodeUtils.requireCoordinator(this, 2);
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
      pooled.density = node.layoutNode.density;
      pooled.size = TextRangeFactory.toSize(node.size);
      // The current snapshot and its read observer are saved and restored in finally, so they come
      // back even if the block throws.
      Snapshot previousSnapshot = SnapshotManager.current();
      KeyEventHandler previousReadHandler = previousSnapshot != null
          ? previousSnapshot.getReadObserver()
          : null;
      Snapshot previousObserver = SnapshotManager.makeCurrent(previousSnapshot);
      try {
        this.block.invoke(pooled);
      } finally {
        SnapshotManager.restoreCurrent(previousSnapshot, previousObserver, previousReadHandler);
      }
      path = pooled.shape;
      // From here this variable holds the clip flag, not an invalidation state.
      invalidated = pooled.clip;
    } else {
      path = node.cachedShape;
      invalidated = node.cachedClip;
    }
    // The shape is published only when clipping is on; without clip nothing is added to semantics.
    if (!invalidated) {
      return;
    }
    SemanticsUtils.setShape(scope, path);
  }

  @Override
  public final int minIntrinsicWidth(IntrinsicMeasureScope measurable, Measurable constraints, int size) {
    return NodeIntrinsics.minIntrinsicWidth(this, measurable, constraints, size);
  }

  @Override
  public final MeasureResult measure(MeasureScope measureScope, Measurable constraints, long constraintValue) {
    Placeable placeable = constraints.measure(constraintValue);
    int width = placeable.width;
    int height = placeable.height;
    k9 layoutBlock = new k9(7, placeable, this);
    return measureScope.layout(width, height, EmptyMap.INSTANCE, layoutBlock);
  }

  @Override
  public final boolean shouldMergeDescendantSemantics() {
    return false;
  }

  @Override
  public final boolean shouldClearDescendantSemantics() {
    return false;
  }

  @Override
  public final boolean shouldAutoInvalidate() {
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
