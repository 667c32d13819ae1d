/*
 * Container for the whole SIM permit list from either source. It is saved as one LitePal row, and
 * its items are saved as Simpermit rows. The saved lastUpdate is then sent with the next request.
 */
package com.lib.DrCOMWS.obj;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The SIM permit list, from the server or the bundled simpermit.json:
 * {"lastUpdate":stamp,"simpermitList":[{"portalid":..,"type":..,"tips":..}]}. Saved as a LitePal
 * row whose lastUpdate is sent with the next request; the list items are saved as Simpermit rows.
 */
public class SimpermitResult extends DataSupport {
    private String lastUpdate;
    /**
     * Starts as an empty list, so a new object has a list to read even before any items are added.
     */
    private List<Simpermit> simpermitList = new ArrayList<Simpermit>();

    public String getLastUpdate() {
        return lastUpdate;
    }

    public List<Simpermit> getSimpermitList() {
        return simpermitList;
    }
}
