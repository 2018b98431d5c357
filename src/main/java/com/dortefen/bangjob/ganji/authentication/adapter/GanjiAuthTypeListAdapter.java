/*
 * Binds a list of authentication-type records to list rows. Each row shows an icon picked from the
 * record's type code, a title from its text, and a status label whose text, style, background,
 * arrow and padding follow the record's state code. getView reuses recycled rows through a holder
 * of the three child views kept in the row's tag, then hands the status view to
 * changeStateTextStyle. The five public string constants are the state codes that method switches
 * on.
 */
package com.dortefen.bangjob.ganji.authentication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.authentication.vo.GanjiAuthTypeVO;
import com.dortefen.client.core.utils.DensityUtil;

import java.util.List;

public class GanjiAuthTypeListAdapter extends BaseAdapter {
    /**
     * State codes compared with a record's authState in changeStateTextStyle; a switch on strings
     * matches by equals, so a record must carry exactly these strings to be styled.
     */
    public static final String PASSED = "1";
    public static final String UNCHECK = "2";
    public static final String UNPASS = "3";
    public static final String CHECKING = "4";
    public static final String AUTH_TIMEOUT = "5";

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference as passed in and may be null, in which case getCount reports zero rows.
     */
    private List<GanjiAuthTypeVO> dataList = null;

    public GanjiAuthTypeListAdapter(Context context, List<GanjiAuthTypeVO> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        dataList = list;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row's place in the list and not the
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AuthTypeHolder holder = null;
        // Only a freshly inflated row looks up its children; a recycled row gets the same holder
        // back from its tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new AuthTypeHolder();
            // Inflated with no parent, so the item layout's root is created without layout params
            // from the list.
            convertView = inflater.inflate(R.layout.ganji_authentication_list_item, null);
            holder.tvAuthType = (IMTextView) convertView.findViewById(R.id.auth_title);
            holder.ivPic = (IMImageView) convertView.findViewById(R.id.auth_icon);
            holder.tvAuthStatus = (IMTextView) convertView.findViewById(R.id.auth_state);
            convertView.setTag(holder);
        } else {
            holder = (AuthTypeHolder) convertView.getTag();
        }

        GanjiAuthTypeVO authVO = dataList.get(position);
        // A null record leaves a recycled row showing whatever the previous record set on it.
        if (authVO != null) {
            // Type codes 0, 1, 5, 3 and 4 each pick one icon; any other code sets no icon, so a
            // recycled row keeps the icon it had before.
            if ("0".equals(authVO.getAuthType())) {
                holder.ivPic.setImageResource(R.drawable.zhima_auth);
            } else if ("1".equals(authVO.getAuthType())) {
                holder.ivPic.setImageResource(R.drawable.job_license_auth);
            } else if ("5".equals(authVO.getAuthType())) {
                holder.ivPic.setImageResource(R.drawable.company_mail_auth);
            } else if ("3".equals(authVO.getAuthType())) {
                holder.ivPic.setImageResource(R.drawable.face_auth);
            } else if ("4".equals(authVO.getAuthType())) {
                holder.ivPic.setImageResource(R.drawable.legal_auth);
            }
            // A null title becomes empty text, which clears the old title on a recycled row.
            holder.tvAuthType.setText(authVO.getAuthText() == null ? "" : authVO.getAuthText());
            changeStateTextStyle(authVO.authState, holder.tvAuthStatus);
        }
        return convertView;
    }

    /**
     * The PASSED, UNPASS, CHECKING and UNCHECK cases each reset text appearance, text, background
     * and compound drawables, so none of these carries over from a recycled row's earlier state;
     * only UNPASS leaves the padding as it was.
     */
    private void changeStateTextStyle(String authState, IMTextView textView) {
        if (textView == null) {
            return;
        }
        switch (authState) {
            case PASSED:
                textView.setTextAppearance(context, R.style.ganji_auth_state_passed);
                textView.setText("已认证");
                textView.setBackgroundResource(0);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // Passed and checking states use padding on the right side only, 18 passed to
                // DensityUtil.dip2px, and no background.
                textView.setPadding(0, 0,  DensityUtil.dip2px(context, 18), 0);
                break;
            case UNPASS:
                textView.setTextAppearance(context, R.style.ganji_auth_state_unpassed);
                textView.setText("未通过");
                textView.setBackgroundResource(0);
                // Only the rejected state shows the right arrow, and it keeps whatever padding the
                // view already had.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.setting_right_arrow, 0);
                break;
            case CHECKING:
                textView.setTextAppearance(context, R.style.ganji_auth_state_checking);
                textView.setText("审核中");
                textView.setBackgroundResource(0);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView.setPadding(0, 0,  DensityUtil.dip2px(context, 18), 0);
                break;
            case UNCHECK:
                // The uncheck state pads both sides equally, 9 each, inside its own background,
                // unlike the right-only 18 of the passed and checking states.
                int padding = DensityUtil.dip2px(context, 9);//"9dip"
                textView.setTextAppearance(context, R.style.ganji_auth_state_uncheck);
                textView.setText("去认证");
                textView.setBackgroundResource(R.drawable.job_auth_state_uncheck_bg);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                textView.setPadding(padding, 0, padding, 0);
                break;
            case AUTH_TIMEOUT:
                // The timeout code, and any code matching no case, changes nothing, so the view
                // keeps its previous status look.
                break;
        }
    }

    /**
     * The three child views of one row, created once per inflated row and stored as its tag.
     */
    class AuthTypeHolder {
        IMImageView ivPic;
        IMTextView tvAuthType;
        IMTextView tvAuthStatus;
    }

}
