// Stands in for android.support.v4.view.PagerAdapter (support library v4): supplies the pages of
// a ViewPager and tells it when its data changed.
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    /** getItemPosition: the page stays where it is. */
    public static final int POSITION_UNCHANGED = -1;
    /** getItemPosition: the page is gone and is destroyed, then made again if still in range. */
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /** Whether the view is the page view of the object that instantiateItem returned. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Called before the pager instantiates or destroys pages. */
    public void startUpdate(ViewGroup container) {
    }

    /** Makes the page at position, adds its view to the container and returns a key for it. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem must be overridden");
    }

    /** Removes the page that instantiateItem made for position. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem must be overridden");
    }

    /** Called after the pager instantiated or destroyed pages. */
    public void finishUpdate(ViewGroup container) {
    }

    /** The new position of a page after a data change, or POSITION_UNCHANGED / POSITION_NONE. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
