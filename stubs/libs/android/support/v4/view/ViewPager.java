// Stands in for android.support.v4.view.ViewPager (support library v4): a small horizontal pager.
// It shows its PagerAdapter's pages side by side (one page wide, pageMargin apart) and scrolls to
// the current one. It keeps the pages within the offscreen limit of the current page instantiated,
// turns pages by setCurrentItem or by a horizontal swipe (one page when the finger moved a third
// of a page or flung), and tells its OnPageChangeListeners.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Told when pages scroll, when a new page is selected and when the scroll state changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final int MAX_SETTLE_MILLIS = 600;
    private static final int MIN_FLING_DISTANCE_DP = 25;
    private static final int MIN_FLING_VELOCITY_DP = 400;

    /** A page the adapter has instantiated: its key object and its position. */
    private static final class Page {
        final Object object;
        int position;

        Page(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private final List<Page> pages = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final Scroller scroller;
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
            }
            if (scroller.isFinished()) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                postOnAnimation(this);
            }
        }
    };
    private final int touchSlop;
    private final int minFlingDistance;
    private final int minFlingVelocity;

    private PagerAdapter adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;
    private int pageMargin;
    private int scrollState = SCROLL_STATE_IDLE;

    private VelocityTracker velocityTracker;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingDistance = (int) (MIN_FLING_DISTANCE_DP * density);
        minFlingVelocity = (int) (MIN_FLING_VELOCITY_DP * density);
    }

    // ---- adapter and current page

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (Page page : new ArrayList<>(pages)) {
                adapter.destroyItem(this, page.position, page.object);
            }
            adapter.finishUpdate(this);
        }
        pages.clear();
        stopSettling();
        dragging = false;
        adapter = newAdapter;
        currentItem = 0;
        scrollTo(0, 0);
        setScrollState(SCROLL_STATE_IDLE);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
        requestLayout();
    }

    /** Turns to the page, with a smooth scroll once the pager is laid out. */
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != offscreenPageLimit) {
            offscreenPageLimit = limit;
            populate();
        }
    }

    /** Pixels between two pages. */
    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (!always && item == currentItem && !pages.isEmpty()) {
            return;
        }
        boolean selectedChanged = item != currentItem;
        currentItem = item;
        populate();
        int destX = item * stride();
        if (smoothScroll && stride() > 0 && isAttachedToWindow()) {
            settleTo(destX);
        } else {
            boolean wasSettling = stopSettling();
            if (stride() > 0) {
                scrollTo(destX, 0);
            }
            if (wasSettling) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
        // Told last, so a listener that turns the page again finds everything in order.
        if (selectedChanged) {
            dispatchSelected(item);
        }
    }

    /** Instantiates the pages within the offscreen limit of the current one and destroys the rest. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int first = Math.max(0, currentItem - offscreenPageLimit);
        int last = Math.min(count - 1, currentItem + offscreenPageLimit);
        adapter.startUpdate(this);
        for (Page page : new ArrayList<>(pages)) {
            if (page.position < first || page.position > last) {
                pages.remove(page);
                adapter.destroyItem(this, page.position, page.object);
            }
        }
        instantiateIfMissing(currentItem, count);
        for (int distance = 1; distance <= offscreenPageLimit; distance++) {
            instantiateIfMissing(currentItem + distance, count);
            instantiateIfMissing(currentItem - distance, count);
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    private void instantiateIfMissing(int position, int count) {
        if (position < 0 || position >= count) {
            return;
        }
        for (Page page : pages) {
            if (page.position == position) {
                return;
            }
        }
        pages.add(new Page(adapter.instantiateItem(this, position), position));
    }

    /** Asks the adapter where each page went after notifyDataSetChanged and rebuilds as needed. */
    private void dataSetChanged() {
        int count = adapter.getCount();
        int newCurrent = currentItem;
        boolean updating = false;
        for (Page page : new ArrayList<>(pages)) {
            int newPosition = adapter.getItemPosition(page.object);
            if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPosition == PagerAdapter.POSITION_NONE) {
                if (!updating) {
                    adapter.startUpdate(this);
                    updating = true;
                }
                pages.remove(page);
                adapter.destroyItem(this, page.position, page.object);
            } else if (newPosition != page.position) {
                if (page.position == currentItem) {
                    newCurrent = newPosition;
                }
                page.position = newPosition;
            }
        }
        if (updating) {
            adapter.finishUpdate(this);
        }
        newCurrent = Math.max(0, Math.min(newCurrent, count - 1));
        boolean selectedChanged = newCurrent != currentItem;
        currentItem = newCurrent;
        populate();
        if (!dragging) {
            boolean wasSettling = stopSettling();
            if (stride() > 0) {
                scrollTo(currentItem * stride(), 0);
            }
            if (wasSettling) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
        if (selectedChanged && count > 0) {
            dispatchSelected(currentItem);
        }
    }

    private Page pageForChild(View child) {
        for (Page page : pages) {
            if (adapter != null && adapter.isViewFromObject(child, page.object)) {
                return page;
            }
        }
        return null;
    }

    // ---- measure and layout

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Distance between the left edges of two neighbouring pages; 0 before layout. */
    private int stride() {
        int width = pageWidth();
        return width > 0 ? width + pageMargin : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec)
                        - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
        }
        // Inside a vertical scroller the pager is as tall as its tallest page.
        int height = heightMode == MeasureSpec.UNSPECIFIED
                ? tallest + getPaddingTop() + getPaddingBottom()
                : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int stride = stride();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Page page = pageForChild(child);
            if (page == null || child.getVisibility() == GONE) {
                // A view that is no page (any more) takes no room.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + page.position * stride;
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (!dragging && scroller.isFinished() && stride > 0) {
            scrollTo(currentItem * stride, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int stride = stride();
        if (stride <= 0) {
            return;
        }
        int position = (int) Math.floor(l / (double) stride);
        int offsetPixels = l - position * stride;
        dispatchScrolled(position, offsetPixels / (float) stride, offsetPixels);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (stopSettling()) {
            if (stride() > 0) {
                scrollTo(currentItem * stride(), 0);
            }
            setScrollState(SCROLL_STATE_IDLE);
        }
        super.onDetachedFromWindow();
    }

    // ---- settling

    /** Scrolls smoothly to destX; the state is SETTLING until it arrives, then IDLE. */
    private void settleTo(int destX) {
        removeCallbacks(settleStep);
        int startX = getScrollX();
        int dx = destX - startX;
        if (dx == 0) {
            scroller.abortAnimation();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        int width = Math.max(1, pageWidth());
        int duration = Math.min(MAX_SETTLE_MILLIS, 100 + Math.abs(dx) * 300 / width);
        scroller.startScroll(startX, 0, dx, 0, duration);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(settleStep);
    }

    /** Stops a smooth scroll where it is; true if one was running. */
    private boolean stopSettling() {
        removeCallbacks(settleStep);
        if (scroller.isFinished()) {
            return false;
        }
        scroller.abortAnimation();
        return true;
    }

    // ---- touch

    private boolean canSwipe() {
        return adapter != null && adapter.getCount() > 1 && stride() > 0;
    }

    private void track(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private void startDrag() {
        dragging = true;
        stopSettling();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    /** True once the finger moved past the touch slop, more sideways than up or down. */
    private boolean isHorizontalMove(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        return dx > touchSlop && dx > dy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return false;
        }
        track(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                dragging = false;
                if (!scroller.isFinished()) {
                    // Catches a page that is still settling.
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalMove(event)) {
                    startDrag();
                    lastX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag(event, false);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return false;
        }
        track(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                if (!scroller.isFinished()) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalMove(event)) {
                    startDrag();
                    lastX = event.getX();
                }
                if (dragging) {
                    int dx = (int) (lastX - event.getX());
                    lastX -= dx;
                    int maxX = (adapter.getCount() - 1) * stride();
                    scrollTo(Math.max(0, Math.min(getScrollX() + dx, maxX)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    endDrag(event, false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag(event, true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Picks the page to settle on: one page on when dragged a third of a page or flung. */
    private void endDrag(MotionEvent event, boolean cancelled) {
        dragging = false;
        int target = currentItem;
        int stride = stride();
        if (!cancelled && stride > 0) {
            velocityTracker.computeCurrentVelocity(1000);
            float velocity = velocityTracker.getXVelocity();
            boolean fling = Math.abs(event.getX() - downX) > minFlingDistance
                    && Math.abs(velocity) > minFlingVelocity;
            int offset = getScrollX() - currentItem * stride;
            if (offset > 0 && (offset > stride / 3 || (fling && velocity < 0))) {
                target = currentItem + 1;
            } else if (offset < 0 && (-offset > stride / 3 || (fling && velocity > 0))) {
                target = currentItem - 1;
            }
        }
        setCurrentItemInternal(target, true, true);
    }

    // ---- listeners

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (OnPageChangeListener listener : listeners.toArray(new OnPageChangeListener[0])) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void dispatchSelected(int position) {
        for (OnPageChangeListener listener : listeners.toArray(new OnPageChangeListener[0])) {
            listener.onPageSelected(position);
        }
    }

    private void dispatchScrolled(int position, float offset, int offsetPixels) {
        for (OnPageChangeListener listener : listeners.toArray(new OnPageChangeListener[0])) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }
}
