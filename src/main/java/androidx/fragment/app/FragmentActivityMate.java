package androidx.fragment.app;

/**
 * The app's reach into FragmentActivity (BaseActivity.invokeFragmentManagerNoteStateNotSaved):
 * its fragment controller, which the library keeps package-private. Part of the app, placed in
 * the library's package for that access.
 */
public class FragmentActivityMate {

    /**
     * Null for a null activity, otherwise the activity's own controller.
     */
    public static FragmentController getFragmentController(FragmentActivity activity) {
        return activity == null ? null : activity.mFragments;
    }
}
