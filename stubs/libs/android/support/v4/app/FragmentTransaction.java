// Stands in for android.support.v4.app.FragmentTransaction (support library v4): a thin wrapper
// around a framework android.app.FragmentTransaction.
package android.support.v4.app;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class FragmentTransaction {

    public static final int TRANSIT_FRAGMENT_FADE = android.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE;

    private final FragmentManager owner;
    private final android.app.FragmentTransaction transaction;
    private final Map<String, Fragment> viewless = new HashMap<>();

    FragmentTransaction(FragmentManager owner, android.app.FragmentTransaction transaction) {
        this.owner = owner;
        this.transaction = transaction;
    }

    /** A fragment without a view: the manager keeps it under its tag (see FragmentManager). */
    public FragmentTransaction add(Fragment fragment, String tag) {
        viewless.put(tag, fragment);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        transaction.setTransition(transit);
        return this;
    }

    public int commit() {
        owner.viewless.putAll(viewless);
        return transaction.commit();
    }

    public int commitAllowingStateLoss() {
        owner.viewless.putAll(viewless);
        return transaction.commitAllowingStateLoss();
    }
}
