/*
 * Read-only search reply: opret holds the status, and each inner list of list is one path of nodes
 * for one hit.
 */
package com.quanovex.duodianbase.obj;

import java.util.List;

/**
 * Reply of the organization search: each hit is the path of nodes from the top down.
 */
public class SearchOrganizationResult {
    private Opret opret;
    private List<List<OrganizationNode>> list;

    public Opret getOpret() {
        return opret;
    }

    public List<List<OrganizationNode>> getList() {
        return list;
    }
}
