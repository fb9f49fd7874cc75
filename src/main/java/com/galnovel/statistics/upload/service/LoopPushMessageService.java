/*
 * Runs a Service that, while a network is connected, schedules a repeating timer task to upload
 * stored events and queues a heartbeat on the main thread. Connectivity reaches it in two ways:
 * through ObserverManager calls to observerNotify, and through a CONNECTIVITY_ACTION receiver that
 * is registered the first time a start intent with ACTION arrives. Both start the timer when
 * connected and idle, and cancel it when disconnected. onCreate registers with ObserverManager and
 * creates the timer; onDestroy unregisters, removes the receiver and cancels the timer.
 */
package com.galnovel.statistics.upload.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.upload.observer.ObserverListener;
import com.galnovel.statistics.upload.observer.ObserverManager;
import com.galnovel.statistics.upload.task.EventPushMessageTimerTask;
import com.galnovel.statistics.upload.util.NetWorkStateUtil;

import java.util.Timer;

public class LoopPushMessageService extends Service implements ObserverListener {

    /**
     * Set to null by cancelTimer, because a cancelled java.util.Timer rejects new tasks;
     * startTimer then builds a fresh one.
     */
    private Timer mTimer;

    /**
     * Stops a second periodic task from being scheduled. It is true from startTimer until
     * cancelTimer.
     */
    private boolean mTaskRunning=false;

    /**
     * The first upload runs 10000 ms after startTimer.
     */
    private static final long DELAYED_TIME=10000;

    /**
     * Uploads then repeat every 30000 ms. The heartbeat is also queued this far ahead.
     */
    private static final long LOOP_TIME=30000;

    /**
     * Only start intents with this action register the network receiver. startService and
     * stopService both set it.
     */
    private static final String ACTION="org.lym.loop.push.message.service.LoopPushMessageService";


    private static final int LOOP_SEND_MESSAGE_WHAT=31;

    /**
     * Uses the main looper, so actionHealthBeat runs on the main thread. handleMessage never
     * queues itself again; a later heartbeat comes only from observerNotify.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case LOOP_SEND_MESSAGE_WHAT:
                    AnalysisManager.actionHealthBeat();
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ObserverManager.getInstance().register(this);
        initTimer();
    }


    /**
     * Starts true and turns false once the receiver is registered. This means repeated start
     * commands register it only once, and unRegisterBroadCastReceiver knows a registration
     * happened.
     */
    private boolean mRegisterNetWorkChangeReceiver=true;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent returns START_STICKY without registering the receiver.
        if(intent==null) return START_STICKY;
        String action=intent.getAction();
        if(!TextUtils.isEmpty(action)&&action.equals(ACTION)){
            if(mRegisterNetWorkChangeReceiver){
                mRegisterNetWorkChangeReceiver=false;
                registerNetWorkChangeReceiver();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void registerNetWorkChangeReceiver(){
        mNetWorkChangeReceiver=new NetWorkChangeReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetWorkChangeReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().unRegister(this);
        unRegisterBroadCastReceiver();
        cancelTimer();
    }

    private void initTimer(){
        if(mTimer==null){
            mTimer=new Timer();
        }
    }

    /**
     * A call at t=0 uploads at 10 s, 40 s, 70 s and so on, and queues one heartbeat for 30 s. It
     * does nothing while a task is already running.
     */
    private void startTimer(){
        if(!mTaskRunning){
            initTimer();
            mTimer.schedule(new EventPushMessageTimerTask(),DELAYED_TIME,LOOP_TIME);
            mTaskRunning=true;

            mHandler.sendEmptyMessageDelayed(LOOP_SEND_MESSAGE_WHAT,LOOP_TIME);
        }
    }

    /**
     * Removes the pending heartbeat, cancels and purges the timer, and clears mTaskRunning so the
     * next connection can start again. It does nothing if the timer is already null.
     */
    private void cancelTimer(){
        if(mTimer!=null){
            mHandler.removeMessages(LOOP_SEND_MESSAGE_WHAT);
            mTimer.cancel();
            mTimer.purge();
            mTimer=null;
            mTaskRunning=false;
        }
    }

    @Override
    public void observerNotify(boolean currentState) {
        // Connected and idle starts uploads; disconnected cancels them.
        if(currentState&&!mTaskRunning){
            startTimer();
        }else if(!currentState){
            cancelTimer();
        }
        // Since the handler does not queue the next heartbeat itself, each notification while
        // running queues one 30 s ahead if none is pending.
        if(mTaskRunning&&!mHandler.hasMessages(LOOP_SEND_MESSAGE_WHAT)){
            mHandler.sendEmptyMessageDelayed(LOOP_SEND_MESSAGE_WHAT,LOOP_TIME);
        }
    }

    /**
     * Any exception from startService is swallowed. The running flag is set only when the call
     * returns normally.
     */
    public static void startService(Context context){
        try{
            Intent intent=new Intent(context,LoopPushMessageService.class);
            intent.setAction(ACTION);
            context.startService(intent);
            AnalysisManager.isLoopPushMessageServiceRunning=true;
        }catch (Exception e){}

    }

    public static void stopService(Context context){
        // Returns at once unless startService set the flag, and clears the flag after stopping.
        if(!AnalysisManager.isLoopPushMessageServiceRunning)return;
        Intent intent=new Intent(context,LoopPushMessageService.class);
        intent.setAction(ACTION);
        context.stopService(intent);
        AnalysisManager.isLoopPushMessageServiceRunning=false;
    }

    private NetWorkChangeReceiver mNetWorkChangeReceiver;
    /**
     * An inner class, so it shares mTaskRunning and the timer methods with observerNotify, but it
     * does not queue a heartbeat.
     */
    private class NetWorkChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent==null)return;
            String action=intent.getAction();
            if(TextUtils.isEmpty(action))return;
            if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                // Starts when the network is up and no task is scheduled; stops when it is down.
                boolean connected=NetWorkStateUtil.getNetWorkState(context);
                if(connected&&!mTaskRunning){
                    startTimer();
                }else if(!connected){
                    cancelTimer();
                }
            }
        }
    }

    private void unRegisterBroadCastReceiver(){
        // unregisterReceiver throws for a receiver that was never registered, so it runs only when
        // registration happened.
        if(mNetWorkChangeReceiver!=null&&!mRegisterNetWorkChangeReceiver){
            unregisterReceiver(mNetWorkChangeReceiver);
        }
    }
}
