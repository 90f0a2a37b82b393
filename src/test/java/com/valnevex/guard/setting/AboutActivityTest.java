/*
 * Checks the about screen's version text, and that each of its two links starts SimpleWebActivity
 * with url and title extras, which that page then shows and loads.
 */
package com.valnevex.guard.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnevex.guard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** Taps the link, checks the page it opens and that the page shows it. */
    private static void assertOpens(AboutActivity about, int link, String url, String title) {
        about.findViewById(link).performClick();
        // getNextStartedActivity removes the Intent from Robolectric's queue, so the check on the
        // second link sees only its own start.
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));

        // Building the page from the same Intent checks that both screens use the same extra
        // names.
        SimpleWebActivity page = Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // getLastLoadedUrl reports what loadUrl received, without any network access.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void showsVersionAndOpensEachLink() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());

        assertOpens(about, R.id.tv_privacy, "https://site.example/privacy_policy.html", "隐私政策");
        assertOpens(about, R.id.tv_user_term, "https://site.example/terms_of_use.html", "用户协议");
    }
}
