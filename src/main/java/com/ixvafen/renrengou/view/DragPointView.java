/*
 * A TextView badge drawn as a red pill that follows the finger. Touch down records the raw screen
 * point and stops parents from intercepting. Each move translates the view by the offset from that
 * point. On release, the badge is either dismissed or sprung back.
 */
package com.ixvafen.renrengou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The red unread badge. It can be dragged with a finger: released farther than three times its
 * own height from its place, it hides and tells the listener (onDragOut); a shorter drag springs
 * back.
 */
public class DragPointView extends TextView {

    public interface OnDragListencer {
        void onDragOut();
    }

    private OnDragListencer dragListencer;
    /**
     * Raw screen coordinates of touch down are used instead of view coordinates, because the view
     * itself moves during the drag.
     */
    private float downX;
    private float downY;

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.RECTANGLE);
        // A radius far larger than any badge height makes the ends fully round: a circle for short
        // text and a pill for longer counts.
        badge.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        badge.setColor(Color.parseColor("#f43530"));
        setBackground(badge);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void setDragListencer(OnDragListencer listencer) {
        dragListencer = listencer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                if (getParent() != null) {
                    // Keeps a scrolling parent, such as a list, from taking over the gesture
                    // mid-drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // The threshold is three times the height, with 20 dp as the smallest height
                // counted; at density 2, a 30 px badge gives 3 × max(30, 40) = 120 px.
                float limit = 3 * Math.max(getHeight(), 20 * getResources().getDisplayMetrics().density);
                // Only a real release can dismiss, so a cancelled gesture springs back. Comparing
                // squared distances avoids a square root.
                boolean out = event.getActionMasked() == MotionEvent.ACTION_UP && dx * dx + dy * dy > limit * limit;
                if (out) {
                    // Translation is reset before hiding so that the badge shows in its place if
                    // it is made visible again.
                    setTranslationX(0);
                    setTranslationY(0);
                    setVisibility(GONE);
                    if (dragListencer != null) {
                        dragListencer.onDragOut();
                    }
                } else {
                    // A short drag, or any cancel, animates back to the rest position over 150 ms.
                    animate().translationX(0).translationY(0).setDuration(150).start();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
