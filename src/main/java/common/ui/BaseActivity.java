/*
 * Gives every screen a context field, set to the activity itself in onCreate and null before that
 * call.
 */
package common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the app's screens; context is the activity itself.
 */
public class BaseActivity extends Activity {
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
