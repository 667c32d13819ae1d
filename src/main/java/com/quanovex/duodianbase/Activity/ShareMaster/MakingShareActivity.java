/*
 * Lets the user build a share from a URL, a title, an optional introduction and at most one picked
 * or captured picture, then sends them through MakingShareManagement and shares the returned link
 * to WeChat. Starting values come from intent extras (KEY_URL, KEY_TITLE) or, when there are no
 * extras, from ClipboardUtil, and onInitData copies them into the fields. The Create button
 * submits the form via createUrl, and the result comes back through the
 * IOnRequestListenerInMakingShare callbacks, each of which first hides the loading dialog. Picture
 * picking runs through a chooser whose camera option writes to mCameraFilePath, a path kept across
 * recreation by onSaveInstanceState and read back in onActivityResult.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Activity.Passport.PassportLoginActivity;
import com.quanovex.duodianbase.InterFace.IOnRequestListenerInMakingShare;
import com.quanovex.duodianbase.Tool.ShareMaster.MakingShareManagement;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.ImageData;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Image.PickPhotoUtil;
import com.lib.Tool.Image.ScreenInfo;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.Obj.AttemptToShare;
import com.lib.Tool.System.ClipboardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Title: MakingShareActivity
 * @Package com.quanovex.duodianbase.Activity.ShareMaster
 * @Description: 分享设计
 */
public class MakingShareActivity extends BaseActivity implements IOnRequestListenerInMakingShare, View.OnClickListener {
    /**
     * SELECT_PIC and SELECT_PIC_KITKAT are the request codes goToSelectImg sends, chosen by
     * platform level, and onActivityResult resolves the returned URI differently for each.
     */
    final int SELECT_PIC = 0;
    final int SELECT_PIC_KITKAT = 1;
    final int CAPTURE = 2;
    /**
     * Subfolder under the public DCIM directory where camera captures are written.
     */
    final String CAPTURE_FOLDER_NAME = "DuodianCapture";
    /**
     * Bundle key under which mCameraFilePath survives recreation; despite its name it holds a full
     * file path.
     */
    final String KEY_CAPTURE_FOLDER_NAME = "KEY_CAPTURE_FOLDER_NAME";

    /**
     * Extra keys a caller sets to prefill the form; a present KEY_URL also marks the screen as
     * opened from a portal page, which lets onReflashUI lock the prefilled fields.
     */
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_TITLE = "KEY_TITLE";

    private EditText mOldUrlEditText;
    private EditText mTitleEditText;
    private EditText mIntroductionEditText;
    private FrameLayout mImageFrameLayout;
    private ImageView mSubmitImageView;
    private Button mDeleteButton;
    private Button mCreateButton;
    private ImageView mAddImageView;
    /**
     * Decoded preview of the chosen picture, cleared again by the Delete button.
     */
    private Bitmap mSubmitImageBitmap;
    /**
     * Absolute path the camera intent was told to write to; onActivityResult falls back to this
     * file when the result carries no URI.
     */
    private String mCameraFilePath;
    /**
     * Pictures chosen for the share; the add handler opens the picker only while this list is
     * empty.
     */
    private ArrayList<ImageData> mImageDataList;
    private LayoutInflater mInflater;
    private MakingShareManagement mManagement;
    /**
     * Request built in createUrl and reused by shareToWechat; it stays null until a submission is
     * made.
     */
    private AttemptToShare mAttemptToShare;
    /**
     * Form values start as empty strings, so without extras or clipboard values onInitData can
     * still call length() on mUrl.
     */
    private String mUrl = "", mTitle = "", mContent = "", mNewUrl = "";
    private boolean mIsFromPortalPage = false;
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras win over the clipboard: the clipboard is read only when the intent carries no
        // extras at all, so an intent with unrelated extras leaves every field empty.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {   // received data
            if (bundle.containsKey(KEY_URL)) {
                mUrl = bundle.getString(KEY_URL);
                mIsFromPortalPage = true;
            }
            if (bundle.containsKey(KEY_TITLE)) {
                mTitle = bundle.getString(KEY_TITLE);
            }
        } else {
            getClipboardText();
        }
        super.onCreate(savedInstanceState);
        // Restores the pending camera path when the activity is recreated while the camera app is
        // in front, so the captured file can still be found in onActivityResult.
        if (null != savedInstanceState && savedInstanceState.containsKey(KEY_CAPTURE_FOLDER_NAME)) {
            mCameraFilePath = savedInstanceState.getString(KEY_CAPTURE_FOLDER_NAME);
        }
        ScreenInfo.loadScreenInfo(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CAPTURE_FOLDER_NAME, mCameraFilePath);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The form layout is inflated into the base activity's mLayout_body container, and
        // findView and setListener depend on that inflation having happened.
        mInflater.inflate(R.layout.base_share_master_making_share_view, mLayout_body);
        setTitleText(getString(R.string.share_master_make_content));
        findView();
        setListener();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mOldUrlEditText.setText(mUrl);
        mTitleEditText.setText(mTitle);
        mIntroductionEditText.setText(mContent);
        // Puts the cursor at the end of the prefilled URL.
        mOldUrlEditText.setSelection(mUrl.length());
        // Calling this again, as hasUrl does, replaces the management object and starts a new
        // empty picture list, dropping any picture picked so far.
        mManagement = new MakingShareManagement(this, this);
        mImageDataList = new ArrayList<ImageData>();
    }

    @Override
    public void onReflashUI() {
        super.onReflashUI();
        // Fields are locked only when a caller passed KEY_URL and the value is non-empty; a
        // clipboard prefill stays editable.
        if (mIsFromPortalPage && !mUrl.equals("")) {
            mOldUrlEditText.setEnabled(false);
        }
        if (mIsFromPortalPage && !mTitle.equals("")) {
            mTitleEditText.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 清空剪切板
        ClipboardUtil.getInstance().clear();
        // Because the clipboard is cleared on each resume, a later clipboard read finds nothing
        // left over; the URL check then sets the Create button state for the text currently in the
        // field.
        checkInputUrl(mOldUrlEditText.getText().toString());
    }

    private void findView() {
        mOldUrlEditText = (EditText) findViewById(R.id.act_making_share_edt_fill_url);
        mTitleEditText = (EditText) findViewById(R.id.act_making_share_edt_fill_title);
        mIntroductionEditText = (EditText) findViewById(R.id.act_making_share_edt_fill_introduction);
        mImageFrameLayout = (FrameLayout) findViewById(R.id.act_making_share_flyt_img);
        mSubmitImageView = (ImageView) findViewById(R.id.act_making_share_iv_img);
        mAddImageView = (ImageView) findViewById(R.id.act_making_share_iv_add_img);
        mDeleteButton = (Button) findViewById(R.id.act_making_share_btn_delete);
        mCreateButton = (Button) findViewById(R.id.act_making_share_btn_create);
    }

    private void setListener() {
        mOldUrlEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the Create button state on every edit.
                checkInputUrl(s);
            }
        });

        mAddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker only while no picture is held, limiting the share to one
                // picture.
                if (mImageDataList.size() < 1)
                    goToSelectImg();
            }
        });

        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubmitImageBitmap = null;
                mAddImageView.setVisibility(View.VISIBLE);
                mImageFrameLayout.setVisibility(View.GONE);
                // Removing the list from itself empties it.
                mImageDataList.removeAll(mImageDataList);
            }
        });

        mCreateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInputUrl tests only length, so the button can be clickable with a blank URL
                // or an empty title; here the URL is trimmed and both cases get the same toast,
                // e.g. a URL of two spaces enables the button but trims to "" and is rejected.
                if (!isUrlEmpty() && !isTitleEmpty()) {
                    createUrl(mImageDataList);
                } else {
                    ToastUtil.makeText(mContext, getResources().getString(R.string.share_master_tips_url_null), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    public void getClipboardText() {
        // Each value is replaced only when ClipboardUtil returns non-null, otherwise the current
        // value is kept; each getter is called twice.
        mUrl = (ClipboardUtil.getInstance().getUrl() == null) ? mUrl : ClipboardUtil.getInstance().getUrl();
        mTitle = (ClipboardUtil.getInstance().getTitle() == null) ? mTitle : ClipboardUtil.getInstance().getTitle();
        mContent = (ClipboardUtil.getInstance().getContent() == null) ? mContent : ClipboardUtil.getInstance().getContent();
    }

    /**
     * Gray and non-clickable for null or empty text, orange and clickable otherwise; whitespace
     * counts as text here.
     */
    private void checkInputUrl(CharSequence s) {
        if (null == s) {
            mCreateButton.setBackgroundResource(R.drawable.shape_btn_gray_rounded_rectangle);
            mCreateButton.setClickable(false);
            return;
        }
        if (s.length() < 1) {
            mCreateButton.setBackgroundResource(R.drawable.shape_btn_gray_rounded_rectangle);
            mCreateButton.setClickable(false);
        } else {
            mCreateButton.setBackgroundResource(R.drawable.selector_btn_orange_rounded_rectangle);
            mCreateButton.setClickable(true);
        }
    }

    private boolean isTitleEmpty() {
        return mTitleEditText.getText().toString() == null || mTitleEditText.getText().toString().equals("");
    }

    private boolean isUrlEmpty() {
        return mOldUrlEditText.getText().toString() == null || mOldUrlEditText.getText().toString().trim().equals("");
    }

    private void goToSelectImg() {
        // Both branches send the same chooser; only the request code differs, and it decides how
        // onActivityResult turns the URI into a path.
        if (Build.VERSION.SDK_INT >= 19) {   // 4.4
            startActivityForResult(createDefaultOpenableIntent(), SELECT_PIC_KITKAT);
        } else {
            startActivityForResult(createDefaultOpenableIntent(), SELECT_PIC);
        }
    }

    private Intent createDefaultOpenableIntent() {
        // The gallery pick is the chooser's main target and the camera capture is offered as an
        // extra choice; building the camera intent also sets a fresh mCameraFilePath every time
        // the picker opens.
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = createChooserIntent(createCameraIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "添加图片");
        return chooser;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:" + externalDataDir);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + CAPTURE_FOLDER_NAME);
        cameraDataDir.mkdirs();
        // The file name is the current time in milliseconds plus .jpg, inside the folder created
        // just above.
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        // With EXTRA_OUTPUT the camera writes the picture to this file, and such a result commonly
        // arrives without a data URI, which is why onActivityResult checks the file.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));

        return cameraIntent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed picks are ignored, leaving the picture list unchanged.
        if (resultCode == RESULT_OK) {
            Uri resultUri;
            switch (requestCode) {
                case SELECT_PIC:
                    String imgPath;
                    String imgName = "test.jpg";
                    resultUri = (data != null ? data.getData() : null);
                    // The fallback applies when the Intent is null or carries no URI. A gallery
                    // result carries its URI in data.
                    if (resultUri == null) {
                        File resultFile = new File(mCameraFilePath);
                        if (resultFile.exists()) {
                            resultUri = Uri.fromFile(resultFile);
                        }
                    }
                    // With neither a returned URI nor an existing capture file, nothing is added.
                    if (resultUri == null) {
                        break;
                    }
                    LogDebug.v("image path uri.getPath():" + resultUri.getPath());
                    // getImgPath handles both file URIs and MediaStore content URIs.
                    imgPath = getImgPath(resultUri); // 图片的绝对路径
                    try {
                        // The name is cut from just after the last slash (see getNameStart); on
                        // any exception the default name is kept.
                        imgName = imgPath.substring(getNameStart(imgPath), imgPath.length() - 1); // 图片名字
                    } catch (Exception e) {
                        imgName = "test.jpg";
                    }
                    addNewImageData(imgPath, imgName);
                    LogDebug.v("image path getImgPath():" + imgPath);
                    break;
                case SELECT_PIC_KITKAT:
                    String realFilePath = "";
                    resultUri = (data != null ? data.getData() : null);
                    if (resultUri == null) {
                        File resultFile = new File(mCameraFilePath);
                        if (resultFile.exists()) {
                            resultUri = Uri.fromFile(resultFile);
                        }
                    }
                    if (resultUri == null) {
                        break;
                    }
                    LogDebug.v("image path uri.getPath():" + resultUri.getPath());
                    // On level 19 and above the path comes from PickPhotoUtil instead of
                    // getImgPath.
                    realFilePath = PickPhotoUtil.getPath(this, resultUri);
                    try {
                        imgName = realFilePath.substring(getNameStart(realFilePath), realFilePath.length() - 1); // 图片名字
                    } catch (Exception e) {
                        imgName = "test.jpg";
                    }
                    addNewImageData(realFilePath, "test.jpg");
                    LogDebug.v("image path Kitkat-RealFilePath:" + realFilePath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adding a picture always refreshes the preview and hides the add button.
     */
    private void addNewImageData(String realFilePath, String imgName) {
        ImageData imageData = new ImageData(realFilePath, imgName);
        mImageDataList.add(imageData);
        hideAddButton();
    }

    private void showAddButton() {
        mAddImageView.setVisibility(View.VISIBLE);
    }

    private void hideAddButton() {
        mImageFrameLayout.setVisibility(View.VISIBLE);
        mAddImageView.setVisibility(View.GONE);
        // The preview is always decoded from entry 0 of the list.
        mSubmitImageBitmap = BitmapUtil.getBitmapWithScaleToScreen(mImageDataList.get(0).getPath(), 5);
        mSubmitImageView.setImageBitmap(mSubmitImageBitmap);
    }

    /**
     * Index just past the last slash, or 0 when there is none because lastIndexOf returns -1; for
     * "/a/b.jpg" it returns 3.
     */
    private int getNameStart(String str) {
        return str.lastIndexOf("/") + 1;
    }

    private String getImgPath(Uri uri) {
        String path = "";
        if (uri.toString().indexOf("file:///") > -1) { // 使用文件地址的返回
            path = uri.toString().replace("file://", "");
        } else {
            // Otherwise the MediaStore DATA column of the first row gives the path; a null cursor
            // leaves the empty string.
            Cursor cursor = this.managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                try {
                    // managedQuery leaves the cursor's lifetime to the activity; here it is closed
                    // explicitly only below API 11, and a parse failure is ignored.
                    if (Integer.parseInt(Build.VERSION.SDK) < 11) {
                        cursor.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return path;
    }

    /**
     * 提交图片获取Url
     *
     * @param imageDataList 图片Data
     */
    private void createUrl(List<ImageData> imageDataList) {
        ShowLoadingDialog();
        List<String> paths = new ArrayList<String>();
        for (ImageData data : imageDataList) {
            paths.add(data.getPath());
        }
        String url = mOldUrlEditText.getText().toString();
        String title = mTitleEditText.getText().toString();
        String content = mIntroductionEditText.getText().toString();
        // Titles over 20 characters are rejected before any request is sent, and the loading
        // dialog shown above is hidden first.
        if (title.length() > 20) {
            HideLoadingDialog();
            ToastUtil.makeText(this, getString(R.string.share_master_share_title_overlength), Toast.LENGTH_SHORT).show();
            return;
        }
        mAttemptToShare = new AttemptToShare();
        mAttemptToShare.setUrl(url);
        mAttemptToShare.setTitle(title);
        mAttemptToShare.setContent(content);
        // The outcome arrives later through onObtainedData or one of the failure callbacks, each
        // of which hides the loading dialog.
        mManagement.createUrl(paths, mAttemptToShare);
    }

    @Override
    public void onObtainedData(Object obj) {
        HideLoadingDialog();
        getResultAndJump((String) obj);
    }

    @Override
    public void onUrlInvaild(String message) {
        HideLoadingDialog();
        ToastUtil.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAccessTokenInvaild(String message) {
        HideLoadingDialog();
        ToastUtil.makeText(this, message, Toast.LENGTH_LONG).show();
        // Opens login without finishing this screen, so the form is still there on return.
        Intent intent = new Intent(this, PassportLoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onNetWorkFail(String message) {
        HideLoadingDialog();
        // Shows a fixed message; the message passed in is not displayed.
        ToastUtil.makeText(this, getString(R.string.passport_logout_timeout), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDataFail(String message) {
        HideLoadingDialog();
        ToastUtil.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 将得到的数据进行处理，
     * 得到新链接则分享到微信好友，
     * 否则提示生成失败
     *
     * @param result 服务端返回的新链接
     */
    private void getResultAndJump(String result) {
        // Stored before the check so that shareToWechat can read it.
        mNewUrl = result;
        if (null == result || result.equals("")) {
            ToastUtil.makeText(this, getString(R.string.share_master_create_fail), Toast.LENGTH_LONG).show();
            return;
        }
        // A successful result goes straight to a WeChat friend share without showing the popup.
        shareToWechat(ShareHelper.Channel.WECHAT_FRIEND);
    }

    /**
     * Bottom-anchored popup whose friend, timeline and cancel entries are routed to this
     * activity's onClick.
     */
    private void popup() {
        View popupView = mInflater.inflate(R.layout.base_share_master_popup_view, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Outside touches dismiss the popup, helped by the background drawable set just below.
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable background = new ColorDrawable(getResources().getColor(R.color.white));
        mPopupWindow.setBackgroundDrawable(background);
        popupView.findViewById(R.id.base_share_master_popup_llyt_wechat_friend).setOnClickListener(this);
        popupView.findViewById(R.id.base_share_master_popup_llyt_wechat_timeline).setOnClickListener(this);
        popupView.findViewById(R.id.base_share_master_popup_btn_cancel).setOnClickListener(this);
        mPopupWindow.showAtLocation(mLayout_body, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void hasUrl(String url) {
        // Re-reads the clipboard and re-runs onInitData, which refills the fields and resets the
        // picture list.
        getClipboardText();
        onInitData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_share_master_popup_btn_cancel:
                mPopupWindow.dismiss();
                break;
            case R.id.base_share_master_popup_llyt_wechat_friend:
                shareToWechat(ShareHelper.Channel.WECHAT_FRIEND);
                break;
            case R.id.base_share_master_popup_llyt_wechat_timeline:
                shareToWechat(ShareHelper.Channel.WECHAT_TIMELINE);
                break;

        }
    }

    private void shareToWechat(ShareHelper.Channel channel) {
        // Only the first picture is used as the thumbnail; without a picture a null bitmap is
        // passed.
        Bitmap bitmap = mImageDataList.size() > 0 ? BitmapUtil.getBitmapWithCompressWidth(mImageDataList.get(0).getPath(), 60) : null;
        mManagement.shareToWechat(channel, mAttemptToShare, mNewUrl, bitmap);
    }
}
