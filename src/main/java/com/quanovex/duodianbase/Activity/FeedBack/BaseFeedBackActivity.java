/*
 * Collects a feedback form (a type from a spinner, a description, optional contact and school
 * text, and up to three images) and submits it to a server. onInitUI inflates the layout into
 * mLayout_body, binds the views, attaches the listeners and sets up the adapters. The add-image
 * button opens a popup whose camera and gallery choices either request a permission first or
 * launch the matching activity. onActivityResult turns each returned image into an ImageData in
 * mImageDataList, which the grid adapter shares and displays. Submitting validates the fields,
 * then sendFeedBack sends the request on an io thread and passes the outcome to mHandlerCallback,
 * which shows a toast and clears the form on success.
 */
package com.quanovex.duodianbase.Activity.FeedBack;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quadafen.DuoDian.R;
import com.quadafen.appcompatreslib.View.ToastU.ToastUtil;
import com.quanovex.duodianbase.Activity.BaseActivity;
import com.quanovex.duodianbase.Adapter.FeedbackImageAdapter;
import com.quanovex.duodianbase.Tool.HTTP.untils.RetrofitUtils4SAPI;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.FeedbackResult;
import com.quanovex.duodianbase.obj.ImageData;
import com.quanovex.duodianbase.obj.PassportInfo;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.Tool.DA.BindMobiManagement;
import com.lib.Tool.ClickUtils;
import com.lib.Tool.DeviceManagement;
import com.lib.Tool.File.FileUtil;
import com.lib.Tool.FileGlobal;
import com.lib.Tool.Image.PickPhotoUtil;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.SPUtils;
import com.lib.Tool.String.RegularExpressionUtil;
import com.lib.Tool.System.Permissions.PermissionsActivity;
import com.lib.Tool.System.Permissions.PermissionsChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseFeedBackActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{

    /**
     * Set in onCreate to the instance most recently created, so other code can reach the activity
     * statically.
     */
    public static Activity instance;

    private Spinner mTypeSpinner;
    private EditText mDescriptionEditText;
    private EditText mNameEditText;
    private EditText mSchoolEditText;
    private EditText mCaptchaEditText;
    private ImageView mCaptchaImageView;
    private GridView mImageListGridView;
    private ImageView mAddImageView;
    private TextView mSubmitButton;
    private CheckBox mAnonymousCheckBox;
    private ArrayAdapter<String> mSpinnerAdapter;
    private ArrayList<ImageData> mImageDataList;
    private FeedbackImageAdapter mImageAdapter;

    private LayoutInflater mInflater;

    private Dialog mChooseImageDialog;

    private PopupWindow mPopupWindow;

    /**
     * Uri passed to the camera as EXTRA_OUTPUT; each createCameraIntent call rebuilds it alongside
     * mCameraFilePath.
     */
    private Uri imgUri;
    /**
     * Despite its name, this is the request code for every camera launch; onActivityResult treats
     * results under it as camera photos.
     */
    final int SELECT_PIC_KITKAT = 1;
    final int CAPTURE = 2;
    /**
     * Request code for the gallery ACTION_PICK that getPicFromAlbm starts.
     */
    private final int REQUEST_CODE_DCIM = 33;
    final String CAPTURE_FOLDER_NAME = "DuodianCapture";
    /**
     * Request code for the camera permission screen; onActivityResult treats result code 0 from it
     * as granted.
     */
    private static final int REQUEST_CODE_PERMISSION = 11;
    /**
     * Full path of the file the camera should write. createCameraIntent sets it,
     * onSaveInstanceState persists it, and it is read back when the camera returns no Uri.
     */
    private String mCameraFilePath;
    final String KEY_CAPTURE_FOLDER_NAME = "KEY_CAPTURE_FOLDER_NAME";
    /**
     * Id source for ImageData. Ids are post-incremented, so they start at 0 and rise by one per
     * added image, and clearing the list does not reset them.
     */
    private int imageIdCount = 0;
    static final String PERMISSIONS = "android.permission.CAMERA";
    /**
     * Request code for the storage permission screen, which is reached from the gallery choice.
     */
    private static final int REQUEST_CODE_PERMISSION_STORE = 12;
    // 所需要申请的权限数组
    static final String[] STORE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Type id sent with the feedback, kept as a string. onItemSelected rewrites it on every
     * selection, and "1" matches spinner position 0.
     */
    private String mTypeid = "1"; // 默认意见反馈
    /**
     * Account name sent with the feedback; the passport status callbacks in sendFeedBack set it,
     * and it is empty when offline.
     */
    private String mDuodianAccount = "";

    private ImageView imageView;
    private ImageView imageViewRed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        // Restores the camera file path after the activity is recreated, so a camera result that
        // arrives afterwards can still find its file.
        if(savedInstanceState != null){
            if(savedInstanceState.containsKey(KEY_CAPTURE_FOLDER_NAME)){
                mCameraFilePath = savedInstanceState.getString(KEY_CAPTURE_FOLDER_NAME);
            }
        }
    }

    // 保存拍照文件路径，防止内存不足时该值被清
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The value may be null if no camera intent was built yet; the restore in onCreate then
        // yields null again.
        outState.putString(KEY_CAPTURE_FOLDER_NAME, mCameraFilePath);
    }

    @Override
    public void onInitUI() {
        super.onInitUI();

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be inflated into mLayout_body before findView, because every
        // findViewById below looks inside it.
        mInflater.inflate(R.layout.base_feedback_view, mLayout_body);

        setTitleText(getString(R.string.feedback_title));
        findView();
        // setListener runs before initAdapter creates mImageDataList, which works because the list
        // is read only inside click handlers, and those fire only after onInitUI returns.
        setListener();
        initAdapter();
        setAdapter();
    }

    private void findView() {
        mTypeSpinner = (Spinner) findViewById(R.id.act_feedback_spinner_type);
        mDescriptionEditText = (EditText) findViewById(R.id.act_feedback_edt_description);
        mNameEditText = (EditText) findViewById(R.id.act_feedback_edt_name);
        mSchoolEditText = (EditText) findViewById(R.id.act_feedback_edt_school);
        mCaptchaEditText = (EditText) findViewById(R.id.act_feedback_edt_captcha);
        mCaptchaImageView = (ImageView) findViewById(R.id.act_feedback_iv_captcha);
        mImageListGridView = (GridView) findViewById(R.id.act_feedback_gv_image_list);
        mAddImageView = (ImageView) findViewById(R.id.act_feedback_iv_add);
        mSubmitButton = (TextView) findViewById(R.id.act_feedback_btn_submit);
        mAnonymousCheckBox = (CheckBox) findViewById(R.id.act_feedback_ckb_anonymous);

        // 点击事件
        imageView = findViewById(R.id.iv_title_right_btn);

        // 手机界面右上角图标
        imageView.setImageResource(R.drawable.base_icon_feedback_reply);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //点击之后,消除小红点.直接跳转页面
                    // FeedbackReplyActivity(Fragment界面)
                    imageViewRed.setVisibility(View.GONE);
                    // No branch in onActivityResult handles request code 0, so the result of the
                    // reply screen is ignored.
                    startActivityForResult(new Intent(BaseFeedBackActivity.this, FeedbackReplyActivity.class),0);
            }
        });

        // 上面那个小红点
        imageViewRed = findViewById(R.id.iv_title_right_btn_new);
        imageViewRed.setImageResource(R.drawable.base_ic_red_point);

        //通过sp工具类,取得FEEDBACK_REPLY对应值 默认为false
        Boolean isFirst = (Boolean)SPUtils.get(mContext,"FEEDBACK_REPLY",false);
        if(isFirst){
            //第一次显示
            imageViewRed.setVisibility(View.VISIBLE);
        }else{
            imageViewRed.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        mTypeSpinner.setOnItemSelectedListener(this);

        mAddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps attachments at three: with 0, 1 or 2 images the popup opens, and with 3 a
                // toast appears instead.
                if (mImageDataList.size() < 3) {
                    popup();
                } else {
                    ToastUtil.makeText(mContext, getResources().getString(R.string.feedback_full_img_tips), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行反馈数据预处理，如果没有填写描述则点击“提交”按钮后提示相应消息
                mSubmitButton.setEnabled(false);
                // The button is disabled before validation to block repeat taps. Each rejecting
                // branch re-enables it, and after sendFeedBack it is re-enabled by that method's
                // early return or by its subscriber.
                if (isHaveEmptyItem()) {
                    ToastUtil.makeText(mContext, getResources().getString(R.string.feedback_empty_tips_full), Toast.LENGTH_SHORT).show();
                    mSubmitButton.setEnabled(true);
                } else if (!isSchoolEmpty() && RegularExpressionUtil.isHaveSymbol(mSchoolEditText.getText().toString().trim())){
                    //学校名称字符验证
                    ToastUtil.makeText(mContext, getResources().getString(R.string.feedback_empty_tips_school), Toast.LENGTH_SHORT).show();
                    mSubmitButton.setEnabled(true);
                } else if (!isNameEmpty() && !RegularExpressionUtil.isPhoneNum(mNameEditText.getText().toString().trim()) && !RegularExpressionUtil.isEmail(mNameEditText.getText().toString().trim())) {
                    //联系方式验证
                    ToastUtil.makeText(mContext, getResources().getString(R.string.feedback_empty_tips_contact), Toast.LENGTH_SHORT).show();
                    mSubmitButton.setEnabled(true);
                } else {
                    sendFeedBack(mImageDataList);
                }
            }
        });

        mDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button's look changes here; submitting still runs its own empty check.
                // The text is not trimmed, so a lone space counts as filled.
                if (mDescriptionEditText.getText().toString().equals("")) {
                    mSubmitButton.setBackgroundResource(R.drawable.shape_btn_gray_rounded_rectangle);
                } else {
                    mSubmitButton.setBackgroundResource(R.drawable.selector_btn_orange_rounded_rectangle);
                }
            }
        });
    }

    private void initAdapter() {
        // The list is handed by reference to FeedbackImageAdapter. Each add or clear elsewhere is
        // followed by notifyDataSetChanged so the grid redraws.
        mImageDataList = new ArrayList<>();
        String[] typeArray = getResources().getStringArray(R.array.feedback_types);
        mSpinnerAdapter = new ArrayAdapter<>(this, R.layout.base_list_item_feedback_type, typeArray);
        mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mImageAdapter = new FeedbackImageAdapter(mImageDataList, this, mImageListGridView);
    }

    private void setAdapter() {
        mTypeSpinner.setAdapter(mSpinnerAdapter);
        mImageListGridView.setAdapter(mImageAdapter);
    }

    // 是否填写了意见和建议
    private boolean isHaveEmptyItem() {
        // The description is not trimmed, so text made only of spaces passes as filled, unlike the
        // school and contact checks.
        return mDescriptionEditText.getText().toString() == null || mDescriptionEditText.getText().toString().equals("");
    }

    // 是否填写了学校名称
    private boolean isSchoolEmpty() {
        // Trimmed, so whitespace-only input counts as empty.
        return mSchoolEditText.getText().toString() == null || mSchoolEditText.getText().toString().trim().equals("");
    }

    // 是否填写了联系方式
    private boolean isNameEmpty() {
        return mNameEditText.getText().toString() == null || mNameEditText.getText().toString().trim().equals("");
    }

    // 创建默认Intent
    private Intent createDefaultOpenableIntent() {
        Intent intent = null;
        // The chooser gets the camera intent as an initial option and the gallery pick as its main
        // intent. Building it also replaces mCameraFilePath through createCameraIntent.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        intent = createChooserIntent(createCameraIntent());
        intent.putExtra(Intent.EXTRA_INTENT, pickIntent);

        return intent;
    }

    private Intent createChooserIntent(Intent... extraIntents) {
        Intent intent = new Intent(Intent.ACTION_CHOOSER);
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        intent.putExtra(Intent.EXTRA_TITLE, "添加图片");
        return intent;
    }

    private Intent createPictureIntent() {
        Intent intent = new Intent();
        // ACTION_GET_CONTENT is used below API 19 and ACTION_OPEN_DOCUMENT from 19 on;
        // CATEGORY_OPENABLE limits results to items that can be opened as streams.
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.setType("image/*"); // 查看类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    // 添加图片Intent
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Each call creates a new file name from the millisecond clock and overwrites the path, so
        // only the latest camera launch's file is tracked.
        mCameraFilePath = FileGlobal.externalFilesDirImage + "/" + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= 24) {
            imgUri = FileProvider.getUriForFile(mContext, "com.quadafen.DuoDian.fileprovider", new File(mCameraFilePath));
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //赋予某个URI的临时访问权限
            LogDebug.i("imgUri:" + imgUri);
        } else { // 7.0以下就原来的方式
            imgUri = Uri.fromFile(new File(mCameraFilePath));
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        return cameraIntent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*
         * 1 存储权限被禁止
         * 2 拍照权限被禁止
         * 存储相册或硬盘读取
         * */
        if (requestCode == REQUEST_CODE_PERMISSION_STORE) {//存储权限
            // Result code 0 means the storage permission was granted, and the gallery opens
            // straight away; any other code shows the denial toast.
            if (resultCode != 0) {
                ToastUtil.makeText(mContext, "存储权限被禁止，无法使用添加图片功能。", Toast.LENGTH_LONG).show();
            } else {
                getPicFromAlbm();
            }
        }
        if (requestCode == REQUEST_CODE_PERMISSION) {//相机权限跳转
            // Clears the stored first-query flag after the first camera permission round; the
            // camera button reads it back as PermissionsActivity.isFirstQuery.
            SPUtils.put(mContext, "SP_KEY_CAMERA_PERMISSION", false);
            if (resultCode != 0) {
                ToastUtil.makeText(mContext, "拍照权限被禁止，无法使用拍摄照片功能。", Toast.LENGTH_LONG).show();
            } else {
                // Launched under SELECT_PIC_KITKAT, so the photo is handled by the camera branch
                // below.
                startActivityForResult(createCameraIntent(), SELECT_PIC_KITKAT);
            }
        }
        try {
            //调取存储硬盘，要解决URI基于Android7.0文件访问权限的FileProvider问题，
            //权限关系，暂时没用FileProvider。
            if (requestCode == REQUEST_CODE_DCIM) {
                if(resultCode == RESULT_OK){
                    if(data.getData() != null){
                        // Resolves the picked Uri to an absolute path; every image gets the fixed
                        // name "test.jpg". Any exception here, such as a null data intent, is
                        // swallowed and no image is added.
                        String path = FileUtil.getFileAbsolutePath(mContext,data.getData());
                        addNewImageData(path, "test.jpg");
                    }
                }
            }
        }catch (Exception e){}

        // SELECT_PIC_KITKAT results come from the camera, whether it was opened from the popup
        // or after the camera permission was granted. When the camera returns no
        // intent or no Uri, the photo is looked for at mCameraFilePath, the file named in
        // EXTRA_OUTPUT.
        if(resultCode == RESULT_OK && requestCode == SELECT_PIC_KITKAT){
            Uri uri = (data == null ) ? null : data.getData();

            if(uri == null){
                File file = new File(mCameraFilePath);
                if(file.exists()){
                    LogDebug.v("image path uri.getPath():exists");
                    uri = Uri.fromFile(file);
                }else{
                    LogDebug.v("image path uri.getPath():not exists:" + mCameraFilePath);
                }
            }
            LogDebug.v("image path uri.getPath():1");
            try {
                // If path resolution throws, the catch swallows it and no image is added.
                String imagePath = PickPhotoUtil.getPath(this, uri);
                addNewImageData(imagePath, "test.jpg");
                LogDebug.v("image path Kitkat-RealFilePath:" + imagePath);
            }catch (Exception e){
            }
        }
    }

    // 添加新图片
    private void addNewImageData(String path, String name) {
        // Each image gets the next id, then the grid is refreshed from the shared list.
        ImageData imageData = new ImageData(imageIdCount++, path, name);
        mImageDataList.add(imageData);
        mImageAdapter.notifyDataSetChanged();
    }

    private int getNameStart(String path) {
        // Returns the index just after the last slash. For example, "/a/b.jpg" gives 3, so
        // substring(3) is "b.jpg", and a path with no slash gives 0, the whole string.
        int start = path.lastIndexOf("/") + 1;
        return start;
    }

    //得到图片的路径
    private String getImgPath(Uri uri){
        String imgPath = "";
        if(uri.toString().indexOf("file:///")>-1){
            imgPath = uri.toString().replace("file://", "");
        }else{
            String[] proj = { MediaStore.Images.Media.DATA };
            // android多媒体数据库的封装接口
            Cursor cursor = managedQuery(uri, proj, null, null, null);
            if (cursor != null) {
                // 获得图片路径所在列的索引值
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                cursor.moveToFirst();
                imgPath = cursor.getString(column_index);
                try {
                    // The cursor is closed by hand only below API 11; from 11 on it is left to the
                    // activity's managed-cursor handling.
                    if (Build.VERSION.SDK_INT < 11)
                        cursor.close();
                }catch (Exception e){
                }
            }
        }
        return imgPath;
    }

    // Spinner点击事件, 第3、4项的类型号互换
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 3 and 4 swap their type numbers before adding one, so 0 gives "1", 2 gives
        // "3", 3 gives "5" and 4 gives "4".
        if (position == 3) {
            position = 4;
        } else if (position == 4) {
            position = 3;
        }

        mTypeid = String.valueOf(position + 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    private void sendFeedBack(List<ImageData> imageData) {

        // The loading dialog is hidden either by the early return below or by mHandlerCallback
        // when an outcome message arrives.
        ShowLoadingDialog();

        // getMobileKey also stores the key into the RetrofitUtils4SAPI singleton, so it must run
        // before SendFeedBack.
        if(!getMobileKey()){
            HideLoadingDialog();
            ToastUtil.makeText(mContext, "MobileKey is null", Toast.LENGTH_SHORT).show();
            mSubmitButton.setEnabled(true);
            return;
        }

        List<String> imageList = new ArrayList<>();
        for (ImageData data : imageData) {
            imageList.add(data.getPath());
        }

        // mDuodianAccount is read when the request is built below, so the request carries whatever
        // a callback has set by that point.
        PassportManagement.getInstance().checkStatus(new PassportManagement.PassportStatusObserver() {
            @Override
            public void offline(PassportInfo info) {
                // 未登陆在线
                mDuodianAccount = "";
            }

            @Override
            public void online(PassportInfo info) {
                // 帐号在线
                mDuodianAccount = PassportManagement.getInstance().getUserName();
            }
        });

        // The raw contact text is sent as mobileStr and also sorted: a phone match goes to
        // phoneStr, and anything else, including an empty string, goes to emailStr. Unlike
        // validation, this text is not trimmed.
        String school = (mSchoolEditText.getText() == null) ? "" : mSchoolEditText.getText().toString();
        String mobileStr = (mNameEditText.getText() == null) ? "" : mNameEditText.getText().toString();
        String phoneStr = "";
        String emailStr = "";

        if(RegularExpressionUtil.isPhoneNum(mobileStr)) {
            phoneStr = mobileStr;
        }
        else {
            emailStr = mobileStr;
        }

        String onlineAccount = DrcomwsApplicationManager.onlineInfo.loginAccount;

        // The request runs on Schedulers.io(), and results are observed on the main thread so the
        // callbacks can touch views.
        RetrofitUtils4SAPI.getInstance(mContext).SendFeedBack(DeviceManagement.getInstance(mContext).getUuId(),
                DeviceManagement.getInstance(mContext).getPushTokenId(), onlineAccount, mobileStr,
                mTypeid, mDescriptionEditText.getText().toString(), school, phoneStr, emailStr,
                mDuodianAccount, DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalid,
                DrcomwsApplicationManager.gAuthProtocolInfo.schoolinfo.portalname, imageList).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<FeedbackResult>() {

                    @Override
                    public void onCompleted() {
                        mSubmitButton.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDebug.i("FeedBack", e.toString());
                        // Network or parse errors become message 2, which the handler shows as the
                        // network failure toast.
                        mHandlerCallback.sendEmptyMessage(2);
                        mSubmitButton.setEnabled(true);
                    }

                    @Override
                    public void onNext(FeedbackResult feedbackResult){
                        // An opflag of "1" means success and sends message 1; any other value
                        // sends 0.
                        if("1".equals(feedbackResult.getOpret().getOpflag())){
                            mHandlerCallback.sendEmptyMessage(1);
                        } else {
                            mHandlerCallback.sendEmptyMessage(0);
                        }
                        mSubmitButton.setEnabled(true);
                    }
                });
    }

    /**
     * Returns true only when the key is non-null and non-empty.
     */
    private boolean getMobileKey() {
        BindMobiManagement bmAgent = new BindMobiManagement(mContext);
        RetrofitUtils4SAPI.getInstance(mContext).mMobilekey = bmAgent.getMobilekey();
        if(RetrofitUtils4SAPI.getInstance(mContext).mMobilekey != null && !RetrofitUtils4SAPI.getInstance(mContext).mMobilekey.equals("")){
            return true;
        }
        return false;
    }

    /**
     * Maps outcome codes to toasts: 0 is a failed submit, 1 is success, and 2 is a network error.
     * Every message hides the loading dialog first.
     */
    private Handler mHandlerCallback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            HideLoadingDialog();

            switch (msg.what) {
                case 0:
                    ToastUtil.makeText(mContext, getString(R.string.feedback_fail), Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    ToastUtil.makeText(mContext, getString(R.string.feedback_network_fail), Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    ToastUtil.makeText(mContext, getString(R.string.feedback_success), Toast.LENGTH_LONG).show();
                    //反馈成功之后的清理电话号码，邮箱，反馈描述，图片等曝光信息。
                    mDescriptionEditText.setText("");
                    mSchoolEditText.setText("");
                    mNameEditText.setText("");

                    // Resetting to position 0 makes onItemSelected set mTypeid back to "1".
                    mTypeSpinner.setSelection(0);

                    // Image ids are not reset here, so the next image continues from imageIdCount.
                    mImageDataList.clear();
                    mImageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    private void startPermissionsActivity() {
        // Requests only the camera permission; the storage permission is requested directly from
        // the gallery button.
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSION, PERMISSIONS);
    }

    /**
     * Sets the whole window's alpha with FLAG_DIM_BEHIND: 0.4 dims it while the popup is open, and
     * 1.0 on dismiss restores it.
     */
    private void setWindowBackground(float alpha){
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void popup() {
        try{
            LogDebug.i("SpeedShareActivity","popup窗口");
            View popupView = mInflater.inflate(R.layout.base_choose_picture_view, null);
            // 创建PopupWindow弹窗示例
            mPopupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
            // 设置动画效果
            mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
            // 点击其他地方消失
            mPopupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
            // A background drawable is set so that outside touches reach the dismiss handling.
            mPopupWindow.setBackgroundDrawable(dw); //点击外部popueWindow消失

            // 点击背景消失监听事件
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowBackground(1.0f);
                }
            });

            // 设置“取消”按钮监听点击事件
            View btnDismiss = popupView.findViewById(R.id.base_choose_picture_cancel);
            btnDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mPopupWindow.dismiss();
                }
            });

            // 设置“从相机中选取”按钮监听点击事件
            popupView.findViewById(R.id.tv_choose_picture_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 防止快速连续点击
                    if(ClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    // 弹出相机需要授予相机访问权限
                    if (PermissionsChecker.getInstance(mContext).lacksPermissions(PERMISSIONS)) {
                        // Defaults to true until the first camera permission result stores false.
                        PermissionsActivity.isFirstQuery = (boolean) SPUtils.get(mContext, "SP_KEY_CAMERA_PERMISSION", true);
                        PermissionsActivity.permissionTip = "哆点申请获取相机权限，允许后您可以通过摄像头拍照方式添加图片。";
                        startPermissionsActivity();
                        mPopupWindow.dismiss();
                        return;
                    }
                    // 拍照获取相片
                    startActivityForResult(createCameraIntent(), SELECT_PIC_KITKAT);
                    mPopupWindow.dismiss();
                }
            });

            // 设置“从手机相册中选取相片”按钮监听点击事件
            popupView.findViewById(R.id.tv_choose_picture_dcim).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 防止快速连续点击
                    if(ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // 需要读写存储的权限
                    if(PermissionsChecker.getInstance(mContext).lacksPermissions(STORE_PERMISSIONS)){
                        PermissionsActivity.permissionTip = "哆点申请获取存储权限，允许后您可以使用添加本地图片功能。";
                        // Result code 0 from this screen opens the gallery in onActivityResult.
                        PermissionsActivity.startActivityForResult(BaseFeedBackActivity.this, REQUEST_CODE_PERMISSION_STORE, STORE_PERMISSIONS);
                        mPopupWindow.dismiss();
                        return;
                    }

                    getPicFromAlbm();

                    mPopupWindow.dismiss();
                }
            });

            // 设置好参数之后再show
            mPopupWindow.showAtLocation(mLayout_body, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            final Handler handler  = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // 设置背景颜色变暗
                    setWindowBackground(0.4f);
                }
            };
            // The window dims 300 ms after the popup is shown.
            handler.postDelayed(runnable, 300);
        }catch (Exception e){}
    }

    /**
     * 从相册中获取照片
     */
    private void getPicFromAlbm() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image comes back under REQUEST_CODE_DCIM and is resolved through FileUtil in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_DCIM);
    }
}
