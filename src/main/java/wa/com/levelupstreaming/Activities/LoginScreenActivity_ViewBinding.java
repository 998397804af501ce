/*
 * Connects LoginScreenActivity's view fields and click handlers to views found by ID under a root
 * view. A required view that is missing or of the wrong type raises an error whose message names
 * the field or method. The four clickable views are kept in fields so that unbind can detach their
 * listeners. Clicks pass through DebouncingOnClickListener, while the login button's long press
 * uses a plain listener that returns the activity's result.
 */
package wa.com.levelupstreaming.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import wa.com.levelupstreaming.R;

public class LoginScreenActivity_ViewBinding implements Unbinder {
  private LoginScreenActivity target;

  private View view7f0901c1;

  private View view7f0900e2;

  private View view7f090253;

  private View view7f090070;

  @UiThread
  public LoginScreenActivity_ViewBinding(LoginScreenActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginScreenActivity_ViewBinding(final LoginScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the ID is absent, and castView fails
    // if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.scrollid, "field 'scrollid' and method 'hideSoftKeyboard'");
    target.scrollid = Utils.castView(view, R.id.scrollid, "field 'scrollid'", RelativeLayout.class);
    view7f0901c1 = view;
    // The listener captures target, so the view keeps a reference to the activity until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideSoftKeyboard();
      }
    });
    // Views without handlers use findRequiredViewAsType, which combines the lookup and the type
    // check in one call.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.middleLayout = Utils.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", LinearLayout.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", TextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.forgotpasswd, "field 'forgotpasswd' and method 'forgotClick'");
    target.forgotpasswd = Utils.castView(view, R.id.forgotpasswd, "field 'forgotpasswd'", TextView.class);
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotClick();
      }
    });
    target.rlsignup = Utils.findRequiredViewAsType(source, R.id.rlsignup, "field 'rlsignup'", RelativeLayout.class);
    target.txtnotmember = Utils.findRequiredViewAsType(source, R.id.txtnotmember, "field 'txtnotmember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtsignup, "field 'txtsignup' and method 'onsignupClick'");
    target.txtsignup = Utils.castView(view, R.id.txtsignup, "field 'txtsignup'", TextView.class);
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsignupClick();
      }
    });
    // The login button has no field in the activity. It is only kept here so that both of its
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onBtnLoginClick' and method 'onBtnLoginLongClick'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoginClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onBtnLoginLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views.
    target.scrollid = null;
    target.ll = null;
    target.middleLayout = null;
    target.emailAddress = null;
    target.password = null;
    target.forgotpasswd = null;
    target.rlsignup = null;
    target.txtnotmember = null;
    target.txtsignup = null;

    // Removing the listeners drops each view's hold on the activity, since every listener captured
    // target.
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    // The login button is the only view with two listeners, so both the click and the long-click
    // listeners are cleared.
    view7f090070.setOnClickListener(null);
    view7f090070.setOnLongClickListener(null);
    view7f090070 = null;
  }
}
