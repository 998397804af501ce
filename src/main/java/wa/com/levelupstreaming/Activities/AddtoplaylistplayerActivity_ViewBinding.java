/*
 * Connects AddtoplaylistplayerActivity's annotated fields and click handlers to views in its
 * layout, and undoes that on unbind. The one-argument constructor binds against the activity
 * window's decor view. Each lookup fails if a required id is absent or of the wrong type.
 */
package wa.com.levelupstreaming.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

public class AddtoplaylistplayerActivity_ViewBinding implements Unbinder {
  private AddtoplaylistplayerActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners.
   */
  private View view7f090102;

  private View view7f090077;

  @UiThread
  public AddtoplaylistplayerActivity_ViewBinding(AddtoplaylistplayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddtoplaylistplayerActivity_ViewBinding(final AddtoplaylistplayerActivity target,
      View source) {
    this.target = target;

    View view;
    // imgback is both stored in the field and given a debouncing listener that calls backClick.
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'backClick'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.edtsearch = Utils.findRequiredViewAsType(source, R.id.edtsearch, "field 'edtsearch'", EditText.class);
    target.recyVaddintoplaylist = Utils.findRequiredViewAsType(source, R.id.recyVaddintoplaylist, "field 'recyVaddintoplaylist'", RecyclerView.class);
    // btndone only gets a listener that calls onBtndoneClick; the activity's btndone field is not
    // assigned here.
    view = Utils.findRequiredView(source, R.id.btndone, "method 'onBtndoneClick'");
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtndoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddtoplaylistplayerActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgback = null;
    target.edtsearch = null;
    target.recyVaddintoplaylist = null;

    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}
