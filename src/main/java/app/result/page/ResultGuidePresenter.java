/*
 * Fills the result page for a finished task and suggests a next one. reportResult reads type,
 * value and desc from the intent and records the type as used, with the current time, in
 * FunctionStore. It shows a summary chosen by type and by whether value is zero, then reports a
 * per-type event. showResultGuide picks the first FunctionKeys entry that FunctionStore does not
 * mark used. It shows a card whose intent opens that feature with page_source "result", or hides
 * the card when none remain.
 */
package app.result.page;

import com.app.base.mvp.BasePresenter;
import com.app.core.config.FunctionKeys;
import com.app.core.data.FunctionStore;
import com.app.core.stats.EventReporter;
import com.app.core.util.SizeFormatter;

import android.content.Intent;

import com.android.sys.calf.R;
import com.valnevex.guard.main.function.PhoneBatteryActivity;
import com.valnevex.guard.main.function.PhoneIcerActivity;
import com.valnevex.guard.main.function.PhoneSpeedActivity;
import com.valnevex.guard.main.function.antivirus.ScanVirusActivity;
import com.valnevex.guard.main.function.clean.PhoneJunkActivity;
import com.valnevex.guard.result.ResultActivity;
import com.valnevex.guard.svideo.ui.VideoCleanActivity;
import com.valnevex.guard.wx.ui.WxCleanActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class ResultGuidePresenter extends BasePresenter<ResultGuideCallback> {

    /**
     * Every showGuideCard and showResultInfo call in this class goes through this reference.
     */
    @NotNull
    public final ResultGuideCallback callback;

    public ResultGuidePresenter(@NotNull ResultGuideCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public final void showResultGuide(@NotNull ResultActivity activity, @NotNull Intent mIntent) {
        Intent intent;

        //筛选出尚未使用的功能，引导到第一个
        Iterator<String> it = FunctionKeys.Companion.getFunctionKeys().iterator();
        ArrayList<String> list = new ArrayList<>();
        // Keys are tested in the order FunctionKeys yields them, so that order decides which
        // unused feature is suggested.
        while (it.hasNext()) {
            String next = it.next();
            if (!FunctionStore.Companion.isFunctionUsed(next)) {
                list.add(next);
            }
        }
        if (list.size() == 0) {
            // With every feature used the card is hidden, and the icon, texts and intent passed
            // here go out alongside visible false.
            callback.showGuideCard(false, 0, "", "", null, false);
            return;
        }
        // Only the first unused key counts. For example, if FunctionKeys lists battery then video
        // and only battery is used, the video card is shown. A key with no case below reaches
        // default and makes no callback call.
        switch (list.get(0)) {
            case "battery":
                intent = new Intent(activity, PhoneBatteryActivity.class);
                intent.putExtra("page_source", "result");
                callback.showGuideCard(true, R.mipmap.ic_result_guide_battery, "电池优化", "优化电池状态一键省电", intent, false);
                return;
            case "video":
                intent = new Intent(activity, VideoCleanActivity.class);
                intent.putExtra("page_source", "result");
                // The last argument is true only for the video, wechat and clean cards.
                callback.showGuideCard(true, R.mipmap.ic_result_guide_video, "视频专清", "查看清理短视频占用内存", intent, true);
                return;
            case "wechat":
                intent = new Intent(activity, WxCleanActivity.class);
                intent.putExtra("page_source", "result");
                callback.showGuideCard(true, R.mipmap.ic_result_guide_wx, "微信专清", "一键解决微信垃圾问题", intent, true);
                return;
            case "clean":
                intent = new Intent(activity, PhoneJunkActivity.class);
                intent.putExtra("page_source", "result");
                callback.showGuideCard(true, R.mipmap.ic_result_guide_clean, "垃圾清理", "查看手机可清理垃圾", intent, true);
                return;
            case "speed":
                intent = new Intent(activity, PhoneSpeedActivity.class);
                intent.putExtra("page_source", "result");
                callback.showGuideCard(true, R.mipmap.ic_result_guide_speed, "手机加速", "一键优化手机速度", intent, false);
                return;
            case "cool":
                intent = new Intent(activity, PhoneIcerActivity.class);
                intent.putExtra("page_source", "result");
                callback.showGuideCard(true, R.mipmap.ic_result_guide_cool, "手机降温", "缓解手机发热问题", intent, false);
                return;
            case "virus":
                intent = new Intent(activity, ScanVirusActivity.class);
                intent.putExtra("page_source", "result");
                callback.showGuideCard(true, R.mipmap.ic_result_guide_virus, "手机杀毒", "当前可能存在病毒风险", intent, false);
                return;
            default:
                return;
        }
    }

    public final void reportResult(@NotNull Intent mIntent) {
        // value falls back to -1 when the extra is missing, which counts as non-zero in the checks
        // below and so takes the non-zero branches.
        long value = mIntent.getLongExtra("value", -1L);
        String desc = mIntent.getStringExtra("desc");
        // A missing desc becomes empty, so the battery and cool branches never pass null to the
        // @NotNull desc parameter.
        if (desc == null) {
            desc = "";
        }
        String type = mIntent.getStringExtra("type");
        // Without a type, nothing is recorded, shown or reported.
        if (type != null) {
            // Usage and time are stored before the switch, so even a type with no case below is
            // marked used.
            FunctionStore.Companion.setFunctionUsed(type, true);
            FunctionStore.Companion.setLastUsedTime(type, System.currentTimeMillis());
            switch (type) {
                case "battery":
                    if (value == 0) {
                        callback.showResultInfo("电池优化", "省电保护中", "手机已处于最佳状态");
                    } else {
                        callback.showResultInfo("电池优化", "电池状态已优化", desc);
                    }
                    // Each case reports its event after the text is shown and then returns, so one
                    // event is sent per call.
                    EventReporter.Companion.reportEvent("battery_result", "battery");
                    return;
                case "video":
                    callback.showResultInfo("短视频清理", "视频垃圾已清理", "视频垃圾也会占用手机内存");
                    EventReporter.Companion.reportEvent("video_result", "video");
                    return;
                case "wechat":
                    // wechat has no zero branch, so its status is always the formatted value
                    // followed by 已清理.
                    String wechatSizeText = SizeFormatter.Companion.format(value);
                    callback.showResultInfo("微信清理", wechatSizeText + "已清理", "定期清理手机更流畅");
                    EventReporter.Companion.reportEvent("wechat_result", "wechat");
                    return;
                case "clean":
                    // Example: type clean with value 0 shows 手机很干净. Any other value, including the
                    // -1 default, shows the formatted size followed by 已清理.
                    if (value == 0) {
                        callback.showResultInfo("垃圾清理", "手机很干净", "快去体验更多功能");
                    } else {
                        String cleanSizeText = SizeFormatter.Companion.format(value);
                        callback.showResultInfo("垃圾清理", cleanSizeText + "已清理", "每天清理2次，释放手机空间");
                    }
                    EventReporter.Companion.reportEvent("clean_result", "clean");
                    return;
                case "speed":
                    if (value == 0) {
                        callback.showResultInfo("手机加速", "手机速度已达最优", "快去体验更多功能");
                    } else {
                        callback.showResultInfo("手机加速", "内存已优化", "手机快如飞");
                    }
                    EventReporter.Companion.reportEvent("speed_result", "speed");
                    return;
                case "cool":
                    if (value == 0) {
                        callback.showResultInfo("手机降温", "当前手机状态良好", "请继续保持");
                    } else {
                        callback.showResultInfo("手机降温", "降温已完成", desc);
                    }
                    EventReporter.Companion.reportEvent("cool_result", "cool");
                    return;
                case "virus":
                    callback.showResultInfo("病毒查杀", "手机保护中", "手机已处于安全状态");
                    EventReporter.Companion.reportEvent("virus_result", "virus");
                    return;
                default:
                    return;
            }
        }
    }
}
