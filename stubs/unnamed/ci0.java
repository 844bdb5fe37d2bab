// Stand-in for an unidentified Compose internal: the listener DualModeTaskJob mode 0 takes
// and hands to ki0.h. Nothing reads it, so the type is empty.
package unnamed;

public final class ci0 {
}
