package widget.toast.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** A short Toast of text, for the caller to show. */
    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
