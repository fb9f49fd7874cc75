/*
 * Reports whether any network is connected, using ConnectivityManager. getNetWorkState picks a
 * path by API level. From Lollipop it walks getAllNetworks and returns true at the first connected
 * network. Before Lollipop it checks only the Wi-Fi and mobile types. Both paths return false when
 * the connectivity service is null.
 */
package com.galnovel.statistics.upload.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.orhanobut.logger.Logger;

public class NetWorkStateUtil {

    private static final String TAG="NetWorkStateUtil";

    public static boolean getNetWorkState(Context context){
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            return oldCheckState(context);
        }else{
            return newCheckState(context);
        }
    }

    private static boolean newCheckState(Context context){
        boolean connected=false;
        ConnectivityManager conn =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        if (conn != null){
            // getAllNetworks exists only from Lollipop, hence the version guard.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
                Network[] networks = conn.getAllNetworks();
                // Stops at the first connected network. For example, with Wi-Fi disconnected and
                // cellular connected, it returns true once cellular is reached.
                for (Network network:networks){
                    networkInfo=conn.getNetworkInfo(network);
                    if(networkInfo!=null){
                        Logger.d("网络类型："+networkInfo.getTypeName()+"\n"+"网路连接状态"+networkInfo.isConnected());
                        if(networkInfo.isConnected()){
                            connected=true;
                            break;
                        }
                    }
                }
            }
        }
        return connected;
    }

    private static boolean oldCheckState(Context context){
        boolean connected=false;
        ConnectivityManager conn =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        if (conn != null){
            networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // devices without a Wi-Fi or mobile radio report no network info for it
            boolean wifiConn=networkInfo!=null&&networkInfo.isConnected();
            networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean mobileConn=networkInfo!=null&&networkInfo.isConnected();
            // Only the mobile info is logged; the Wi-Fi result is kept in wifiConn.
            if(networkInfo!=null){
                Logger.d("网络类型："+networkInfo.getTypeName()+"\n"+"网路连接状态"+networkInfo.isConnected());
            }
            if(mobileConn||wifiConn){
                connected=true;
            }
        }

        return connected;
    }

}
