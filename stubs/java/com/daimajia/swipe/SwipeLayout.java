// Stand-in for the SwipeLayout library (com.daimajia.swipe): a FrameLayout whose last child (the
// surface) is dragged sideways to pull out the view registered with addDrag (the bottom view, just
// past the right edge). Written from this app's callers; only the members they use.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode { PullOut }

    public enum DragEdge { Right }

    public interface OnRevealListener {
        void onReveal(View child, DragEdge edge, float fraction, int distance);
    }

    private View bottomView;
    private final List<Integer> revealIds = new ArrayList<>();
    private final List<OnRevealListener> revealListeners = new ArrayList<>();
    private final int touchSlop;
    private float downX, downY;
    private int downOffset, offset;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // PullOut is the only mode there is.
    public void setShowMode(ShowMode mode) {
    }

    public void addDrag(DragEdge edge, View child) {
        bottomView = child;
        requestLayout();
    }

    public void addRevealListener(int childId, OnRevealListener listener) {
        revealIds.add(childId);
        revealListeners.add(listener);
    }

    public void close() {
        setOffset(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bottomView != null) {
            // Pulled out from the right: it starts just past the right edge and moves with the surface.
            int x = getWidth() - getPaddingRight();
            bottomView.layout(x, bottomView.getTop(), x + bottomView.getMeasuredWidth(), bottomView.getBottom());
            setOffset(Math.min(offset, bottomView.getMeasuredWidth()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev)) {
                    int max = bottomView.getWidth();
                    setOffset(Math.max(0, Math.min(max, downOffset + (int) (downX - ev.getX()))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Settles open when more than half of the bottom view shows, closed otherwise.
                    setOffset(offset * 2 > bottomView.getWidth() ? bottomView.getWidth() : 0);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
    }

    // A drag starts once the finger has moved sideways more than the touch slop and more than
    // vertically; the list around the row then stops taking the events.
    private boolean checkDrag(MotionEvent ev) {
        if (!dragging && bottomView != null) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    private void setOffset(int newOffset) {
        View surface = getChildAt(getChildCount() - 1);
        if (surface == null || bottomView == null) {
            return;
        }
        boolean moved = newOffset != offset;
        offset = newOffset;
        surface.setTranslationX(-offset);
        bottomView.setTranslationX(-offset);
        if (!moved) {
            return;
        }
        int width = bottomView.getWidth();
        float fraction = width == 0 ? 0f : (float) offset / width;
        for (int i = 0; i < revealIds.size(); i++) {
            View child = findViewById(revealIds.get(i));
            if (child == bottomView) {
                revealListeners.get(i).onReveal(child, DragEdge.Right, fraction, offset);
            }
        }
    }
}
