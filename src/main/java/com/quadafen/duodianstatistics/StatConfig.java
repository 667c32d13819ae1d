/*
 * Statistics.getProcessor sends BASIC to the basic processor and every other value to the form
 * processor.
 */
package com.quadafen.duodianstatistics;

/**
 * Statistics settings.
 */
public class StatConfig {

    /**
     * 上报策略：BASIC 公共参数（设备与app信息），FORM 报表事件
     */
    public enum Strategy {
        BASIC, FORM
    }
}
