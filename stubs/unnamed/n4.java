// Stand-in for an unidentified Compose internal: the value DualModeTaskJob mode 0 captures
// and hands to ki0.h. Nothing reads it, so the type is empty.
package unnamed;

public final class n4 {
}
