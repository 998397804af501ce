/*
 * Binds SearchFragment's view fields to the views with matching ids under the given root, and
 * routes clicks on the back image and the search text view to backClick and searchText. unbind
 * reverses it: it nulls each bound field, removes both click listeners and drops the target, so a
 * second call throws IllegalStateException.
 */
package wa.com.levelupstreaming.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * The two views that got click listeners are kept so unbind can remove them.
   */
  private View imgbackView;
  private View txtsearchView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method when the id is missing; castView
    // throws likewise when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'backClick'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    imgbackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.edtsearch = Utils.findRequiredViewAsType(source, R.id.edtsearch, "field 'edtsearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtsearch, "field 'txtsearch' and method 'searchText'");
    target.txtsearch = Utils.castView(view, R.id.txtsearch, "field 'txtsearch'", TextView.class);
    txtsearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchText();
      }
    });
    target.recylrVsearch = Utils.findRequiredViewAsType(source, R.id.recylrVsearch, "field 'recylrVsearch'", RecyclerView.class);
    target.mixesLabel = Utils.findRequiredViewAsType(source, R.id.mixesLabel, "field 'mixesLabel'", TextView.class);
    // Kept as a plain View, so no cast is needed.
    target.searchDivider = Utils.findRequiredView(source, R.id.searchDivider, "field 'searchDivider'");
    target.nosong = Utils.findRequiredViewAsType(source, R.id.no_song, "field 'nosong'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgback = null;
    target.edtsearch = null;
    target.txtsearch = null;
    target.recylrVsearch = null;
    target.mixesLabel = null;
    target.searchDivider = null;
    target.nosong = null;

    imgbackView.setOnClickListener(null);
    imgbackView = null;
    txtsearchView.setOnClickListener(null);
    txtsearchView = null;
  }
}
