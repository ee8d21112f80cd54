/*
 * Draws a divider after each visible RecyclerView child and reserves room for it through item
 * offsets. Orientation 1 draws horizontal bars under children; 0 draws vertical bars to their
 * right. Each bar has three parts: the margin stretches at both ends use dividerPaint and the
 * middle stretch uses fillPaint. init supplies the defaults (margin from
 * activity_horizontal_margin, size 1 px), and the constructor then overrides them.
 */
package com.loopeer.android.apps.chargeshare.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopeer.android.apps.chargeshare.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int orientation;
    private int margin;
    private int startMargin;
    private int endMargin;
    private int dividerSize;
    private Paint dividerPaint;
    private Paint fillPaint;

    /**
     * A value of -1 for startMargin or dividerSize keeps the default from init. An invalid
     * orientation throws before any resources are read.
     */
    public DividerItemDecoration(Context context, int orientation, int startMargin, int dividerSize) {
        setOrientation(orientation);
        this.context = context;
        init();
        if (startMargin != -1) {
            this.margin = startMargin;
        }
        // Runs whether or not a margin was passed, so startMargin and endMargin always end up
        // equal to margin.
        resetMargins();
        if (dividerSize != -1) {
            this.dividerSize = dividerSize;
        }
    }

    private void resetMargins() {
        this.endMargin = this.margin;
        this.startMargin = this.margin;
    }

    /**
     * Both paints use flag 1, anti-aliasing. Margins are copied from margin here and again in the
     * constructor after any override.
     */
    private void init() {
        this.margin = this.context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        resetMargins();
        this.dividerSize = 1;
        this.dividerPaint = new Paint(1);
        this.dividerPaint.setColor(this.context.getResources().getColor(17170443));
        this.dividerPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = new Paint(1);
        this.fillPaint.setColor(this.context.getResources().getColor(R.color.divider_color));
        this.fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setOrientation(int orientation) {
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Any orientation other than 1 has already been rejected except 0, which takes the
        // horizontal path.
        if (this.orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Each bar starts at the child's bottom edge plus its bottom margin and translation, so it
     * follows children during item animations. Example: width 400, no padding, margin 16, size 1,
     * child bottom 100: the bars span y 100 to 101, with dividerPaint on x 0 to 16 and 384 to 400
     * and fillPaint on x 16 to 384.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            int bottom = top + this.dividerSize;
            c.drawRect((float) left, (float) top, (float) (this.startMargin + left), (float) bottom, this.dividerPaint);
            c.drawRect((float) (right - this.endMargin), (float) top, (float) right, (float) bottom, this.dividerPaint);
            c.drawRect((float) (this.startMargin + left), (float) top, (float) (right - this.endMargin), (float) bottom, this.fillPaint);
        }
    }

    /**
     * Mirrors drawVertical on the other axis: each bar sits at the child's right edge, and the
     * margins are taken from the top and bottom.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            int right = left + this.dividerSize;
            c.drawRect((float) left, (float) top, (float) right, (float) (this.startMargin + top), this.dividerPaint);
            c.drawRect((float) left, (float) (bottom - this.endMargin), (float) right, (float) bottom, this.dividerPaint);
            c.drawRect((float) left, (float) (this.startMargin + top), (float) right, (float) (bottom - this.endMargin), this.fillPaint);
        }
    }

    /**
     * Reserves dividerSize px below (orientation 1) or to the right (0) of every item except the
     * last adapter position, which gets no extra space.
     */
    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (this.orientation == 1) {
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 0, 0, this.dividerSize);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, this.dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
