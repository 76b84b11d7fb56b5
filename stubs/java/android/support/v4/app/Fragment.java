// Stand-in for the support library's android.support.v4.app.Fragment (not served here): it is the
// framework's android.app.Fragment, which does all the work (getActivity, onAttach, onActivityCreated...).
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
