package wa.com.levelupstreaming.Activities;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * Cast expanded controls, opened by PlayerActivity once the device reports the loaded song. The
 * framework's ExpandedControllerActivity shows the session's media and its play/pause.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
