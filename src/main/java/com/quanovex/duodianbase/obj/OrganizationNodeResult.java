/*
 * Pairs the reply's Opret with the sublist of child nodes; neither has an initial value, so both
 * may be null.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the organization tree request: the children of one node.
 */
public class OrganizationNodeResult {
    private Opret opret;
    private List<OrganizationNode> sublist;

    public Opret getOpret() {
        return opret;
    }

    public List<OrganizationNode> getSublist() {
        return sublist;
    }
}
