/*
 * Binds the sign-up form's scroll view, layout, five text inputs and sign-in link to a
 * SignUpActivity. Taps on the sign-in link go to backClick() and taps on the submit button go to
 * onBtnSubmitClick(). The constructor looks up each id under a root view and attaches debouncing
 * listeners to the two clickable views, keeping references to them. unbind() clears the fields and
 * then detaches both listeners, and it can only be called once.
 */
package wa.com.levelupstreaming.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import wa.com.levelupstreaming.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View signinTvClickView;

  private View submitClickView;

  /**
   * Uses the decor view as the root, so the content view must already be set.
   */
  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.scrollid = Utils.findRequiredViewAsType(source, R.id.scrollid, "field 'scrollid'", ScrollView.class);
    target.middleLayout = Utils.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", LinearLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputEditText.class);
    // The id email_add is stored in a field named emailAddress. The description names the field,
    // so an error message points at the Java name.
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_add, "field 'emailAddress'", TextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    // signin_tv is both a bound TextView and a click source, so it is cast into its field and also
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.signin_tv, "field 'signin_tv' and method 'backClick'");
    target.signin_tv = Utils.castView(view, R.id.signin_tv, "field 'signin_tv'", TextView.class);
    signinTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.confirmoassword = Utils.findRequiredViewAsType(source, R.id.confirmoassword, "field 'confirmoassword'", TextInputEditText.class);
    target.fullname = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'fullname'", TextInputEditText.class);
    // btn_submit has a handler but no field. It is only looked up as a plain View, with no cast,
    // and the description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // Clearing target first makes a second unbind() throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollid = null;
    target.middleLayout = null;
    target.username = null;
    target.emailAddress = null;
    target.password = null;
    target.signin_tv = null;
    target.confirmoassword = null;
    target.fullname = null;

    // Both listeners capture the activity. They are removed through the kept views, which are the
    // only remaining reference to the submit button.
    signinTvClickView.setOnClickListener(null);
    signinTvClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
