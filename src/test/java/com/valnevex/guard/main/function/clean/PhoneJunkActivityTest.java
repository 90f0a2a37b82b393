/*
 * Checks the junk screen under Robolectric. setUp writes two log files, a tmp file and an
 * unrelated file to external storage before starting the Activity, so its scan finds them. Each
 * test then finds rows by name among the shown nodes, taps tick icons or whole rows, and reads
 * back icon ids, sizes and the ticked total.
 */
package com.valnevex.guard.main.function.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.junk.adapter.JunkDetailNode;
import app.junk.adapter.JunkGroupNode;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.valnevex.guard.R;
import com.valnevex.guard.result.ResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneJunkActivityTest {
    private File logA, logB, tmp, other;
    private PhoneJunkActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        logA = write(new File(root, "a.log"), 100);
        // b.log sits in a subfolder, so the scan must go below the top level, and the log group
        // totals 100 + 2048 = 2148 bytes, which shows as 2.1KB.
        logB = write(new File(root, "cache/b.log"), 2048);
        tmp = write(new File(root, "c.tmp"), 10);
        other = write(new File(root, "keep.txt"), 5);
        activity = Robolectric.setupActivity(PhoneJunkActivity.class);
        list = activity.findViewById(R.id.rv_junk);
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A zeroed array of size bytes gives the file exactly that length, which the scan
            // records as its size.
            out.write(new byte[size]);
        }
        return file;
    }

    /** The shown row of the group or file with that name, or null. */
    private View row(String name) {
        // Running pending main-looper work first lets the list lay out after the last tap, so
        // positions and view holders match the shown nodes.
        shadowOf(Looper.getMainLooper()).idle();
        // OooOO0o returns the shown nodes in row order, so index i is the row's adapter position.
        List<BaseNode> shown = ((BaseNodeAdapter) list.getAdapter()).OooOO0o();
        for (int i = 0; i < shown.size(); i++) {
            BaseNode node = shown.get(i);
            String nodeName = node instanceof JunkGroupNode ? ((JunkGroupNode) node).getName() : ((JunkDetailNode) node).getName();
            // A name not in the shown list, such as a file of a collapsed group, gives null.
            if (nodeName.equals(name)) return list.findViewHolderForAdapterPosition(i).itemView;
        }
        return null;
    }

    private static int icon(View row, int id) {
        // Drawables are compared by the resource id they were created from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void groupRowShowsTicksItsFilesAndExpands() {
        View group = row("日志文件");
        assertEquals("2.1KB", text(group, R.id.tv_junk_group_size));
        assertEquals(R.mipmap.icon_arrow_down, icon(group, R.id.iv_junk_group_arrow));
        assertEquals(R.mipmap.icon_item_un_checked, icon(group, R.id.iv_junk_group_checked));

        // Ticking the group is expected to tick both its files and raise the total to their 2148
        // bytes, shown as 2.1KB.
        group.findViewById(R.id.iv_junk_group_checked).performClick();
        group = row("日志文件");
        assertEquals(R.mipmap.icon_item_checked, icon(group, R.id.iv_junk_group_checked));
        assertEquals(activity.getColor(R.color.color_676DFF), ((TextView) group.findViewById(R.id.tv_junk_group_size)).getCurrentTextColor());
        assertEquals("已选 2.1KB", text(list.getRootView(), R.id.tv_junk_checked));

        // A tap on the row, not on its tick, expands the group, so the arrow turns up and both
        // files show as ticked.
        group.performClick();
        assertEquals(R.mipmap.icon_arrow_up, icon(row("日志文件"), R.id.iv_junk_group_arrow));
        assertEquals(R.mipmap.icon_item_checked, icon(row("a.log"), R.id.iv_junk_detail_checked));
        assertEquals(R.mipmap.icon_item_checked, icon(row("b.log"), R.id.iv_junk_detail_checked));

        // A second tap collapses the group and removes its file rows.
        row("日志文件").performClick();
        assertNull(row("a.log"));
    }

    @Test
    public void detailRowTicksAndRecomputesItsGroup() {
        row("日志文件").performClick();
        View detail = row("a.log");
        assertEquals("100B", text(detail, R.id.tv_junk_detail_size));
        assertEquals(R.mipmap.icon_item_un_checked, icon(detail, R.id.iv_junk_detail_checked));

        detail.findViewById(R.id.iv_junk_detail_checked).performClick();
        assertEquals(R.mipmap.icon_item_checked, icon(row("a.log"), R.id.iv_junk_detail_checked));
        // While b.log is still unticked, the group stays unticked, and the total shows only
        // a.log's 100 bytes.
        assertEquals(R.mipmap.icon_item_un_checked, icon(row("日志文件"), R.id.iv_junk_group_checked));
        assertEquals("已选 100B", text(list.getRootView(), R.id.tv_junk_checked));

        row("b.log").findViewById(R.id.iv_junk_detail_checked).performClick();
        // Once every file in the group is ticked, the group is ticked too.
        assertEquals(R.mipmap.icon_item_checked, icon(row("日志文件"), R.id.iv_junk_group_checked));

        row("a.log").findViewById(R.id.iv_junk_detail_checked).performClick();
        assertEquals(R.mipmap.icon_item_un_checked, icon(row("日志文件"), R.id.iv_junk_group_checked));

        row("临时文件").performClick();
        // The tmp group has one file, so ticking that file alone ticks the group.
        row("c.tmp").findViewById(R.id.iv_junk_detail_checked).performClick();
        assertEquals(R.mipmap.icon_item_checked, icon(row("临时文件"), R.id.iv_junk_group_checked));
    }

    @Test
    public void groupWithoutFilesDoesNotExpand() {
        // No .apk file was written, so this group is empty and tapping it leaves the arrow down.
        row("安装包").performClick();
        assertEquals(R.mipmap.icon_arrow_down, icon(row("安装包"), R.id.iv_junk_group_arrow));
    }

    @Test
    public void cleanDeletesOnlyTickedFilesAndReportsBytesFreed() {
        row("临时文件").findViewById(R.id.iv_junk_group_checked).performClick();
        row("日志文件").performClick();
        row("a.log").findViewById(R.id.iv_junk_detail_checked).performClick();

        // The ticked files are c.tmp (10 bytes, ticked through its group) and a.log (100 bytes),
        // so 110 bytes are freed while b.log and keep.txt remain.
        activity.findViewById(R.id.btn_clean).performClick();
        assertFalse(logA.exists());
        assertFalse(tmp.exists());
        assertTrue(logB.exists());
        assertTrue(other.exists());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("clean", result.getStringExtra("type"));
        assertEquals(110L, result.getLongExtra("value", -1));
    }
}
