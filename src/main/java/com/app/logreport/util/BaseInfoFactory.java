/*
 * Builds the StatisticInfo record that log reports start from. The per-process sequence number,
 * the corrected server time and the local time are set first. Then device, app, session, network
 * and login fields are read from DeviceHelper, DeviceIdProvider and ConfigStore. The static
 * firstPage is copied into each record, so it must be set before building records that should
 * carry it.
 */
package com.app.logreport.util;

import android.content.Context;
import android.text.TextUtils;

import com.galnovel.statistics.basicdata.helper.DeviceHelper;
import com.galnovel.statistics.bean.StatisticInfo;
import com.galnovel.statistics.upload.util.TimeCorrectManager;
import com.app.logreport.model.LogLevel;
import com.orhanobut.logger.Logger;

public class BaseInfoFactory {
    public static String firstPage;
    /**
     * Pre-incremented in createBaseInfo, so the first record gets sn "1"; it starts again from
     * zero in each new process.
     */
    public static int sequence;

    public static StatisticInfo createBaseInfo(Context context) {
        Context appContext;
        // A null context falls back to the context held by AppContextHolder.
        if (context == null) {
            appContext = AppContextHolder.getContext();
        } else {
            appContext = context.getApplicationContext();
        }

        StatisticInfo baseEntity = new StatisticInfo();
        baseEntity.sn = String.valueOf(++sequence);
        baseEntity.calibrationTime = TimeCorrectManager.getInstance().getServiceTimeStamp();
        baseEntity.logTime = String.valueOf(System.currentTimeMillis());
        // If any lookup throws, the later fields stay unset and the partly filled record is still
        // returned, with sn and both times already set.
        try {


            DeviceHelper deviceHelper = DeviceHelper.getInstance(appContext);
            baseEntity.os = "android";
            baseEntity.sysVer = deviceHelper.getDeviceVersion();// 设备系统版本
            baseEntity.imei = deviceHelper.getAndroidId();// 设备标示
            baseEntity.uuid = DeviceIdProvider.getDeviceId();// 用户唯一标示
            baseEntity.deviceID = ConfigStore.getDeviceID(appContext); // 获取deviceID
            baseEntity.chan = ConfigStore.getChannel(appContext);// 渠道号
            baseEntity.appType = "5";// app类型
            baseEntity.appVer = ConfigStore.getAppVersion(appContext);
            baseEntity.session = ConfigStore.getSession();
            baseEntity.netType = ConfigStore.getNetType(appContext);
            baseEntity.logType = "4";
            baseEntity.login_mode = "手机登录";
            baseEntity.logLevel = String.valueOf(LogLevel.FATAL.getValue());
            // The token is copied only when non-empty, so an empty stored token leaves the field
            // at its default.
            if (!TextUtils.isEmpty(ConfigStore.getToken(appContext))) {
                baseEntity.token = ConfigStore.getToken(appContext);
            }
            baseEntity.firstPage = firstPage;
        } catch (Exception exception) {
            Logger.d("try get base entity failed");
        }

        return baseEntity;
    }
}
