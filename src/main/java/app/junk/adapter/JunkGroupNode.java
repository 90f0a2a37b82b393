/*
 * An expandable row for one kind of junk, over its own copy of the child list. The size is summed
 * from the children on every call, while the tick is a separate flag that is not derived from the
 * children's ticks.
 */
package app.junk.adapter;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of junk, holding its files as JunkDetailNodes.
 */
public class JunkGroupNode extends BaseExpandNode {

    private final String name;
    private final List<BaseNode> children;
    private boolean checked;

    public JunkGroupNode(String name, List<? extends BaseNode> children) {
        this.name = name;
        this.children = new ArrayList<>(children);
    }

    public String getName() {
        return name;
    }

    /** The total size of the group's files. */
    public long getSize() {
        long size = 0;
        for (BaseNode child : children) {
            // Every child must be a JunkDetailNode or this cast throws, and an empty group gives
            // 0.
            size += ((JunkDetailNode) child).getSize();
        }
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
