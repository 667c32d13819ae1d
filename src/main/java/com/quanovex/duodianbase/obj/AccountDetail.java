/*
 * Read-only holder for one account's usage reply, exposing getters and no setters.
 */
package com.quanovex.duodianbase.obj;

/**
 * A network account's use and balance as the school's account service reports it: times in
 * minutes, flows in MB, user_state 1 normal, 0 stopped, 2 paused.
 */
public class AccountDetail {
    private String account;
    /**
     * Times come as text while flows and balance are doubles, so time values need parsing before
     * any arithmetic.
     */
    private String use_time;
    private double use_flow;
    /**
     * A missing user_state stays at the int default 0, which reads as stopped.
     */
    private int user_state;
    private double balance;
    private String left_time;
    private double left_flow;
    private String invalid_date;

    public String getAccount() {
        return account;
    }

    public String getUse_time() {
        return use_time;
    }

    public double getUse_flow() {
        return use_flow;
    }

    public int getUser_state() {
        return user_state;
    }

    public double getBalance() {
        return balance;
    }

    public String getLeft_time() {
        return left_time;
    }

    public double getLeft_flow() {
        return left_flow;
    }

    public String getInvalid_date() {
        return invalid_date;
    }
}
