/*
 * Shows the privacy policy in a WebView that loads a remote page when the screen is created. The
 * back icon closes the screen. ButterKnife.bind fills in the three fields, and it must run after
 * setContentView.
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

public class PrivacypolicyActivity extends Activity {

    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.webVprivacypolicy)
    WebView webVprivacypolicy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacypolicy);
        ButterKnife.bind(this);

        // The page loads as soon as the activity is created. The WebView's background is then made
        // transparent so that the layout shows through it.
        webVprivacypolicy.loadUrl("https://app.policy-host.example/privacy-policy.php");
        webVprivacypolicy.setBackgroundColor(Color.TRANSPARENT);
        webVprivacypolicy.getSettings().setJavaScriptEnabled(true);
    }


    /**
     * finish() simply returns to whichever screen opened this one.
     */
    @OnClick({R.id.imgback})
    void backClick() {
        finish();
    }



}
