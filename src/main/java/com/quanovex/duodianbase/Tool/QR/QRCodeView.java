/*
 * Subclasses supply only processData; this class owns the camera, the preview surface, the
 * scan-box overlay and the recognition loop. startSpot sets mSpotAble, opens the camera and asks
 * for one preview frame. onPreviewFrame hands the frame to a worker thread, which tries
 * processData on the frame as delivered and then rotated, and posts the outcome back through
 * mHandler. onProcessed then either schedules the next frame after SPOT_INTERVAL_MS or stops and
 * reports success to the Delegate. mDecoding ensures only one decode runs at a time, and stopSpot
 * or stopCamera break the loop at any point.
 */
package com.quanovex.duodianbase.Tool.QR;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lib.Tool.Log.LogDebug;

/**
 * 扫码控件: 相机预览加扫描框. 开始识别(startSpot)后逐帧取相机预览数据, 在后台线程交给子类的
 * processData 识别, 识别出文字即停止识别并通知 Delegate; 未识别出则取下一帧.
 */
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {
    private static final String TAG = "QRCodeView";
    /** 两次识别之间的间隔 */
    private static final int SPOT_INTERVAL_MS = 150;

    /**
     * Null until startCamera succeeds and again after stopCamera; every use checks it first.
     */
    protected Camera mCamera;
    protected CameraPreview mPreview;
    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    /**
     * Bound to the main looper, so results from the decode thread are handled on the UI thread,
     * where mSpotAble and mDecoding are read.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /** 是否在识别 */
    protected boolean mSpotAble = false;
    /**
     * Index of the first back-facing camera found; it stays -1 when there is none, which makes
     * startCamera report an open error.
     */
    private int mCameraId = -1;
    /**
     * True from the moment a frame is accepted until its result is posted back; while it is set,
     * no further frames are requested or decoded.
     */
    private boolean mDecoding = false;
    /**
     * A single reused runnable, so stopSpot can cancel a pending delayed request with
     * removeCallbacks.
     */
    private final Runnable mRequestFrame = new Runnable() {
        @Override
        public void run() {
            requestFrame();
        }
    };

    /**
     * The preview is added first and the scan box second, so the box is drawn on top of the camera
     * image.
     */
    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new CameraPreview(context);
        mScanBoxView = new ScanBoxView(context);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 打开后置相机并开始预览; 没有相机或打开失败时通知 onScanQRCodeOpenCameraError
     */
    public void startCamera() {
        // A second call while a camera is already open does nothing.
        if (mCamera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only the first back-facing camera is chosen; a device with only front cameras leaves
        // mCameraId at -1 and gets the error callback.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mCameraId = i;
                break;
            }
        }
        try {
            // Camera.open throws when the camera is busy or the permission is missing; both cases
            // end in the error callback below.
            mCamera = mCameraId < 0 ? null : Camera.open(mCameraId);
        } catch (RuntimeException e) {
            LogDebug.e(TAG, "打开相机失败:" + e.toString());
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        // 按屏幕方向旋转预览画面
        int degrees = 0;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
                default: break;
            }
        }
        // Example: a back sensor mounted at 90 degrees on an unrotated screen gives (90 - 0 + 360)
        // % 360 = 90; the added 360 keeps the result non-negative when degrees exceed the sensor
        // angle.
        mCamera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
        // The preview actually starts only once the surface exists; until then CameraPreview just
        // keeps the camera.
        mPreview.setCamera(mCamera);
    }

    public void stopCamera() {
        // Recognition is stopped first, so the one-shot callback and any pending frame request are
        // cleared before the camera is released.
        stopSpotAndHiddenRect();
        if (mCamera != null) {
            // Detaching makes the preview stop before release, and keeps surfaceDestroyed from
            // touching a released camera.
            mPreview.setCamera(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 开始识别(必要时先打开相机)
     */
    public void startSpot() {
        // The flag is set before the camera opens because startPreview calls requestFrame, which
        // checks it.
        mSpotAble = true;
        startCamera();
        // Needed when the camera was already previewing, because startPreview will not run again
        // to start the loop.
        requestFrame();
    }

    public void stopSpot() {
        mSpotAble = false;
        // Cancels a delayed frame request that onProcessed may have scheduled.
        mHandler.removeCallbacks(mRequestFrame);
        if (mCamera != null) {
            // Removes any one-shot callback already registered; a decode already running still
            // finishes, but onProcessed drops its result because mSpotAble is false.
            mCamera.setOneShotPreviewCallback(null);
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    public void hiddenScanRect() {
        mScanBoxView.setVisibility(View.GONE);
    }

    public void onDestroy() {
        stopCamera();
        // Dropping the delegate keeps later camera-error or success callbacks from reaching a
        // destroyed screen.
        mDelegate = null;
    }

    /** 取下一帧预览数据 */
    private void requestFrame() {
        // All three conditions must hold; otherwise nothing is registered, and the loop resumes
        // only through startSpot, startPreview or the delay after a failed decode.
        if (mSpotAble && mCamera != null && !mDecoding) {
            // One-shot means the camera delivers a single frame and then drops the callback, so
            // every frame has to be requested again.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Ignores frames that arrive after recognition stopped or while another decode is in
        // progress.
        if (!mSpotAble || data == null || camera == null || mDecoding) {
            return;
        }
        final Camera.Size size;
        try {
            // getParameters throws once the camera has been released; such a frame is dropped
            // without requesting another.
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        // At least one byte per pixel is needed for the luminance plane; for example, 640x480
        // needs 307200 bytes. A shorter buffer is skipped and another frame is requested.
        if (size == null || data.length < size.width * size.height) {
            requestFrame();
            return;
        }
        // Set before the worker starts, so any further frame is rejected until the result is
        // posted back.
        mDecoding = true;
        // A fresh thread per accepted frame keeps decoding off the thread that delivers camera
        // callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = processData(data, size.width, size.height, false);
                if (TextUtils.isEmpty(result)) {
                    // 竖屏时条码在画面中是竖的, 转正后再识别一次
                    result = processData(rotateClockwise(data, size.width, size.height), size.height, size.width, true);
                }
                final String text = result;
                // Posting back keeps mDecoding and onProcessed on the handler's main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before onProcessed, so the frame request it schedules is not
                        // blocked by the flag.
                        mDecoding = false;
                        onProcessed(text);
                    }
                });
            }
        }).start();
    }

    private void onProcessed(String result) {
        // A result that arrives after stopSpot is dropped.
        if (!mSpotAble) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            // After a failure it waits 150 ms before asking for another frame, which limits
            // attempts to at most about six or seven per second plus decode time.
            mHandler.postDelayed(mRequestFrame, SPOT_INTERVAL_MS);
        } else {
            // 识别成功后停止识别, 需要继续时由调用方再 startSpot
            stopSpot();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        }
    }

    /** 亮度平面(每像素一字节)顺时针转90度 */
    private static byte[] rotateClockwise(byte[] data, int width, int height) {
        // Only the first width*height bytes are read, so any chroma data after the luminance plane
        // is ignored. Example: the 2x2 plane [a b; c d] becomes [c a; d b], because source (x, y)
        // goes to row x, column height-1-y.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        return rotated;
    }

    /**
     * 识别一帧亮度数据(每像素一字节, 按行排列)
     *
     * @param isRetry 是否为转正后的再次识别
     * @return 识别出的文字, 未识别出时为 null
     */
    public abstract String processData(byte[] data, int width, int height, boolean isRetry);

    /**
     * Both callbacks run on the thread that drives the view: success from the posted onProcessed,
     * and the open error from within startCamera.
     */
    public interface Delegate {
        /** 识别出文字 */
        void onScanQRCodeSuccess(String result);

        /** 打开相机出错 */
        void onScanQRCodeOpenCameraError();
    }

    /**
     * 相机预览画面, 界面可见(surface 建立)后开始预览
     */
    protected class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        /**
         * The camera currently attached; it is null after stopCamera.
         */
        private Camera mPreviewCamera;
        /**
         * The preview starts only when both a camera is set and the surface exists; whichever of
         * the two arrives second triggers startPreview.
         */
        private boolean mSurfaceCreated = false;

        public CameraPreview(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        void setCamera(Camera camera) {
            // Detaching stops the old camera's preview before the reference is dropped; the caller
            // releases the camera afterwards.
            if (camera == null && mPreviewCamera != null) {
                mPreviewCamera.stopPreview();
            }
            mPreviewCamera = camera;
            // With a null camera this returns at once; with a camera it starts only if the surface
            // already exists.
            startPreview();
        }

        private void startPreview() {
            if (mPreviewCamera == null || !mSurfaceCreated) {
                return;
            }
            try {
                mPreviewCamera.setPreviewDisplay(getHolder());
                Camera.Parameters parameters = mPreviewCamera.getParameters();
                // Continuous-picture focus is applied only when the camera lists it, since
                // setParameters rejects unsupported values.
                if (parameters.getSupportedFocusModes() != null
                        && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    mPreviewCamera.setParameters(parameters);
                }
                mPreviewCamera.startPreview();
                // Starts the frame loop when recognition was requested before the preview came up.
                requestFrame();
            } catch (Exception e) {
                // Failures are only logged, which leaves recognition idle with no Delegate
                // callback.
                LogDebug.e(TAG, "相机预览失败:" + e.toString());
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceCreated = true;
            startPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cleared so that a camera set after the surface is gone is not previewed into it.
            mSurfaceCreated = false;
            if (mPreviewCamera != null) {
                mPreviewCamera.stopPreview();
            }
        }
    }

    /**
     * 扫描框: 居中的正方形, 框外半透明遮罩
     */
    protected class ScanBoxView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mFrameRect = new Rect();

        public ScanBoxView(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Example: a 1080x1920 view gives side 720, left 180 and top 600, so the box spans 180
            // to 900 horizontally and 600 to 1320 vertically.
            int side = Math.min(w, h) * 2 / 3;
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            mFrameRect.set(left, top, left + side, top + side);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            mPaint.setStyle(Paint.Style.FILL);
            // Semi-transparent black for the mask outside the box.
            mPaint.setColor(0x66000000);
            // Four rectangles cover the areas above, left of, right of and below the box, leaving
            // the box itself clear.
            canvas.drawRect(0, 0, w, mFrameRect.top, mPaint);
            canvas.drawRect(0, mFrameRect.top, mFrameRect.left, mFrameRect.bottom, mPaint);
            canvas.drawRect(mFrameRect.right, mFrameRect.top, w, mFrameRect.bottom, mPaint);
            canvas.drawRect(0, mFrameRect.bottom, w, h, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(4);
            mPaint.setColor(Color.GREEN);
            // The green outline is stroked on the box edge, so half of the 4-pixel stroke falls
            // inside it.
            canvas.drawRect(mFrameRect, mPaint);
        }

        /**
         * 扫描框在预览数据中的区域(按预览高度与控件高度之比换算)
         */
        public Rect getScanBoxAreaRect(int previewHeight) {
            Rect rect = new Rect(mFrameRect);
            // A view that has not been measured, with height 0, returns the unscaled box.
            if (getHeight() > 0) {
                // Every edge is scaled by the same ratio: preview height 480 over view height 1920
                // gives 0.25, which maps top 600 to 150.
                float ratio = previewHeight / (float) getHeight();
                rect.set((int) (rect.left * ratio), (int) (rect.top * ratio),
                        (int) (rect.right * ratio), (int) (rect.bottom * ratio));
            }
            return rect;
        }
    }
}
