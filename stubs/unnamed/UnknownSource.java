// Empty type of an unidentified library original: TintRelationHelper's third role (discriminator 2)
// only takes one and keeps a shared default beside it; no method reads either.
package unnamed;

public final class UnknownSource {
    public static final UnknownSource DEFAULT = new UnknownSource();
}
