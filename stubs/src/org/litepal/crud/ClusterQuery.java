// Stand-in for LitePal's org.litepal.crud.ClusterQuery (outside library, not served): the query
// that DataSupport.where/order start, narrowed by order and limit and run by the find methods.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] mConditions;
    private String mOrder;
    private Integer mLimit;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    public ClusterQuery order(String column) {
        mOrder = column;
        return this;
    }

    /**
     * Rows can only be capped here. LitePal's ClusterQuery also has offset and select.
     */
    public ClusterQuery limit(int value) {
        mLimit = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    /** isEager also reads the linked models of each model found. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return Store.find(modelClass, Store.where(mConditions), Store.args(mConditions), mOrder, mLimit, isEager);
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> list = Store.find(modelClass, Store.where(mConditions), Store.args(mConditions),
                mOrder == null ? "id" : mOrder, 1, isEager);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> list = Store.find(modelClass, Store.where(mConditions), Store.args(mConditions),
                mOrder == null ? "id" : mOrder, mLimit, false);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
