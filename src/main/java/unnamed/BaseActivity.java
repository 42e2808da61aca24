package unnamed;

import android.app.Activity;

/**
 * Base of the screens that keep the plain Activity behaviour (Splash and MainActivity).
 */
public class BaseActivity extends Activity {
}
