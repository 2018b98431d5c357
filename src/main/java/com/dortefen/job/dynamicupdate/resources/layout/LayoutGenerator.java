/*
 * Turns a tree of TemplateViewVo nodes into real Android views. For each node it creates the view
 * by reflection through DUViewFactory, or inflates an include, then assigns the parsed id and
 * attaches a new proxy to both the view and the node. It builds layout params that fit the
 * parent's layout class, lets the proxy apply the remaining properties and adds the view to its
 * parent. Children are then built recursively with the new view as their parent, and the outermost
 * ViewGroup is returned.
 */
package com.dortefen.job.dynamicupdate.resources.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.DUViewFactory;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LayoutGenerator {
    private static final String TAG = "LayoutGenerator";

    /**
     * 此接口将创建出来的各种View建立层级关系,并返回组Layout最外层的ViewGroup
     */
    public static View generateLayoutByVo(Context mContext, ViewGroup viewGroup, TemplateViewVo mViewVo, ArrayList<TemplateViewVo> mAllViewList) {
        return generateLayoutByVo(mContext, viewGroup, "", mViewVo, mAllViewList);
    }

    /**
     * 此接口将创建出来的各种View建立层级关系,并返回组Layout最外层的ViewGroup
     */
    public static View generateLayoutByVo(Context mContext, ViewGroup viewGroup, String parentClassString, TemplateViewVo mViewVo, ArrayList<TemplateViewVo> mAllViewList) {
        // Without a context or node nothing is built and the given parent is returned unchanged.
        if(mContext == null || mViewVo == null)return viewGroup;

        View thisView = null;
        try {
            if(viewGroup != null) {
                // For any real parent the layout type is taken from its class, so the
                // parentClassString argument only matters when building a root.
                parentClassString = getLayoutParameterTypeByClass(viewGroup);
            }
            thisView = generateExactlyViewByType(mContext, mViewVo.name, mViewVo.properityMap);
            if(thisView==null){
                Logger.e(TAG,mViewVo.name+"------------------> create view error. id: "+mViewVo.viewIdString);
            }
            thisView.setId(mViewVo.viewIdInt);
            BaseProxy viewProxy = generateViewProxy(mViewVo.name);
            viewProxy.setView(thisView);
            // The node keeps the proxy, which gives the template tree a handle on the created
            // view.
            mViewVo.viewProxy = viewProxy;
            thisView.setLayoutParams(BaseProperty.initLayoutParametersProperty(mViewVo.properityMap, parentClassString, mAllViewList, mContext));
            try{
                // Properties are applied and the view is attached only when the proxy implements
                // DUViewInterface; otherwise the view is created but not added to any parent.
                if(viewProxy instanceof DUViewInterface) {
                    viewProxy.initProperty(mContext, thisView, mViewVo.properityMap);
                    if(viewGroup != null) {
                        viewGroup.addView(thisView);
                    }else if(thisView instanceof ViewGroup){
                        viewGroup = (ViewGroup) thisView;
                    }else{
                        return thisView;
                    }
                }
            }catch (Exception e){
                Logger.e(TAG,mViewVo.name+" init property error. id: "+mViewVo.viewIdString);
                e.printStackTrace();
            }
        }catch (Exception e){
            Logger.e(TAG,mViewVo.name+"------------------> view init error. id: "+mViewVo.viewIdString);
            e.printStackTrace();
        }
        // Children are built in list order, each call attaching its view to thisView, so sibling
        // order in the template becomes child order in the group.
        if(mViewVo.childViews.size() > 0 && thisView != null &&  thisView instanceof ViewGroup) {
            for(int i=0; i<mViewVo.childViews.size(); i++) {
                generateLayoutByVo(mContext, (ViewGroup)thisView, mViewVo.childViews.get(i), mAllViewList);
            }
        }
        // For a nested call this is the parent that was passed in; for the root call it is the
        // root view itself when that is a ViewGroup.
        return viewGroup;
    }

    /**
     * Instantiates the proxy class registered for the tag name through its no-argument
     * constructor; an unknown name or a failed instantiation gives null.
     */
    public static BaseProxy generateViewProxy(String name){
        Class mClass = DUViewFactory.getProxyClass(name);
        if(mClass == null)return null;
        try {
            Object obj = mClass.newInstance();
            return (BaseProxy)obj;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resolves a tag name to a view. Include tags are inflated from their layout attribute, and
     * other names need a public constructor taking only a Context. Any reflection failure is
     * logged and yields null.
     */
    public static View generateExactlyViewByType(Context mContext, String className,
                                          LinkedHashMap<String, String> mMap){
        if("include".equals(className)) return generateIncludeView(mContext, mMap.get("layout"));
        Class mClass = DUViewFactory.getName(className);
        if(mClass == null)return null;
        Object obj;
        try {
            Constructor<?> constructor = mClass.getConstructor(Context.class);
            obj = constructor.newInstance(mContext);
            return (View)obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static View generateIncludeView(Context mContext, String ref) {
        int refId = BaseProperty.getResIdByString(ref);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null root means the included layout's own layout_ attributes are not
        // turned into layout params; the caller sets params afterwards instead.
        return inflater.inflate(refId, null);
    }

    /**
     * Text-based variant that matches class names inside the toString output, checking
     * LinearLayout first, then RelativeLayout, then FrameLayout.
     */
    @SuppressWarnings("unused")
    private static String getLayoutParameterType(ViewGroup mGroup) {
        String result = "";
        if(mGroup == null) return result;
        String clazzString = mGroup.toString();
        boolean ret = clazzString.contains("LinearLayout");
        clazzString = ret?"LinearLayout":(ret=clazzString.contains("RelativeLayout"))?"RelativeLayout":(ret=clazzString.contains("FrameLayout"))?"FrameLayout":"";
        result = clazzString;
        Logger.d("js", "getLayoutParameterType:"+result);
        return result;
    }
    /**
     * Uses instanceof, so subclasses report their base layout: a ScrollView, which extends
     * FrameLayout, gives "FrameLayout", and any other ViewGroup gives an empty string.
     */
    private static String getLayoutParameterTypeByClass(ViewGroup mGroup) {
        String result = "";
        if(mGroup == null) return result;
        if (mGroup instanceof LinearLayout) {
            result = "LinearLayout";
        } else if (mGroup instanceof RelativeLayout) {
            result = "RelativeLayout";
        } else if (mGroup instanceof FrameLayout) {
            result = "FrameLayout";
        }
        Logger.d("js", "getLayoutParameterType:"+result);
        return result;
    }

}
