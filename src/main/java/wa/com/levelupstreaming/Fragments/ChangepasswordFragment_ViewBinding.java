/*
 * Binds ChangepasswordFragment's seven view fields and its three handlers: the back icon click
 * goes to backClick, and the submit button's click and long click go to onBtnDoneClick and
 * onBtnDoneLongClick. unbind nulls the fields and removes those listeners. Each required lookup
 * throws with the quoted description when the id is missing or the view has another type.
 */
package wa.com.levelupstreaming.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import wa.com.levelupstreaming.R;

public class ChangepasswordFragment_ViewBinding implements Unbinder {
  private ChangepasswordFragment target;

  /**
   * Back icon view, kept so unbind can clear its click listener.
   */
  private View view7f090102;

  /**
   * Submit button view, kept so unbind can clear both its click and its long-click listener.
   */
  private View view7f090075;

  @UiThread
  public ChangepasswordFragment_ViewBinding(final ChangepasswordFragment target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'backClick'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.f_oldpassword = Utils.findRequiredViewAsType(source, R.id.f_oldpassword, "field 'f_oldpassword'", TextInputEditText.class);
    target.f_newpassword = Utils.findRequiredViewAsType(source, R.id.f_newpassword, "field 'f_newpassword'", TextInputEditText.class);
    target.f_confirmPass = Utils.findRequiredViewAsType(source, R.id.f_confirmPass, "field 'f_confirmPass'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btn_sub', method 'onBtnDoneClick', and method 'onBtnDoneLongClick'");
    target.btn_sub = Utils.castView(view, R.id.btn_sub, "field 'btn_sub'", Button.class);
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDoneClick();
      }
    });
    // The long-click listener is not debounced and passes back the fragment's return value, which
    // decides whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onBtnDoneLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangepasswordFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.logo = null;
    target.imgback = null;
    target.f_oldpassword = null;
    target.f_newpassword = null;
    target.f_confirmPass = null;
    target.btn_sub = null;

    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090075.setOnClickListener(null);
    // The button carries two listeners, so both are removed.
    view7f090075.setOnLongClickListener(null);
    view7f090075 = null;
  }
}
