// Stand-in for a colour-picker library (none is served as a jar): a hue bar over a strip that
// shows the chosen colour; a touch on the bar picks that hue.
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private int color;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    private int hueAt(float x) {
        return Color.HSVToColor(new float[] {360f * x / Math.max(1, getWidth()), 1, 1});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int half = getHeight() / 2;
        for (int x = 0; x < getWidth(); x++) {
            paint.setColor(hueAt(x));
            canvas.drawLine(x, 0, x, half, paint);
        }
        paint.setColor(color);
        canvas.drawRect(0, half, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setColor(hueAt(event.getX()));
        return true;
    }
}
