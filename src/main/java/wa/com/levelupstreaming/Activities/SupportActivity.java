package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import wa.com.levelupstreaming.R;

/**
 * Shows how to reach support, beside the about, privacy and terms screens; the back image closes
 * it.
 */
public class SupportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support);
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
