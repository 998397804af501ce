/*
 * Shows an about screen. onCreate inflates the layout, binds the views through ButterKnife and, on
 * KitKat and later, lets the window draw edge to edge. Tapping the back image closes the activity.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wa.com.levelupstreaming.R;

public class AboutappActivity extends Activity {
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.webview_data)
    TextView webview_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutapp);
        // Binding must come after setContentView, because the required views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // let the layout extend behind the system bars and make the navigation bar translucent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }

    }

    @OnClick(R.id.imgback)
    void backClick() {
        // finish() closes only this screen, so the previous activity in the back stack comes back.
        finish();
    }
}
