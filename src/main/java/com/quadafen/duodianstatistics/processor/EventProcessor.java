/*
 * Abstract base for event processors: subclasses store an event with pushEvent, write it locally
 * through submit, and upload stored rows with checkDbSubmit. They share isBasicDbEmpty to check
 * whether the DataBaseBasic table holds rows.
 */
package com.quadafen.duodianstatistics.processor;

import com.quadafen.duodianstatistics.obj.DataBaseBasic;

import java.util.List;

import org.litepal.crud.DataSupport;

public abstract class EventProcessor {

    /**
     * 上报公共参数表是否为空
     */
    protected boolean isBasicDbEmpty() {
        boolean isEmpty = false;
        List<DataBaseBasic> list = null;
        // A failed query returns false, so callers treat the table as not empty.
        try {
            list = DataSupport.findAll(DataBaseBasic.class);
        } catch (Throwable e) {
            return isEmpty;
        }
        if (list == null || list.size() < 1) {
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * 检查数据库提交
     */
    public abstract boolean checkDbSubmit();

    /**
     * 获取对应类型的事件并保存到本地数据库
     *
     * @param eventType 事件类型名称
     * @param fields    事件专属的字段
     */
    public abstract <T> void pushEvent(String eventType, T fields);

    /**
     * 发送事件
     */
    protected abstract boolean submit();

}
