// Stand-in for the compat library's activity base class: the platform Activity already holds
// every member the app's screens call.
package b.a.k;

import android.app.Activity;

public class l extends Activity {
}
