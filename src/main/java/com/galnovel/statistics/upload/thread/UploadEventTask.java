/*
 * Uploads stored analysis events in batches. doInBackground reads a batch through
 * findByAnaysls(UPLOAD_EVENT_SIZE), deletes those rows and converts them to ConvertAnaysls beans.
 * onSuccess gets that list and sends it in one batch request; a null or empty result stops
 * LoopPushMessageService instead. The DAO session comes from AnalysisManager.sContext when the
 * task is built.
 */
package com.galnovel.statistics.upload.thread;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.bean.ConvertAnaysls;
import com.galnovel.statistics.bean.EventUploadBean;
import com.galnovel.statistics.dao.AnalysisDaoSession;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.upload.service.LoopPushMessageService;
import com.galnovel.statistics.upload.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadEventTask extends ThreadUtils.SimpleTask<List<ConvertAnaysls>> {

    /**
     * Null when sContext was null at construction. doInBackground then returns null, which leads
     * onSuccess to stop the service.
     */
    private AnalysisDaoSession mDaoSession;

    public UploadEventTask(){
        if(AnalysisManager.sContext!=null){
            mDaoSession=AnalysisManager.getDaoSession(AnalysisManager.sContext);
        }
    }

    /**
     * Copies the event, function, time, position and user fields and the ten params of each entity
     * into a new ConvertAnaysls. It then clears the input list, so callers must not read it
     * afterwards. Empty input gives an empty list.
     */
    public static List<ConvertAnaysls> getConvertAnaysls(List<CbdAnalysis> list){
        List<ConvertAnaysls>converted=new ArrayList<>();
        for (CbdAnalysis entity:list){
            ConvertAnaysls convertAnaysls=new ConvertAnaysls();
            convertAnaysls.setEvent_id(entity.getEventId());
            convertAnaysls.setFun_name(entity.getFunName());
            convertAnaysls.setFun_type(entity.getFunType());
            convertAnaysls.setLog_time(entity.getLogTime());
            convertAnaysls.setPos_id(entity.getPosId());
            convertAnaysls.setUser_id(entity.getUserId());

            convertAnaysls.setParam1(entity.getParam1());
            convertAnaysls.setParam2(entity.getParam2());
            convertAnaysls.setParam3(entity.getParam3());
            convertAnaysls.setParam4(entity.getParam4());
            convertAnaysls.setParam5(entity.getParam5());
            convertAnaysls.setParam6(entity.getParam6());

            convertAnaysls.setParam7(entity.getParam7());
            convertAnaysls.setParam8(entity.getParam8());
            convertAnaysls.setParam9(entity.getParam9());
            convertAnaysls.setParam10(entity.getParam10());
            converted.add(convertAnaysls);
        }
        list.clear();
        return converted;
    }

    @Override
    public List<ConvertAnaysls> doInBackground() {
        if(mDaoSession!=null){
            List<CbdAnalysis> list=mDaoSession.getCbdAnayslsDao().findByAnaysls(AnalysisManager.UPLOAD_EVENT_SIZE);
            if(list!=null&&!list.isEmpty()){
                // Handed to the uploader once, so the next round reads the next events.
                mDaoSession.getCbdAnayslsDao().deleteInTx(list);
                // Conversion comes after deleteInTx, because getConvertAnaysls clears the list the
                // delete needs.
                return getConvertAnaysls(list);
            }
        }
        return null;
    }

    @Override
    public void onSuccess(List<ConvertAnaysls> result) {
        // stopService does nothing unless AnalysisManager.isLoopPushMessageServiceRunning is set.
        if(result!=null&&!result.isEmpty()){
            EventUploadBean eventUploadBean=new EventUploadBean();
            eventUploadBean.setEvent_record(result);
            AnalysisManager.batchRequestEventActionHttp(eventUploadBean);
        }else{
            LoopPushMessageService.stopService(AnalysisManager.sContext);
        }
    }
}
