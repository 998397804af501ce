/*
 * Binds the player screen's views to the fields of a PlayerActivity and routes taps on nine of its
 * image views to the activity's handler methods. The constructor looks up every view by id under
 * one root view and stores each one in the matching activity field. For each clickable view it
 * also keeps its own reference and sets a debouncing listener. unbind() reverses this once: it
 * clears every activity field, then detaches each listener through the kept references.
 */
package wa.com.levelupstreaming.Activities;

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

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import wa.com.levelupstreaming.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind() and serves as the marker that bindings are
   * already cleared.
   */
  private PlayerActivity target;

  /**
   * The clickable views are kept here as well as in the activity. unbind() nulls the activity's
   * fields first, so these copies are the only way left to remove the listeners afterwards.
   */
  private View imgmenuClickView;

  private View imgaddtofavoriteClickView;

  private View imgrefreshClickView;

  private View imgtimerClickView;

  private View imgvalumeClickView;

  private View imgaddlistClickView;

  private View imgplayaudioClickView;

  private View playnxtcontinueClickView;

  private View playnxtClickView;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's view tree. This is only valid once the content view has been set.
   */
  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread and assigns the activity's fields directly, so those fields must be
   * non-private. The first id that is not found, or that has the wrong view class, throws
   * IllegalStateException with the given description, and any fields after it stay unset.
   */
  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup with a checked cast. For example, if topbar were
    // not a RelativeLayout, the message would name "field 'topbar'".
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.droplist = Utils.findRequiredViewAsType(source, R.id.droplist, "field 'droplist'", LinearLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // The view with id imgmenu goes into the field imgmenu. The description names both the field
    // and the click method for the error message.
    view = Utils.findRequiredView(source, R.id.imgmenu, "field 'imgmenu' and method 'onMenuClick'");
    target.imgmenu = Utils.castView(view, R.id.imgmenu, "field 'imgmenu'", ImageView.class);
    imgmenuClickView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // being handled on the main thread, so a quick double tap on the menu icon calls onMenuClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    target.recyclerV = Utils.findRequiredViewAsType(source, R.id.recyclerV, "field 'recyclerV'", RecyclerView.class);
    // Each clickable image follows the same three steps: look up the view once, cast it into the
    // field, then keep the view and attach a listener that calls one no-argument method on the
    // activity.
    view = Utils.findRequiredView(source, R.id.imgaddtofavorite, "field 'imgaddtofavorite' and method 'favimgClick'");
    target.imgaddtofavorite = Utils.castView(view, R.id.imgaddtofavorite, "field 'imgaddtofavorite'", ImageView.class);
    imgaddtofavoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favimgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgrefresh, "field 'imgrefresh' and method 'repeatPlaylist'");
    target.imgrefresh = Utils.castView(view, R.id.imgrefresh, "field 'imgrefresh'", ImageView.class);
    imgrefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repeatPlaylist();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgtimer, "field 'imgtimer' and method 'timerClick'");
    target.imgtimer = Utils.castView(view, R.id.imgtimer, "field 'imgtimer'", ImageView.class);
    imgtimerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timerClick();
      }
    });
    target.txtsongname = Utils.findRequiredViewAsType(source, R.id.txtsongname, "field 'txtsongname'", TextView.class);
    target.txtusername = Utils.findRequiredViewAsType(source, R.id.txtusername, "field 'txtusername'", TextView.class);
    // The track seek bar and the volume seek bar further down are both DiscreteSeekBar from an
    // outside widget library, so the layout must declare that exact class for the cast to succeed.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", DiscreteSeekBar.class);
    view = Utils.findRequiredView(source, R.id.imgvalume, "field 'imgvalume' and method 'clickVolumeLayout'");
    target.imgvalume = Utils.castView(view, R.id.imgvalume, "field 'imgvalume'", ImageView.class);
    imgvalumeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVolumeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgaddlist, "field 'imgaddlist' and method 'addPlaylistItem'");
    target.imgaddlist = Utils.castView(view, R.id.imgaddlist, "field 'imgaddlist'", ImageView.class);
    imgaddlistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPlaylistItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgplayaudio, "field 'imgplayaudio' and method 'onPlayClick'");
    target.imgplayaudio = Utils.castView(view, R.id.imgplayaudio, "field 'imgplayaudio'", ImageView.class);
    imgplayaudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    // Two separate "next" controls exist: playnxtcontinue calls playNextSong and playnxt calls
    // playNextPlaylist.
    view = Utils.findRequiredView(source, R.id.playnxtcontinue, "field 'playnxtcontinue' and method 'playNextSong'");
    target.playnxtcontinue = Utils.castView(view, R.id.playnxtcontinue, "field 'playnxtcontinue'", ImageView.class);
    playnxtcontinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNextSong();
      }
    });
    view = Utils.findRequiredView(source, R.id.playnxt, "field 'playnxt' and method 'playNextPlaylist'");
    target.playnxt = Utils.castView(view, R.id.playnxt, "field 'playnxt'", ImageView.class);
    playnxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNextPlaylist();
      }
    });
    // The views from here to the end are bound as fields only. They get no listener, so any
    // interaction with them is wired up by the activity itself.
    target.txtseelstarttime = Utils.findRequiredViewAsType(source, R.id.txtseelstarttime, "field 'txtseelstarttime'", TextView.class);
    target.txtseelendtime = Utils.findRequiredViewAsType(source, R.id.txtseelendtime, "field 'txtseelendtime'", TextView.class);
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", LinearLayout.class);
    target.ll_clickhndl = Utils.findRequiredViewAsType(source, R.id.ll_clickhndl, "field 'll_clickhndl'", LinearLayout.class);
    target.rl_volumnhandle = Utils.findRequiredViewAsType(source, R.id.rl_volumnhandle, "field 'rl_volumnhandle'", RelativeLayout.class);
    target.imglow = Utils.findRequiredViewAsType(source, R.id.imglow, "field 'imglow'", ImageView.class);
    target.imghigh = Utils.findRequiredViewAsType(source, R.id.imghigh, "field 'imghigh'", ImageView.class);
    target.seekbarvolumn = Utils.findRequiredViewAsType(source, R.id.seekbarvolumn, "field 'seekbarvolumn'", DiscreteSeekBar.class);
    target.txtroundtime = Utils.findRequiredViewAsType(source, R.id.txtroundtime, "field 'txtroundtime'", TextView.class);
    target.txtsectiontime = Utils.findRequiredViewAsType(source, R.id.txtsectiontime, "field 'txtsectiontime'", TextView.class);
    target.txtintervaltime = Utils.findRequiredViewAsType(source, R.id.txtintervaltime, "field 'txtintervaltime'", TextView.class);
    target.ll_timer_main = Utils.findRequiredViewAsType(source, R.id.ll_timer_main, "field 'll_timer_main'", LinearLayout.class);
    target.rl_slider = Utils.findRequiredViewAsType(source, R.id.rl_slider, "field 'rl_slider'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else. A second
    // unbind() then fails fast with IllegalStateException instead of nulling the fields again.
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding on to its views after unbinding.
    target.topbar = null;
    target.droplist = null;
    target.logo = null;
    target.imgmenu = null;
    target.recyclerV = null;
    target.imgaddtofavorite = null;
    target.imgrefresh = null;
    target.imgtimer = null;
    target.txtsongname = null;
    target.txtusername = null;
    target.seekbar = null;
    target.imgvalume = null;
    target.imgaddlist = null;
    target.imgplayaudio = null;
    target.playnxtcontinue = null;
    target.playnxt = null;
    target.txtseelstarttime = null;
    target.txtseelendtime = null;
    target.sliding_layout = null;
    target.ll_clickhndl = null;
    target.rl_volumnhandle = null;
    target.imglow = null;
    target.imghigh = null;
    target.seekbarvolumn = null;
    target.txtroundtime = null;
    target.txtsectiontime = null;
    target.txtintervaltime = null;
    target.ll_timer_main = null;
    target.rl_slider = null;

    // Each anonymous listener captures the activity, so removing it from its view breaks that
    // reference. The stored view is then dropped too. If this runs while a field is still null
    // because the constructor failed part way, it throws a NullPointerException.
    imgmenuClickView.setOnClickListener(null);
    imgmenuClickView = null;
    imgaddtofavoriteClickView.setOnClickListener(null);
    imgaddtofavoriteClickView = null;
    imgrefreshClickView.setOnClickListener(null);
    imgrefreshClickView = null;
    imgtimerClickView.setOnClickListener(null);
    imgtimerClickView = null;
    imgvalumeClickView.setOnClickListener(null);
    imgvalumeClickView = null;
    imgaddlistClickView.setOnClickListener(null);
    imgaddlistClickView = null;
    imgplayaudioClickView.setOnClickListener(null);
    imgplayaudioClickView = null;
    playnxtcontinueClickView.setOnClickListener(null);
    playnxtcontinueClickView = null;
    playnxtClickView.setOnClickListener(null);
    playnxtClickView = null;
  }
}
