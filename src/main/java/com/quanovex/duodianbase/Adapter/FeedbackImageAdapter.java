/*
 * Shows picked feedback images in a GridView, with a thumbnail and a remove button in each cell.
 * getView tags both views with the row position. setImage then either finds the bitmap in an
 * LruCache keyed by item id, or loads it on a five-thread pool and caches it. Either way, a
 * message carrying the ImageView goes to the handler, which looks the bitmap up again, applies the
 * EXIF rotation and sets it. Removing an item evicts its bitmap, drops it from the list and calls
 * notifyDataSetChanged, which sizes the grid for up to three columns before refreshing.
 */
package com.quanovex.duodianbase.Adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.obj.ImageData;
import com.lib.Tool.Image.BitmapUtil;
import com.lib.Tool.Image.ScreenInfo;
import com.lib.Tool.Image.UnitConversion;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FeedbackImageAdapter extends BaseAdapter {
    //1,Adapter 所需数据
    Context context;                    //上下文，使用函数 MemoryClass()
    List<ImageData> dataList;
    //2, Adapter 控件
    GridView gridView;
    View currentEditing;
    //4，控件布局
    LayoutInflater layoutInflater;
    ImageData data;

    Thread thread;

    //3,获取图片
    ExecutorService executorService;    //线程池
    /**
     * Keyed by ImageData id rather than position, so entries stay valid when earlier items are
     * removed and positions shift.
     */
    LruCache<Long,Bitmap> bitmapCache;  //Bitmap Cache, by ID
    /**
     * Created with the constructing thread's Looper, so pool threads hand ImageViews here and the
     * views are only touched on that thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ImageView imageView = (ImageView) msg.obj;
            // The position is read from the tag when the message is handled, not when it was sent.
            // A recycled cell therefore shows the item it holds now.
            int position = getViewPositionTag(imageView);
            // The list may have shrunk since the load was queued, for example after a removal, so
            // stale positions are ignored.
            if (position >= dataList.size()) {
                return false;
            }
            long id = dataList.get(position).getId();
            Bitmap cached = bitmapCache.get(id);
            // The entry can be evicted between the put on the pool thread and this lookup; the
            // cell is then left as it is.
            if (cached == null) {
                return false;
            }
            // The cached bitmap stays unrotated. Each display reads the EXIF data again and builds
            // a new rotated bitmap.
            int rotate = getPictureDegree(dataList.get(position).getPath());
            imageView.setImageBitmap(rotaingBitmap(rotate,cached));
            return false;
        }
    });



    public FeedbackImageAdapter(List<ImageData> dataList, Context context, GridView gridView){
        //1,从构造函数传入Adapter 所需要的数据
        this.dataList = dataList;
        this.context = context;
        this.gridView = gridView;
        //4，初始化listItem控件布局
        layoutInflater = LayoutInflater.from(context);

        //3,获取图片
        //3.1,图片线程池
        executorService = Executors.newFixedThreadPool(5);
        //3.2，Bitmap Cache, by ID
        int maxCache = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * (1 << 20) / 8;     //MemoryClass(M byte) to Byte
        ScreenInfo.loadScreenInfo(context);

        bitmapCache = new LruCache<Long, Bitmap>(maxCache) {
            @Override
            protected int sizeOf(Long key, Bitmap value) {
                // Sizes entries in bytes to match maxCache: a bitmap with 4320 row bytes and 1920
                // rows costs 8294400.
                return value.getRowBytes()*value.getHeight();
            }
        };
    }

    public void setDataList(List<ImageData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {

        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        data = dataList.get(position);
        ViewHolder holder = null;
        // Reuses the ViewHolder stored as the convertView tag. The cell's image and remove views
        // carry their own Integer tags for the position.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.base_list_item_add_img,null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.list_item_add_img_iv_image);
            holder.remove = convertView.findViewById(R.id.list_item_add_img_iv_remove);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置tag position
        setViewPositionTag(holder.image,position);
        setViewPositionTag(holder.remove,position);
        //setImage()
        setImage(holder.image);
        //设置监听
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag at click time, so a recycled cell removes the item it currently
                // shows, not the one it was first built for.
                int position = getViewPositionTag(v);
                removeItem(position);
            }
        });
        return convertView;
    }

    /**
     * Maps the EXIF orientation to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180 and
     * 270. Normal, flipped or missing orientation, and an unreadable file, give 0.
     */
    private int getPictureDegree(String path){
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * Builds a new bitmap through a rotation matrix over the whole source; the final true turns on
     * filtering for smoother scaling.
     */
    private Bitmap rotaingBitmap(int degree,Bitmap bitmap){
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap ans = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        return ans;
    }

    static class ViewHolder{
        ImageView image;
        ImageView remove;
    }

    /**
     * On a cache miss, the file is decoded on the pool, stored under the item id and then
     * announced to the handler. On a hit, the handler is messaged straight away.
     */
    private void setImage(final View view){
        final int position = getViewPositionTag(view);
        final long id = dataList.get(position).getId();
        final String path = dataList.get(position).getPath();
        if(bitmapCache.get(id) == null){
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    Bitmap bitmap = BitmapUtil.getBitmapWithScaleToScreen(path,5);
                    bitmapCache.put(id,bitmap);
                    message.obj = view;
                    handler.sendMessage(message);
                }
            };

            executorService.submit(runnable);
        }else {
            Message message = new Message();
            message.obj = view;
            handler.sendMessage(message);
        }
    }

    private void setViewPositionTag(View v,int position){
        v.setTag(position);
    }

    private int getViewPositionTag(View v){
        return (int) v.getTag();
    }

    /**
     * The cache entry is removed first, because getItemId needs the position to still point at the
     * item being dropped.
     */
    private void removeItem(int position){
        bitmapCache.remove(getItemId(position));
        dataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        int count = getCount();
        switch (count){
            case 0:
                gridView.setVisibility(View.GONE);
                gridView.setNumColumns(0);
                params.width = UnitConversion.dip2px(context,0);
                break;
            case 1:
                gridView.setVisibility(View.VISIBLE);
                gridView.setNumColumns(1);
                // Each extra column adds 76 dp of width: 70, 146 and 222 dp for one to three
                // columns.
                params.width = UnitConversion.dip2px(context,70);
                break;
            case 2:
                gridView.setNumColumns(2);
                params.width = UnitConversion.dip2px(context,146);
                break;
            case 3:
                gridView.setNumColumns(3);
                params.width = UnitConversion.dip2px(context,222);
                break;
        }
        super.notifyDataSetChanged();
    }

}
