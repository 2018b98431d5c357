/*
 * Three static methods that each do one fixed thing: one logs its argument and returns a constant
 * string, one only logs, and one returns a constant string.
 */
package com.dortefen.bangjob.filter;

import com.dortefen.bangjob.permission.LogProxy;

public class TestDynamicLoad {

    public static  String LoadMethodWithPara(String para)
    {
        LogProxy.e("TestDynamicLoad","LoadMethodWithPara para is:"+para);
        return "LoadMethodWithPara";
    }

    public static void LoadInvokeMethod()
    {
        LogProxy.d("TestDynamicLoad", "TestDynamicLoad.LoadMethodWithRes");
    }

    public static String LoadMethodWithRes()
    {
        return "TestDynamicLoad.LoadMethodWithRes";
    }
}
