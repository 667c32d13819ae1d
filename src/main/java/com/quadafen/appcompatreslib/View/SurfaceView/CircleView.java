/*
 * Draws an animated speed gauge on its own surface: a filled disc holding a wifi icon and a speed
 * label, a network name below, and two 320-degree rings turning in opposite directions. A
 * RenderThread repeatedly locks the surface canvas, draws through drawUI and startDrawCircle,
 * posts the canvas and sleeps INVALIDATE_DURATION ms. It keeps running while isDraw is true and it
 * is still the current renderThread. surfaceCreated, startCircle and reFreshUI start a fresh
 * thread, while surfaceDestroyed, stopCircle and detaching end it. onSizeChanged lays out the
 * centre, radius and ring rectangles that drawing relies on.
 */
package com.quadafen.appcompatreslib.View.SurfaceView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quadafen.appcompatreslib.R;
import com.lib.Tool.Image.UnitConversion;

import java.text.DecimalFormat;

public class CircleView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder holder;
    /**
     * Volatile because the render loop compares itself to this field; assigning a new thread makes
     * the previous one leave its loop at its next check.
     */
    private volatile RenderThread renderThread;

    private static final int INVALIDATE_DURATION = 15; // 刷新周期 ms
    private int circleRadius1;
    private int circleRadius2;
    private RectF rect1;
    private RectF rect2;
    private RectF rect3;
    private Paint paintFill;
    private Paint paintEmpty1;
    private Paint paintEmpty2;
    private Paint paintText1;
    private Paint paintText2;
    private Bitmap wifiBit;

    /**
     * Degrees per frame for the inner ring; the outer ring moves twice as far in the other
     * direction.
     */
    private static float ROTATE_SPEED_SLOW = 0.25f;
    private static float ROTATE_SPEED_FAST = 1.0f;
    private float rotateSpeed = ROTATE_SPEED_SLOW;
    /**
     * Static, so shared by all instances, and replaced by radius / 8 in DefineFunction once the
     * size is known.
     */
    private static int boder = 40;

    private boolean isDraw = false;        // 是否刷新图形
    private boolean isFristDraw = true;
    private int drawCount = 0;
    private Point point = new Point();

    private float startDegree1 = 0;
    private float startDegree2 = 60;
    /**
     * Both rings sweep 320 degrees, leaving a 40-degree gap that makes the rotation visible.
     */
    private float circleDegree = 320;       // 绘制圆环开始角度、绘制区域角度


    private int viewWidth;
    private int viewHeight;
    private int radius;

    private String speed = "0";
    private String wifiName = "";
    private DecimalFormat df = new DecimalFormat("##0.00");

    private Context mContext;

    boolean isScreenShot ;

    public CircleView(Context context) {
        super(context);

        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSPARENT);
        mContext = context;

        // Surface保持在当前的Surface上方，这样可以实现透明的效果
        this.setZOrderOnTop(true);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
        mContext = context;
        initPaint();
    }

    public void initPaint() {
        paintFill = new Paint();
        paintFill.setColor(getResources().getColor(R.color.orange_new_text));
        paintFill.setAntiAlias(true);
        paintFill.setStyle(Paint.Style.FILL);

        paintEmpty1 = new Paint();
        paintEmpty1.setColor(getResources().getColor(R.color.orange_new_text));
        paintEmpty1.setAntiAlias(true);
        paintEmpty1.setStyle(Paint.Style.STROKE);
        paintEmpty1.setStrokeWidth(3);

        paintEmpty2 = new Paint();
        paintEmpty2.setColor(getResources().getColor(R.color.orange_new_light));
        paintEmpty2.setAntiAlias(true);
        paintEmpty2.setStyle(Paint.Style.STROKE);
        paintEmpty2.setStrokeWidth(15);

        paintText1 = new Paint();
        paintText1.setTextAlign(Paint.Align.CENTER);
        paintText1.setAntiAlias(true);
        paintText1.setColor(Color.WHITE);
        paintText1.setTextSize(UnitConversion.dip2px(mContext, 16));

        paintText2 = new Paint();
        paintText2.setTextAlign(Paint.Align.CENTER);
        paintText2.setAntiAlias(true);
        paintText2.setColor(getResources().getColor(R.color.orange_new_text));
        paintText2.setTextSize(UnitConversion.dip2px(mContext, 16));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread replaces any earlier one, which then exits because renderThread no longer
        // equals it.
        renderThread = new RenderThread();
        isDraw = true;
        renderThread.start();

        Log.i("pqm", "onSurfaceView:Created");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("pqm", "onSurfaceView:Changed");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isDraw = false;
        Log.i("kvt", "onSurfaceView:Destroyed");

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewHeight = h;
        viewWidth = w;
        DefineFunction();
        Log.i("pqm", "onSurfaceView:SizeChanged");
    }

    /**
     * Example for an 800 x 600 view: centre (400, 300), radius 600 / 4 = 150 and boder 150 / 8 =
     * 18. That makes the outer stroke 36 px, circleRadius1 159 and circleRadius2 186. rect2 gets 5
     * px extra on its right and bottom, and rect3 spans 325..475 by 225..337 for the icon.
     */
    private void DefineFunction() {
        point.x = viewWidth / 2;
        point.y = viewHeight / 2;
        if (viewHeight > viewWidth) {
            radius = viewWidth / 4 ;
        } else {
            radius = viewHeight / 4 ;
        }
        boder = radius/8;
        paintEmpty2.setStrokeWidth(boder*2);
        wifiBit = BitmapFactory.decodeResource(getResources(),R.drawable.icon_wifi_circle);
        circleRadius1 = radius + boder/2;
        rect1 = new RectF(point.x - circleRadius1, point.y - circleRadius1, point.x + circleRadius1, point.y + circleRadius1);
        circleRadius2 = radius + boder*2;
        rect2 = new RectF(point.x - circleRadius2, point.y - circleRadius2, point.x + circleRadius2+5, point.y + circleRadius2+5);
        rect3 = new RectF(point.x - radius / 2, point.y - radius / 2, point.x + radius / 2, point.y + radius / 4);
    }

    /**
     * With customScreenShot true the canvas belongs to a bitmap, so the finally block returns
     * before posting. Otherwise the canvas came from lockCanvas and must be posted to release the
     * surface.
     */
    private void drawUI(Canvas canvas,boolean customScreenShot) {
        // lockCanvas returns null while the surface is unavailable, so that frame is skipped.
        if (canvas == null) {
            return;
        }
        try {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawColor(getResources().getColor(R.color.gray_background));
            synchronized (holder) {
                if (canvas != null) {
                    startDrawCircle(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (customScreenShot){
                return;
            }
            if (canvas != null && holder != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (IllegalArgumentException e){

                }
            }
        }
    }

    private void startDrawCircle(Canvas canvas) {
        canvas.drawCircle(point.x, point.y, radius, paintFill);
        canvas.drawBitmap(wifiBit,null, rect3, paintFill);
        // With radius 150 the speed sits 100 px below centre inside the disc, and the name sits
        // 150 + 7 * 18 = 276 px below centre, outside the outer ring.
        canvas.drawText(speed, point.x, point.y + radius * 2 / 3, paintText1);
        canvas.drawText(wifiName, point.x, point.y + radius+boder*7, paintText2);


        // The inner ring angle grows by rotateSpeed per frame and resets to 0 once it reaches 360;
        // at 0.25 one turn takes 1440 frames.
        if (startDegree1 < 360) {
            startDegree1 += rotateSpeed;
        } else {
            startDegree1 = 0;
        }
        // The outer ring runs backward at twice the speed; starting from 60 at the slow speed it
        // reaches 0 after 120 frames, then jumps to 360.
        if (startDegree2 > 0) {
            startDegree2 -= rotateSpeed * 2;
        } else {
            startDegree2 = 360;
        }
        canvas.drawArc(rect1, startDegree1, circleDegree, false, paintEmpty1);
        canvas.drawArc(rect2, startDegree2, circleDegree, false, paintEmpty2);
    }

    public void startCircle() {
        if (!isDraw) {
            isDraw = true;
            renderThread = new RenderThread();
            renderThread.start();
        }
    }

    public void stopCircle() {
        isDraw = false;
    }

    /**
     * Any speed other than the slow constant, including a custom one from setRotateSpeed, switches
     * back to slow.
     */
    public void changeRotateSpeed() {
        if (rotateSpeed == ROTATE_SPEED_SLOW) {
            rotateSpeed = ROTATE_SPEED_FAST;
        } else {
            rotateSpeed = ROTATE_SPEED_SLOW;
        }
    }

    public void setRotateSpeed(float rotateSpeed) {
        this.rotateSpeed = rotateSpeed;
    }

    /**
     * The running thread reads the new texts on its next frame; the thread is restarted only if
     * drawing had stopped.
     */
    public void reFreshUI(float speed, String WiFi) {
        setSpeed(speed);
        setWiFi(WiFi);
        wifiName = WiFi;
        isFristDraw = true;
        if (!isDraw) {
            isDraw = true;
            renderThread = new RenderThread();
            renderThread.start();
        }
    }

    /**
     * Values of 1000 and up are divided by 1024 and shown in MB, so 1536 gives 1.50MB/s and 1000
     * gives 0.98MB/s. Smaller non-zero values keep two decimals, so 512.5 gives 512.50KB/s.
     */
    public void setSpeed(float speed) {
        if (speed >= 1000) {
            this.speed = df.format(speed / 1024) + "MB/s";
        } else if (speed == 0) {
            this.speed = "0KB/s";
        } else if (speed != 0) {
            this.speed = df.format(speed) + "KB/s";
        }
    }

    public void setWiFi(String value) {
        wifiName = value;
    }

    /**
     * Draws the current frame into a new bitmap without posting it to the surface.
     */
    public Bitmap captureScreenshot() {
        // The view must already have a non-zero size, as createBitmap rejects a zero width or
        // height.
        Bitmap result = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawUI(canvas,true);
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing holder makes the render loop break on its next pass.
        holder = null;
    }

    private class RenderThread extends Thread {
        @Override
        public void run() {
            while (isDraw && renderThread == this) {
                // A local copy keeps the null check and lockCanvas on the same object even if
                // holder is cleared in the meantime.
                SurfaceHolder surfaceHolder = holder;
                if (surfaceHolder == null) {
                    break;
                }
                Canvas canvas = surfaceHolder.lockCanvas();
                drawUI(canvas,false);
                try {
                    // The frame period is this sleep plus the drawing time, so the view draws
                    // fewer than about 66 frames per second.
                    Thread.sleep(INVALIDATE_DURATION);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            super.run();
        }
    }
}
