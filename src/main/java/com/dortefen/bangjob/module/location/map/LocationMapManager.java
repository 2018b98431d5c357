/*
 * Implements the location-map module service. It checks latitude and longitude strings, logging a
 * message when either fails to parse or is not above zero. It also starts the server task that
 * adds a job work address and returns the new address id as an Observable.
 */
package com.dortefen.bangjob.module.location.map;

import android.content.Context;

import com.dortefen.bangjob.module.location.map.task.JobWorkAddressAddTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.module.locationmap.service.ModuleLocationMapService;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;

import rx.Observable;

public class LocationMapManager implements ModuleLocationMapService {


    /**
     * Intent extra keys for an address string and its coordinates; LocationMapActivity reads
     * KEY_ADDRESS_STR to fill its address overlay.
     */
    public static final String KEY_ADDRESS_STR = "key_address_str";
    public static final String KEY_LAT = "key_lat";
    public static final String KEY_LON = "key_lon";

    @Override
    public void showLocaitonByLatlng(Context context, String lat, String lng) {
        // Delegates with a null address, so both overloads share one validation path.
        showLocaitonByLatlng(context, lat, lng, null);
    }

    @Override
    public void showLocaitonByLatlng(Context context, String lat, String lng, String address) {
        try{
            Double dLat = Double.parseDouble(lat);
            Double dLng = Double.parseDouble(lng);
            // Both values must be strictly positive: for example lat "0" or lng "-3.5" logs an
            // error, while "39.9" and "116.4" pass and nothing further happens.
            if(dLat <= 0 || dLng <= 0){
                showOpenErrorMsg("传入的经纬度小于0");
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            showOpenErrorMsg("请正确传入经纬度");
        }
    }


    @Override
    public Observable<Long> addJobWorkress(JobAreaVo jobAreaVo) {
        // A new task is built per call, so each Observable carries its own request parameters.
        JobWorkAddressAddTask jobAddworkaddressTask = new JobWorkAddressAddTask(jobAreaVo);
        return jobAddworkaddressTask.exeForObservable();
    }


    private void showOpenErrorMsg(String msg){
        Logger.td("LocationMapManager", msg);
    }

}
