// Stand-in for the missing danmaku render engine: a text draw item in a frame (for danmaku that
// must stand out, such as the viewer's own).
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class AlternateItem extends StandardItem {
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlternateItem() {
        super(0);
        frame.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas, DanmakuConfig config) {
        super.draw(canvas, config);
        frame.setColor(0xFF000000 | data.color);
        frame.setAlpha(config.color.alpha);
        frame.setStrokeWidth(config.layout.strokeWidth);
        canvas.drawRect(x, y, x + width, y + height, frame);
    }
}
