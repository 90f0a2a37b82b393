// Stand-in for the list library's node adapter (com.chad.library.adapter.base), which no registry serves.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of nodes as a flat list: each node, then the children of the expanded ones. Each
 * row is drawn by the provider added for its item type.
 */
public abstract class BaseNodeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<BaseNode> shown = new ArrayList<>();
    private final SparseArray<BaseNodeProvider> providers = new SparseArray<>();

    /** The item type of a node, the OooO0oO of the provider that draws it. */
    protected abstract int getItemType(BaseNode node);

    public void addNodeProvider(BaseNodeProvider provider) {
        provider.setAdapter(this);
        providers.put(provider.OooO0oO(), provider);
    }

    public void setList(List<? extends BaseNode> nodes) {
        shown.clear();
        flatten(nodes, shown);
        notifyDataSetChanged();
    }

    /** The nodes as shown, in order. */
    public List<BaseNode> OooOO0o() {
        return shown;
    }

    /** Collapses the group at position, removing its rows. */
    public void OoooOo0(int position) {
        BaseExpandNode node = (BaseExpandNode) shown.get(position);
        if (!node.isExpanded()) return;
        List<BaseNode> rows = new ArrayList<>();
        flatten(node.getChildNode(), rows);
        shown.subList(position + 1, position + 1 + rows.size()).clear();
        node.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, rows.size());
    }

    /** Expands the group at position, adding its rows after it. */
    public void OooooO0(int position) {
        BaseExpandNode node = (BaseExpandNode) shown.get(position);
        if (node.isExpanded()) return;
        node.setExpanded(true);
        List<BaseNode> rows = new ArrayList<>();
        flatten(node.getChildNode(), rows);
        shown.addAll(position + 1, rows);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, rows.size());
    }

    private static void flatten(List<? extends BaseNode> nodes, List<BaseNode> out) {
        if (nodes == null) return;
        for (BaseNode node : nodes) {
            out.add(node);
            if (node instanceof BaseExpandNode && ((BaseExpandNode) node).isExpanded()) {
                flatten(node.getChildNode(), out);
            }
        }
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(shown.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseNodeProvider provider = providers.get(viewType);
        provider.OooO00o_3 = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(provider.OooO0oo(), parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                provider.OooOO0o(holder, v, shown.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        providers.get(holder.getItemViewType()).convert(holder, shown.get(position));
    }
}
