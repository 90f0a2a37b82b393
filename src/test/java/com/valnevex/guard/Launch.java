/*
 * Builds an Activity through create, start and resume under Robolectric, lets queued main-looper
 * work run, then prints the text of every shown TextView, depth first. Without the screen property
 * it opens the package's launcher Activity. With it, it opens the named class, which must be the
 * fully qualified name of an Activity.
 */
package com.valnevex.guard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric and prints the texts on its screen: the launcher, or the
 * Activity that -Dscreen= names. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen");
        // getLaunchIntentForPackage gives null when no launcher Activity is declared, and
        // getComponent below then throws.
        Intent intent = screen == null
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, screen);
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Two seconds on the paused main looper run posted and delayed tasks, so text set after
        // setup appears in the dump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dump(activity.getWindow().getDecorView());
    }

    static void dump(View view) {
        // isShown skips a view that is hidden itself or sits under a hidden parent.
        if (view instanceof TextView && view.isShown()) System.out.println("TEXT: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) dump(((ViewGroup) view).getChildAt(k));
    }
}
