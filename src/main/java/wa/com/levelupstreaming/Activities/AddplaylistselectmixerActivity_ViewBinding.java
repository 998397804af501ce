/*
 * Finds AddplaylistselectmixerActivity's top bar and song list in a root view, which is the
 * window's decor view unless one is given, and stores them in the activity's fields. unbind()
 * nulls both fields and throws if it is called a second time.
 */
package wa.com.levelupstreaming.Activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

public class AddplaylistselectmixerActivity_ViewBinding implements Unbinder {
  private AddplaylistselectmixerActivity target;

  @UiThread
  public AddplaylistselectmixerActivity_ViewBinding(AddplaylistselectmixerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddplaylistselectmixerActivity_ViewBinding(AddplaylistselectmixerActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails here, at bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.recyVselectaddintoplaylist = Utils.findRequiredViewAsType(source, R.id.recyVselectaddintoplaylist, "field 'recyVselectaddintoplaylist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddplaylistselectmixerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyVselectaddintoplaylist = null;
  }
}
