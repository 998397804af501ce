/*
 * Reserves a one-pixel gap under each row and paints a line into that gap across the list's width,
 * inside its left and right padding. The colour is read once in the constructor. The paint is the
 * only state that getItemOffsets and onDraw share.
 */
package wa.com.levelupstreaming.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import wa.com.levelupstreaming.R;

/**
 * Draws a 1px line in R.color.divider_line below every row except the last one.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Resources resources) {
        paint.setColor(resources.getColor(R.color.divider_line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets the 1px bottom offset, the last included, so that row keeps an empty gap
        // where no line is drawn.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The loop stops one short of getChildCount(), so the last attached child gets no line;
        // with zero or one child it does not run at all.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits in the gap the offset made, from the child's bottom plus its margin: a
            // bottom of 200 and a margin of 0 give a rectangle from y 200 to 201.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
