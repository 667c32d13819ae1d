/*
 * Loads one bitmap through the BitmapCache singleton on a background thread and shows it in an
 * ImageView on the UI thread. An empty uri selects a file path lookup; any other uri is resolved
 * with the ContentResolver. The view is held only weakly, so a pending load does not keep it
 * alive. Load failures are logged and yield null, which onPostExecute ignores along with cancelled
 * results and views that are gone.
 */
package com.quadafen.ui.View.controls.MulitImageActivity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageLoaderTask extends AsyncTask<TaskParam, Void, Bitmap> {

    private final WeakReference<ImageView> imageViewReference;
    private TaskParam param;

    public ImageLoaderTask(ImageView imageView) {
        imageViewReference = new WeakReference<ImageView>(imageView);
    }

    @Override
    protected Bitmap doInBackground(TaskParam... params) {
    	// Only the first TaskParam is used, and it is kept in a field for the uri branch.
    	param = params[0];
    	// getUri must be non-null; an empty string selects the file path branch.
    	if(param.getUri().equals("")){
    		return loadImageFileFromPath(param.getPath());
    	}else{
    		return loadImageFileFromURI(param.getUri(), param.getContentResolver());
    	}
    }

    private Bitmap loadImageFileFromURI(String param,ContentResolver contentResolver) {
        Bitmap drawable = null;
        try{            
            drawable = BitmapCache.getInstance().getBitmap(param,this.param.getContentResolver());  
            return drawable;
        }catch(Exception e){
            Log.e(this.getClass().getSimpleName(), "fetchDrawable failed", e);  
            return null;        
        }
    }
    
    private Bitmap loadImageFileFromPath(String param) {
        Bitmap drawable = null;
        try{            
            drawable = BitmapCache.getInstance().getBitmap(param);  
            return drawable;
        }catch(Exception e){
            Log.e(this.getClass().getSimpleName(), "fetchDrawable failed", e);  
            return null;        
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A cancelled task discards its result instead of showing it.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null) {
            ImageView imageView = imageViewReference.get();
            // A null bitmap leaves whatever image the view already shows.
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap); 
            }
        }
    }
}
