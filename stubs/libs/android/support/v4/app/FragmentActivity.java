// Stands in for android.support.v4.app.FragmentActivity (support library v4): a framework Activity
// whose getSupportFragmentManager() wraps the framework fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private FragmentManager supportFragmentManager;

    @SuppressWarnings("deprecation")
    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
