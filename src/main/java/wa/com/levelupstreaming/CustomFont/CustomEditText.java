/*
 * An EditText that switches to the font in assets/fonts/roboto_light.ttf whenever it is built with
 * an AttributeSet, as happens when it is inflated from a layout. Every constructor funnels into
 * init.
 */
package wa.com.levelupstreaming.CustomFont;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText {

    /**
     * Only available on API 21 and up, where the four-argument EditText constructor exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomEditText(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {


        // The code-only constructor passes null, so views created that way keep the default
        // typeface.
        if (attrs != null) {

            // If the asset can't be loaded, the error is printed and the default typeface stays.
            try {

                    Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/roboto_light.ttf");
                    setTypeface(myTypeface);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

}
