/*
 * Discovers devices on the local Wi-Fi subnet and describes each one as a NetDevice. getIpList
 * returns the candidate addresses that share this device's first three octets. On Android 11 and
 * later it also resets the shared reachableDevices list with an entry for this device, and ping
 * then appends each address that answers. On those versions getDevices returns a copy of that
 * list, so getIpList must run first, then the pings, then getDevices. On older versions getDevices
 * reads the kernel ARP table, looks up vendors by MAC prefix through VendorsDbHelper, sorts by
 * address and puts this device first.
 */
package com.lib.DrCOMWS.Tool.DeviceOnline;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.NetDevice;
import com.lib.Tool.Log.LogDebug;
import com.lib.Tool.String.NullUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class DeviceOnlineManager {
    private static String TAG = "deviceonline";

    private static DeviceOnlineManager mInstance = null ;
    private Context mContext ;

    private VendorsDbHelper myDbHelper;

    /**
     * Shared by every instance, and every access in this class synchronizes on the list itself,
     * because ping may add entries while getIpList clears the list or getDevices copies it.
     */
    public static ArrayList<NetDevice> reachableDevices = new ArrayList<>();



    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument until Destory clears it.
     */
    public static DeviceOnlineManager getInstance(Context mContext){
        if(mInstance==null){
            mInstance = new DeviceOnlineManager(mContext) ;
        }
        return mInstance ;
    }

    /**
     * Keeps the application context rather than the one passed in. Failures to create or open the
     * database are only logged, so the object is built even if either step fails.
     */
    public DeviceOnlineManager(Context context){
        this.mContext = context.getApplicationContext() ;
        myDbHelper = new VendorsDbHelper(mContext);
        try {
            myDbHelper.createDatabase();
        } catch (Exception e) {
            LogDebug.i(TAG,"can't create db" + e);
        }
        try {
            myDbHelper.openDatabase();
        } catch (Exception e) {
            LogDebug.i(TAG,"can't open db" + e);
        }

    }

    /**
     * Closes the vendor database and drops the singleton, so the next getInstance builds a new
     * manager and opens the database again.
     */
    public void Destory(){
        try {
            myDbHelper.closeDataBase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mInstance=null;
    }


    public ArrayList<String> getIpList(){
        // Clears the previous scan's results and puts this device at index 0, so reachable hosts
        // added by ping follow it. A null MAC falls back to 02:00:00:00:00:00.
        if(Build.VERSION.SDK_INT>=30){  //android11
            synchronized (reachableDevices) {
                reachableDevices.clear();//初始化 上次查询的结果清除
            }
            WifiToolManagement.getInstance(mContext);
            String MacAddr = WifiToolManagement.getMacAddr();
            MacAddr = NullUtils.isNull(MacAddr)?"02:00:00:00:00:00" : MacAddr;
            String vendor = MacAddr.substring(0,8);
            NetDevice self = new NetDevice() ;
            self.setIp(WifiToolManagement.getIpAddress(mContext));
            self.setMac(MacAddr);
            self.setVendor(Build.MODEL);
            self.setMyself(true);
            synchronized (reachableDevices) {
                reachableDevices.add(0,self);
            }
        }

        ArrayList<String> iplist = new ArrayList<String>() ;

        String localaddr = WifiToolManagement.getIpAddress(mContext);
        String localip = localaddr.substring(0,localaddr.lastIndexOf("."));
        for(int i = 1 ; i <= 255 ; i++){
            String ip = localip+"."+i ;
            iplist.add(ip);
        }
        LogDebug.i(TAG,"ip数目: " + iplist.size());

        return iplist ;
    }

    public boolean ping(String address){
        String ip = address;
        boolean pingSuccess = false;
        try{
            InetAddress inetAddress = InetAddress.getByName(address);
            // Addresses ending in .254 get a 3000 ms timeout and all others 80 ms.
            if(address.endsWith(".254"))
                pingSuccess = inetAddress.isReachable(3000);
            else
                pingSuccess = inetAddress.isReachable(80);
            // A reachable host is recorded with the fixed MAC 02:00:00:00:00:00 and its resolved
            // host name as vendor, since no hardware address is read here.
            if(pingSuccess){
                NetDevice device = new NetDevice();
                device.setIp(ip);
                device.setMac("02:00:00:00:00:00");
                device.setMyself(false);
                device.setVendor(inetAddress.getHostName());
                synchronized (reachableDevices) {
                    reachableDevices.add(device);
                }
                Log.i(TAG, "ping: " + ip + " / " + inetAddress.getHostName());
            }
        }catch(Exception e){
            // Any lookup or probe failure is logged and reported as unreachable.
            LogDebug.i(TAG,"ping Exception" + e.toString());
        }
        return pingSuccess;
    }


    public ArrayList<NetDevice> getDevices() {

        LogDebug.i(TAG,"在ARP表中取当前网络设备");

        // On API 30+ a copy of the shared list is returned: unsorted, with no ARP read.
        if(Build.VERSION.SDK_INT>=30) { //android11
            synchronized (reachableDevices) {
                return new ArrayList<NetDevice>(reachableDevices);
            }
        }


        ArrayList<NetDevice> netDevices = new ArrayList<NetDevice>() ;

        try{
            BufferedReader buffReader=new BufferedReader(new FileReader("/proc/net/arp"));
            // the first line of the ARP table is a header
            int lineNum=1;
            String line="";
            while((line=buffReader.readLine())!=null)
            {
                if(lineNum>1)
                {
                    // Columns are separated by runs of spaces; column 0 is the IP and column 3 the
                    // hardware address, so rows with fewer than four columns are ignored.
                    String[] tokens=line.split(" +");
                    if(tokens!=null&&tokens.length>=4)
                    {
                        String ip=tokens[0];
                        String mac=tokens[3];
                        // Rows whose hardware address is all zeros are left out.
                        if(mac.equals("00:00:00:00:00:00")){
                            continue;
                        }else{
                            // The first eight characters of the MAC, e.g. aa:bb:cc, are uppercased
                            // and used as the key for the vendor lookup.
                            String vendor = mac.substring(0,8);
                            NetDevice netDevice = new NetDevice() ;
                            netDevice.setIp(ip);
                            netDevice.setMac(mac);
                            netDevice.setMyself(false);
                            String vendorDetailStr = myDbHelper.getVendor(vendor.toUpperCase());
                            netDevice.setVendor(vendorDetailStr);
                            netDevices.add(netDevice);
                        }
                    }
                }
                lineNum++;
            }
            buffReader.close();
        }
        catch(Exception ex){
            // A read failure is only logged, so any rows parsed before it are still sorted and
            // returned.
            Log.i(TAG,"getDevices e: " + ex.toString());
            ex.printStackTrace();

        }

        ArrayList<NetDevice> sortdevices= sortIpAddress(netDevices);

        WifiToolManagement.getInstance(mContext);
        String MacAddr = WifiToolManagement.getMacAddr();

        MacAddr = NullUtils.isNull(MacAddr)?"02:00:00:00:00:00" : MacAddr;
        String vendor = MacAddr.substring(0,8);
        NetDevice self = new NetDevice() ;
        self.setIp(WifiToolManagement.getIpAddress(mContext));
        self.setMac(MacAddr);
        self.setVendor(Build.MODEL);
        self.setMyself(true);

        // This device is inserted after sorting, so it stays first whatever its address.
        sortdevices.add(0,self);

        Log.i(TAG,"getDevices: ");

        return sortdevices ;
    }


    public ArrayList<NetDevice> sortIpAddress(ArrayList<NetDevice> list) {
        // numeric key per address so the map orders devices by IP
        TreeMap<Double,NetDevice> sorted= new TreeMap<Double,NetDevice>();
        for (NetDevice item : list) {
            String[] ipAddr = item.getIp().split("\\.");
            sorted.put((Double.parseDouble(ipAddr[0]) * 1000000 + Double.parseDouble(ipAddr[1]) * 1000 + Double.parseDouble(ipAddr[2]) + Double.parseDouble(ipAddr[3]) * 0.001), item);
        }
        ArrayList<NetDevice> ret =new ArrayList<NetDevice>();
        Iterator<Double> iter= sorted.keySet().iterator();
        while(iter.hasNext())
        {
            Double key=iter.next();
            NetDevice value=sorted.get(key);
            ret.add(value);
        }
        return ret;
    }


}
