// Stands in for android.support.v4.app.FragmentPagerAdapter (support library v4): a PagerAdapter
// whose pages are fragments. A page's fragment is added to the pager (by its view id) the first
// time, then only detached and attached again, so each fragment is made once per position.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("deprecation")
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private android.app.FragmentTransaction pending;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /** The fragment for a position; called once per position. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        android.app.FragmentManager manager = fragmentManager.framework();
        if (pending == null) {
            pending = manager.beginTransaction();
        }
        String tag = "pager:" + container.getId() + ":" + position;
        android.app.Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            pending.attach(fragment);
        } else {
            fragment = getItem(position);
            pending.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pending == null) {
            pending = fragmentManager.framework().beginTransaction();
        }
        pending.detach((android.app.Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (pending == null) {
            return;
        }
        pending.commitAllowingStateLoss();
        pending = null;
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException busy) {
            // The manager is running transactions right now; it runs this one before it stops.
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
