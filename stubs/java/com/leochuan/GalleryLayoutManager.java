// Stand-in for the carousel library's GalleryLayoutManager (com.leochuan): a LinearLayoutManager
// that fades items by their distance from the centre (maxAlpha at the centre, minAlpha one item
// away) and reports the item nearest the centre. The item space, visible count, move speed,
// bring-to-front and angle settings are taken but have no effect.
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryLayoutManager extends LinearLayoutManager {

    private float maxAlpha = 1f, minAlpha = 1f;

    public GalleryLayoutManager(Context context, int itemSpace, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setMaxVisibleItemCount(int maxVisibleItemCount) {
    }

    public void setMoveSpeed(float moveSpeed) {
    }

    public void setEnableBringCenterToFront(boolean enable) {
    }

    public void setMaxAlpha(float maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    public void setAngle(float angle) {
    }

    /** Adapter position of the laid-out item nearest the centre, or NO_POSITION when empty. */
    public int getCurrentPosition() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(distanceFromCenter(child));
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest == null ? RecyclerView.NO_POSITION : getPosition(nearest);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        applyAlpha();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyAlpha();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyAlpha();
        return scrolled;
    }

    private int distanceFromCenter(View child) {
        if (getOrientation() == HORIZONTAL) {
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - getWidth() / 2;
        }
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2 - getHeight() / 2;
    }

    private void applyAlpha() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            float fraction = size == 0 ? 0f : Math.min(1f, Math.abs(distanceFromCenter(child)) / (float) size);
            child.setAlpha(maxAlpha - (maxAlpha - minAlpha) * fraction);
        }
    }
}
