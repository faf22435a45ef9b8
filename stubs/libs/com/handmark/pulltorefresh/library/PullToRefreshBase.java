// Stand-in for the PullToRefresh fork's PullToRefreshBase: a vertical LinearLayout holding the
// refreshable view, with a small text line above it (pull down) and below it (pull up). A drag
// down at the top, or up at the bottom, of more than PULL_THRESHOLD_DP, or setRefreshing(),
// starts a refresh and calls the listeners; onRefreshComplete() ends it. The XML attribute
// ptrMode gives the starting mode, as in the fork.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Unlike the library's Mode, this stub's Mode has no manual-refresh-only value. Its four
     * values keep the ptrMode order 0 to 3, so the constructor picks the starting mode by ordinal.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Fork-only: told once per gesture, before the mode is checked, that a pull at an edge begins. */
    public interface PullScrollView {
        void onPulling(boolean isDown);
    }

    private static final int PULL_THRESHOLD_DP = 48;

    private final T refreshableView;
    private final TextView headerText;
    private final TextView footerText;
    private final int touchSlop;
    private final float threshold;

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;

    private OnRefreshListener<?> onRefreshListener;
    private OnRefreshListener2<?> onRefreshListener2;
    private PullScrollView pullScrollView;
    private PullScrollViewListener pullScrollViewListener;

    private float downX;
    private float downY;
    private float lastY;
    private float pullStartY;
    private boolean dragging;
    private boolean pullingReported;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // ptrMode (res/values/attrs.xml): 0 disabled, 1 pullFromStart, 2 pullFromEnd, 3 both.
        setMode(Mode.values()[attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto",
                "ptrMode", Mode.PULL_FROM_START.ordinal())]);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PULL_THRESHOLD_DP,
                getResources().getDisplayMetrics());

        // Unlike the library, this stub has no loading layouts with an icon and label that scroll
        // into view as the content follows the finger. It only shows or hides a plain grey text
        // line above or below the content, and the content itself never moves.
        headerText = makeHintText(context);
        super.addView(headerText, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // XML attributes stay on this wrapper; the refreshable view is built plain.
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footerText = makeHintText(context);
        super.addView(footerText, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Views added from XML go into the refreshable view when it can hold children. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
        if (this.mode != Mode.BOTH) {
            currentMode = this.mode;
        } else if (currentMode != Mode.PULL_FROM_START && currentMode != Mode.PULL_FROM_END) {
            currentMode = Mode.PULL_FROM_START;
        }
    }

    /** The direction of the current (or last) pull; with a one-way mode, that mode. */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<? super T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<? super T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setPullScrollViewListener(PullScrollView listener) {
        pullScrollView = listener;
    }

    public void setPullScrollViewListener(PullScrollViewListener listener) {
        pullScrollViewListener = listener;
    }

    /** Starts a refresh in the current mode's direction (pull from start when both are allowed). */
    public void setRefreshing() {
        if (refreshing || mode == Mode.DISABLED) {
            return;
        }
        startRefreshing(mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
    }

    /**
     * In this stub, ending a refresh only clears the flags and hides both hint lines at once. The
     * library instead scrolls the header or footer back out of view.
     */
    public void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        headerText.setVisibility(GONE);
        footerText.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev);
                }
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return mode != Mode.DISABLED || pullScrollView != null;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    tryStartDrag(ev);
                } else {
                    // While dragging, only the hint text changes, to "release" once the finger is
                    // a threshold past where the drag began. The refreshable view is not pulled
                    // along or slowed as it is in the library.
                    showHint(pullDistance(ev.getY()) >= threshold ? HINT_RELEASE : HINT_PULL);
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (pullDistance(ev.getY()) >= threshold) {
                        startRefreshing(currentMode);
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastY = downY;
        dragging = false;
        pullingReported = false;
    }

    private void tryStartDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        boolean down = dy > 0;
        if (down ? !isReadyForPullStart() : !isReadyForPullEnd()) {
            return;
        }
        Mode direction = down ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        if (permits(direction)) {
            currentMode = direction;
        }
        if (pullScrollView != null && !pullingReported) {
            pullingReported = true;
            pullScrollView.onPulling(down);
        }
        if (!permits(direction)) {
            return;
        }
        currentMode = direction;
        dragging = true;
        pullStartY = lastY;
        showHint(HINT_PULL);
    }

    private float pullDistance(float y) {
        return currentMode == Mode.PULL_FROM_START ? y - pullStartY : pullStartY - y;
    }

    private boolean permits(Mode direction) {
        return mode == Mode.BOTH || mode == direction;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void startRefreshing(Mode direction) {
        refreshing = true;
        dragging = false;
        currentMode = direction;
        boolean fromStart = direction == Mode.PULL_FROM_START;
        showHint(HINT_REFRESHING);
        if (onRefreshListener != null) {
            ((OnRefreshListener) onRefreshListener).onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                ((OnRefreshListener2) onRefreshListener2).onPullDownToRefresh(this);
            } else {
                ((OnRefreshListener2) onRefreshListener2).onPullUpToRefresh(this);
            }
        }
        if (pullScrollViewListener != null) {
            if (fromStart) {
                pullScrollViewListener.onPullDownToRefresh();
            } else {
                pullScrollViewListener.onPullUpToRefresh();
            }
        }
    }

    private static final int HINT_PULL = 0;
    private static final int HINT_RELEASE = 1;
    private static final int HINT_REFRESHING = 2;

    private void showHint(int hint) {
        boolean fromStart = currentMode != Mode.PULL_FROM_END;
        TextView shown = fromStart ? headerText : footerText;
        TextView hidden = fromStart ? footerText : headerText;
        if (hint == HINT_REFRESHING) {
            shown.setText(fromStart ? "正在刷新..." : "正在加载...");
        } else if (hint == HINT_RELEASE) {
            shown.setText(fromStart ? "松开刷新" : "松开加载");
        } else {
            shown.setText(fromStart ? "下拉刷新" : "上拉加载更多");
        }
        shown.setVisibility(VISIBLE);
        hidden.setVisibility(GONE);
    }

    private static TextView makeHintText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(Color.GRAY);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        text.setPadding(0, pad, 0, pad);
        text.setVisibility(GONE);
        return text;
    }
}
