// Stand-in for androidx.viewbinding.ViewBinding, which the registries here do not serve: the one
// member that the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
   View getRoot();
}
