/*
 * Singleton over the application context that decides which info page and which ads to show, and
 * refreshes them in the background. Portal and school identity live in SharedPreferences.
 * Downloaded page bundles live under files/xinxipage/<portalid>, ad images under files/xinxiad,
 * and ad records in LitePal tables keyed by portalid. Update work is queued by key with the
 * AddCheck methods and runs only when StartUpdata hands the queue to a single worker thread that
 * makes blocking network calls. Readers such as GetPortalpageURI and getStartupAD read only local
 * state and fall back to bundled assets or null.
 */
package com.lib.DrCOMWS.Tool.XinxiPage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4File;
import com.quanovex.duodianbase.obj.CustomAdvResult;
import com.quanovex.duodianbase.obj.CustomAdvResultContentMsg;
import com.quanovex.duodianbase.obj.CustomAdvResultIntervalBean;
import com.quanovex.duodianbase.obj.CustomAdvResultShowtimes;
import com.quanovex.duodianbase.obj.IStartupAD;
import com.quanovex.duodianbase.obj.JieYunNativeAdResult;
import com.quanovex.duodianbase.obj.PointsAdvResult;
import com.quanovex.duodianbase.obj.PointsAdvResultContentMsg;
import com.quanovex.duodianbase.obj.PointsAdvResultShowtimes;
import com.lib.DrCOMWS.Tool.HTTP.untils.RetrofitUtils4AD;
import com.lib.DrCOMWS.obj.AD.ADPicInfo;
import com.lib.DrCOMWS.obj.AD.ADvPicItem;
import com.lib.DrCOMWS.obj.ADUpdateMsg;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Net.NetWorkUtil;
import com.lib.Tool.String.NullUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.litepal.crud.DataSupport;

/**
 * 信息发布页（portal 页、校园页）和广告的管理：
 * 1. 当前认证网络的 portalid、学校名，用户在个人中心选择的学校 portalid 和学校名（存于 SharedPreferences）；
 * 2. portal 页和校园页的地址：已下载的页面包里的 index.html，没有时用随应用发布的 assets 页面；
 * 3. 更新任务：先 AddCheck*UpdateTast 加入任务，再 StartUpdata 在后台线程依次执行。
 *    页面包从广告服务器取 "<portalid>_UPDATE" 版本信息和 "<portalid>_<版本>_<渠道>.zip"，
 *    开屏、积分弹窗、自定义弹窗广告从广告接口取回后连同图片存入 LitePal。
 *    任何一步失败都保留原来存的内容；页面包有更新时发送 XINXIPAGE_UPDATE_FINISH 广播（页面据此重新加载）。
 */
public class XinxipageManager {
    private static final String TAG = "XinxipageManager";

    //没有认证网络 portal 时使用的默认 portalid
    private static final String DEFAULT_PORTALID = "QuadaFen_DEFAULT";
    //随应用发布的默认页面
    private static final String ASSET_PORTAL_PAGE = "file:///android_asset/www/portal.html";
    private static final String ASSET_XIAOYUAN_PAGE = "file:///android_asset/www/campus.html";
    //下载的页面包解压在 files/xinxipage/<portalid>/ 下，入口为 index.html
    private static final String PAGE_DIR = "xinxipage";
    private static final String PAGE_INDEX = "index.html";
    private static final String AD_DIR = "xinxiad";

    private static final String SP_NAME = "xinxipage";
    private static final String KEY_PORTALID = "portalid";
    private static final String KEY_SCHOOLNAME_PORTAL = "schoolname_portal";
    private static final String KEY_PORTALID_CHOSEN = "portalid_chosen";
    private static final String KEY_SCHOOLNAME_CHOSEN = "schoolname_chosen";
    /**
     * Prefix to which the portalid is appended, giving one saved bundle version per portal.
     */
    private static final String KEY_PAGE_VERSION = "page_version_";

    /**
     * Receivers must listen for exactly these action strings.
     */
    private static final String ACTION_UPDATE_FINISH = "lib.broadcastactions.XINXIPAGE_UPDATE_FINISH";
    private static final String ACTION_LOAD_PORTAL = "lib.broadcastactions.XINXIPAGE_LOAD_PORTAL";
    private static final String ACTION_LOAD_SCHOOLCHOSEN = "lib.broadcastactions.XINXIPAGE_LOAD_SCHOOLCHOSEN";

    //开屏广告的广告位
    private static final int PLACEMENT_LOADING = 1;

    private static XinxipageManager mInstance = null;
    private Context mContext;
    private SharedPreferences mSp;
    //待执行的更新任务，同一任务只保留一个
    private final Map<String, Runnable> mTasks = new LinkedHashMap<String, Runnable>();
    /**
     * Created by the first StartUpdata and reused; with a single thread, batches from successive
     * calls never overlap.
     */
    private ExecutorService mExecutor;
    /**
     * Set by updatePage on the worker thread and read there after all tasks have run; reset at the
     * start of each batch.
     */
    private boolean mUpdated = false;
    //最近给出的 portal 页所属的 portalid
    private String mPagePortalid;

    public static synchronized XinxipageManager getInstance(Context context) {
        if (mInstance == null) {
            // Holds the application context, so the singleton never keeps an activity alive.
            mInstance = new XinxipageManager(context.getApplicationContext());
        }
        return mInstance;
    }

    private XinxipageManager(Context context) {
        mContext = context;
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /******  portalid 与学校  ******/

    //当前认证网络的 portalid，没有时为 ""
    public String getPortalid() {
        return mSp.getString(KEY_PORTALID, "");
    }

    /**
     * 保存当前认证网络的 portalid，与上次保存的不同、或与最近给出的 portal 页所属的 portalid 不同时返回 true
     * （调用者据此重新加载页面和广告）。取协议成功时 DialManager 先保存，DialFragment 再以同一 portalid 调用。
     */
    public synchronized boolean setPortalid(String portalid) {
        if (portalid == null) {
            portalid = "";
        }
        // Example: saved "A", last page given for "A" and a new "A" gives false; if no page has
        // been given yet (null) or it was for another portalid, the same "A" still gives true.
        boolean changed = !portalid.equals(getPortalid()) || !portalid.equals(mPagePortalid);
        // commit() writes synchronously, so the value is on disk before the caller reloads
        // anything.
        mSp.edit().putString(KEY_PORTALID, portalid).commit();
        return changed;
    }

    public void setSchoolNamePortal(String name) {
        mSp.edit().putString(KEY_SCHOOLNAME_PORTAL, name == null ? "" : name).commit();
    }

    //用户在个人中心选择的学校 portalid，没有时为 ""
    public String getSchoolPortalidChosen() {
        return mSp.getString(KEY_PORTALID_CHOSEN, "");
    }

    public void setSchoolPortalidChosen(String portalid) {
        mSp.edit().putString(KEY_PORTALID_CHOSEN, portalid == null ? "" : portalid).commit();
    }

    public void setSchoolNameChosen(String name) {
        mSp.edit().putString(KEY_SCHOOLNAME_CHOSEN, name == null ? "" : name).commit();
    }

    /**
     * 实际所属学校的 portalid：认证网络的 portalid 是真实学校时用它，否则用用户选择的学校，都没有时为 ""。
     */
    public String getRealPortalId() {
        String portalid = getPortalid();
        // Example: portal "P1" gives "P1"; an empty or default portal with chosen "S2" gives "S2";
        // with nothing real, the result is "".
        if (isRealPortalid(portalid)) {
            return portalid;
        }
        String chosen = getSchoolPortalidChosen();
        return isRealPortalid(chosen) ? chosen : "";
    }

    private boolean isRealPortalid(String portalid) {
        return portalid != null && portalid.length() > 0 && !DEFAULT_PORTALID.equals(portalid);
    }

    /******  页面地址  ******/

    /**
     * portal 页：已下载该 portalid 的页面包时返回其 index.html 的文件路径，否则返回 assets 里的默认页。
     */
    public String GetPortalpageURI(String portalid) {
        // Remembered so that setPortalid can tell whether the page on screen belongs to a
        // different portal.
        mPagePortalid = portalid;
        File index = getPageIndex(portalid);
        return index != null ? index.getAbsolutePath() : ASSET_PORTAL_PAGE;
    }

    /**
     * 校园页：已下载公共资讯页面包时返回其 index.html 的文件路径，否则返回 assets 里的默认页。
     */
    public String GetXiaoyuanpageURI() {
        // The public news page uses a fixed portalid from string resources, so it shares the
        // bundle storage and update path of portal pages.
        File index = getPageIndex(mContext.getString(R.string.xx_default_zixun_portalid));
        return index != null ? index.getAbsolutePath() : ASSET_XIAOYUAN_PAGE;
    }

    private File getPageIndex(String portalid) {
        // A portalid that NullUtils judges null has no bundle.
        if (NullUtils.isNull(portalid)) {
            return null;
        }
        File index = new File(getPageDir(portalid), PAGE_INDEX);
        // Only a regular index.html file counts; otherwise callers fall back to the asset page.
        return index.isFile() ? index : null;
    }

    private File getPageDir(String portalid) {
        return new File(new File(mContext.getFilesDir(), PAGE_DIR), portalid);
    }

    //通知主界面按当前 portalid 重新加载 portal 页
    public void loadPortalPage() {
        mContext.sendBroadcast(new Intent(ACTION_LOAD_PORTAL));
    }

    //通知主界面和我的学校页面加载用户选择的学校页面
    public void loadSchoolchosenPage() {
        mContext.sendBroadcast(new Intent(ACTION_LOAD_SCHOOLCHOSEN));
    }

    /******  广告  ******/

    /**
     * 开屏广告：当前 portalid（没有时为默认 portalid）下图片已下载的广告，其次是图片已下载的第三方广告，都没有时为 null。
     */
    public IStartupAD getStartupAD() {
        // Ads for an empty portalid are saved under the default id, so the lookup makes the same
        // substitution.
        String portalid = getPortalid().length() == 0 ? DEFAULT_PORTALID : getPortalid();
        List<ADvPicItem> items = DataSupport.where("portalid = ?", portalid).find(ADvPicItem.class);
        if (items != null) {
            for (ADvPicItem item : items) {
                // Rows whose image file is gone are skipped, and the first remaining row wins.
                if (isFile(item.getSavepath())) {
                    return item;
                }
            }
        }
        // Falls back to the last stored third-party ad record, again only if its image file
        // exists.
        JieYunNativeAdResult jieYun = DataSupport.findLast(JieYunNativeAdResult.class);
        if (jieYun != null && isFile(jieYun.getSavepath())) {
            return jieYun;
        }
        return null;
    }

    /**
     * 该 portalid 下当前时间段内可显示的、类型为 ptype（1 签到、2 上网、3 其他）的积分弹窗广告，没有时为 null。
     */
    public List<PointsAdvResultContentMsg> GetPointAdvMsg(String portalid, int ptype) {
        // Only the first stored result for the portal is used; its items are then loaded through
        // the pointsadvresult_id column.
        PointsAdvResult result = DataSupport.where("portalid = ?", portalid).findFirst(PointsAdvResult.class);
        if (result == null) {
            return null;
        }
        result.setItems(DataSupport.where("pointsadvresult_id = ?", String.valueOf(result.getId()))
                .find(PointsAdvResultContentMsg.class));
        List<PointsAdvResultContentMsg> list = new ArrayList<PointsAdvResultContentMsg>();
        // Starting from the items the model reports as available now, only those of the requested
        // ptype with a downloaded image are kept.
        for (PointsAdvResultContentMsg item : result.getAvailablePointsAdvpicitems()) {
            if (item.getPtype() == ptype && isFile(item.getSavepath())) {
                list.add(item);
            }
        }
        // No match returns null rather than an empty list, so callers must check for null.
        return list.size() > 0 ? list : null;
    }

    /**
     * 该 portalid 下当前时间段内可显示的、类型为 characteristicid 的自定义弹窗广告，没有时为 null。
     */
    public List<CustomAdvResultContentMsg> GetCustomAdvMsg(String portalid, String characteristicid) {
        CustomAdvResult result = DataSupport.where("portalid = ?", portalid).findFirst(CustomAdvResult.class);
        if (result == null) {
            return null;
        }
        result.setItems(DataSupport.where("customadvresult_id = ?", String.valueOf(result.getId()))
                .find(CustomAdvResultContentMsg.class));
        List<CustomAdvResultContentMsg> list = new ArrayList<CustomAdvResultContentMsg>();
        for (CustomAdvResultContentMsg item : result.getAvailableCustomAdvpicitems(characteristicid)) {
            // The item's ptype is compared as text against characteristicid, so the number is
            // turned into a string first.
            if (String.valueOf(item.getPtype()).equals(characteristicid) && isFile(item.getSavepath())) {
                list.add(item);
            }
        }
        return list.size() > 0 ? list : null;
    }

    /******  更新任务  ******/

    //开屏广告
    public void AddCheckLoadingUpdateTast(final String portalid) {
        // Keyed by kind and portalid, so repeated calls before StartUpdata collapse into one task.
        addTask("loading_" + portalid, new Runnable() {
            public void run() {
                updateLoadingAD(portalid);
            }
        });
    }

    //portal 页面包
    public void AddCheckPortalpageUpdateTast(final String portalid) {
        addTask("page_" + portalid, new Runnable() {
            public void run() {
                updatePage(portalid);
            }
        });
    }

    //校园页（公共资讯）页面包
    public void AddCheckPubilcpageUpdateTast(final String portalid) {
        // Uses the same page_ key, so a public page and a portal page with the same portalid are
        // one task.
        AddCheckPortalpageUpdateTast(portalid);
    }

    //积分弹窗广告
    public void AddCheckPointsAdvUpdateTast(final String portalid) {
        addTask("points_" + portalid, new Runnable() {
            public void run() {
                updatePointsAdv(portalid);
            }
        });
    }

    //自定义弹窗广告
    public void AddCheckCustomAdvUpdateTast(final String portalid) {
        addTask("custom_" + portalid, new Runnable() {
            public void run() {
                updateCustomAdv(portalid);
            }
        });
    }

    /**
     * Synchronized with StartUpdata, so a task added during a hand-off is either taken by this
     * batch or left for the next call.
     */
    private synchronized void addTask(String key, Runnable task) {
        mTasks.put(key, task);
    }

    /**
     * 在后台线程依次执行已加入的任务；全部完成且有页面包更新时发送 XINXIPAGE_UPDATE_FINISH。
     */
    public synchronized void StartUpdata() {
        if (mTasks.isEmpty()) {
            return;
        }
        // The queue is copied and cleared under the lock; tasks added while this batch runs wait
        // for the next StartUpdata.
        final List<Runnable> tasks = new ArrayList<Runnable>(mTasks.values());
        mTasks.clear();
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
        mExecutor.execute(new Runnable() {
            public void run() {
                mUpdated = false;
                for (Runnable task : tasks) {
                    // Each task's failure is caught here, so one network error does not stop the
                    // rest of the batch.
                    try {
                        task.run();
                    } catch (Exception e) {
                        LogDebug.i(TAG, "update failed: " + e);
                    }
                }
                // Only a replaced page bundle triggers the broadcast; ad updates alone never do.
                if (mUpdated) {
                    mContext.sendBroadcast(new Intent(ACTION_UPDATE_FINISH));
                }
            }
        });
    }

    //停止后台更新，下次 getInstance 重新创建
    public void Destory() {
        // Takes the class lock, as getInstance does, then the instance lock, as addTask and
        // StartUpdata do, so no new instance or task slips in during shutdown.
        synchronized (XinxipageManager.class) {
            synchronized (this) {
                mTasks.clear();
                if (mExecutor != null) {
                    // shutdownNow interrupts the running batch, and batches still queued never
                    // start.
                    mExecutor.shutdownNow();
                    mExecutor = null;
                }
            }
            // The next getInstance builds a fresh manager whose mPagePortalid starts as null.
            mInstance = null;
        }
    }

    /**
     * 页面包：服务器上的版本与已下载的不同时下载并解压，解压完整后才替换原来的页面。
     */
    private void updatePage(String portalid) {
        if (NullUtils.isNull(portalid)) {
            return;
        }
        // Blocking call on the worker thread; an error from the request is thrown here and caught
        // by the batch loop.
        ADUpdateMsg msg = RetrofitUtils4AD.getInstance(mContext).getUpateMsg(portalid).toBlocking().first();
        if (msg == null || NullUtils.isNull(msg.getVersion())) {
            return;
        }
        String version = msg.getVersion();
        // The download is skipped only if the version matches and index.html still exists, so a
        // deleted bundle is fetched again.
        if (version.equals(mSp.getString(KEY_PAGE_VERSION + portalid, "")) && getPageIndex(portalid) != null) {
            return;
        }
        // The bundle requested depends on portalid, version and the install channel.
        byte[] zip = RetrofitUtils4AD.getInstance(mContext)
                .getUpateFile(portalid, version, DeviceManagement.getInstance(mContext).getChannel())
                .toBlocking().first();
        if (zip == null || zip.length == 0) {
            return;
        }
        File dir = getPageDir(portalid);
        // The bundle is unpacked into a sibling temp folder first, so a failed download or unzip
        // never touches the working page.
        File tmp = new File(dir.getParentFile(), portalid + ".tmp");
        deleteFile(tmp);
        // A bundle without index.html at its root is discarded, as if unzipping had failed.
        if (!unzip(zip, tmp) || !new File(tmp, PAGE_INDEX).isFile()) {
            deleteFile(tmp);
            return;
        }
        // The old page is removed just before the rename; if the rename fails, the version is not
        // recorded and the next run downloads again.
        deleteFile(dir);
        if (tmp.renameTo(dir)) {
            mSp.edit().putString(KEY_PAGE_VERSION + portalid, version).commit();
            // Read by StartUpdata after the batch to decide whether to send
            // XINXIPAGE_UPDATE_FINISH.
            mUpdated = true;
            LogDebug.i(TAG, "page updated: " + portalid + " " + version);
        }
    }

    private void updateLoadingAD(String portalid) {
        DeviceManagement device = DeviceManagement.getInstance(mContext);
        ADPicInfo info = com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4AD.getInstance()
                .getADPicInfo(mContext, PLACEMENT_LOADING, portalid, device.getUuId(), device.getPushTokenId())
                .toBlocking().first();
        if (info == null || info.getItems() == null) {
            return;
        }
        // An empty portalid is saved under the default id, matching getStartupAD.
        String savePortalid = NullUtils.isNull(portalid) ? DEFAULT_PORTALID : portalid;
        List<ADvPicItem> items = new ArrayList<ADvPicItem>();
        for (ADvPicItem item : info.getItems()) {
            String path = download(item.getPicurl());
            // Items whose image could not be downloaded are left out entirely.
            if (path != null) {
                item.setSavepath(path);
                item.setPortalid(savePortalid);
                items.add(item);
            }
        }
        // Old rows for the portal are replaced only once the ad list has been fetched; if every
        // image failed, the portal ends up with no startup ads.
        DataSupport.deleteAll(ADvPicItem.class, "portalid = ?", savePortalid);
        for (ADvPicItem item : items) {
            item.save();
        }
    }

    private void updatePointsAdv(String portalid) {
        PointsAdvResult result = com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4AD.getInstance()
                .getPointsAdv(portalid, DeviceManagement.getInstance(mContext).getUuId(),
                        NetWorkUtil.getCurrentNetworkTypeStr(mContext))
                .toBlocking().first();
        if (result == null || result.getItems() == null) {
            return;
        }
        String savePortalid = NullUtils.isNull(portalid) ? DEFAULT_PORTALID : portalid;
        // Removes every earlier result for the portal along with its items and their show-time
        // rows, child rows first.
        for (PointsAdvResult old : DataSupport.where("portalid = ?", savePortalid).find(PointsAdvResult.class)) {
            for (PointsAdvResultContentMsg item : DataSupport.where("pointsadvresult_id = ?", String.valueOf(old.getId()))
                    .find(PointsAdvResultContentMsg.class)) {
                DataSupport.deleteAll(PointsAdvResultShowtimes.class, "pointsadvresultcontentmsg_id = ?", String.valueOf(item.getId()));
                item.delete();
            }
            old.delete();
        }
        for (PointsAdvResultContentMsg item : result.getItems()) {
            // A failed download stores null, and GetPointAdvMsg later skips items without a file.
            item.setSavepath(download(item.getPicurl()));
            // Child show-time rows are saved before the item that holds them.
            for (PointsAdvResultShowtimes showtimes : item.getShowtimes()) {
                showtimes.save();
            }
            item.save();
        }
        // The result is tagged with the stored portalid and saved only after all its items.
        result.setPortalId(savePortalid);
        result.save();
    }

    private void updateCustomAdv(String portalid) {
        CustomAdvResult result = com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4AD.getInstance()
                .getCustomAdv(portalid, DeviceManagement.getInstance(mContext).getUuId(),
                        NetWorkUtil.getCurrentNetworkTypeStr(mContext))
                .toBlocking().first();
        if (result == null || result.getItems() == null) {
            return;
        }
        String savePortalid = NullUtils.isNull(portalid) ? DEFAULT_PORTALID : portalid;
        for (CustomAdvResult old : DataSupport.where("portalid = ?", savePortalid).find(CustomAdvResult.class)) {
            for (CustomAdvResultContentMsg item : DataSupport.where("customadvresult_id = ?", String.valueOf(old.getId()))
                    .find(CustomAdvResultContentMsg.class)) {
                DataSupport.deleteAll(CustomAdvResultShowtimes.class, "customadvresultcontentmsg_id = ?", String.valueOf(item.getId()));
                item.delete();
            }
            old.delete();
        }
        for (CustomAdvResultContentMsg item : result.getItems()) {
            item.setSavepath(download(item.getPicurl()));
            for (CustomAdvResultShowtimes showtimes : item.getShowtimes()) {
                showtimes.save();
            }
            item.save();
        }
        //弹窗间隔（小时）按广告类型保存，DialFragment 按 ptype 读取
        for (CustomAdvResultIntervalBean interval : result.getInterval()) {
            // Intervals are keyed by ptype alone, not by portal, so a new value for a ptype
            // replaces the one saved for any portal.
            DataSupport.deleteAll(CustomAdvResultIntervalBean.class, "ptype = ?", String.valueOf(interval.getPtype()));
            interval.save();
        }
        result.setPortalId(savePortalid);
        result.save();
    }

    /******  文件  ******/

    //下载广告图片到 files/xinxiad/，返回保存路径，失败时为 null
    private String download(String url) {
        if (NullUtils.isNull(url)) {
            return null;
        }
        try {
            byte[] bytes = RetrofitUtils4File.getInstance(mContext).getImgBytes(url).toBlocking().first();
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            File dir = new File(mContext.getFilesDir(), AD_DIR);
            dir.mkdirs();
            // The file name is the hex of the URL's hash plus its last path segment, so a URL
            // ending in /b.png gives "<hex>_b.png"; the same URL always maps to the same file and
            // a repeat download overwrites it.
            File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1));
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogDebug.i(TAG, "download failed: " + url + " " + e);
            return null;
        }
    }

    private boolean unzip(byte[] zip, File dir) {
        try {
            // The trailing separator stops a sibling folder that shares the prefix from passing
            // the check.
            String root = dir.getCanonicalPath() + File.separator;
            ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries whose resolved path falls outside the target folder are skipped.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                FileOutputStream os = new FileOutputStream(out);
                int len;
                // ZipInputStream.read stops at the end of the current entry, so each file gets
                // only its own bytes.
                while ((len = in.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                os.close();
            }
            in.close();
            // Returns true even when entries were skipped; the caller's index.html check then
            // decides.
            return true;
        } catch (Exception e) {
            LogDebug.i(TAG, "unzip failed: " + e);
            return false;
        }
    }

    private static void deleteFile(File file) {
        // listFiles gives null for plain files and missing paths, which ends the recursion;
        // children are removed before their folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private static boolean isFile(String path) {
        return !NullUtils.isNull(path) && new File(path).isFile();
    }
}
