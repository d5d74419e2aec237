/*
 * Shows up to four adapter items as stacked full-size children and turns horizontal drags on the
 * top one into a swipe. onLayout rebuilds the children only after dataChanged is set, which
 * happens in setAdapter, in the data set observer and at the end of a fling; every pass then lays
 * each child out over the padded area. A gesture passes through onInterceptTouchEvent, which takes
 * it from the children once it moves more than 20 px sideways. onTouchEvent then drags and tilts
 * the card, reports a tap, flings it or springs it back. A fling animates the card off screen and,
 * when the animation ends, asks the listener to drop item 0 and requests a fresh layout; while
 * flinging is set, layout and touches are ignored.
 */
package com.lorrotro.sweetchat.drift_bottle.lorentzos.flingswipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A stack of cards from an Adapter: item 0 is on top and can be dragged; flung far enough left or
 * right it leaves the screen, the listener removes it from the adapter and the next card comes up.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    /**
     * At most this many adapter items become child views, so a longer adapter shows only items 0
     * to 3.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * When the adapter holds fewer items than this (5 or fewer), onLayout tells the listener
     * through onAdapterAboutToEmpty.
     */
    private static final int MIN_ADAPTER_STACK = 6;

    /**
     * fling calls removeFirstObjectInAdapter and then one exit method, onLayout calls
     * onAdapterAboutToEmpty, and onTouchEvent calls onScroll on each drag step with a progress in
     * -1..1 and the raw offset in px.
     */
    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent, float scrollOffsetPx);
    }

    /**
     * Called on a tap, meaning an up within 10 px of the down on both axes, with the top card and
     * adapter item 0.
     */
    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }

    private Adapter mAdapter;
    private onFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When false the card neither follows the finger nor flings on release, but taps still reach
     * the click listener and swipeLeft or swipeRight still fling.
     */
    private boolean isNeedSwipe = true;
    /**
     * Set on a down and cleared by an up or by any action other than a move.
     */
    private boolean isTouch;
    /**
     * True while onLayout rebuilds and measures children, so the requestLayout override swallows
     * requests raised during that pass.
     */
    private boolean inLayout;
    /**
     * True while a fling animation runs; onLayout and onTouchEvent do nothing then, and a second
     * fling is refused.
     */
    private boolean flinging;
    /**
     * The topmost child, which shows adapter item 0; null when there are no children, and after a
     * fling ends until the next layout.
     */
    private View mActiveCard;
    /**
     * Position of the last down; dx in onTouchEvent is measured from downX.
     */
    private float downX, downY;
    /**
     * Starts at -1 so the first low count is reported, since an adapter count is never negative.
     */
    private int lastToldCount = -1;
    /** The cards are made anew only when the adapter's data changed; other layout passes keep them. */
    private boolean dataChanged = true;

    /**
     * Both notifications only mark the stack stale and request layout, so the rebuild happens in
     * the next onLayout.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlingListener(onFlingListener listener) {
        mFlingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setIsNeedSwipe(boolean isNeedSwipe) {
        this.isNeedSwipe = isNeedSwipe;
    }

    public boolean isTouch() {
        return isTouch;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering keeps changes in the old adapter from rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        dataChanged = true;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return mActiveCard;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void requestLayout() {
        // Dropped while inLayout is set, so a request made from inside onLayout does not schedule
        // yet another pass.
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skipped mid-fling so the card flying off is not torn down or laid out back in place
        // before its animation ends.
        if (mAdapter == null || flinging) {
            return;
        }
        inLayout = true;
        if (dataChanged) {
            dataChanged = false;
            // All children are discarded and made fresh from the adapter with a null convertView,
            // so no view is recycled.
            removeAllViewsInLayout();
            int count = Math.min(mAdapter.getCount(), MAX_VISIBLE);
            // Added from the bottom of the stack up, so item 0 ends as the last (topmost) child.
            for (int i = count - 1; i >= 0; i--) {
                View child = mAdapter.getView(i, null, this);
                // A child without layout params fills the parent.
                if (child.getLayoutParams() == null) {
                    child.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                // The true flag keeps this addition from requesting another layout.
                addViewInLayout(child, -1, child.getLayoutParams(), true);
            }
        }
        // Every child gets the same padded size and origin, so the cards lie exactly on top of one
        // another; a 400 px wide view with 16 px padding on each side gives 368 px wide cards.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // The last child is item 0, because the rebuild adds items in reverse.
        mActiveCard = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        inLayout = false;
        // Told once for each new count below the threshold, not on every layout pass.
        if (mFlingListener != null && mAdapter.getCount() < MIN_ADAPTER_STACK && mAdapter.getCount() != lastToldCount) {
            mFlingListener.onAdapterAboutToEmpty(mAdapter.getCount());
        }
        // Updated on every pass, so a count that rises to 6 or more and then drops is reported
        // again; counts 5, 5, 4 are told once as 5 and once as 4.
        lastToldCount = mAdapter.getCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is recorded here because a child may consume it, and then onTouchEvent never
        // sees it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            isTouch = true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Takes the gesture from the children only after more than 20 px of sideways movement;
            // vertical movement alone never triggers interception.
            return isNeedSwipe && mActiveCard != null && Math.abs(ev.getX() - downX) > 20;
        } else {
            isTouch = false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no top card, or while a fling runs, the gesture is declined.
        if (mActiveCard == null || flinging) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isTouch = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isNeedSwipe) {
                    mActiveCard.setTranslationX(dx);
                    // Tilt grows with the drag: a dx equal to the full width gives 15 degrees,
                    // half the width 7.5.
                    mActiveCard.setRotation(dx / getWidth() * 15);
                    if (mFlingListener != null) {
                        // Progress is dx over half the width, clamped to -1..1; on a 400 px view a
                        // 100 px drag reports 0.5 and a 300 px drag reports 1.
                        mFlingListener.onScroll(Math.max(-1f, Math.min(1f, dx / (getWidth() / 2f))), dx);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                isTouch = false;
                if (Math.abs(dx) < 10 && Math.abs(ev.getY() - downY) < 10) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(ev, mActiveCard, mAdapter.getItem(0));
                    }
                } else if (isNeedSwipe && Math.abs(dx) > getWidth() / 4f) {
                    fling(dx < 0);
                } else {
                    // setListener(null) keeps any listener set earlier on this card's animator
                    // from firing when the spring-back ends.
                    mActiveCard.animate().translationX(0).rotation(0).setDuration(200).setListener(null);
                    if (mFlingListener != null) {
                        mFlingListener.onScroll(0, 0);
                    }
                }
                return true;
            default:
                // Cancel and other actions put the card straight back without animation.
                isTouch = false;
                mActiveCard.setTranslationX(0);
                mActiveCard.setRotation(0);
                return true;
        }
    }

    /**
     * Flings the top card left as a drag would, even when isNeedSwipe is false.
     */
    public void swipeLeft() {
        fling(true);
    }

    public void swipeRight() {
        fling(false);
    }

    private void fling(final boolean left) {
        // Refused when there is no card, when a fling already runs, or when the adapter is missing
        // or empty.
        if (mActiveCard == null || flinging || mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        flinging = true;
        // Item 0 is captured before the animation, because the listener removes it from the
        // adapter before the exit callback receives it.
        final Object dataObject = mAdapter.getItem(0);
        // Moves the card 1.5 widths away, well past the edge; on a 400 px view the target is -600
        // or 600.
        float toX = left ? -getWidth() * 1.5f : getWidth() * 1.5f;
        mActiveCard.animate().translationX(toX).rotation(left ? -20 : 20).setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flinging = false;
                        mActiveCard = null;
                        // Set here as well, so the stack is rebuilt even if the listener's removal
                        // never notifies the adapter's observers.
                        dataChanged = true;
                        if (mFlingListener != null) {
                            mFlingListener.removeFirstObjectInAdapter();
                            if (left) {
                                mFlingListener.onLeftCardExit(dataObject);
                            } else {
                                mFlingListener.onRightCardExit(dataObject);
                            }
                        }
                        // The next layout makes the former item 1, now item 0, the new top card.
                        requestLayout();
                    }
                });
    }
}
