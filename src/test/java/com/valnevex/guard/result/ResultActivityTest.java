/*
 * Starts the result screen with a type extra and a value extra, and checks the result texts, the
 * used flag, the reported event and the guide card. Robolectric gives each test fresh preferences.
 * EventReporter's events list is static, though, and may still hold events from earlier tests, so
 * the tests read only its last entry or how much it grew.
 */
package com.valnevex.guard.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.core.config.FunctionKeys;
import com.app.core.data.FunctionStore;
import com.app.core.stats.EventReporter;
import com.valnevex.guard.R;
import com.valnevex.guard.main.function.PhoneBatteryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private static ResultActivity start(String type, long value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("type", type).putExtra("value", value);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reportResultShowsTextsAndRecordsTheFunction() {
        // 2048 bytes is 2048 / 1024 = 2.0 KB, so the status reads 2.0KB followed by 已清理.
        ResultActivity activity = start("clean", 2048);
        assertEquals("垃圾清理", text(activity, R.id.tv_result_title));
        assertEquals("2.0KB已清理", text(activity, R.id.tv_result_status));
        assertEquals("每天清理2次，释放手机空间", text(activity, R.id.tv_result_desc));
        assertTrue(FunctionStore.Companion.isFunctionUsed("clean"));
        List<String> events = EventReporter.Companion.getEvents();
        assertEquals("clean_result clean", events.get(events.size() - 1));
    }

    @Test
    public void zeroValueShowsAlreadyOptimalText() {
        ResultActivity activity = start("clean", 0);
        // A value of 0 shows a separate status instead of 0B.
        assertEquals("手机很干净", text(activity, R.id.tv_result_status));
    }

    @Test
    public void guideCardOffersFirstUnusedFunctionAndStartsIt() {
        // No function other than clean has been used yet, so the card offers battery, which comes
        // first in FunctionKeys order.
        ResultActivity activity = start("clean", 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_guide_card).getVisibility());
        assertEquals("电池优化", text(activity, R.id.tv_guide_title));
        assertEquals("优化电池状态一键省电", text(activity, R.id.tv_guide_desc));

        activity.findViewById(R.id.layout_guide_card).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneBatteryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("result", started.getStringExtra("page_source"));
    }

    @Test
    public void usedFunctionIsSkipped() {
        // Starting with battery marks battery used, so the card skips to video, the next key in
        // FunctionKeys order.
        ResultActivity activity = start("battery", 5);
        assertEquals("视频专清", text(activity, R.id.tv_guide_title));
    }

    @Test
    public void cardIsHiddenWhenEveryFunctionIsUsed() {
        // Marking all seven keys used leaves nothing to offer, so the card is hidden.
        for (String key : FunctionKeys.Companion.getFunctionKeys()) {
            FunctionStore.Companion.setFunctionUsed(key, true);
        }
        ResultActivity activity = start("clean", 5);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_guide_card).getVisibility());
    }

    @Test
    public void unknownTypeIsRecordedButShowsNothing() {
        // The event count is taken first because the static list may already hold events.
        int reported = EventReporter.Companion.getEvents().size();
        ResultActivity activity = start("boost", 5);
        // An unknown type is still marked used, but no texts are set and no event is reported.
        assertTrue(FunctionStore.Companion.isFunctionUsed("boost"));
        assertEquals("", text(activity, R.id.tv_result_title));
        assertEquals(reported, EventReporter.Companion.getEvents().size());
    }
}
