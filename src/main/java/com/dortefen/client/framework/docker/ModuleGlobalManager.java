/*
 * Keeps a registry from each service interface to one instance of its implementation class, and
 * hands out one cached dynamic proxy per interface. Modules register through ModuleApplication,
 * which builds the instance by reflection. Callers fetch through getModuleApi and see only the
 * interface type. The proxy looks the instance up on every call, so an interface can be fetched
 * before its implementation is registered, and a later registration replaces the earlier one for
 * all existing proxies. Calls that cannot be matched, or that fail inside the implementation, are
 * logged or printed and answered with null.
 */
package com.dortefen.client.framework.docker;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.jump.webviews.IWebJSEngineBuilder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ModuleGlobalManager {

    /**
     * Keyed by the interface class given to regiserModuleService. Proxies read it on each call
     * rather than capturing an instance.
     */
    private Map<Class, Object> moduleApiMap 			 = new HashMap<>();
    /**
     * One proxy per interface, built on the first getModuleApi request and returned for later
     * ones.
     */
    private Map<Class, Object> moduleApiProxyMap         = new HashMap<>();
    private Set<IWebJSEngineBuilder> moduleJsEngineBuilders = new HashSet<>();


    ModuleGlobalManager () {

    }

    public void init() {

    }

    /**
     * The collections are nulled after clearing, so any later register or get call throws
     * NullPointerException, including calls on proxies already handed out.
     */
    public void destory() {
        moduleApiMap.clear();
        moduleApiMap = null;
        moduleApiProxyMap.clear();
        moduleApiProxyMap = null;
        moduleJsEngineBuilders.clear();
        moduleJsEngineBuilders = null;
    }


    public Set<IWebJSEngineBuilder> getModuleJsEngineBuilders() {
        return moduleJsEngineBuilders;
    }

    public void registerModuleJsEngineBuilder(IWebJSEngineBuilder webJSEngineBuilderbuild) {
        moduleJsEngineBuilders.add(webJSEngineBuilderbuild);
    }

    public void regiserModuleService(Class clz, Class clzImpl) {
        try {
            // newInstance needs an accessible no-argument constructor. If it fails, the trace is
            // printed and nothing is stored, so calls on that interface's proxy log an
            // unregistered service and return null.
            Object object = clzImpl.newInstance();
            moduleApiMap.put(clz,object);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public <T> T getModuleApi(final Class<T> protocolClz) {
        // java.lang.reflect.Proxy can only implement interfaces, so a class argument is logged and
        // answered with null.
        if (!protocolClz.isInterface()) {
            Logger.en("ModuleGlobalManager", protocolClz.getSimpleName() + "不是接口，请传递service接口");
            return null;
        }
        final Object proxyT = moduleApiProxyMap.get(protocolClz);
        if (proxyT != null) {
            return (T)proxyT;
        }

        // The proxy is defined in the interface's own class loader and implements only that
        // interface.
        T t = (T)Proxy.newProxyInstance(protocolClz.getClassLoader(), new Class[] { protocolClz }, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // If the method is a method from Object then defer to normal invocation.
                if (method.getDeclaringClass() == Object.class) {
                    // Object methods such as toString, equals and hashCode run on the handler
                    // instance itself, not on the registered implementation.
                    return method.invoke(this, args);
                }

                Object object = moduleApiMap.get(protocolClz);
                if (object == null) {
                    Logger.e("[ModuleGlobalManager]请检查模块API：" + protocolClz.getName() + " 是否注册");
                    return null;
                }

                Class[] parameterTypes = null;

                // Runtime classes are used, not declared ones. A subclass argument, a boxed
                // primitive (an int arrives as Integer) or a null slot makes the exact lookup
                // below miss.
                if (args != null && args.length > 0) {
                    parameterTypes = new Class[args.length];
                    for (int i = 0; i < args.length; i++) {
                        if (args[i] != null) {
                            parameterTypes[i] = args[i].getClass();
                        }
                    }
                }

                Method method1 = null;
                try {
                    method1 = object.getClass().getMethod(method.getName(), parameterTypes);
                } catch (NoSuchMethodException e) {
                    Logger.e("[ModuleGlobalManager]：" + protocolClz.getName() + ":" + method.getName() + " 参数列表不完全匹配");
                    Logger.e("[ModuleGlobalManager]：" + e.getMessage());
                }
                if (null == method1){
                    // Fallback search: the first public method with the same name and parameter
                    // count wins, where each implementation parameter type is assignable from the
                    // interface's type. For int, int.isAssignableFrom(int) is true, so the
                    // example above resolves here. With overloads, the order of getMethods decides
                    // which one is chosen.
                    Method[] methods = object.getClass().getMethods();
                    for(int i =0;i<methods.length;i++){
                        Method me = methods[i];
                        if(me.getName().equals(method.getName())){
                            Class[] targetParameterTypes = me.getParameterTypes();
                            Class[] proxyParameterTypes = method.getParameterTypes();
                            if(targetParameterTypes != null || proxyParameterTypes != null ){
                                if((targetParameterTypes.length == 0&&proxyParameterTypes.length == 0) || targetParameterTypes.length == proxyParameterTypes.length){
                                    boolean isSame = true;
                                    for(int j = 0; j < targetParameterTypes.length; j ++){
                                        if (!targetParameterTypes[j].isAssignableFrom(proxyParameterTypes[j])){
                                            isSame = false;
                                        }
                                    }
                                    if(isSame){
                                        method1 = me;
                                        break;
                                    }
                                }
                            }else{
                                method1 = me;
                                break;
                            }
                        }
                    }
                }
                if (method1 == null) {
                    Logger.e("[ModuleGlobalManager]请检查模块API：" + protocolClz.getName() + " 对于的实现类" + object.getClass().getName()
                            + "是否实现方法" + method.getName() + "&方法签名是否正确");
                    return null;
                }
                try {
                    // Exceptions thrown by the implementation arrive wrapped in
                    // InvocationTargetException. They are printed, not rethrown, and the caller
                    // receives null.
                    return method1.invoke(object, args);
                } catch (IllegalAccessException e) {
                    Logger.e("[ModuleGlobalManager]请检查模块API：" + protocolClz.getName() + " 对于的实现类" + object.getClass().getName()
                            + "的实现方法" + method.getName() + "是否为public");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        moduleApiProxyMap.put(protocolClz, t);
        return t;
    }
}
