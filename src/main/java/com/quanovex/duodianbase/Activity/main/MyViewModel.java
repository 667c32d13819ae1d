/*
 * Holds one string as LiveData; setData uses setValue, so it must be called on the main thread,
 * and observers receive the latest value.
 */
package com.quanovex.duodianbase.Activity.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class MyViewModel extends AndroidViewModel {

    private MutableLiveData<String> data = new MutableLiveData<>();

    public MyViewModel(Application application) {
        super(application);
    }

    public LiveData<String> getData(){
        return data;
    }

    public void setData(String value){
        data.setValue(value);
    }
}
