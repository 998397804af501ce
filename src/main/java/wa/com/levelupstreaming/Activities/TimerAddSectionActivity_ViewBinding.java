/*
 * Links the section editor's four annotated views from a layout and sends taps on the back image,
 * the done text and the duration text to finishActivity, handleDoneAction and openTimerDialog. The
 * one-argument constructor searches the window's decor view. Each lookup throws, naming the field,
 * if the view is missing or has the wrong type. The three clickable views are kept in fields so
 * unbind can remove their listeners after clearing the target's fields, and a second unbind
 * throws.
 */
package wa.com.levelupstreaming.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wa.com.levelupstreaming.R;

public class TimerAddSectionActivity_ViewBinding implements Unbinder {
    private TimerAddSectionActivity target;

    /**
     * There is one field for each view that gets a click listener; edtclassname has no listener,
     * so it is not stored.
     */
    private View view7f090054;
    private View view7f090055;
    private View view7f0901ce;

    @UiThread
    public TimerAddSectionActivity_ViewBinding(TimerAddSectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimerAddSectionActivity_ViewBinding(final TimerAddSectionActivity target, View source) {
        this.target = target;

        View view;
        // The same view is used both as the backsectionimage field and as the source of the
        // finishActivity click.
        view = Utils.findRequiredView(source, R.id.addSectionBack, "field 'backsectionimage' and method 'finishActivity'");
        target.backsectionimage = Utils.castView(view, R.id.addSectionBack, "field 'backsectionimage'", ImageView.class);
        view7f090054 = view;
        // Debouncing drops a repeated tap that arrives before the previous one is handled, so the
        // activity is not finished twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.addSectionDone, "field 'btn_done' and method 'handleDoneAction'");
        target.btn_done = Utils.castView(view, R.id.addSectionDone, "field 'btn_done'", TextView.class);
        view7f090055 = view;
        // A debounced tap on done runs validation and, if it passes, returns the result and
        // finishes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleDoneAction();
            }
        });
        target.edtclassname = Utils.findRequiredViewAsType(source, R.id.edtclassname, "field 'edtclassname'", EditText.class);
        // Tapping the duration label opens the minute and second picker sheet.
        view = Utils.findRequiredView(source, R.id.sectionDuration, "field 'sectionDuration' and method 'openTimerDialog'");
        target.sectionDuration = Utils.castView(view, R.id.sectionDuration, "field 'sectionDuration'", TextView.class);
        view7f0901ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openTimerDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimerAddSectionActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backsectionimage = null;
        target.btn_done = null;
        target.edtclassname = null;
        target.sectionDuration = null;

        // The listeners are removed after the target's fields are nulled because these stored
        // views still hold listeners that reference the activity.
        view7f090054.setOnClickListener(null);
        view7f090054 = null;
        view7f090055.setOnClickListener(null);
        view7f090055 = null;
        view7f0901ce.setOnClickListener(null);
        view7f0901ce = null;
    }
}
