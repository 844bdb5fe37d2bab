// Stand-in for the missing danmaku render engine: its log level (android.util.Log levels;
// messages below it are not logged).
package unnamed;

public final class LogSettings {
    public static int level = 5;

    private LogSettings() {
    }
}
