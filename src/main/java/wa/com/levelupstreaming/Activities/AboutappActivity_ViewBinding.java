/*
 * Fills AboutappActivity's annotated fields from a root view, which is the window's decor view
 * unless one is passed in. It routes clicks on the back image to backClick through a debouncing
 * listener. unbind() clears the same fields and the listener, and a second unbind() throws.
 */
package wa.com.levelupstreaming.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

public class AboutappActivity_ViewBinding implements Unbinder {
  private AboutappActivity target;

  /**
   * Keeps the back image view so that unbind() can remove the click listener it set here.
   */
  private View view7f090102;

  @UiThread
  public AboutappActivity_ViewBinding(AboutappActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutappActivity_ViewBinding(final AboutappActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'backClick'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    view7f090102 = view;
    // The debouncing listener drops taps that follow too quickly after an accepted one, so a
    // double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.webview_data = Utils.findRequiredViewAsType(source, R.id.webview_data, "field 'webview_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutappActivity target = this.target;
    // target becomes null only after an earlier unbind, so this guards against clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.logo = null;
    target.imgback = null;
    target.webview_data = null;

    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
