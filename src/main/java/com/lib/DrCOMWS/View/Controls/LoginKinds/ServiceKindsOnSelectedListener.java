/*
 * Only the id string is passed, not a ServiceKindInfo, so the picked kind's name is not included.
 */
package com.lib.DrCOMWS.View.Controls.LoginKinds;

/**
 * Called with the id of the service kind the user picked.
 */
public interface ServiceKindsOnSelectedListener {
    void onSelected(String serviceId);
}
