// Stand-in for the list library's expandable node (com.chad.library.adapter.base), which no registry serves.
package com.chad.library.adapter.base.entity.node;

/**
 * A node whose children are shown in the list only while it is expanded.
 */
public abstract class BaseExpandNode extends BaseNode {

    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
