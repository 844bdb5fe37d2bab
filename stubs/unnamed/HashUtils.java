// Stand-in for the R8 outline the compiled data classes' hashCode calls: one step of the
// 31-multiplier fold over a String field, (acc + s.hashCode()) * mul.
package unnamed;

public final class HashUtils {
    private HashUtils() {
    }

    public static int mixString(int acc, int mul, String s) {
        return (acc + s.hashCode()) * mul;
    }
}
