/*
 * Keeps the signed-in passport record as one process-wide instance, mirrors it into the LitePal
 * table of PassportInfo rows, and keeps Application.isPassportOnline in step with whether the
 * record holds an access token. init must run first: it loads the last stored row, and drops the
 * token when auto-login is off. updateInfo and setOffline persist a record through saveToDb and
 * then tell registered observers, via notifyObserver, whether the user is online or offline.
 * updateInfoWithoutNotify and updatePortalId persist without telling anyone. The string getters
 * read the in-memory record and return an empty string where NullUtils.isNull rejects the value.
 */
package com.quanovex.duodianbase.Tool.Passport;

import android.content.ContentValues;

import com.quanovex.duodianbase.Application;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Log.Log2FileTool;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PassportManagement{
    /**
     * Created lazily by getInstance and reset to null by destory, after which getInstance builds a
     * fresh instance.
     */
    private static PassportManagement mInstance;
    /**
     * Current record, null until init or an update supplies one; checkStatus may replace it with
     * the last stored row when it has no token.
     */
    private PassportInfo mPassportInfo=null;
    /**
     * Registered observers in insertion order; addObserver keeps out duplicates by equals, and
     * destory sets this to null.
     */
    private List<BasePassportObserver> mObservers=null;
    private PassportManagement(){
        mObservers=new ArrayList<>();
    }

    /**
     * synchronized so two threads calling first at the same moment cannot build two instances.
     */
    synchronized public static PassportManagement getInstance()
    {
        if(mInstance==null)
        {
            mInstance=new PassportManagement();
        }
        return mInstance;
    }

    public void init()
    {
        // Sets mPassportInfo and Application.isPassportOnline from the last stored row, or to null
        // and false when the table is empty.
        loadInfoFromDb();
        if (mPassportInfo!=null&&!mPassportInfo.isAutoLogin()){
            //如果不是自动登录，每次进入程序都需要重新登录，因此直接把Token置空
            setOffline();
            Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "     PassportManagement-init标记了不自动登录-setOffline\n");
        }
    }
    /**
     * The record goes away with the instance, so a later getInstance starts empty and needs init
     * again to reload the stored row.
     */
    public void destory()
    {
        mObservers.clear();
        mObservers=null;
        mInstance=null;
    }
    /***
     * 包括了保存到数据库
     * @param Info
     */
    public void updateInfo(PassportInfo Info){
        // Only whether each token exists is logged, through maskToken, into one debug file per day
        // named by the yyyy-MM-dd date plus -ssoLog. Info must be non-null, since saveToDb reads
        // its user name.
        if(mPassportInfo!=null) {
            Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "    passportManagement-updateInfo-oldInfo.Token=" + maskToken(mPassportInfo.getAccessToken()) + "***newInfo.token=" + maskToken(Info.getAccessToken()) + "\n");
        }else{
            Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "    passportManagement-updateInfo-mPassportInfo=null\n");
        }
        // oldInfo is taken before saveToDb, whose update branch already replaces mPassportInfo
        // through setPassportInfo; comparing against the pre-save record is what lets
        // checkAndNotify see a login or logout.
        PassportInfo oldInfo = mPassportInfo;
        saveToDb(Info);//保存到数据库
        mPassportInfo = Info;

        if (mPassportInfo == null || NullUtils.isNull(mPassportInfo.getAccessToken())) {
            Application.isPassportOnline = false;
        } else {
            Application.isPassportOnline = true;
        }
        // Observers hear only of a change in online state: an old empty token and a new set token
        // gives false against true, so all are notified; refreshing an already valid token gives
        // true against true and nobody is told.
        checkAndNotify(oldInfo, mPassportInfo);
    }
    /**
     * Same persistence as updateInfo but without the status comparison or observer calls;
     * mPassportInfo changes only if saveToDb takes its update branch. info must be non-null.
     */
    public void updateInfoWithoutNotify(PassportInfo info){
        if(mPassportInfo!=null) {
            Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "    passportManagement-updateInfoWithoutNotify-oldInfo.Token="+maskToken(mPassportInfo.getAccessToken())+"***newInfo.token="+maskToken(info.getAccessToken())+"\n");
        }else{
            Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "    passportManagement-updateInfoWithoutNotify-mPassportInfo=null\n");
        }
        saveToDb(info);
        // When the record carries an avatar address, BitmapUtil.getBitmap is called with it.
        if (info != null && !NullUtils.isNull(info.getPericon())) {
            BitmapUtil.getBitmap(info.getPericon());
        }
    }
    public PassportInfo getPassportInfo()
    {
        return mPassportInfo;
    }
    public void addObserver(BasePassportObserver o){
        if(!mObservers.contains(o))
        {
            mObservers.add(o);
        }
    }
    public void removeObserver(BasePassportObserver o){
        if(mObservers.contains(o)) {
            mObservers.remove(o);
        }
    }
    /**
     * Tells only the given observer the current state; checkStatus may first reload the record
     * from the database.
     */
    public void checkStatus(BasePassportObserver o){
        LogDebug.i("Passport", "PassportManagement-->checkStatus(BasePassportObserver o)");
        notifyObserver(o,checkStatus(mPassportInfo));
    }
    /**
     * The token is cleared on the in-memory record itself, so inside updateInfo oldInfo is that
     * same emptied object and its old status is already false; checkAndNotify therefore cannot
     * report going offline, and the explicit notifyAllObservers after it is what tells observers.
     * Nothing happens when no record is loaded.
     */
    public void setOffline(){
        if(mPassportInfo!=null){
            mPassportInfo.setAccessToken("");
           updateInfo(mPassportInfo);
            notifyAllObservers();
        }
    }
    /**
     * Like every getter below, returns an empty string rather than null when no record is loaded
     * or the field fails NullUtils.isNull.
     */
    public String getUserName(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getUserName())) {
            return mPassportInfo.getUserName();
        }
        return "";
    }
    public String getAccessToken(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getAccessToken())) {
            return mPassportInfo.getAccessToken();
        }
        return "";
    }
    public String getUserInvc(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getUserInvc())) {
            return mPassportInfo.getUserInvc();
        }
        return "";
    }

    public String getCompanyId(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getCompanyId())) {
            return mPassportInfo.getCompanyId();
        }
        return "";
    }
    public String getCompany(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getCompany())) {
            return mPassportInfo.getCompany();
        }
        return "";
    }
    public String getPhone(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getPhone())) {
            return mPassportInfo.getPhone();
        }
        return "";
    }
    public String getEmail(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getEmail())) {
            return mPassportInfo.getEmail();
        }
        return "";
    }
    public String getSex(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getSex())) {
            return mPassportInfo.getSex();
        }
        return "";
    }
    public String getNickName(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getNickName())) {
            return mPassportInfo.getNickName();
        }
        return "";
    }
    public String getPericon(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getPericon())) {
            return mPassportInfo.getPericon();
        }
        return "";
    }
    public String getPortalid(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getPortalid())) {
            return mPassportInfo.getPortalid();
        }
        return "";
    }

    /**
     * 微信的用户名
     * @return
     */
    public String getWxUserName(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getWxUserName())) {
            return mPassportInfo.getWxUserName();
        }
        return "";
    }
    public String getWxAccessToken(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getWxAccessToken())) {
            return mPassportInfo.getWxAccessToken();
        }
        return "";
    }

    public String getWxUnionid(){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getWxUnionid())) {
            return mPassportInfo.getWxUnionid();
        }
        return "";
    }
    /**
     * Ignored unless a record with a token is loaded; the new value is saved but observers are not
     * told.
     */
    public void updatePortalId(String portalId){
        if(mPassportInfo!=null&&!NullUtils.isNull(mPassportInfo.getAccessToken())){
            mPassportInfo.setPortalid(portalId);
            updateInfoWithoutNotify(mPassportInfo);
        }
    }
    /**
     * Called from saveToDb's update branch; sets the record and the global online flag together.
     */
    private void setPassportInfo(PassportInfo info)
    {
        mPassportInfo=info;
        if(mPassportInfo==null||NullUtils.isNull(mPassportInfo.getAccessToken()))
        {
            Application.isPassportOnline=false;
        }
        else
        {
            Application.isPassportOnline=true;
        }
    }
    /**
     * Returns true when info has a token. Otherwise it falls back to the last stored row, which it
     * also installs as mPassportInfo, and returns true only if that row has a token; any exception
     * from the database read yields false.
     */
    private boolean checkStatus(PassportInfo info){
        boolean bool=true;
        if(info==null||NullUtils.isNull(info.getAccessToken())){
            bool=false;
        }
        try {
            //当查不到帐号信息报错时
            if (bool == false) {
                mPassportInfo = DataSupport.findLast(PassportInfo.class);
                Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "    passportManagement-checkStatus-isOnline=" + bool + " and Application.isPassportOnline=" + Application.isPassportOnline + (mPassportInfo == null ? "mPassportInfo=null" : "mPassportInfo!=null") + (mPassportInfo == null || NullUtils.isNull(mPassportInfo.getAccessToken()) ? "getAccessToken==null" : "getAccessToken!=null") + "\n");
                if (mPassportInfo != null && !NullUtils.isNull(mPassportInfo.getAccessToken())) {
                    bool = true;
                }
            }
        }catch(Exception e)
        {
            bool=false;
        }

        return  bool;
    }
    private void notifyAllObservers(){
        LogDebug.i("Passport", "PassportManagement-->notifyAllObservers()");
        LogDebug.i("Passport", "PassportManagement-->mObservers.size(): " + mObservers.size());
        // Iterating a copy lets an observer add or remove observers from inside its callback
        // without disturbing the loop.
        List<BasePassportObserver> clones=new ArrayList<>();
        clones.addAll(mObservers);
        for(BasePassportObserver o:clones)
        {
            // checkStatus runs once per observer, so each one may cause its own database read.
            notifyObserver(o,checkStatus(mPassportInfo));
        }
        clones.removeAll(clones);
    }
    /**
     * An observer implementing PassportStatusObserver receives whichever call matches; one
     * implementing only BasePassportObserver receives neither.
     */
    private  void notifyObserver(BasePassportObserver o,boolean isOnline){
        if(o!=null)
        {
            if(isOnline)
            {
                if(o instanceof PassportManagement.PassportOnlineObserver)
                {
                    ((PassportManagement.PassportOnlineObserver) o).online(mPassportInfo);
                }
            }
            if(!isOnline)
            {
                if(o instanceof PassportManagement.PassportOfflineObserver)
                {
                    ((PassportManagement.PassportOfflineObserver) o).offline(mPassportInfo);
                }
            }
        }
    }
    private void checkAndNotify(PassportInfo oldInfo,PassportInfo newInfo){
        // Evaluated from oldInfo alone, without reloading mPassportInfo from the row saveToDb
        // has just written.
        boolean oldStatus = oldInfo != null && !NullUtils.isNull(oldInfo.getAccessToken());
        boolean newStatus = checkStatus(newInfo);
        if(oldStatus!=newStatus)
        {
            notifyAllObservers();
        }
    }
    private void saveToDb(PassportInfo userInfo) {
        // Rows for any other user name are deleted first, so the table only keeps rows for this
        // user.
        DataSupport.deleteAll(PassportInfo.class, "userName <> ?",
                userInfo.getUserName());

        List<PassportInfo> users =null;
        try{
            users = DataSupport.where("userName=?", userInfo.getUserName())
                    .find(PassportInfo.class);
        }catch (Exception e){
            // When the lookup fails, the whole table is wiped and the record is inserted as a new
            // row.
            users = null;
            DataSupport.deleteAll(PassportInfo.class);
        }

        // Insert branch: save() stores userInfo as a new row and leaves mPassportInfo to the
        // caller. Update branch: the stored row's id is copied in so updateToDb overwrites that
        // row, and setPassportInfo makes userInfo the current record.
        if (users == null || users.size() == 0) {
            // 当前记录为空，新插入记录
            userInfo.save();
            return;
        } else {
            // 之前已保存该用户的信息，需更新
            userInfo.setId(users.get(0).getId());
            updateToDb(userInfo);

            LogDebug.i("asdfasdfsd", "setPassportInfo getCompany="+userInfo.getCompany());

            setPassportInfo(userInfo);
            return;
        }

    }

    /**
     * Writes only the columns listed here to the row with userInfo's id; a new PassportInfo field
     * is not persisted on update unless a line is added for it.
     */
    private void updateToDb(PassportInfo userInfo) {
        ContentValues values = new ContentValues();
        values.put("userName", userInfo.getUserName());
        values.put("password", userInfo.getPassword());
        values.put("company", userInfo.getCompany());
        values.put("companyId", userInfo.getCompanyId());
        values.put("rememberPwd", userInfo.isRememberPwd());
        values.put("autoLogin", userInfo.isAutoLogin());
        values.put("accessToken", userInfo.getAccessToken());
        values.put("userInvc", userInfo.getUserInvc());
        values.put("portalid", userInfo.getPortalid());
        values.put("phone", userInfo.getPhone());
        values.put("email", userInfo.getEmail());
        values.put("sex", userInfo.getSex());
        values.put("nickName", userInfo.getNickName());
        values.put("pericon", userInfo.getPericon());
        values.put("wxUserName", userInfo.getWxUserName());
        values.put("wxAccessToken", userInfo.getWxAccessToken());
        values.put("wxUnionid", userInfo.getWxUnionid());

        DataSupport.update(PassportInfo.class, values, userInfo.getId());
    }
    private PassportInfo loadInfoFromDb(){
        mPassportInfo = DataSupport.findLast(PassportInfo.class);
        if(mPassportInfo==null||NullUtils.isNull(mPassportInfo.getAccessToken()))
        {
            Application.isPassportOnline=false;
        }
        else
        {
            Application.isPassportOnline=true;
        }
        Log2FileTool.save2File4Debug(Application.IsRelease, new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-ssoLog", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "     PassportManagement-loadInfoFromDb-getAccessToken=" + (mPassportInfo == null ? "mPassportInfo=null" : maskToken(mPassportInfo.getAccessToken())) + "\n");
        return mPassportInfo;
    }
    // 日志中只记录Token是否存在，不写出Token本身
    private static String maskToken(String token){
        return NullUtils.isNull(token) ? "" : "***";
    }
    /**
     * Registration type only; callbacks come through the two sub-interfaces below.
     */
    public interface  BasePassportObserver{

    }
    public interface PassportOnlineObserver extends BasePassportObserver{
        public void online(PassportInfo info);

    }
    public interface PassportOfflineObserver extends BasePassportObserver{
        public void offline(PassportInfo info);
    }
    /**
     * Receives both the online and the offline callback.
     */
    public interface PassportStatusObserver extends PassportOnlineObserver,PassportOfflineObserver{

    }
}
