// Stand-in for the list library's node (com.chad.library.adapter.base), which no registry serves.
package com.chad.library.adapter.base.entity.node;

import java.util.List;

/**
 * One item of a node list. A node with children can hold them under getChildNode().
 */
public abstract class BaseNode {

    public abstract List<BaseNode> getChildNode();
}
