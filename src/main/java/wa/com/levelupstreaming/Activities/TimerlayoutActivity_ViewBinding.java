/*
 * Looks up TimerlayoutActivity's annotated views in a root view, stores them in the activity's
 * fields, and routes clicks on four of them to the activity's handler methods. The constructor
 * does all the binding. unbind reverses it once, clearing the fields and listeners, and throws on
 * a second call. ButterKnife.bind(this) in the activity's onCreate creates this binder by the
 * class-name convention.
 */
package wa.com.levelupstreaming.Activities;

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

import com.google.android.material.textfield.TextInputEditText;

import wa.com.levelupstreaming.R;

public class TimerlayoutActivity_ViewBinding implements Unbinder {
  private TimerlayoutActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View imgbackaddtimerView;

  private View txtaddsectionView;

  private View restTimeView;

  private View txtdoneaddtimerView;

  @UiThread
  public TimerlayoutActivity_ViewBinding(TimerlayoutActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerlayoutActivity_ViewBinding(final TimerlayoutActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the id is absent or the view is not of the
    // stated type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgbackaddtimer, "field 'imgbackaddtimer' and method 'backImage'");
    target.imgbackaddtimer = Utils.castView(view, R.id.imgbackaddtimer, "field 'imgbackaddtimer'", ImageView.class);
    imgbackaddtimerView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap calls backImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backImage();
      }
    });
    target.edtusername = Utils.findRequiredViewAsType(source, R.id.edtusername, "field 'edtusername'", TextInputEditText.class);
    target.recyclervtimer = Utils.findRequiredViewAsType(source, R.id.recyclervtimer, "field 'recyclervtimer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtaddsection, "field 'txtaddsection' and method 'txtaddSectionMethod'");
    target.txtaddsection = Utils.castView(view, R.id.txtaddsection, "field 'txtaddsection'", TextView.class);
    txtaddsectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtaddSectionMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.restTime, "field 'restTime' and method 'openTimerDialog'");
    target.restTime = Utils.castView(view, R.id.restTime, "field 'restTime'", TextView.class);
    restTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTimerDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtdoneaddtimer, "field 'txtdoneaddtimer' and method 'handleTimerDoneAction'");
    target.txtdoneaddtimer = Utils.castView(view, R.id.txtdoneaddtimer, "field 'txtdoneaddtimer'", TextView.class);
    txtdoneaddtimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTimerDoneAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerlayoutActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.logo = null;
    target.imgbackaddtimer = null;
    target.edtusername = null;
    target.recyclervtimer = null;
    target.txtaddsection = null;
    target.restTime = null;
    target.txtdoneaddtimer = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    imgbackaddtimerView.setOnClickListener(null);
    imgbackaddtimerView = null;
    txtaddsectionView.setOnClickListener(null);
    txtaddsectionView = null;
    restTimeView.setOnClickListener(null);
    restTimeView = null;
    txtdoneaddtimerView.setOnClickListener(null);
    txtdoneaddtimerView = null;
  }
}
