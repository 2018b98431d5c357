package com.dortefen.client.framework.docker;

import com.dortefen.hrg.zpb.zrequest.interfaces.IZpEncryptGenerator;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.lang.reflect.Field;
import java.util.Map;
import com.dortefen.client.framework.service.notify.CFNotificationTaskConfig;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.service.notify.CFTimingPushConfig;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/**
 * Docker as the app's start builds it, once per test process: the timing-push service with its
 * config, one module, and a visitor for a live app that adds no web engine of its own.
 */
public final class FrameworkDocker {

    public static final CFTimingPushConfig TIMING_CONFIG = new CFTimingPushConfig()
            .addNotifyDefault(new CFNotificationTaskConfig().setPushTitle("local push").setNotifyID(99));

    public static class CountingModule extends ModuleApplication {
        public static int created;

        @Override
        public void onDockerCreate() {
            created++;
        }

        @Override
        public void onDockerDestory() {
        }
    }

    private FrameworkDocker() {
    }

    public static void ensureInit() {
        if (Docker.getGlobalVisitor() != null) {
            return;
        }
        GlobalVisitor visitor = (GlobalVisitor) Proxy.newProxyInstance(GlobalVisitor.class.getClassLoader(),
                new Class<?>[]{GlobalVisitor.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return "isAppLive".equals(method.getName());
                    }
                    return type.isPrimitive() && type != void.class ? 0 : null;
                });
        Docker.initForTest(new GlobalConfig()
                .setContext(RuntimeEnvironment.getApplication())
                .setGlobalVisitor(visitor)
                .registerService(CFTimingPush.class, TIMING_CONFIG)
                .registerModuleApplication(CountingModule.class));
    }

    /**
     * The host's encrypted channel (IZpEncryptGenerator, registered by the app's ServiceIndexer)
     * ciphers with the native business library, which does not load on the host JVM: a test's
     * requests go plain, as they do for a host that gives no cipher.
     */
    public static void withoutNativeCipher() throws Exception {
        for (String name : new String[]{"providers", "instanceCache"}) {
            Field field = ServiceProvider.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).remove(IZpEncryptGenerator.class);
        }
    }
}
