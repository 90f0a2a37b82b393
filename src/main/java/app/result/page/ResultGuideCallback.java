/*
 * Declares the result page's view contract: one call shows or hides a card that guides to another
 * feature, the other shows the finished task's title, status and text.
 */
package app.result.page;

import com.app.base.mvp.BaseView;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultGuideCallback extends BaseView {
    void showGuideCard(boolean visible, int iconRes, @NotNull String title, @NotNull String desc, @Nullable Intent actionIntent, boolean parallax);

    void showResultInfo(@NotNull String title, @NotNull String status, @NotNull String desc);
}
