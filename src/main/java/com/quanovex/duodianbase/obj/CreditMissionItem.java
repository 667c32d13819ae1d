/*
 * Holds one credit task as a LitePal row of six text fields read through getters, with ruleState
 * the only field callers can change.
 */
package com.quanovex.duodianbase.obj;

import org.litepal.crud.DataSupport;

/**
 * One credit task (rule): ruleState "1" means it can still be done, "0" that it is done today.
 * Stored by LitePal as the last sorted task list.
 */
public class CreditMissionItem extends DataSupport {
    private String ruleId;
    private String ruleName;
    private String ruleState;
    private String sortId;
    private String norVal;
    private String desc;

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getRuleState() {
        return ruleState;
    }

    /**
     * The only setter, so a caller can change a task's state locally, for example from "1" to "0",
     * without touching the task's other fields.
     */
    public void setRuleState(String ruleState) {
        this.ruleState = ruleState;
    }

    public String getSortId() {
        return sortId;
    }

    public String getNorVal() {
        return norVal;
    }

    public String getDesc() {
        return desc;
    }
}
