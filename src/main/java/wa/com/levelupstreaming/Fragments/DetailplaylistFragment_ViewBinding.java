/*
 * Connects a DetailplaylistFragment to its inflated view. The constructor looks up each required
 * view by id and stores it in the fragment's field, then attaches click and long-click listeners
 * that forward to the fragment's handler methods. It keeps the fragment and the three button views
 * so that unbind() can later null the fragment's fields and detach those listeners. A binding is
 * used once: after unbind() the target is null and a second call fails.
 */
package wa.com.levelupstreaming.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

/**
 * Binds DetailplaylistFragment's seven views and sends the add, shuffle and play-all buttons to
 * their handlers. The shuffle and play-all long presses are consumed, so no click follows them.
 */
public class DetailplaylistFragment_ViewBinding implements Unbinder {
  private DetailplaylistFragment target;

  private View btnaddView;

  private View btnShuffleView;

  private View btnSubmitView;

  @UiThread
  public DetailplaylistFragment_ViewBinding(final DetailplaylistFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type, so the layout must contain all of these ids.
    target.detailplaylistRecyclerV = Utils.findRequiredViewAsType(source, R.id.detailplaylist_recyclerV, "field 'detailplaylistRecyclerV'", RecyclerView.class);
    target.txtSongName = Utils.findRequiredViewAsType(source, R.id.txtsongname, "field 'txtSongName'", TextView.class);
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.txtscreenname = Utils.findRequiredViewAsType(source, R.id.txtscreenname, "field 'txtscreenname'", TextView.class);
    target.noMixesLabel = Utils.findRequiredViewAsType(source, R.id.noMixesLabel, "field 'noMixesLabel'", TextView.class);
    // The three buttons are bound only to methods, with no field, so unbind() clears their
    // listeners but nulls no field for them.
    view = Utils.findRequiredView(source, R.id.btnadd, "method 'addSongPlaylist'");
    btnaddView = view;
    // The debouncing listener drops any further click, on this or any other debounced view, until
    // a runnable posted to the main thread re-enables clicks. A fast double tap therefore calls
    // addSongPlaylist once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSongPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShuffle, "method 'onBtnshuffleClick' and method 'onBtnshuffleLongClick'");
    btnShuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnshuffleClick();
      }
    });
    // The handler's return value decides the outcome: true consumes the press, and false lets a
    // click follow it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onBtnshuffleLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onBtnSubmitClick' and method 'onBtnSubmitLongClick'");
    btnSubmitView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailplaylistFragment target = this.target;
    // Guards against a second unbind; target is cleared first, so a repeated call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailplaylistRecyclerV = null;
    target.txtSongName = null;
    target.buttonsLayout = null;
    target.topbar = null;
    target.logo = null;
    target.txtscreenname = null;
    target.noMixesLabel = null;

    // The button views are dereferenced here, so they must still be set. Each is nulled after its
    // listeners are removed, so the binding stops holding the view.
    btnaddView.setOnClickListener(null);
    btnaddView = null;
    btnShuffleView.setOnClickListener(null);
    btnShuffleView.setOnLongClickListener(null);
    btnShuffleView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView.setOnLongClickListener(null);
    btnSubmitView = null;
  }
}
