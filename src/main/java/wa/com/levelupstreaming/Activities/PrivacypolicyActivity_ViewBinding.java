/*
 * Binds the privacy policy screen's top bar, back icon and WebView to an activity's fields. The
 * back icon's taps go to backClick(). The constructor looks up each id under a root view and
 * attaches a debouncing listener to the back icon. unbind() clears the fields and detaches that
 * listener exactly once.
 */
package wa.com.levelupstreaming.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

public class PrivacypolicyActivity_ViewBinding implements Unbinder {
  private PrivacypolicyActivity target;

  private View imgbackClickView;

  /**
   * Takes the lookup root from the window's decor view, so it must be called after the content
   * view exists.
   */
  @UiThread
  public PrivacypolicyActivity_ViewBinding(PrivacypolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacypolicyActivity_ViewBinding(final PrivacypolicyActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // imgback is both a field and a click source. So it is looked up once, cast into the field,
    // and then kept separately for unbind().
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'backClick'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    imgbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // A missing or non-WebView id here throws IllegalStateException after topbar and imgback have
    // already been assigned.
    target.webVprivacypolicy = Utils.findRequiredViewAsType(source, R.id.webVprivacypolicy, "field 'webVprivacypolicy'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacypolicyActivity target = this.target;
    // Clearing target first makes a repeated unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.imgback = null;
    target.webVprivacypolicy = null;

    // The listener captures the activity, so it is removed through the kept view. The activity's
    // imgback field has already been nulled at this point.
    imgbackClickView.setOnClickListener(null);
    imgbackClickView = null;
  }
}
