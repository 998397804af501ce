/*
 * Connects ForgotpasswordActivity's annotated fields and handlers to views in its layout, and
 * removes them on unbind. The one-argument constructor binds against the activity window's decor
 * view. The two-argument constructor stores six views on the activity and attaches debouncing
 * click listeners for back_to_login, back_button and btn_submit, plus a long-click listener on
 * btn_submit. Each lookup fails if a required id is absent or has the wrong type.
 */
package wa.com.levelupstreaming.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import wa.com.levelupstreaming.R;

public class ForgotpasswordActivity_ViewBinding implements Unbinder {
  private ForgotpasswordActivity target;

  /**
   * Clickable views kept so unbind can clear their listeners.
   */
  private View view7f090061;

  private View view7f090062;

  private View view7f090076;

  @UiThread
  public ForgotpasswordActivity_ViewBinding(ForgotpasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the view hierarchy searched for each id.
   */
  @UiThread
  public ForgotpasswordActivity_ViewBinding(final ForgotpasswordActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.txtforgot = Utils.findRequiredViewAsType(source, R.id.txtforgot, "field 'txtforgot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_to_login, "field 'back_to_login' and method 'onBacktoLoginclick'");
    target.back_to_login = Utils.castView(view, R.id.back_to_login, "field 'back_to_login'", TextView.class);
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBacktoLoginclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The submit button gets both a click listener and a long-click listener; the long-click
    // handler's return value decides whether the press is consumed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit', method 'onBtnSubmitClick', and method 'onBtnSubmitLongClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onBtnSubmitLongClick();
      }
    });
    // emailAddress is only stored; it has no listener.
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", TextInputEditText.class);
  }

  /**
   * Nulls every bound field on the activity and clears all listeners it attached, including the
   * long-click one on the submit button.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgotpasswordActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.txtforgot = null;
    target.back_to_login = null;
    target.backButton = null;
    target.btn_submit = null;
    target.emailAddress = null;

    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f090076.setOnClickListener(null);
    view7f090076.setOnLongClickListener(null);
    view7f090076 = null;
  }
}
