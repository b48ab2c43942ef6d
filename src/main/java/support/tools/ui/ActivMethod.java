/*
 * Builds a toast without showing it, so the caller must call show on the result.
 */
package support.tools.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers shared by the screens.
 */
public class ActivMethod {

    public static Toast bakeToaster(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
