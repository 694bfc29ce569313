/*
 * Recursive tree node: each node holds its own list of children. A walk must recurse through
 * getChildren and check for null at the leaves.
 */
package com.ky.luancheng.model;

import java.util.List;

/**
 * 部门树节点（/system/dept/treeselect），叶子节点的 children 为 null
 */
public class TreeselectDataBean {
    private String id;
    private String label;
    private List<TreeselectDataBean> children;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<TreeselectDataBean> getChildren() {
        return children;
    }
}
