/*
 * Connects HomeviewallFragment's annotated view fields and its back and shuffle click handlers to
 * the inflated layout, then undoes that in unbind. The constructor looks up each view by id and
 * sets the target's fields. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind nulls the target's fields and can succeed only once.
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

public class HomeviewallFragment_ViewBinding implements Unbinder {
  private HomeviewallFragment target;

  /**
   * Holds the back view so unbind can detach its click listener.
   */
  private View view7f090102;

  /**
   * Holds the shuffle view so unbind can detach its click listener.
   */
  private View view7f090117;

  @UiThread
  public HomeviewallFragment_ViewBinding(final HomeviewallFragment target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'onclickBack'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgshuffle, "field 'imgshuffle' and method 'shuffleclick'");
    target.imgshuffle = Utils.castView(view, R.id.imgshuffle, "field 'imgshuffle'", ImageView.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuffleclick();
      }
    });
    target.txtscreenname = Utils.findRequiredViewAsType(source, R.id.txtscreenname, "field 'txtscreenname'", TextView.class);
    target.playlistRecyclerV = Utils.findRequiredViewAsType(source, R.id.playlist_recyclerV, "field 'playlistRecyclerV'", RecyclerView.class);
    target.imageTopBar = Utils.findRequiredViewAsType(source, R.id.imagetopbar, "field 'imageTopBar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeviewallFragment target = this.target;
    // Because target is cleared first, a second unbind throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.logo = null;
    target.imgback = null;
    target.imgshuffle = null;
    target.txtscreenname = null;
    target.playlistRecyclerV = null;
    target.imageTopBar = null;

    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
  }
}
