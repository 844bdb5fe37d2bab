// Stand-in for the missing danmaku render engine: what a config part tells after a field write.
package unnamed;

public interface ConfigListener {
    /** code names the field written (11xx color, 12xx layout, 14xx scroll, 15xx top, 16xx bottom). */
    void onChanged(int code);
}
