// Stands in for android.support.v4.app.Fragment (support library v4): the framework
// android.app.Fragment, which already has setArguments, getArguments, requestPermissions and the
// lifecycle methods the app overrides. Its getFragmentManager() and getChildFragmentManager() are
// final there and return the framework manager; wrap one with new FragmentManager(...) when the
// support type is needed.
package android.support.v4.app;

@SuppressWarnings("deprecation")
public class Fragment extends android.app.Fragment {

    public Fragment() {
    }
}
