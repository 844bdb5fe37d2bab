// Adapter for the compiled-form Java UI: wraps the real androidx.compose.runtime.Composer of the
// running composition. It holds only what the compiled code calls: restart, replace and defaults
// groups, change checks, remembered slots, locals and node emission. shouldExecute takes its
// arguments in the compiled code's order (flags first). endGroup(isNode) stands for the composer's
// two group ends: endNode() after a node, endReplaceGroup() otherwise. The fields inserting and
// compoundKeyHash are read directly by that code, so every call refreshes them from the composer.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UiComposer {
    /** The real composer every call is handed to. */
    public final Composer composer;
    /** Whether the composer is inserting new groups (Composer.getInserting). */
    public boolean inserting;
    /** Composite key hash of the current group (Composer.getCompositeKeyHashCode). */
    public long compoundKeyHash;

    public UiComposer(Composer composer) {
        this.composer = composer;
        sync();
    }

    /**
     * The UiComposer for a composer argument of a compiled lambda: the Java callers pass a UiComposer,
     * the Compose runtime (restart scopes, lazy item content) passes its real Composer.
     */
    public static UiComposer of(Object composer) {
        return composer instanceof UiComposer ? (UiComposer) composer : new UiComposer((Composer) composer);
    }

    private void sync() {
        inserting = composer.getInserting();
        compoundKeyHash = composer.getCompositeKeyHashCode();
    }

    public UiComposer startRestartGroup(int key) {
        composer.startRestartGroup(key);
        sync();
        return this;
    }

    /** Closes the restart group; null when nothing was read that could restart it. */
    public RestartScope endRestartGroup() {
        ScopeUpdateScope scope = composer.endRestartGroup();
        sync();
        return scope == null ? null : new RestartScope(scope);
    }

    public void startReplaceGroup(int key) {
        composer.startReplaceGroup(key);
        sync();
    }

    /** Closes a node group (isNode) or a replace group. */
    public void endGroup(boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        sync();
    }

    public void startDefaults() {
        composer.startDefaults();
        sync();
    }

    public boolean getDefaultsInvalid() {
        return composer.getDefaultsInvalid();
    }

    public void endDefaults() {
        composer.endDefaults();
        sync();
    }

    /** Whether the body must run: flags bit 0 forces it, parametersChanged asks for it. */
    public boolean shouldExecute(int flags, boolean parametersChanged) {
        boolean run = composer.shouldExecute(parametersChanged, flags);
        sync();
        return run;
    }

    public void skipToGroupEnd() {
        composer.skipToGroupEnd();
        sync();
    }

    public boolean changed(Object value) {
        return composer.changed(value);
    }

    public boolean changed(int value) {
        return composer.changed(value);
    }

    public boolean changed(long value) {
        return composer.changed(value);
    }

    public boolean changed(float value) {
        return composer.changed(value);
    }

    public boolean changed(boolean value) {
        return composer.changed(value);
    }

    public boolean changedInstance(Object value) {
        return composer.changedInstance(value);
    }

    public Object rememberedValue() {
        return composer.rememberedValue();
    }

    public void updateRememberedValue(Object value) {
        composer.updateRememberedValue(value);
    }

    public <T> T consume(CompositionLocal<T> key) {
        return composer.consume(key);
    }

    public CompositionLocalMap currentCompositionLocalMap() {
        return composer.getCurrentCompositionLocalMap();
    }

    public void startReusableNode() {
        composer.startReusableNode();
        sync();
    }

    public void startNode() {
        composer.startNode();
        sync();
    }

    public <T> void createNode(Function0<? extends T> factory) {
        composer.createNode(factory);
        sync();
    }

    /** Applies block to the current node with value (Composer.apply, arguments in the compiled order). */
    public <V, T> void apply(Function2<? super T, ? super V, kotlin.Unit> block, V value) {
        composer.apply(value, block);
    }

    public void useNode() {
        composer.useNode();
        sync();
    }
}
