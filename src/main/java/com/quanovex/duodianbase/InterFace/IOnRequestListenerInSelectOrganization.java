/*
 * Overloads the inherited onObtainedData with a typed form that also carries the TreeNode, so
 * implementers must provide both methods.
 */
package com.quanovex.duodianbase.InterFace;

import com.quanovex.duodianbase.obj.OrganizationNode;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

/**
 * Outcome of the organization requests: the children of a tree node, or a search result.
 */
public interface IOnRequestListenerInSelectOrganization extends IOnRequestListenerWithBaseError {
    void onObtainedData(List<OrganizationNode> list, TreeNode node);
}
