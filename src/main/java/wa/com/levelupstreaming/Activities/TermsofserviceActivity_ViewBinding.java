/*
 * Links the terms activity's annotated fields to views in a layout and sends taps on the back
 * image to backClick. The one-argument constructor searches the window's decor view, and the
 * two-argument one assigns each field. The Utils lookups throw if a view is missing or has the
 * wrong type. The clickable view is kept in a field so unbind can remove its listener after
 * clearing the target's fields.
 */
package wa.com.levelupstreaming.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

public class TermsofserviceActivity_ViewBinding implements Unbinder {
    private TermsofserviceActivity target;

    /**
     * Holds the back image view so unbind can detach its click listener after target.imgback has
     * been set to null.
     */
    private View view7f090102;

    @UiThread
    public TermsofserviceActivity_ViewBinding(TermsofserviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermsofserviceActivity_ViewBinding(final TermsofserviceActivity target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        // The message names both the field and the method, so a missing imgback view fails with a
        // message that points at either use.
        view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'backClick'");
        target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
        view7f090102 = view;
        // The debouncing listener drops a repeated tap that arrives before the previous one is
        // handled, so finish is not triggered twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        target.webVtermsofservc = Utils.findRequiredViewAsType(source, R.id.webVtermsofservc, "field 'webVtermsofservc'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TermsofserviceActivity target = this.target;
        // Clearing target first makes a second unbind throw here instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.imgback = null;
        target.webVtermsofservc = null;

        view7f090102.setOnClickListener(null);
        view7f090102 = null;
    }
}
