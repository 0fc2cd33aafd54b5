// Stand-in for a styled-toast library that no registry serves; its callers name it c.f.a.f. It
// shows the message as a plain Android Toast.
package c.f.a;

import android.content.Context;
import android.widget.Toast;

public class f {

    /**
     * type picks the library's style (success, warning, ...); a plain Toast has only one.
     */
    public static void a(Context context, CharSequence message, int duration, int type) {
        Toast.makeText(context, message, duration).show();
    }
}
