/*
 * A GridView that draws 1-pixel light-grey separators between its cells after the cells are drawn,
 * and asks for enough height to show every row. The column count is the grid's width divided by
 * the first child's width, and the rows, the start of the last row and the gaps in a short last
 * row all follow from that count.
 */
package com.ky.luancheng.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class LineGridView extends GridView {

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // With no children there is no cell width to count columns from, so nothing is drawn.
        if (getChildAt(0) == null) {
            return;
        }

        View localView1 = getChildAt(0);
        // i is the column count: 900 px of grid width with 300 px cells gives 3.
        int i = getWidth() / localView1.getWidth();
        int cellCount = getChildCount(); //item个数
        int j;
        // k counts the cells in a short last row, and j is the row count rounded up: 7 cells in 3
        // columns gives k = 1 and j = 3.
        int k = cellCount % i;
        // i列数
        if (k == 0) {
            j = cellCount / i;
        } else {
            j = 1 + cellCount / i;
        }
        int l = j - 1;
        // i1 is the number of cells above the last row: 3 × (3 − 1) = 6 in the example, so only
        // cells 1 to 6 get a bottom line.
        int i1 = i * l; //末尾item起始
        Paint localPaint1 = new Paint();
        Paint localPaint2 = new Paint();

        localPaint1.setStyle(Paint.Style.STROKE);
        localPaint2.setStyle(Paint.Style.STROKE);
        localPaint1.setStrokeWidth(1.0f);
        localPaint2.setStrokeWidth(1.0f);


        String color1 = "#e5e5e5";
        String color2 = "#e5e5e5";
        localPaint1.setColor(Color.parseColor(color1));
        localPaint2.setColor(Color.parseColor(color2));
        int m = 0;
        while (m < cellCount) {
            View childView = getChildAt(m);
            m += 1;
            // m is already 1-based here, so a right edge is skipped only for the last cell of each
            // full row; with 3 columns, cells 1, 2, 4, 5 and 7 get one.
            if (m % i != 0) {
                //画右垂直线
                canvas.drawLine(childView.getRight(), childView.getTop(),
                        childView.getRight(), childView.getBottom(), localPaint1);
            }
            if (m <= i1) {
                //画底线
                canvas.drawLine(childView.getLeft(),
                        childView.getBottom(), childView.getRight(),
                        childView.getBottom(), localPaint1);
            }
        }
        // In a short last row, vertical lines are also drawn at the right edge of the last cell
        // and at each empty slot after it, stepping by one cell width: for 7 cells in 3 columns
        // that is i − k = 2 lines.
        if (k != 0) {
            //最后行
            int n = 0;
            while (n < i - k) {
                View lastChildView = getChildAt(cellCount - 1);
                int width = lastChildView.getWidth();
                //补上最后右垂直线
                canvas.drawLine(lastChildView.getRight() + width * n,
                        lastChildView.getTop(), lastChildView.getRight() + width * n,
                        lastChildView.getBottom(), localPaint1);
                n ++;
            }
        }
    }

    /**
     * An AT_MOST height of Integer.MAX_VALUE >> 2 lets the GridView measure itself tall enough for
     * all its rows instead of being capped by the parent's height.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
