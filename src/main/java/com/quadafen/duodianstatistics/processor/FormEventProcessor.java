/*
 * Stores report events in the local database and later uploads them grouped by day. pushEvent
 * records the event type and its key-value list, then submit serializes the list to JSON and saves
 * it as one form holding one frame holding one detail. checkDbSubmit loads stored forms up to
 * today, rebuilds their frames and details, merges forms of the same date and frames of the same
 * event name, and posts each merged form. A reply with opflag "1" deletes the uploaded rows and
 * records the submit time.
 */
package com.quadafen.duodianstatistics.processor;

import com.quadafen.duodianstatistics.Global;
import com.quadafen.duodianstatistics.StatConfig;
import com.quadafen.duodianstatistics.Statistics;
import com.quadafen.duodianstatistics.obj.FormEventDetail;
import com.quadafen.duodianstatistics.obj.FormEventFrame;
import com.quadafen.duodianstatistics.obj.HttpResult;
import com.quadafen.duodianstatistics.obj.KeyValueMap;
import com.quadafen.duodianstatistics.obj.RequestHeadForm;
import com.quadafen.duodianstatistics.tool.exception.RequestExceptionUtil;
import com.quadafen.duodianstatistics.tool.http.utils.RetrofitUtils4Stat;
import com.quadafen.duodianstatistics.tool.log.LogHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lib.Tool.Obj.DeviceInfo;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.NullUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

import rx.Subscriber;

/**
 * 报表事件
 */
public class FormEventProcessor extends EventProcessor {

    private String mLogTitle = "报表事件:";
    /**
     * Set by pushEvent and read by submit, so pushEvent must run first; they hold only the latest
     * pushed event.
     */
    private String mEventType;
    private List<KeyValueMap> mParams;
    /**
     * The fixed-width, zero-padded pattern makes date strings sort as text in date order, which
     * the date <= ? query in checkDbSubmit relies on.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public FormEventProcessor() {
    }

    @Override
    public <T> void pushEvent(String eventType, T fields) {
        mEventType = eventType;

        // 检验是否为集合类型
        if (!(fields instanceof List)) return;

        // Unchecked cast: the list only goes to Gson, so its elements are never checked to be
        // KeyValueMap.
        mParams = (List<KeyValueMap>) fields;

        //录入报表事件
        submit();

        // 公共参数表不为空时先提交公共参数
        if (!isBasicDbEmpty()) {
            Statistics.getInstance().submitDb(StatConfig.Strategy.BASIC);
        }
    }

    @Override
    protected boolean submit() {

        //获取当前时间
        String dateStr = mDateFormat.format(new Date());
        // The uuid is loaded from the first stored DeviceInfo row and cached in Global for later
        // calls.
        if (NullUtils.isNull(Global.uuid))
            Global.uuid = DataSupport.findFirst(DeviceInfo.class).getUuid();
        if (NullUtils.isNull(Global.uuid)) return false;
        RequestHeadForm form = new RequestHeadForm(Global.apiVersion, dateStr, Global.uuid, Integer.parseInt(Global.systype));
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        // The whole parameter list becomes one JSON string in a single detail; getRidOfSymbol
        // later turns that quoted string back into a JSON array in the output.
        String json = gson.toJson(mParams);

        FormEventDetail detail = new FormEventDetail(json);
        List<FormEventDetail> details = new ArrayList<>();
        details.add(detail);
        FormEventFrame frame = new FormEventFrame(mEventType, Global.appVersion, details);
        List<FormEventFrame> events = new ArrayList<>();
        events.add(frame);
        form.setEvents(events);

        //录入数据
        return saveToDb(form);
    }

    /**
     * 录入本地数据库
     */
    private boolean saveToDb(RequestHeadForm form) {
        LogHelper.logcatD("Statistics-----FormEventProcessor-->saveToDb-->" + form.toString());
        // Details are saved before their frame, and frames before the form, so each parent's save
        // can link children that already have ids; deleteDb later finds them through the
        // formeventframe_id and requestheadform_id columns.
        for (int i = 0; i < form.getEvents().size(); i++) {
            for (int j = 0; j < form.getEvents().get(i).getDetails().size(); j++) {
                form.getEvents().get(i).getDetails().get(j).save();
            }
            form.getEvents().get(i).save();
        }
        form.save();
        /*------------输出到txt文档-----------*/
        String json = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .disableHtmlEscaping()
                .create().toJson(form);
        saveToLogFile(mLogTitle + "数据入库", getRidOfSymbol(json));
        return true;
    }

    @Override
    public boolean checkDbSubmit() {
        LogHelper.logcatD("------------checkDbSubmit-----------");
        // While the common-parameter table has rows, only the BASIC upload is started and false is
        // returned; the form rows wait for a later call.
        if (!isBasicDbEmpty()) {
            Statistics.getInstance().submitDb(StatConfig.Strategy.BASIC);
            return false;
        }
        //获取当前时间
        String dateStr = mDateFormat.format(new Date());
        //获取截至当天的历史数据
        List<RequestHeadForm> list = null;
        try {
            list = DataSupport
                    .where("date <= ?", dateStr)
                    .find(RequestHeadForm.class);
        } catch (Throwable e) {
            LogHelper.logcatD("Statistics-----FormEventProcessor-->checkDbSubmit-->catch (Throwable e):" + e.toString());
            DataSupport.deleteAll(RequestHeadForm.class);
            DataSupport.deleteAll(FormEventFrame.class);
            DataSupport.deleteAll(FormEventDetail.class);
            LogHelper.logcatD("------------本地数据库数据过多本地数据库数据过多，内存溢出，删除数据库里所有报表事件数据-----------");
            saveToLogFile(mLogTitle + "本地数据库数据过多", "本地数据库数据过多，内存溢出，删除数据库里所有报表事件数据");
            return false;
        }
        if (list == null || list.size() < 1) {
            LogHelper.logcatD("------------list==null-----------");
        }
        //获取对象集合的数据
        for (RequestHeadForm form : list) {
            List<FormEventFrame> events = form.getEventsFromDb();
            form.setEvents(events);
            for (FormEventFrame frame : events) {
                List<FormEventDetail> details = frame.getDetailsFromDb();
                frame.setDetails(details);
            }
        }
        //相同的天数的对象集合进行合并
        List<RequestHeadForm> newList = getSameDateList(list);
        for (RequestHeadForm form : newList) {
            form.setEvents(getSameEventList(form.getEvents()));
            // submitToServer only starts the request, so the true returned below means uploads
            // were started, not that they succeeded.
            submitToServer(form);
        }
        return true;
    }

    /**
     * 相同日期的数据合并，返回天数不同的对应数据集合
     */
    private List<RequestHeadForm> getSameDateList(List<RequestHeadForm> origin) {
        // Each pass removes the first remaining form and every form sharing its date from origin,
        // so the loop ends with origin empty. Example: forms dated A, B, A give two results, A
        // carrying the events of both A forms, and B.
        List<RequestHeadForm> list = new ArrayList<>();
        while (origin.size() > 0) {
            RequestHeadForm form = this.getSameDateObj(origin);
            list.add(form);
        }
        return list;
    }

    /**
     * 相同日期的数据合并，返回一个日期的数据对象
     */
    private RequestHeadForm getSameDateObj(List<RequestHeadForm> origin) {
        if (origin.size() < 1) return null;
        RequestHeadForm result = null;
        List<RequestHeadForm> deleteList = new ArrayList<>();
        String firstDate = "";
        for (int i = 0; i < origin.size(); i++) {
            if (i == 0) {
                // The first form is reused as the merged result, so its events list is extended in
                // place, not copied.
                result = origin.get(i);
                firstDate = origin.get(i).getDate();
                deleteList.add(origin.get(i));
                continue;
            }
            if (origin.get(i).getDate().equals(firstDate)) {
                result.getEvents().addAll(origin.get(i).getEvents());
                deleteList.add(origin.get(i));
            }
        }
        origin.removeAll(deleteList);
        return result;
    }

    /**
     * 合并相同事件的数据
     */
    private List<FormEventFrame> getSameEventList(List<FormEventFrame> origin) {
        // Works like getSameDateList but groups frames by event name. Example: frames x, y, x
        // holding 1, 2 and 3 details give x with 4 details and y with 2.
        List<FormEventFrame> list = new ArrayList<>();
        while (origin.size() > 0) {
            FormEventFrame form = this.getSameEventObj(origin);
            list.add(form);
        }
        return list;
    }

    /**
     * 合并相同事件的数据,返回一个事件的数据对象
     */
    private FormEventFrame getSameEventObj(List<FormEventFrame> origin) {
        if (origin.size() < 1) return null;
        FormEventFrame result = null;
        List<FormEventFrame> deleteList = new ArrayList<>();
        String firstName = "";
        for (int i = 0; i < origin.size(); i++) {
            if (i == 0) {
                result = origin.get(i);
                firstName = origin.get(i).getEventname();
                deleteList.add(origin.get(i));
                continue;
            }
            if (origin.get(i).getEventname().equals(firstName)) {
                result.getDetails().addAll(origin.get(i).getDetails());
                deleteList.add(origin.get(i));
            }
        }
        origin.removeAll(deleteList);
        // sum holds the detail count as a string after merging, e.g. "4" for the merged x above.
        result.setSum(String.valueOf(result.getDetails().size()));
        return result;
    }


    /**
     * 向服务器提交上传包
     */
    private boolean submitToServer(RequestHeadForm form) {
        final RequestHeadForm data = form;
        // The JSON keeps only Expose fields, is unescaped by getRidOfSymbol and is wrapped as the
        // value of a countevent key.
        String json = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .disableHtmlEscaping()
                .create().toJson(data);
        //提交
        json = "{\"countevent\":" + getRidOfSymbol(json) + "}";
        final String finalJson = json;
        LogHelper.logcatD("Statistics-----FormEventProcessor-->submitToServer-->" + finalJson);
        saveToLogFile(mLogTitle + "提交", finalJson);
        // The outcome is handled in the callbacks: onNext passes the reply to processResult along
        // with the form to delete, onError passes the failure to processError; nothing is retried
        // here.
        RetrofitUtils4Stat.getInstance().submitFormEvent(json)
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.logcatI("Statistics-----FormEventProcessor-->submitToServer-->onError" + e.toString());
                        processError(e, finalJson);
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        processResult(result, data, finalJson);
                    }

                });
        return true;
    }

    /**
     * 处理错误
     */
    private void processError(Throwable e, String data) {
        LogHelper.logcatI("-------提交出错--------");
        // Only code 490 is logged as a network failure; every other code is logged as an unknown
        // failure, and the rows stay in the database either way.
        int errorCode = RequestExceptionUtil.getRequestExceptionType(e);
        if (errorCode != 490) {
            saveToLogFile(mLogTitle + "未知原因 提交失败", data);
        } else {
            // 网络链接出错
            saveToLogFile(mLogTitle + "网络出错 提交失败", data);
        }
    }

    /**
     * 处理服务器返回结果
     */
    private void processResult(HttpResult result, RequestHeadForm form, String data) {
        // Success requires a non-null reply whose opret opflag is exactly "1"; any other reply
        // leaves the rows in place for a later upload.
        if (result != null && result.getOpret() != null &&
                result.getOpret().getOpflag()!= null &&result.getOpret().getOpflag().equals("1")) {
            LogHelper.logcatI("-------提交成功--------");

            //删除已上传数据
            deleteDb(form);
            // 更新上次提交时间
            if (Statistics.getContext() != null){
                // SubmitBroadcastReceiver compares this time, in milliseconds, against the report
                // interval to skip repeat uploads.
                SPUtils.put(Statistics.getContext(), "staFormSubmitTime", System.currentTimeMillis());
            }
            saveToLogFile(mLogTitle + "提交成功", data);
        } else {
            if (result != null && result.getOpret() != null) {
                saveToLogFile(mLogTitle + "服务器返回错误" + result.getOpret().getOpflag() + " " + result.getMsg(), data);
            } else {
                saveToLogFile(mLogTitle + "服务器返回未知内容", data);
            }
        }
    }

    /**
     * 输出到txt文档
     */
    private void saveToLogFile(String title, String data) {
        LogHelper.outputLogFile(title, data);
    }

    /**
     * 删除本地数据库已上传数据
     */
    private void deleteDb(RequestHeadForm form) {
        //删除已上传数据
        List<RequestHeadForm> list = DataSupport
                .where("date = ?", form.getDate())
                .find(RequestHeadForm.class);
        // Ids of the details actually sent, as strings. A stored form of this date is kept if any
        // of its details is missing from this set, e.g. a form with details 5 and 6 stays when
        // only 5 was sent.
        Set<String> sentIds = new HashSet<>();
        for (FormEventFrame frame : form.getEvents()) {
            for (FormEventDetail detail : frame.getDetails()) {
                sentIds.add(String.valueOf(detail.getId()));
            }
        }
        List<RequestHeadForm> unsent = new ArrayList<>();
        for (RequestHeadForm temp : list) {
            for (FormEventFrame frame : temp.getEventsFromDb()) {
                for (FormEventDetail detail : frame.getDetailsFromDb()) {
                    if (!sentIds.contains(String.valueOf(detail.getId()))) unsent.add(temp);
                }
            }
        }
        list.removeAll(unsent);
        // Removal is keyed by date and by the submitted details: every stored form with the
        // submitted date whose details were all uploaded is deleted together with its frames and
        // details.
        if (list.size() < 1) return;

        //获取需要删除的FormEventFrame数据集合
        List<FormEventFrame> eventList = new ArrayList<>();
        for (RequestHeadForm temp : list) {
            // Frames and details are looked up again by their foreign-key columns instead of being
            // taken from the merged objects, so the rows of every deleted form are covered.
            List<FormEventFrame> eventList_ = DataSupport
                    .where("requestheadform_id = ?", String.valueOf(temp.getId()))
                    .find(FormEventFrame.class);
            eventList.addAll(eventList_);
        }
        //获取需要删除的FormEventDetail数据集合
        List<FormEventDetail> detailList = new ArrayList<>();
        for (FormEventFrame temp : eventList) {
            List<FormEventDetail> detailList_ = DataSupport
                    .where("formeventframe_id = ?", String.valueOf(temp.getId()))
                    .find(FormEventDetail.class);
            detailList.addAll(detailList_);
        }

        //删除已上传数据
        for (FormEventDetail temp : detailList) {
            DataSupport.delete(FormEventDetail.class, temp.getId());
        }
        for (FormEventFrame temp : eventList) {
            DataSupport.delete(FormEventFrame.class, temp.getId());
        }
        for (RequestHeadForm temp : list) {
            DataSupport.delete(RequestHeadForm.class, temp.getId());
        }
    }

    /**
     * 去掉转译字符串
     */
    public String getRidOfSymbol(String origin) {
        // Undoes the escaping of JSON stored inside other JSON. Example: a value written as
        // "[{\"k\":\"v\"}]" loses its backslashes in the first step, then the quote before [ and
        // the one after ] are dropped, leaving the array [{"k":"v"}]; the last step collapses
        // double backslashes.
        String result = origin;
        result = result.replace("\\\"", "\"");
        result = result.replace("\"[", "[");
        result = result.replace("]\"", "]");
        result = result.replace("\\\\", "\\");
        return result;
    }

}
