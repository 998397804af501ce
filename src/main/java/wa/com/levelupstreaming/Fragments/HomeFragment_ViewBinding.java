/*
 * Attaches HomeFragment's view fields and three click handlers to the inflated layout, and
 * detaches them on unbind. Every required id must be in the layout or binding throws. The
 * constructor sets the fields and listeners, and unbind clears both in the same set. Once unbound,
 * the binding cannot be used again.
 */
package wa.com.levelupstreaming.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import wa.com.levelupstreaming.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners after the
   * fragment's fields are nulled.
   */
  private View imguseraddViewRef;

  private View imgfilterViewRef;

  private View imgsearchViewRef;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imguseradd, "field 'imguseradd' and method 'profileClick'");
    target.imguseradd = Utils.castView(view, R.id.imguseradd, "field 'imguseradd'", CircleImageView.class);
    imguseraddViewRef = view;
    // Debounced, so a second click that comes before the first is handled does not call
    // profileClick again. The filter and search listeners below work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgfilter, "field 'imgfilter' and method 'filterClick'");
    target.imgfilter = Utils.castView(view, R.id.imgfilter, "field 'imgfilter'", ImageView.class);
    imgfilterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgsearch, "field 'imgsearch' and method 'searchClick'");
    target.imgsearch = Utils.castView(view, R.id.imgsearch, "field 'imgsearch'", ImageView.class);
    imgsearchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", LinearLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.viewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'viewPagerContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.imguseradd = null;
    target.imgfilter = null;
    target.imgsearch = null;
    target.viewPager = null;
    target.categoryLayout = null;
    target.username = null;
    target.viewPagerContainer = null;

    // Clearing the listeners drops the references they hold to the fragment, and the saved views
    // are then nulled too.
    imguseraddViewRef.setOnClickListener(null);
    imguseraddViewRef = null;
    imgfilterViewRef.setOnClickListener(null);
    imgfilterViewRef = null;
    imgsearchViewRef.setOnClickListener(null);
    imgsearchViewRef = null;
  }
}
