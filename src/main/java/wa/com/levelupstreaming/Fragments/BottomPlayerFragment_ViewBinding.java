/*
 * Binds BottomPlayerFragment's view fields from the inflated layout and sends clicks on the strip
 * and on the play icon to handleBottomLayoutClick and handlePlayIconClick; unbind undoes this.
 * Each required lookup throws with the quoted description if the id is missing or the view has the
 * wrong type.
 */
package wa.com.levelupstreaming.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

public class BottomPlayerFragment_ViewBinding implements Unbinder {
  private BottomPlayerFragment target;

  /**
   * Holds the strip view so unbind can remove its click listener.
   */
  private View view7f090128;

  /**
   * Holds the play icon view so unbind can remove its click listener.
   */
  private View view7f090111;

  @UiThread
  public BottomPlayerFragment_ViewBinding(final BottomPlayerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linearbottom, "field 'linearLayout' and method 'handleBottomLayoutClick'");
    target.linearLayout = Utils.castView(view, R.id.linearbottom, "field 'linearLayout'", LinearLayout.class);
    view7f090128 = view;
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled, so a quick double tap does not launch PlayerActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBottomLayoutClick();
      }
    });
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.imgbottom, "field 'imgBottom'", ImageView.class);
    target.txtSongNameBottom = Utils.findRequiredViewAsType(source, R.id.txtsongnamebottom, "field 'txtSongNameBottom'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txtArtist, "field 'txtArtist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgplaybottom, "field 'imgPlayBottom' and method 'handlePlayIconClick'");
    target.imgPlayBottom = Utils.castView(view, R.id.imgplaybottom, "field 'imgPlayBottom'", ImageView.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePlayIconClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomPlayerFragment target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.imgBottom = null;
    target.txtSongNameBottom = null;
    target.txtArtist = null;
    target.imgPlayBottom = null;

    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
