/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity. AppCompat's resources need attributes that
 * Debian's framework-res lacks, so this plain class hands everything on to the framework Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
