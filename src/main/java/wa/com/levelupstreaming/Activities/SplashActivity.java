package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import wa.com.levelupstreaming.CommonClasses.CommonData;
import wa.com.levelupstreaming.CommonClasses.Constants;

/**
 * The app's start: the login screen without a stored token, else Home, which gets a deep link
 * (a VIEW intent's data) as Constants.DEEP_LINK_DATA_TAG.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new CommonData(this).getString(Constants.AUTH).isEmpty()) {
            startActivity(new Intent(this, LoginScreenActivity.class));
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra(Constants.DEEP_LINK_DATA_TAG, getIntent().getDataString());
            startActivity(intent);
        }
        finish();
    }
}
