/*
 * Shows a dialog whose content is built at runtime from a layout description, and reports each
 * lifecycle step to ProtocolManager tagged with the type, activity, fragment and instance names.
 * showDialog resolves the host activity and the theme, constructs the dialog, shows it and records
 * it in the static dialogHashMap by instance name. During onCreate the layout is parsed into a
 * TemplateViewVo tree and turned into real views inside a FrameLayout. That FrameLayout is added
 * to the window content, and every view record is copied into the owning activity's or fragment's
 * view map under a "BaseCmDialog" prefix. dismiss reverses those steps: it notifies the manager,
 * detaches the content, deletes the prefixed keys and drops the static entry.
 */
package com.dortefen.job.dynamicupdate.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.job.dynamicupdate.R;
import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProperty;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseCmDialog extends Dialog {
    private static final String TAG = "BaseCmDialog";
    /**
     * Cached ProtocolManager singleton; every lifecycle callback of this dialog goes through it.
     */
    private ProtocolManager pm;
    /**
     * Selects the owner whose view map receives this dialog's views: "activity" or "fragment". Any
     * other value registers the views nowhere.
     */
    private String type = "";
    private String activityName = "";
    private String fragmentName = "";
    private String instanceName = "";

    private String viewUrl = "";
    private String jsPath = "";

    private ViewGroup decorViewContent;
    /**
     * Root FrameLayout built by initUI; dismiss removes exactly this view from decorViewContent.
     */
    private ViewGroup content;
    private HashMap<String, TemplateViewVo> viewMap = new HashMap<>();

    /**
     * Dialogs currently shown, keyed by instance name. A second dialog shown under the same name
     * replaces the earlier entry, and dismissing either one removes the key.
     */
    public static HashMap<String, BaseCmDialog> dialogHashMap = new HashMap<>();
    /**
     * Flattened list of every view record from the parsed layout. It is null when the window was
     * missing or parsing failed, and then both registration and unregistration are skipped.
     */
    private ArrayList<TemplateViewVo> allViewList;

    public BaseCmDialog(String type, Context context, int themeResId, String activityName, String fragmentName, String instanceName, String viewUrl, String jsPath) {
        super(context, themeResId);
        init(type, activityName, fragmentName, instanceName, viewUrl, jsPath);
    }

    private void init(String type, String activityName, String fragmentName, String instanceName, String viewUrl, String jsPath) {
        pm = ProtocolManager.getInstance();
        this.type = type;
        this.activityName = activityName;
        this.fragmentName = fragmentName;
        this.instanceName = instanceName;

        // The stored url is the one resolved through Config, not the raw argument.
        this.viewUrl = Config.getViewUrl(getContext(), viewUrl);
        Logger.d(TAG, "dialog view url: " + viewUrl);
        this.jsPath = jsPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built and registered before the create callback, so the handler can already
        // reach them through the owner's view map.
        initUI();
        pm.onCreateDialog(type, activityName, fragmentName, instanceName);
    }

    private void initUI() {
        Window window = getWindow();
        // Without a window nothing is built or registered, so a later dismiss finds nothing to
        // remove.
        if (null == window) {
            return;
        }
        View decorView = window.getDecorView();
        content = new FrameLayout(getContext());

        try {
            TemplateViewVo templateViewVo = LayoutUtils.parseLayoutXml(getContext(), viewUrl);
            allViewList = LayoutUtils.getAllViewList(templateViewVo, null);
            LayoutGenerator.generateLayoutByVo(getContext(), content, templateViewVo, allViewList);

            setTemplateViewVo(allViewList);
            // android.R.id.content is the frame that holds the dialog's content; the generated
            // FrameLayout is appended to it instead of going through setContentView.
            decorViewContent = (ViewGroup) decorView.findViewById(android.R.id.content);
            decorViewContent.addView(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != allViewList) {
            if ("activity".equals(type)) {
                BaseCmActivity activity = ProtocolManager.getInstance().getActivity(activityName);
                if (activity != null) {
                    int size = allViewList.size();
                    HashMap<String, TemplateViewVo> activityViewMap = activity.getViewMap();
                    for (int i = 0; i < size; i++) {
                        TemplateViewVo vo = allViewList.get(i);
                        // Keys carry the class prefix: a view whose id string is "ok" is stored as
                        // "BaseCmDialogok", next to the owner's own unprefixed entries.
                        activityViewMap.put("BaseCmDialog" + vo.viewIdString, vo);
                    }
                }
            } else if ("fragment".equals(type)) {
                // The fragment is looked up by activity name and fragment name; only a
                // BaseCmFragment has a view map to fill.
                Fragment fragment = ProtocolManager.getInstance().getFragment(activityName, fragmentName);
                if (fragment instanceof BaseCmFragment) {
                    int size = allViewList.size();
                    HashMap<String, TemplateViewVo> fragmentViewMap = ((BaseCmFragment) fragment).getViewMap();
                    for (int i = 0; i < size; i++) {
                        TemplateViewVo vo = allViewList.get(i);
                        fragmentViewMap.put("BaseCmDialog" + vo.viewIdString, vo);
                    }
                }
            }
        }
    }

    private void setTemplateViewVo(ArrayList<TemplateViewVo> lst) {
        if (lst != null) {
            for (TemplateViewVo vo : lst) {
                if (vo != null) {
                    // Plain, unprefixed keys. Null records are skipped, and a later record with
                    // the same id overwrites an earlier one.
                    this.viewMap.put(vo.viewIdString, vo);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        pm.onStartDialog(type, activityName, fragmentName, instanceName);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pm.onStopDialog(type, activityName, fragmentName, instanceName);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour of cancelling the dialog does not run
        // here; closing is left to the manager's handler.
        pm.onDialogBackPressed(type, activityName, fragmentName, instanceName);
    }

    @Override
    public void dismiss() {
        // Closes the window first, then notifies the manager, then removes views and keys. The
        // prefixed removals mirror the puts in initUI exactly.
        super.dismiss();
        pm.onDialogDismiss(type, activityName, fragmentName, instanceName);
        if (decorViewContent != null) {
            decorViewContent.removeView(content);
        }

        if (null != allViewList) {
            if ("activity".equals(type)) {
                BaseCmActivity activity = ProtocolManager.getInstance().getActivity(activityName);
                if (activity != null) {
                    int size = allViewList.size();
                    HashMap<String, TemplateViewVo> activityViewMap = activity.getViewMap();
                    for (int i = 0; i < size; i++) {
                        activityViewMap.remove("BaseCmDialog" + allViewList.get(i).viewIdString);
                    }
                }
            } else if ("fragment".equals(type)) {
                Fragment fragment = ProtocolManager.getInstance().getFragment(activityName, fragmentName);
                if (fragment instanceof BaseCmFragment) {
                    int size = allViewList.size();
                    HashMap<String, TemplateViewVo> fragmentViewMap = ((BaseCmFragment) fragment).getViewMap();
                    for (int i = 0; i < size; i++) {
                        fragmentViewMap.remove("BaseCmDialog" + allViewList.get(i).viewIdString);
                    }
                }
            }
        }

        dialogHashMap.remove(instanceName);
        Logger.d(TAG, "dialogHashMap: " + dialogHashMap.size());
    }

    public static void showDialog(String type, String themeName, String activityName, String fragmentName, String instanceName, String viewUrl, String jsPath) {
        // The host is the named fragment's activity when that fragment exists, otherwise the named
        // activity. With neither, nothing is shown.
        Fragment fragment = ProtocolManager.getInstance().getFragment(activityName, fragmentName);
        FragmentActivity activity;
        if (fragment != null) {
            activity = fragment.getActivity();
        } else {
            activity = ProtocolManager.getInstance().getActivity(activityName);
        }

        int resId = 0;
        Logger.d(TAG, "Dialog theme name: " + themeName);
        if (!DUStringUtils.isEmpty(themeName)) {
            // Theme names may come with or without the "@style/" prefix: "MyTheme" is looked up as
            // "@style/MyTheme", and "@style/MyTheme" is used as is.
            if (themeName.startsWith("@style/")) {
                resId = BaseProperty.getResIdByString(themeName);
            } else {
                resId = BaseProperty.getResIdByString("@style/" + themeName);
            }
        }
        // Zero means no theme name was given or the lookup failed, so the library's default dialog
        // style is used.
        if (resId == 0) {
            resId = R.style.du_default_dialog_style;
        }

        if (activity != null) {
            BaseCmDialog dialog = new BaseCmDialog(type, activity, resId, activityName, fragmentName, instanceName, viewUrl, jsPath);
            dialog.show();
            // The dialog is put in the map only after show(), which has already run onCreate and
            // onStart synchronously.
            dialogHashMap.put(instanceName, dialog);
            Logger.d(TAG, "showDialog dialogHashMap: " + dialogHashMap.size());
        }
    }
}
