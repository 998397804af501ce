/*
 * Attaches FavoritesFragment's annotated view fields and its shuffle click handler to the inflated
 * layout, and detaches them again on unbind. ButterKnife.bind builds one of these and returns it
 * as the Unbinder that the fragment releases in onDestroyView.
 */
package wa.com.levelupstreaming.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  private View imgshuffleViewRef;

  @UiThread
  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgshuffle, "field 'imgshuffle' and method 'onshuffleClick'");
    target.imgshuffle = Utils.castView(view, R.id.imgshuffle, "field 'imgshuffle'", ImageView.class);
    // The shuffle view is kept so unbind can remove its click listener.
    imgshuffleViewRef = view;
    // The debouncing listener drops a second click that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onshuffleClick();
      }
    });
    target.favRecyclerV = Utils.findRequiredViewAsType(source, R.id.fav_recyclerV, "field 'favRecyclerV'", RecyclerView.class);
    target.txtnodata = Utils.findRequiredViewAsType(source, R.id.txtnodata, "field 'txtnodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.logo = null;
    target.imgshuffle = null;
    target.favRecyclerV = null;
    target.txtnodata = null;

    imgshuffleViewRef.setOnClickListener(null);
    imgshuffleViewRef = null;
  }
}
