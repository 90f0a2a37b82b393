/*
 * Returns a color resource's value from the context's Resources, with no theme.
 */
package common.base.util.res;

import android.content.Context;

public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes);
    }
}
