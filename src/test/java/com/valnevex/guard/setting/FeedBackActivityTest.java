/*
 * Drives the feedback screen under Robolectric, and setUp picks the advice type, so each test
 * starts on the text form. The tests cover valid, blank, too long and too short text, and the text
 * tiantian, which opens the event log. They also cover picking up to three pictures through the
 * picker Intent and the content resolver, enlarging and deleting them, and the back button's two
 * steps.
 */
package com.valnevex.guard.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.core.stats.EventReporter;
import com.valnevex.guard.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private FeedBackActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(FeedBackActivity.class);
        // Choosing a type moves from the type list to the form and sets the title, as the first
        // test checks.
        activity.findViewById(R.id.item_advice).performClick();
    }

    private void submit(String text) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private int textColor(int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private void pick(Uri uri) {
        activity.findViewById(R.id.btn_select_pic).performClick();
        // The picker's Intent is taken from the started-for-result queue, so its result can be
        // returned to the same request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A content Uri that gives a small PNG, as a picker would return. */
    private Uri picture(String name) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://pictures/" + name);
        // The supplier makes a fresh stream for every open, so one Uri can be read more than once,
        // both small and enlarged.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    private Uri shownUri(int id) {
        // mUri is the ImageView's private field holding the Uri given to setImageURI, read here to
        // tell which picture a slot shows.
        return ReflectionHelpers.getField(activity.findViewById(id), "mUri");
    }

    @Test
    public void chosenTypeOpensFormAndValidTextSucceeds() {
        assertEquals("建议反馈", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.view_feedback_content));

        // Spaces around the text don't stop it passing, and after a valid submit the button text
        // is white.
        submit("  清理之后手机快了很多，谢谢  ");
        assertEquals(activity.getString(R.string.feedback_success_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getColor(R.color.white), textColor(R.id.btn_submit));
    }

    @Test
    public void rejectsEmptyTooLongAndTooShortText() {
        submit("   ");
        assertEquals(activity.getString(R.string.empty_feedback_hint), ShadowToast.getTextOfLatestToast());

        // 201 characters is one over the 200 limit, so the counter shows 201/200 in color_cf4a2f.
        submit("很".repeat(201));
        assertEquals(activity.getString(R.string.input_content_too_long), ShadowToast.getTextOfLatestToast());
        assertEquals("201/200", ((TextView) activity.findViewById(R.id.tv_word_count)).getText().toString());
        assertEquals(activity.getColor(R.color.color_cf4a2f), textColor(R.id.tv_word_count));

        // Three characters is too short, and the button text is then color_999999.
        submit("太短了");
        assertEquals(activity.getString(R.string.input_content_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getColor(R.color.color_999999), textColor(R.id.btn_submit));
    }

    @Test
    public void tiantianOpensTheEventLog() {
        EventReporter.Companion.reportEvent("clean_result", "clean");
        submit("tiantian");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), intent.getComponent().getClassName());

        // LogActivity built from that Intent lists EventReporter's static events, which include
        // the one reported above.
        LogActivity log = Robolectric.buildActivity(LogActivity.class, intent).setup().get();
        String text = ((TextView) log.findViewById(R.id.tv_log)).getText().toString();
        assertTrue(text.contains("clean_result clean"));
    }

    @Test
    public void picturesArePreviewedEnlargedAndShiftOnDelete() {
        Uri first = picture("1.png"), second = picture("2.png"), third = picture("3.png");
        pick(first);
        assertEquals(View.VISIBLE, visibility(R.id.layout_pic_1));
        pick(second);
        pick(third);
        // With three pictures the third slot shows and the add button hides.
        assertEquals(View.VISIBLE, visibility(R.id.layout_pic_3));
        assertEquals(View.GONE, visibility(R.id.btn_select_pic));

        // Tapping a small picture opens the large view on that picture's Uri, and tapping the
        // large view closes it.
        activity.findViewById(R.id.img_content_2).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.view_big_img));
        assertEquals(second, shownUri(R.id.img_big));
        activity.findViewById(R.id.view_big_img).performClick();
        assertEquals(View.GONE, visibility(R.id.view_big_img));

        // Deleting the first picture moves the others up one slot, hides the third slot and brings
        // the add button back.
        activity.findViewById(R.id.btn_delete_pic_1).performClick();
        assertEquals(second, shownUri(R.id.img_content_1));
        assertEquals(third, shownUri(R.id.img_content_2));
        assertEquals(View.GONE, visibility(R.id.layout_pic_3));
        assertEquals(View.VISIBLE, visibility(R.id.btn_select_pic));
    }

    @Test
    public void backFromFormReturnsToListThenLeaves() {
        // Back on the form returns to the type list and its title without finishing.
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.view_feedback_type));
        assertEquals(View.GONE, visibility(R.id.view_feedback_content));
        assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(activity.isFinishing());

        // Back on the list finishes the Activity.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
