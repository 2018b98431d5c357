/*
 * Supplies the service-provider framework with a fixed table that pairs each service interface
 * with the class implementing it, plus a set of interfaces flagged as automatic. getProviders and
 * getAutomatics each create a new collection on every call and delegate the filling to the
 * matching append method, so a caller can also pass its own map or set to merge these entries with
 * others. No state is kept between calls.
 */
package com.dortefen;

import com.dortefen.api.zp.permission.IPermissionSupport;
import com.dortefen.api.zp.trace.ITraceSupport;
import com.dortefen.bangjob.AppFlavorConfig;
import com.dortefen.bangjob.common.qa.TestSpi;
import com.dortefen.bangjob.flutter.implement.FlutterViewImpl;
import com.dortefen.bangjob.job.business.JobBusinessSuperCardImpl;
import com.dortefen.bangjob.job.impl.enter.SettleInImp;
import com.dortefen.bangjob.job.impl.log.LogImpl;
import com.dortefen.bangjob.job.impl.permission.PermissionSupport;
import com.dortefen.bangjob.job.impl.request.EncryptGenerator;
import com.dortefen.bangjob.job.impl.trace.TraceSupport;
import com.dortefen.bangjob.job.publish.DeResponseDeserialization;
import com.dortefen.bangjob.job.publish.HeaderFactoryImpl;
import com.dortefen.bangjob.job.publish.OkHttpFactoryImpl;
import com.dortefen.bangjob.job.upload.CFUploadImpl;
import com.dortefen.bangjob.job.user.MyUserInfoChangeListener;
import com.dortefen.bangjob.layer.ZPShareImplement;
import com.dortefen.bangjob.layer.ZpInfoImpImplement;
import com.dortefen.bangjob.layer.ZpToastImplement;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobBusinessSuperCardService;
import com.dortefen.client.framework.upload.CFUploadInterface;
import com.dortefen.client.framework.user.OnUserInfoChangeListener;
import com.dortefen.hrg.platform.api.network.IHeaderFactory;
import com.dortefen.hrg.platform.api.network.ResponseDeserializationFactory;
import com.dortefen.hrg.utils.log.ILog;
import com.dortefen.hrg.zpb.zrequest.interfaces.IZpEncryptGenerator;
import com.dortefen.hrg.zrequest.okhttp.OkHttpFactory;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.zpb.platform.api.share.api.IZPShare;
import com.dortefen.zpb.platform.api.toast.IZPToast;
import com.dortefen.zpb.settle.in.userguide.editaddress.inter.ISettleInSupport;
import com.zcm.flutterkit.IFlutterView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ServiceIndexer implements com.dortefen.wand.spi.ServiceIndexer {

    /**
     * Returns a fresh HashMap on every call, so a caller may change the result without affecting
     * later calls.
     */
    @Override
    public Map<Class, Class> getProviders() {
        Map<Class, Class> map = new HashMap<Class, Class>();
        appendProviders(map);
        return map;
    }

    /**
     * Adds the interface-to-implementation pairs to the given map and returns the number added.
     * The count is a literal, so it must be changed by hand whenever a put is added or removed. An
     * existing key in the map is overwritten by put.
     */
    public int appendProviders(Map<Class, Class> map) {
        map.put(ResponseDeserializationFactory.class, DeResponseDeserialization.class);
        map.put(OnUserInfoChangeListener.class, MyUserInfoChangeListener.class);

        map.put(ITraceSupport.class, TraceSupport.class);
        map.put(ILog.class, LogImpl.class);
        map.put(IZPToast.class, ZpToastImplement.class);

        map.put(IProductFlavorConfig.class, AppFlavorConfig.class);
        map.put(IFlutterView.class, FlutterViewImpl.class);
        map.put(IHeaderFactory.class, HeaderFactoryImpl.class);
        map.put(OkHttpFactory.class, OkHttpFactoryImpl.class);
        map.put(CFUploadInterface.class, CFUploadImpl.class);
        map.put(ISettleInSupport.class, SettleInImp.class);
        map.put(JobBusinessSuperCardService.class, JobBusinessSuperCardImpl.class);
        map.put(IPermissionSupport.class, PermissionSupport.class);
        map.put(IZpEncryptGenerator.class, EncryptGenerator.class);
        map.put(ZpBInfoProxy.class, ZpInfoImpImplement.class);
        // TestSpi is registered as its own implementation, so the lookup instantiates the key
        // class itself.
        map.put(TestSpi.class, TestSpi.class);
        map.put(IZPShare.class, ZPShareImplement.class);
        // number of providers registered here
        return 17;
    }

    /**
     * Builds a new set on each call, in the same way as getProviders.
     */
    @Override
    public Set<Class> getAutomatics() {
        Set<Class> set = new HashSet<Class>();
        appendAutomatics(set);
        return set;
    }

    /**
     * IFlutterView is the only automatic entry, and it also has a provider entry, FlutterViewImpl.
     */
    public int appendAutomatics(Set<Class> set) {
        set.add(IFlutterView.class);
        return 1;
    }
}
