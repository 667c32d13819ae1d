// Stand-in for androidx.viewbinding.ViewBinding (the Android Gradle plugin's view-binding
// interface; not served by any registry here). The generated binding classes implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
