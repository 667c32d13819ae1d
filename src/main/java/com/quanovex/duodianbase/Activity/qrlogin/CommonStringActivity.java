/*
 * Displays a string handed over in the intent extra "result" inside the base activity's body,
 * under the title "扫描结果". When Application.IsRelease is false, a long press on the text copies it
 * to the system clipboard and shows a toast. onInitData writes to tvComStr, so it relies on
 * onInitUI having already looked up that view.
 */
package com.quanovex.duodianbase.Activity.qrlogin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Application;

public class CommonStringActivity extends BaseActivity {

    private LayoutInflater inflater;
    private TextView tvComStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitUI() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into the base activity's mLayout_body container, which is why
        // findViewById on the next line can find tv_common_str.
        inflater.inflate(R.layout.activity_common_string, mLayout_body);
        tvComStr = (TextView) findViewById(R.id.tv_common_str);

        tvComStr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copying is only offered when Application.IsRelease is false; in release builds a
                // long press does nothing here.
                if(!Application.IsRelease) {
                    if (tvComStr.getText() != null) {
                        try {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cmb.setPrimaryClip(ClipData.newPlainText("text copy", tvComStr.getText().toString()));
                            ToastUtil.makeText(CommonStringActivity.this,"已复制", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                }
                // Returning false leaves the long click unconsumed, so the view's other long-press
                // handling still runs.
                return false;
            }
        });

        /* 设置标题 */
        setTitleText("扫描结果");

    }

    @Override
    public void onInitData() {
        String strShow = getIntent().getStringExtra("result");
        // A null or empty extra leaves the text view showing whatever the layout defines.
        if(strShow!=null && !strShow.equals("")){
            tvComStr.setText(strShow);
        }
    }
}
