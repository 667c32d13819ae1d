/*
 * onInitUI inflates the binding, binds an ArrayAdapter to mFileNames and wires every control;
 * onReflashUI then fills the status line and lists the debuglog directory. showLogFiles rewrites
 * mLogDir and mFileNames together, and the item click reads both, so a tap opens the file from the
 * directory listed last. The test IP is kept in the private "setting" preferences under "test_ip".
 * ping probes on threadPool and posts its summary back to the UI thread.
 */
package com.quanovex.duodianbase.Activity.showlog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quadafen.DuoDian.databinding.BaseShowlogViewBinding;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.XinxiPage.XinxipageManager;
import com.lib.Tool.Net.NetStatusTool;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 测试版的日志与调试界面: 日志文件列表(点击用 LogDetailActivity 查看), 当前网络状态,
 * 打开链接, 保存测试IP(热门活动请求用), 设置门户id, ping 测试, 写拨号日志开关
 */
public class ShowlogActivity extends BaseActivity {
    /** 应用调试日志与崩溃日志的目录 */
    private static final String DIR_DEBUGLOG = "debuglog";
    /** 拨号库日志的目录 */
    private static final String DIR_DIALLOG = "DuodianJniLog";

    private BaseShowlogViewBinding mBinding;
    private File mLogDir;
    /**
     * The adapter wraps this same list, so the list is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private final List<String> mFileNames = new ArrayList<String>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public void onInitUI() {
        mBinding = BaseShowlogViewBinding.inflate(getLayoutInflater());
        setBodyView(mBinding.getRoot());
        setTitleText("日志");

        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mFileNames);
        mBinding.LogListview.setAdapter(mAdapter);
        mBinding.LogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, LogDetailActivity.class);
                // The directory goes with a trailing slash, and the file name goes as a separate
                // extra.
                intent.putExtra("path", mLogDir.getAbsolutePath() + "/");
                intent.putExtra("filename", mFileNames.get(position));
                startActivity(intent);
            }
        });
        mBinding.btnIsDetailList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogFiles(DIR_DEBUGLOG);
            }
        });
        mBinding.btnQuadaFenLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogFiles(DIR_DIALLOG);
            }
        });
        mBinding.btnIsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Serializes the two static objects as they are at the moment of the tap,
                // overwriting the directory line in tvLog.
                Gson gson = new Gson();
                mBinding.tvLog.setText("onlineInfo=" + gson.toJson(DrcomwsApplicationManager.onlineInfo)
                        + "\n\nauthProtocolInfo=" + gson.toJson(DrcomwsApplicationManager.gAuthProtocolInfo));
            }
        });
        mBinding.btnJumpUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mBinding.edtUrl.getText().toString().trim();
                // An empty field does nothing; the empty title makes WebviewOptActivity take the
                // page's own title.
                if (!url.equals("")) {
                    Intent intent = new Intent(mContext, WebviewOptActivity.class);
                    intent.putExtra(WebviewOptActivity.KEY_URL, url);
                    intent.putExtra(WebviewOptActivity.KEY_TITLE_TEXT, "");
                    startActivity(intent);
                }
            }
        });
        mBinding.btnIpSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialFragment 测试版请求热门活动时读取
                getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                        .putString("test_ip", mBinding.edtIp.getText().toString().trim()).apply();
                // apply() writes in the background but updates the in-memory preferences at once,
                // so showStatus already sees the new IP.
                ShowToast("已保存", Toast.LENGTH_SHORT);
                showStatus();
            }
        });
        mBinding.btnSetPortalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String portalid = mBinding.edtPortalid.getText().toString().trim();
                // An empty id is ignored, so the portal id cannot be cleared from here.
                if (!portalid.equals("")) {
                    XinxipageManager.getInstance(mContext).setPortalid(portalid);
                    showStatus();
                }
            }
        });
        mBinding.btnTestPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ping(mBinding.edtPingUrl.getText().toString().trim(), mBinding.edtPingTime.getText().toString().trim());
            }
        });
        // Setting the state before attaching the listener keeps this initial setChecked from
        // firing it.
        mBinding.checkbox.setChecked(DrcomwsApplicationManager.IsWriteJniLog);
        mBinding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 拨号库初始化时读取, 下次初始化起生效
                DrcomwsApplicationManager.IsWriteJniLog = isChecked;
            }
        });
        mBinding.edtIp.setText(getSharedPreferences("setting", Context.MODE_PRIVATE).getString("test_ip", ""));
    }

    @Override
    public void onReflashUI() {
        showStatus();
        // Every refresh switches the list back to the debuglog directory, even if the dial log was
        // shown.
        showLogFiles(DIR_DEBUGLOG);
    }

    private void showStatus() {
        // Reads onlineInfo fields directly, so it needs onlineInfo to be non-null.
        mBinding.tvStatuslog.setText("status=" + DrcomwsApplicationManager.onlineInfo.statusType
                + " account=" + DrcomwsApplicationManager.onlineInfo.loginAccount
                + " ssid=" + NetStatusTool.getSSID(mContext)
                + " portalid=" + XinxipageManager.getInstance(mContext).getPortalid()
                + " test_ip=" + getSharedPreferences("setting", Context.MODE_PRIVATE).getString("test_ip", ""));
    }

    /** 列出目录下的日志文件(新的在前) */
    private void showLogFiles(String dirName) {
        mLogDir = new File(getExternalFilesDir(null), dirName);
        mFileNames.clear();
        // list() returns null when the directory is missing or unreadable; the list then just
        // shows empty.
        String[] names = mLogDir.list();
        if (names != null) {
            Arrays.sort(names);
            // Sorted ascending, then read backwards: names a.log, c.log, b.log are shown as c.log,
            // b.log, a.log.
            for (int i = names.length - 1; i >= 0; i--) {
                mFileNames.add(names[i]);
            }
        }
        mAdapter.notifyDataSetChanged();
        mBinding.tvLog.setText(mLogDir.getAbsolutePath() + " (" + mFileNames.size() + ")");
    }

    /** 在后台 ping 主机若干次(默认4次), 结果显示在状态栏 */
    private void ping(final String host, String times) {
        // An empty host returns without changing the status line.
        if (host.equals("")) {
            return;
        }
        int count = 4;
        try {
            // A blank or non-numeric count throws here and keeps 4; zero or a negative count skips
            // the loop and shows 0/0.
            count = Integer.parseInt(times);
        } catch (NumberFormatException e) {
            // 次数不填时用默认值
        }
        final int total = count;
        mBinding.tvStatuslog.setText("ping " + host + " ...");
        // Name lookup and isReachable block, so the probes run on threadPool and not on the UI
        // thread.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                int ok = 0;
                String error = "";
                for (int i = 0; i < total; i++) {
                    try {
                        // Each attempt resolves the host again and waits up to 1000 ms for a
                        // reply.
                        if (InetAddress.getByName(host).isReachable(1000)) {
                            ok++;
                        }
                    } catch (Exception e) {
                        // A failed attempt is not counted, and only the last exception's text is
                        // kept for the summary.
                        error = " " + e.toString();
                    }
                }
                // For example, 3 replies out of 4 gives "ping host: 3/4", plus the last error if
                // any.
                final String result = "ping " + host + ": " + ok + "/" + total + error;
                // TextView changes must happen on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.tvStatuslog.setText(result);
                    }
                });
            }
        });
    }
}
