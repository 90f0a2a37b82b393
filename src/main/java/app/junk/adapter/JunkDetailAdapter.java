/*
 * Draws one junk-detail row (icon, name, formatted size, check mark) and flips its checked state
 * when the check icon is tapped. The toggle then finds the row's group among the nodes from
 * OooOo00().OooOO0o(). It checks the group only if all its rows are now checked, and unchecks it
 * otherwise, then redraws the list and calls the listener.
 */
package app.junk.adapter;

import com.app.core.util.SizeFormatter;

import android.view.View;

import com.android.sys.calf.R;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JunkDetailAdapter extends BaseNodeProvider {

    public OnJunkCheckListener listener;

    public JunkDetailAdapter(OnJunkCheckListener listener) {
        this.listener = listener;
    }


    @Override
    public int OooO0oO() {
        // Returns 2, distinct from the 1 that JunkGroupAdapter returns from the same method.
        return 2;
    }

    @Override
    public int OooO0oo() {
        return R.layout.item_junk_detail_group;
    }


    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, BaseNode item) {
        JunkDetailNode bean = (JunkDetailNode) item;

        viewHolder.setImageDrawable(R.id.iv_junk_detail, bean.getIcon());
        viewHolder.setText(R.id.tv_junk_detail_name, bean.getName());

        //垃圾大小
        viewHolder.setText(R.id.tv_junk_detail_size, SizeFormatter.Companion.format(bean.getSize()));

        //是否选中
        if (bean.isChecked()) {
            viewHolder.setImageResource(R.id.iv_junk_detail_checked, R.mipmap.icon_item_checked);
        } else {
            viewHolder.setImageResource(R.id.iv_junk_detail_checked, R.mipmap.icon_item_un_checked);
        }

        // The click handler is set again on every bind so it captures the bean now shown in this
        // recycled row.
        viewHolder.itemView.findViewById(R.id.iv_junk_detail_checked).setOnClickListener(view -> toggleDetailChecked(bean, view));
    }


    //切换列表item的状态
    private void toggleDetailChecked(JunkDetailNode bean, View view) {
        // When OooOo00() is null the tap is ignored and neither the row nor its group changes.
        if (OooOo00() == null) return;

        bean.setChecked(!bean.isChecked());
        JunkGroupNode parentBean = null;
        // Starts as the row's new state and stays true only while every sibling row shares it. A
        // group is shown before its rows, so the parent is known when its rows are reached.
        boolean isAllSelect = bean.isChecked();

        //判断是不是全选
        for (BaseNode item : OooOo00().OooOO0o()) {

            //根据子节点查找父节点
            if (item instanceof JunkGroupNode) {
                JunkGroupNode junkGroupBean = (JunkGroupNode) item;
                List<?> subItems = junkGroupBean.getChildNode();
                if (subItems != null && subItems.contains(bean)) {
                    parentBean = junkGroupBean;
                }
            }

            if (item instanceof JunkDetailNode) {
                JunkDetailNode otherBean = (JunkDetailNode) item;
                if (otherBean != bean && parentBean != null && parentBean.getChildNode().contains(otherBean)) {
                    // Example: rows A, B and C with A and B checked. Tapping C checks it, all
                    // three match, so the group becomes checked. Tapping A unchecks it, so the
                    // flag starts false and the group is unchecked.
                    isAllSelect = isAllSelect && otherBean.isChecked() == bean.isChecked();
                }
            }
        }

        if (parentBean != null) {
            if (!isAllSelect) {
                parentBean.setChecked(false);
            } else {
                parentBean.setChecked(bean.isChecked());
            }
        }

        // Redraws the whole list so the parent group's check mark updates along with the tapped
        // row.
        OooOo00().notifyDataSetChanged();
        if (listener != null) {
            listener.onCheckChanged();
        }
    }
}
