/*
 * Stores a Modifier and an int and, when invoked with a composer, forwards them to one of three
 * calls. Each call also gets a changed-flags value from updateChangedFlags, and the constructor
 * used decides which call that is.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

/**
 * The constructor used fixes $branch, and $branch decides which call invoke makes.
 */
public final class ContentFunction implements Function2 {
    /**
     * 0 goes to r7.b, 1 to BoxLayouts.box, and 2 to the default branch that calls cd2.X.
     */
    public final int $branch;
    public final int changedBits;
    public final Modifier content;

    /**
     * Its third argument is ignored; this constructor sets branch 2.
     */
    public ContentFunction(int changedBits, Modifier content, int unused) {
        this.$branch = 2;
        this.changedBits = changedBits;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int branch = this.$branch;
        Unit unit = Unit.INSTANCE;
        Modifier content = this.content;
        int changedBits = this.changedBits;
        UiComposer composer = UiComposer.of(composerArg);
        switch (branch) {
            case 0:
                // Here changedBits is an ordinary argument; the fixed flags value is
                // updateChangedFlags(1).
                r7.b(RecomposeScopeImplKt.updateChangedFlags(1), changedBits, composer, content);
                return unit;
            case 1:
                // Branch 1 sets bit 0 of changedBits before passing it through updateChangedFlags. The other
                // branches pass a fixed 1.
                BoxLayouts.box(content, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            default:
                cd2.X(changedBits, RecomposeScopeImplKt.updateChangedFlags(1), composer, content);
                return unit;
        }
    }

    /**
     * Sets branch 1, where changedBits is the flags value, with bit 0 forced on.
     */
    public ContentFunction(Modifier content, int changedBits) {
        this.$branch = 1;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * Sets branch 0; the middle argument is ignored.
     */
    public ContentFunction(Modifier content, int unused, int changedBits) {
        this.$branch = 0;
        this.content = content;
        this.changedBits = changedBits;
    }
}
