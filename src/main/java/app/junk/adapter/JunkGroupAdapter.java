/*
 * Draws a junk group row with its name, an arrow that follows expansion, a check mark, and a size
 * whose colour follows the checked state. Tapping the check icon sets every child row to the
 * group's new state and redraws. Tapping the row toggles expansion through OooOo00(), calling
 * OoooOo0 when expanded and OooooO0 otherwise, but only for groups that have children.
 */
package app.junk.adapter;

import com.app.core.util.SizeFormatter;

import android.view.View;
import android.widget.TextView;

import com.android.sys.calf.R;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JunkGroupAdapter extends BaseNodeProvider {

    public OnJunkCheckListener listener;

    public JunkGroupAdapter(OnJunkCheckListener listener) {
        this.listener = listener;
    }


    @Override
    public int OooO0oO() {
        // Returns 1, distinct from the 2 that JunkDetailAdapter returns from the same method.
        return 1;
    }

    @Override
    public int OooO0oo() {
        return R.layout.item_junk_group_layout;
    }


    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, BaseNode item) {
        JunkGroupNode bean = (JunkGroupNode) item;

        viewHolder.setText(R.id.tv_junk_group_name, bean.getName()); // 分组名称
        //是否展开
        if (bean.isExpanded()) {
            viewHolder.setImageResource(R.id.iv_junk_group_arrow, R.mipmap.icon_arrow_up);
        } else {
            viewHolder.setImageResource(R.id.iv_junk_group_arrow, R.mipmap.icon_arrow_down);
        }

        //是否选中
        TextView tvGroupSize = viewHolder.itemView.findViewById(R.id.tv_junk_group_size);
        if (bean.isChecked()) {
            viewHolder.setImageResource(R.id.iv_junk_group_checked, R.mipmap.icon_item_checked);
            // The size colour is set in both branches because a recycled row keeps the colour from
            // its previous bind.
            tvGroupSize.setTextColor(OooO00o_3.getResources().getColor(R.color.color_676DFF));
        } else {
            viewHolder.setImageResource(R.id.iv_junk_group_checked, R.mipmap.icon_item_un_checked);
            tvGroupSize.setTextColor(OooO00o_3.getResources().getColor(R.color.black_tra_90));
        }

        //分组大小
        tvGroupSize.setText(SizeFormatter.Companion.format(bean.getSize()));

        viewHolder.itemView.findViewById(R.id.iv_junk_group_checked).setOnClickListener(view -> toggleGroupChecked(bean, view));
    }

    //点击
    @Override
    public void OooOO0o(@NotNull BaseViewHolder viewHolder, @NotNull View view, BaseNode item, int position) {
        super.OooOO0o(viewHolder, view, item, position);

        if (OooOo00() == null) {
            return;
        }
        JunkGroupNode bean = (JunkGroupNode) item;
        // A group with a null or empty child list ignores the click, so its arrow and expansion
        // never change.
        if (bean.getChildNode() == null) return;
        if (bean.getChildNode().size() == 0) return;

        if (bean.isExpanded()) {
            OooOo00().OoooOo0(position);
        } else {
            OooOo00().OooooO0(position);
        }
    }


    private void toggleGroupChecked(JunkGroupNode bean, View view) {
        if (OooOo00() == null) return;

        List<?> subItems = bean.getChildNode();
        if (subItems != null) {
            // Children take the negation of the group's old state before the group flips below, so
            // both end up equal: an unchecked group checks all its rows, then itself. Every child
            // must be a JunkDetailNode or the cast throws.
            for (Object subItem : subItems) {
                ((JunkDetailNode) subItem).setChecked(!bean.isChecked());
            }
        }

        bean.setChecked(!bean.isChecked());
        OooOo00().notifyDataSetChanged();
        if (listener != null) {
            listener.onCheckChanged();
        }
    }
}
