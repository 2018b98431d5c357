/*
 * Shows a bottom action sheet of service phone entries, each drawn as a caption line above a
 * number line. Tapping an entry logs a trace event, dismisses the sheet and, with the default
 * listener, opens MeTabCallPhoneDialog for that number. Entries come from the constructor, which
 * falls back to built-in entries when given none, or from JSONObjects through the static
 * JSGetMeTabPhoneDialog. Calls must go builder() then show(): builder inflates the layout and
 * binds the row container and cancel view, and show() fills rows into that container before
 * displaying.
 */
package com.dortefen.bangjob.common.view.actionsheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.actionsheets.BaseActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.OnNormalASItemClickListener;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.bean.user.MeTabPhoneInfo;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeTabPhoneDialog extends BaseActionSheet {
    private IMScrollView scrollView;
    private LinearLayout linearLayoutList;
    private IMTextView titleView;
    private IMTextView cancelView;

    /**
     * Entries shown as rows; read when show() builds the rows and read again by index inside each
     * row's click handler.
     */
    private List<MeTabPhoneInfo> mValues = new ArrayList<>();
    private boolean showTitle = false;
    private int layoutId = R.layout.me_tab_page_phone_dialog;
    private boolean isVip = false;

    public MeTabPhoneDialog(Context context, List<MeTabPhoneInfo> values, boolean isVip) {
        super(context);
        this.isVip = isVip;
        // A null or empty list falls back to built-in entries: two for non-VIP users, and for VIP
        // users only the entry both cases share.
        if (values != null && values.size() > 0) {
            mValues = values;
        } else {
            mValues = new ArrayList<>();
            if (!isVip) {
                MeTabPhoneInfo phoneInfo = new MeTabPhoneInfo();
                phoneInfo.setPhoneInformation("会员合作·充值发票");
                phoneInfo.setPhoneNumber("4000000000");
                MeTabPhoneInfo phoneInfo1 = new MeTabPhoneInfo();
                phoneInfo1.setPhoneInformation("信息发布·执照认证·账号相关·其他问题");
                phoneInfo1.setPhoneNumber("10100000");
                mValues.add(phoneInfo);
                mValues.add(phoneInfo1);
            } else {
                MeTabPhoneInfo phoneInfo1 = new MeTabPhoneInfo();
                phoneInfo1.setPhoneInformation("信息发布·执照认证·账号相关·其他问题");
                phoneInfo1.setPhoneNumber("10100000");
                mValues.add(phoneInfo1);
            }
        }
    }

    /**
     * Default click handler: wraps the chosen number in a one-element list and opens a call dialog
     * for it; a null number opens nothing. setListener replaces this handler.
     */
    private OnNormalASItemClickListener listener = new OnNormalASItemClickListener() {
        @Override
        public void onClick(String phone) {
            if (phone != null) {
                List<String> items = new ArrayList<>();
                items.add(phone);
                new MeTabCallPhoneDialog(mContext, items).builder().show();
            }
        }
    };

    /**
     * Each element is cast to JSONObject and must hold string keys "title" and "tel". An element
     * missing either key throws JSONException, which is logged, and that element is skipped so the
     * rest still appear. If items is null or every element is skipped, the constructor's fallback
     * entries are used. Builds and shows the sheet at once.
     */
    public static void JSGetMeTabPhoneDialog(Activity activity, List<Object> items, boolean isVip) {
        List<MeTabPhoneInfo> list = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                try {
                    MeTabPhoneInfo phoneInfo = new MeTabPhoneInfo();
                    JSONObject object = (JSONObject) items.get(i);
                    String title = object.getString("title");
                    String tel = object.getString("tel");
                    phoneInfo.setPhoneInformation(title);
                    phoneInfo.setPhoneNumber(tel);
                    list.add(phoneInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        new MeTabPhoneDialog(activity, list, isVip).builder().show();
    }

    /**
     * Appends one row per entry to linearLayoutList, so builder() must have bound that container
     * first. A null or empty list adds no rows.
     */
    private void setPhoneDialogItems() {
        if (mValues == null || mValues.size() <= 0) {
            return;
        }

        int size = mValues.size();

        // The index is 1-based so it can be sent as the row position in the click trace; entries
        // are read at i - 1.
        for (int i = 1; i <= size; i++) {
            final int item = i;

            TextView information = new TextView(mContext);
            information.setText(mValues.get(i - 1).getPhoneInformation());
            information.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

            ColorStateList colorStateList = mContext.getResources().getColorStateList(R.color.normal_as_item_txt_color);
            information.setTextColor(colorStateList);

            information.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ui_listview_item_textSize));
            // Converts 35 dp to pixels with rounding: at density 3.0, 35 * 3.0 + 0.5 = 105.5,
            // truncated to 105 px. Both text lines get this height, so each row is 70 dp tall.
            int phoneInformation = (int) (35 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            information.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, phoneInformation));

            TextView phoneNumber = new TextView(mContext);
            phoneNumber.setText(mValues.get(i - 1).getPhoneNumber());
            phoneNumber.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            phoneNumber.setTextColor(colorStateList);

            phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ui_listview_item_textSize));
            int number = (int) (35 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            phoneNumber.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, number));

            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.addView(information);
            linearLayout.addView(phoneNumber);

            // 背景图片
            if (size == 1) {
                // A single row is also the last row, so both of these branches give it the bottom
                // background; every other row gets the middle background.
                linearLayout.setBackgroundResource(R.drawable.normal_as_bottom_item_background);
            } else if (i == size) {
                linearLayout.setBackgroundResource(R.drawable.normal_as_bottom_item_background);
            } else {
                linearLayout.setBackgroundResource(R.drawable.normal_as_item_background);
            }

            // Logs the VIP flag as "1" or "0" with the 1-based position, hands the number to the
            // current listener, then dismisses. Tapping the second of two non-VIP entries sends
            // "0" and "2".
            linearLayout.setOnClickListener(v -> {
                if (mContext != null) {
                    ZCMTrace.trace(PageInfo.get(mContext), "zcm_personal_service_item_click", isVip ? "1" : "0", String.valueOf(item));
                }
                if (listener != null) {
                    listener.onClick(mValues.get(item - 1).getPhoneNumber());
                }
                mDialog.dismiss();
            });

            linearLayoutList.addView(linearLayout);
        }
    }

    /**
     * Inflates layoutId, so setLayoutId only has an effect before this call; the layout must
     * contain the four ids looked up below. The minimum width is set to the display width.
     */
    @Override
    public MeTabPhoneDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(mDisplay.getWidth());

        // 获取自定义Dialog布局中的控件
        scrollView = (IMScrollView) view.findViewById(R.id.me_tab_phone_scrollview);
        linearLayoutList = (LinearLayout) view.findViewById(R.id.me_tab_phone_linearlayout);
        titleView = (IMTextView) view.findViewById(R.id.me_tab_phone_title);
        cancelView = (IMTextView) view.findViewById(R.id.me_tab_phone_cancel);
        // Cancel only dismisses; no listener is called and no trace is logged.
        cancelView.setOnClickListener(view1 -> {
            LogProxy.d("MeTabPhoneDialog", "cancel click");
            mDialog.dismiss();
        });

        // 定义Dialog布局和参数
        mDialog.setContentView(view);
        return this;
    }

    public OnNormalASItemClickListener getListener() {
        return listener;
    }

    /**
     * Takes effect only if called before show(), since rows are built there.
     */
    public MeTabPhoneDialog setItems(List<MeTabPhoneInfo> values) {
        this.mValues = values;
        return this;
    }

    /**
     * Read only by builder(), so call this before it.
     */
    public MeTabPhoneDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public MeTabPhoneDialog setListener(OnNormalASItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Uses titleView, which builder() binds, so builder() must run first.
     */
    public MeTabPhoneDialog setTitle(String title) {
        showTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    @Override
    public void show() {
        // Rows are built here rather than in builder(), so entries set with setItems between
        // builder() and show() are the ones shown.
        setPhoneDialogItems();
        if (mContext != null) {
            // The show trace carries the VIP flag as "1" or "0".
            ZCMTrace.trace(PageInfo.get(mContext), "zcm_personal_service_show", isVip ? "1" : "0");
        }
        super.show();
    }
}
