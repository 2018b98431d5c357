/*
 * Dispatches a named operation with positional arguments onto a real Android view.
 * setOnClickListener goes through reflection before any type check, so it works on every view
 * class. Otherwise the type-specific helper for text, image, list or scroll views runs first.
 * invokeView then handles generic ops: visibility, margins, size, layout params and child removal.
 * Unmatched ops do nothing, and null is returned unless an op reads a value.
 */
package com.dortefen.job.dynamicupdate.view.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.permission.LogProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 使用伪View包装原生View属性控制
 */
public class ViewHelper {

    public static Object invoke(View view, String op, Object[] args) {
        LogProxy.d("BaseCmActivity", String.format("ViewHelper,viewInvoke:method:%s, op:%s, args:%s", view, op, args));
        // This check comes before the instanceof tests so the listener is set the same way
        // whatever the view's type.
        if ("setOnClickListener".equals(op)) {
            return invokeViewListener(view, op, args);
        }else if (view instanceof TextView) {
            // Only getText answers a value; the text, image and list ops fall through to
            // invokeView like the ScrollView ones.
            Object text = TextViewHelper.invoke(view, op, args);
            if (text != null) {
                return text;
            }
        } else if (view instanceof SimpleDraweeView) {
            ImageViewHelper.invoke(view, op, args);
        } else if (view instanceof RecyclerView) {
            RecyclerViewHelper.invoke(view, op, args);
        } else if (view instanceof ScrollView) {
            ScrollViewHelper.invoke(view, op, args);
        }
        return invokeView(view, op, args);
    }

    public static Object invokeView(View view, String op, Object[] args) {
        if ("setVisibility".equals(op)) {
            view.setVisibility((Integer) args[0]);
        }

        // Only the margin and size ops need MarginLayoutParams; other params types leave it null,
        // so the other ops still work on a view such as a list row.
        ViewGroup.MarginLayoutParams marginLayoutParams = view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) view.getLayoutParams() : null;
        if ("setTopMargin".equals(op)) {
            marginLayoutParams.topMargin = (Integer) args[0];
        }
        if ("setBottomMargin".equals(op)) {
            marginLayoutParams.bottomMargin = (Integer) args[0];
        }
        if ("setLeftMargin".equals(op)) {
            marginLayoutParams.leftMargin = (Integer) args[0];
        }
        if ("setRightMargin".equals(op)) {
            marginLayoutParams.rightMargin = (Integer) args[0];
        }
        if ("setHeight".equals(op)) {
            // Margin and size edits change the params object in place; setLayoutParams is
            // called after them so they take effect.
            marginLayoutParams.height = (Integer) args[0];
        }
        if ("setWidth".equals(op)) {
            marginLayoutParams.width = (Integer) args[0];
        }
        // Argument order is left, top, right, bottom.
        if ("setMargins".equals(op)) {
            marginLayoutParams.leftMargin = (Integer) args[0];
            marginLayoutParams.topMargin = (Integer) args[1];
            marginLayoutParams.rightMargin = (Integer) args[2];
            marginLayoutParams.bottomMargin = (Integer) args[3];
        }
        // The regex lists the same op names as the branches above, so setLayoutParams runs once
        // after any of them. A new margin or size op must be added both as a branch and to this
        // pattern.
        if (op.matches("set(Top|Bottom|Left|Right)Margin|setHeight|setWidth|setMargins")) {
            view.setLayoutParams(marginLayoutParams);
        }

        // setLayoutParams replaces the params object wholesale with args[0]. getLayoutParams
        // returns the live object, so a caller can edit it and pass it back.
        if ("setLayoutParams".equals(op)) {
            view.setLayoutParams((ViewGroup.LayoutParams) args[0]);
        }

        if ("getLayoutParams".equals(op)) {
            return view.getLayoutParams();
        }

        // Both removal ops cast the view to ViewGroup; removeView takes the child to remove from
        // args[0].
        if ("removeAllViews".equals(op)) {
            ((ViewGroup)view).removeAllViews();
        }

        if ("removeView".equals(op)) {
            ((ViewGroup)view).removeView((View) args[0]);
        }

        // setTopMargin also reaches this branch, so the same value is also applied as the view's
        // top position through setTop.
        if ("setTopMargin".equals(op)) {
            view.setTop((Integer) args[0]);
        }
        return null;
    }

    /**
     * Looks up a public method named op that takes a View.OnClickListener, including inherited
     * ones, and calls it with args, so args[0] must be a listener. For a void setter such as
     * setOnClickListener the result is null. Reflection failures are printed and also give null.
     */
    public static Object invokeViewListener(View v, String op, Object[] args) {
        try {
            // The lookup uses the click listener type as the parameter type.
            Method method = v.getClass().getMethod(op, View.OnClickListener.class);
            return method.invoke(v, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }
}
