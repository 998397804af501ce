/*
 * Shows the terms-of-service page in a WebView, with a back image that closes the screen. onCreate
 * inflates the layout, binds the annotated fields through ButterKnife, then loads the page with a
 * transparent background and JavaScript enabled. Tapping the back image calls backClick, which
 * finishes the activity.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wa.com.levelupstreaming.R;

public class TermsofserviceActivity extends Activity {
    @BindView(R.id.webVtermsofservc)
    WebView webVtermsofservc;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.imgback)
    ImageView imgback;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.termsofservice);
        // Binding must come before any use of webVtermsofservc, which stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        webVtermsofservc.loadUrl("https://app.streamhost.example/terms-of-service.php");
        this.webVtermsofservc.setBackgroundColor(Color.TRANSPARENT);
        this.webVtermsofservc.getSettings().setJavaScriptEnabled(true);


    }

    @OnClick(R.id.imgback)
    //  Activity Pop Method
    void backClick() {

        finish();
    }


}
