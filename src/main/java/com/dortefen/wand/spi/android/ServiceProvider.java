/*
 * Resolves implementations for API classes and caches them. attach must supply the Application
 * before onCreate. onCreate reads the ServiceIndexer class names listed in the APK's
 * META-INF/services entry, merges their provider maps and automatic sets into static state, and
 * then resolves each automatic API for the current process. A lookup checks the cache, finds the
 * implementation class, applies the EnableProgress process rule and instantiates it with its
 * no-arg constructor. It then hands the Application to IServiceContext instances and caches the
 * result unless the implementation carries Multiton.
 */
package com.dortefen.wand.spi.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.dortefen.wand.spi.ServiceIndexer;
import com.dortefen.wand.spi.android.annotation.EnableProgress;
import com.dortefen.wand.spi.annotation.Multiton;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ServiceProvider {
    public static final String TAG = "ServiceProvider";

    /**
     * Holds both API and implementation classes as keys, so APIs served by one implementation
     * share one instance; it is synchronized for the unlocked first read in getImplement.
     */
    static final Map<Class, Object> instanceCache =
            Collections.synchronizedMap(new HashMap<Class, Object>());

    /**
     * Maps API class to implementation class and is filled by the merge during onCreate.
     */
    static final Map<Class, Class> providers = new HashMap<Class, Class>();

    static final Set<Class> automatics = new HashSet<Class>();

    private static Application application;

    public static void attach(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void onCreate() {
        mergeIndexByZipEntry();
        startAutomaticService();
    }

    private static void mergeIndexByServiceLoader() {
        int size = 0;
        for (ServiceIndexer indexer : ServiceLoader.load(ServiceIndexer.class)) {
            Map<Class, Class> map = indexer.getProviders();
            size += map.size();
            providers.putAll(map);
            automatics.addAll(indexer.getAutomatics());
        }
        if (size != providers.size()) {
            throwDuplicationImplementException();
        }
    }

    /**
     * Indexers that fail to load or instantiate are skipped. Duplicates are found by summing map
     * sizes, because putAll overwrites a repeated key: maps of 3 and 2 entries sharing one API
     * give a size of 5 but only 4 providers, which triggers the exception.
     */
    private static void mergeIndexByZipEntry() {
        int size = 0;
        // The service file is not filtered, so blank or comment lines reach Class.forName, fail
        // and are skipped here.
        for (String className : readMetaInfService(application, ServiceIndexer.class)) {
            try {
                ServiceIndexer indexer = (ServiceIndexer) Class.forName(className).newInstance();
                Map<Class, Class> map = indexer.getProviders();
                size += map.size();
                providers.putAll(map);
                automatics.addAll(indexer.getAutomatics());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (size != providers.size()) {
            throwDuplicationImplementException();
        }
    }

    /**
     * Scans the indexers again through ServiceLoader to name the first API mapped twice; it always
     * throws, and the message stays generic if that scan finds no repeat.
     */
    private static void throwDuplicationImplementException() throws IllegalStateException {
        Map<Class, Class> collision = new HashMap<Class, Class>();
        for (ServiceIndexer indexer : ServiceLoader.load(ServiceIndexer.class)) {
            for (Map.Entry<Class, Class> entry : indexer.getProviders().entrySet()) {
                Class key = entry.getKey();
                Class val = entry.getValue();
                if (collision.containsKey(key)) {
                    throw new IllegalStateException(String.format(
                            "Duplication Implement: %s implemented by %s and %s",
                            key.getName(),
                            collision.get(key).getName(),
                            val.getName()));
                }
                collision.put(key, val);
            }
        }
        throw new IllegalStateException("Duplication Implement");
    }

    private static void startAutomaticService() {
        if (automatics == null || automatics.isEmpty()) {
            return;
        }
        String progress = Utils.getProgressName(application);
        // Turning an empty name into null makes checkProgress skip the process check for every
        // automatic API.
        if (TextUtils.isEmpty(progress)) {
            progress = null;
        }
        for (Class<?> api : automatics) {
            getImplement(api, progress);
        }
    }

    public static <T> T getService(Class<T> api) {
        return getImplement(api, null);
    }

    /**
     * Works as a double-checked lookup. The unlocked read serves instances already cached, and the
     * second read under the class lock stops two threads from both creating the same service.
     */
    static <T> T getImplement(Class<T> api, String prog) {
        // use cache
        T instance = (T) instanceCache.get(api);
        if (instance != null) {
            return instance;
        }

        // lock and check
        synchronized (ServiceProvider.class) {
            instance = (T) instanceCache.get(api);
            if (instance != null) {
                return instance;
            }

            // Through getService, an API with no registered implementation ends as null from
            // createServiceInstance.
            Class<T> implement = (Class<T>) providers.get(api);

            // use cache
            T implInstance = (T) instanceCache.get(implement);
            // An instance already built for another API with the same implementation is reused and
            // cached under this API too.
            if (implInstance != null) {
                instanceCache.put(api, implInstance);
                return implInstance;
            }

            // check
            if (!checkProgress(api, implement, prog)) {
                return null;
            }

            // create
            implInstance = createServiceInstance(implement);
            if (implInstance == null) {
                return null;
            }

            // onCreate runs before the instance is cached and while the lock is held, so other
            // threads only ever find initialised instances in the cache.
            if (implInstance instanceof IServiceContext) {
                ((IServiceContext) implInstance).onCreate(getApplication());
            }

            // cache
            if (!isMultiton(implement)) {
                instanceCache.put(implement, implInstance);
                instanceCache.put(api, implInstance);
            }

            return implInstance;
        }
    }

    /**
     * When the API and the implementation both carry EnableProgress, their values must match or an
     * exception is thrown; if only one carries it, that value applies. The value "main" means the
     * process named after the package. Any other value must equal the full process name or the
     * part from its colon: process app:push passes for ":push" or "app:push" but not for ":other".
     */
    private static <T> boolean checkProgress(Class<T> api, Class<T> impl, String prog) {
        // if can not get progress from host app, no check enable!
        if (TextUtils.isEmpty(prog)) {
            return true;
        }

        String anno1 = getEnableProgressName(api);
        String annt1 = getEnableProgressName(impl);
        String annot = null;

        boolean anno1flag = TextUtils.isEmpty(anno1);
        boolean annt1flag = TextUtils.isEmpty(annt1);

        if (anno1flag && annt1flag) {
            return true;
        } else if (!anno1flag && !annt1flag) {
            if (TextUtils.equals(anno1, annt1)) {
                annot = anno1;
            } else {
                return throwEnableProgressConflict(api, impl, anno1, annt1);
            }
        } else {
            annot = anno1flag ? annt1 : anno1;
        }

        if (TextUtils.isEmpty(annot)) {
            return true;
        } else if (TextUtils.equals(annot, "main")) {
            return Utils.isMainProcess(application, prog);
        } else {
            if (TextUtils.equals(prog, annot)) {
                return true;
            } else {
                // :push
                int index = prog.indexOf(":");
                if (index > -1) {
                    if (TextUtils.equals(prog.substring(index), annot)) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    private static <T> boolean throwEnableProgressConflict(Class<T> api, Class<T> impl,
            String anno1, String annt1) {
        throw new IllegalStateException(String.format(
                "EnableProgress Conflict, on API: %s is %s and on IMPL: %s is %s.",
                api.getName(), anno1, impl.getName(), annt1));
    }

    private static <T> String getEnableProgressName(Class<T> klass) {
        EnableProgress anno = klass.getAnnotation(EnableProgress.class);
        if (anno == null) {
            return null;
        } else {
            return anno.value();
        }
    }

    private static <T> boolean isMultiton(Class<T> klass) {
        return klass.getAnnotation(Multiton.class) != null;
    }

    /**
     * Needs an accessible no-arg constructor; any failure is printed and gives null, which
     * getImplement returns without caching.
     */
    private static <T> T createServiceInstance(Class<T> cls) {
        if (cls == null) {
            return null;
        }
        // create
        T instance = null;
        try {
            instance = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Reads the service file for type directly from the installed APK at sourceDir, one class name
     * per line; a missing entry or a read error gives an empty or partial list.
     */
    private static List<String> readMetaInfService(Context context, Class type) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String entryName = "META-INF/services/" + type.getName();
        List<String> list = new ArrayList<String>();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            InputStream is = zipFile.getInputStream(new ZipEntry(entryName));
            Utils.readLines(is, list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utils.close(zipFile);
            // any other throwable is swallowed as well
            return list;
        }
    }
}
