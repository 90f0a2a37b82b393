// Stand-in for the list library's row provider (com.chad.library.adapter.base), which no registry serves.
package com.chad.library.adapter.base.provider;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Draws the rows of one item type: OooO0oO is the type, OooO0oo the layout, convert binds a row
 * and OooOO0o handles a click on it.
 */
public abstract class BaseNodeProvider {

    /** The Context of the list the rows are shown in. */
    public Context OooO00o_3;

    private BaseNodeAdapter adapter;

    public abstract int OooO0oO();

    public abstract int OooO0oo();

    public abstract void convert(BaseViewHolder viewHolder, BaseNode item);

    public void OooOO0o(BaseViewHolder viewHolder, View view, BaseNode item, int position) {
    }

    /** The adapter this provider was added to, or null before that. */
    public BaseNodeAdapter OooOo00() {
        return adapter;
    }

    public void setAdapter(BaseNodeAdapter adapter) {
        this.adapter = adapter;
    }
}
