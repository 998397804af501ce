/*
 * Sets the six view fields of PlaylistFragment from the inflated layout and sets them back to null
 * on unbind, in the form that ButterKnife's Unbinder expects.
 */
package wa.com.levelupstreaming.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
  private PlaylistFragment target;

  @UiThread
  public PlaylistFragment_ViewBinding(PlaylistFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.imgback = Utils.findRequiredViewAsType(source, R.id.imgback, "field 'imgback'", ImageView.class);
    target.imgoption = Utils.findRequiredViewAsType(source, R.id.imgoption, "field 'imgoption'", ImageView.class);
    target.playlistRecyclerV = Utils.findRequiredViewAsType(source, R.id.playlist_recyclerV, "field 'playlistRecyclerV'", RecyclerView.class);
    target.txtSongName = Utils.findRequiredViewAsType(source, R.id.txtsongname, "field 'txtSongName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistFragment target = this.target;
    // A second unbind throws; target is cleared before the fields, so the binding no longer refers
    // to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the old views be collected while the fragment instance
    // itself lives on.
    target.topbar = null;
    target.logo = null;
    target.imgback = null;
    target.imgoption = null;
    target.playlistRecyclerV = null;
    target.txtSongName = null;
  }
}
