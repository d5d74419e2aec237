// Stand-in for SmartRefreshLayout 1.x: a ViewGroup around one content view; pulling the content down
// from its top past the header's height starts a refresh and calls the OnRefreshListener, and
// finishRefresh() puts the content back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View mContent;
    private View mHeaderView;
    private OnRefreshListener mRefreshListener;
    private boolean mTranslateContent = true;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private int mOffset;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                mContent = getChildAt(i);
                break;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && child != mHeaderView) {
            mContent = child;
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header.getView();
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mTranslateContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Here the content returns at once, whereas the library waits briefly and then animates it
        // back.
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // success is ignored in this stub, whereas the library hands it to the header to show how
        // the refresh ended.
        mRefreshing = false;
        moveTo(0);
        return this;
    }

    private int headerHeight() {
        int h = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * Each offset takes effect through a plain relayout with no animation. A pull released short
     * of the header height therefore jumps straight back instead of springing back as in the
     * library.
     */
    private void moveTo(int offset) {
        mOffset = offset;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(offset > 0 || mRefreshing ? VISIBLE : GONE);
        }
        requestLayout();
    }

    private void startRefresh() {
        mRefreshing = true;
        moveTo(headerHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean atTop = mContent == null || !mContent.canScrollVertically(-1);
                if (mEnableRefresh && !mRefreshing && atTop && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing) {
                    mDragging = true;
                    moveTo(Math.max(0, Math.min((int) ((ev.getY() - mDownY) / 2), headerHeight() * 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && !mRefreshing) {
                    mDragging = false;
                    if (mOffset >= headerHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth() + hPad;
            height = mContent.getMeasuredHeight() + vPad;
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (mHeaderView != null) {
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(width - hPad, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mContent && child != mHeaderView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            int contentTop = top + (mTranslateContent ? mOffset : 0);
            mContent.layout(left, contentTop, left + mContent.getMeasuredWidth(), contentTop + mContent.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            int headerTop = top + Math.min(mOffset, h) - h;
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + h);
        }
    }
}
