/*
 * Text view that paints a white, shadowed, rounded bubble with a downward pointer behind its text.
 */
package com.loopeer.android.apps.chargeshare.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.librarys.imagegroupview.utils.DisplayUtils;

public class TipTextView extends AppCompatTextView {
    private Path path = new Path();
    private RectF bounds = new RectF();

    private Paint paint;

    public TipTextView(Context context) {
        this(context, null);
    }

    public TipTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(DisplayUtils.dpToPx(getContext(), 2), 0, 0, getContext().getResources().getColor(R.color.mask));
        // Software rendering lets the paint's shadow layer show on the path, which hardware
        // acceleration does not draw for shapes.
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The geometry is in raw pixels. Example: w 200, h 60 gives a pointer from (90,50) through
        // tip (100,60) to (110,50) and a bubble from (10,10) to (190,50).
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        path.reset();
        path.moveTo(w / 2 - 10, h - 10);
        path.lineTo(w / 2, h);
        path.lineTo(w / 2 + 10, h - 10);
        // The 10 px inset leaves room for the shadow and the pointer.
        bounds.set(10, 10, w - 10, h - 10);
        path.addRoundRect(bounds, 4, 4, Path.Direction.CW);
        path.close();
        canvas.drawPath(path, paint);
        // Called after the path is drawn, so the text is painted on top of the bubble.
        super.onDraw(canvas);
    }
}
