/*
 * Process-wide registry that maps an operator type to one cached AbstractOperator subclass
 * instance. Callers pass either an explicit type or a Context, and the Context is resolved to a
 * type through OperatorUtil. The first request for a supported type creates its instance, and
 * later requests return that same object.
 */
package com.dortefen.xxzl.ianus.fastlogin.operator;

import android.content.Context;

import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.operator.cmcc.CMCCOperator;
import com.dortefen.xxzl.ianus.fastlogin.operator.ctcc.CTCCOperator;
import com.dortefen.xxzl.ianus.fastlogin.operator.unicom.UnicomOperator;
import com.dortefen.xxzl.ianus.fastlogin.util.Logger2;
import com.dortefen.xxzl.ianus.fastlogin.util.OperatorUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 运营商管理
 *
 */

public class OperatorManager {

    private Map<Integer, AbstractOperator> operators = new HashMap();
    private static OperatorManager instance;

    public static OperatorManager getInstance() {
        // The lock covers only creation of the singleton; the operators map itself is read and
        // written without locking.
        synchronized (OperatorManager.class) {
            if (instance == null) {
                instance = new OperatorManager();
            }
        }
        return instance;
    }

    public AbstractOperator getOperator(int operator) {
        // Only the three known types are cached. For example, OP_TYPE_CMC creates a CMCCOperator
        // once and returns the same object afterwards, while any other value returns null and
        // stores nothing.
        switch (operator) {
            case IanusV2.OP_TYPE_CTC:
                if (!operators.containsKey(operator)) {
                    operators.put(operator, new CTCCOperator());
                }
                break;
            case IanusV2.OP_TYPE_CMC:
                if (!operators.containsKey(operator)) {
                    operators.put(operator, new CMCCOperator());
                }
                break;
            case IanusV2.OP_TYPE_CUC:
                if (!operators.containsKey(operator)) {
                    operators.put(operator, new UnicomOperator());
                }
                break;
            default:
                return null;
        }
        return operators.get(operator);
    }

    public AbstractOperator getOperator(Context ctx) {
        int operator = OperatorUtil.getOperatorType(ctx);
        Logger2.logTagged("OperatorManager", "getOperator: type " + operator);
        // Types 4 and 5 return null before any lookup; other unsupported values still reach null
        // through the default case.
        if (operator == 5 || operator == 4) {
            return null;
        }
        return getOperator(operator);
    }
}
