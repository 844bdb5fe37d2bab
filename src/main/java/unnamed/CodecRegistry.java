/*
 * Exposes one shared Codec instance as DEFAULT, created when the class initializes.
 */
package unnamed;

public abstract class CodecRegistry {
    public static final Codec DEFAULT = new Codec();
}
