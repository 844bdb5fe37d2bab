// Stand-in for the missing danmaku render engine: which draw item a draw type gets (0 outlined
// text, 1 framed text, other plain text).
package unnamed;

public final class ItemFactory {
    public final int kind;

    public ItemFactory(int kind) {
        this.kind = kind;
    }
}
