// Stand-in for the missing danmaku render engine: a text draw item. Mode 0 draws the text with
// the config's outline, mode 1 without.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class StandardItem extends DanmakuItem {
    public final int mode;
    protected final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String text = "";

    public StandardItem(int mode) {
        this.mode = mode;
        outline.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void bind(DanmakuData data) {
        text = data.text == null ? "" : data.text;
        fill.setColor(0xFF000000 | data.color);
    }

    @Override
    public void applyConfig(DanmakuConfig config) {
        float size = config.layout.fontSize;
        fill.setTextSize(size);
        outline.setTextSize(size);
        outline.setStrokeWidth(config.layout.strokeWidth);
        float stroke = mode == 0 ? config.layout.strokeWidth : 0.0F;
        width = fill.measureText(text) + 2 * stroke;
        height = size + 2 * stroke;
    }

    @Override
    public void draw(Canvas canvas, DanmakuConfig config) {
        int alpha = config.color.alpha;
        float stroke = mode == 0 ? config.layout.strokeWidth : 0.0F;
        float baseline = y + stroke + fill.getTextSize() * 0.85F;
        if (mode == 0) {
            int outlineColor = config.layout.outlineColor;
            outline.setColor(outlineColor);
            outline.setAlpha(((outlineColor >>> 24) * alpha) / 255);
            canvas.drawText(text, x + stroke, baseline, outline);
        }
        fill.setAlpha(alpha);
        canvas.drawText(text, x + stroke, baseline, fill);
    }
}
