/*
 * Reply bean that Gson fills and LitePal stores, with its opret and its gateway list as related
 * rows. The plain getters return what was parsed. The *InDB getters query the tables.
 */
package com.lib.DrCOMWS.obj;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The test reply of TestActivity: {"opret":{..},"schoolid":..,"gwlist":[gateways]}, parsed by Gson
 * and stored with LitePal. The *InDB getters read the stored opret and gateways back.
 */
public class TestGsonResult extends DataSupport {
    private Opret opret;
    private String schoolid;
    private List<TestGwlist> gwlist;

    public Opret getOpret() {
        return opret;
    }

    public Opret getOpretInDB() {
        // Last Opret row of the whole table, not tied to this object, so it may come from another
        // save.
        return DataSupport.findLast(Opret.class);
    }

    public String getSchoolid() {
        return schoolid;
    }

    public List<TestGwlist> getGwlist() {
        return gwlist;
    }

    @SuppressWarnings("rawtypes")
    public List getGwlistInDB() {
        // Every TestGwlist row in the table, across all saved results.
        return DataSupport.findAll(TestGwlist.class);
    }
}
