/*
 * Holds a portal name and an SSID as LiveData for observers; both setters use postValue, so any
 * thread may call them, and a value posted before the main thread delivers it can be replaced by a
 * later one.
 */
package com.quanovex.duodianbase.Activity.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PortalViewmodel extends ViewModel {
    private MutableLiveData<String> portalName = new MutableLiveData<>();
    private MutableLiveData<String> ssid = new MutableLiveData<>();
    public LiveData<String> getSsid(){return ssid;}
    public void setSsid(String str){
        ssid.postValue(str);
    }
    public LiveData<String> getData(){
        return portalName;
    }

    public void setData(String name){
        portalName.postValue(name);
    }
}
