/*
 * Connects a SettingsFragment to its layout. The constructor looks up each required view by id in
 * source, stores the typed view in the fragment's fields, and attaches a debouncing click listener
 * that forwards taps to a fragment method. Views that carry listeners are also kept in this
 * object's own fields so unbind can reach them. unbind is meant to run once after binding: it
 * clears the fragment's view fields, then removes every listener it added, and a second call
 * throws IllegalStateException.
 */
package wa.com.levelupstreaming.Fragments;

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

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views and handling the clicks; unbind sets it to null and uses that
   * null to detect a repeated call.
   */
  private SettingsFragment target;

  /**
   * Each of these view fields mirrors a clickable view so unbind can still detach its listener
   * after the fragment's own fields have been cleared.
   */
  private View btnLogoutView;

  private View rlRateappView;

  private View rlShareappappView;

  private View rlChangepasswdView;

  private View rlSubscriptionView;

  private View rlSupportView;

  private View rlLegalView;

  /**
   * rl_aboutapp has no matching fragment field, so this is the only reference through which its
   * listener is removed.
   */
  private View rlAboutappView;

  /**
   * The findRequired helpers fail when an id is missing from source; the quoted description names
   * the field or method in that failure's message.
   */
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // These three views are only stored on the fragment and get no click handling.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.about_us = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'about_us'", ImageView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // really is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onBtnLogoutClick'");
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", TextView.class);
    btnLogoutView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not run onBtnLogoutClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rateapp, "field 'rlRateapp' and method 'rateApp'");
    target.rlRateapp = Utils.castView(view, R.id.rl_rateapp, "field 'rlRateapp'", RelativeLayout.class);
    rlRateappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shareappapp, "field 'rlShareappapp' and method 'shareLink'");
    target.rlShareappapp = Utils.castView(view, R.id.rl_shareappapp, "field 'rlShareappapp'", RelativeLayout.class);
    rlShareappappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changepasswd, "field 'rlChangepasswd' and method 'clickChangePassword'");
    target.rlChangepasswd = Utils.castView(view, R.id.rl_changepasswd, "field 'rlChangepasswd'", RelativeLayout.class);
    rlChangepasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_subscription, "field 'rlSubscription' and method 'subscriptionClick'");
    target.rlSubscription = Utils.castView(view, R.id.rl_subscription, "field 'rlSubscription'", RelativeLayout.class);
    rlSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscriptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_support, "field 'rlSupport' and method 'supportClick'");
    target.rlSupport = Utils.castView(view, R.id.rl_support, "field 'rlSupport'", RelativeLayout.class);
    rlSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_legal, "field 'rlLegal' and method 'legalClick'");
    target.rlLegal = Utils.castView(view, R.id.rl_legal, "field 'rlLegal'", RelativeLayout.class);
    rlLegalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.legalClick();
      }
    });
    // Looked up only to attach aboutClick; there is no castView because the fragment keeps no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.rl_aboutapp, "method 'aboutClick'");
    rlAboutappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
  }

  /**
   * Clears fragment fields first, then listeners; callers must not touch the fragment's bound
   * views afterwards, as they are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.logo = null;
    target.about_us = null;
    target.btn_logout = null;
    target.rlRateapp = null;
    target.rlShareappapp = null;
    target.rlChangepasswd = null;
    target.rlSubscription = null;
    target.rlSupport = null;
    target.rlLegal = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlRateappView.setOnClickListener(null);
    rlRateappView = null;
    rlShareappappView.setOnClickListener(null);
    rlShareappappView = null;
    rlChangepasswdView.setOnClickListener(null);
    rlChangepasswdView = null;
    rlSubscriptionView.setOnClickListener(null);
    rlSubscriptionView = null;
    rlSupportView.setOnClickListener(null);
    rlSupportView = null;
    rlLegalView.setOnClickListener(null);
    rlLegalView = null;
    rlAboutappView.setOnClickListener(null);
    rlAboutappView = null;
  }
}
