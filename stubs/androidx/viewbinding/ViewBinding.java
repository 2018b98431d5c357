// Stand-in for androidx.viewbinding (Android Gradle plugin's view binding runtime), which no
// reachable registry serves: the one interface that generated bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
