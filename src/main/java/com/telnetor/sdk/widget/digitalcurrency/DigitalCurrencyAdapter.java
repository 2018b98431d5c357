/*
 * RecyclerView adapter that lists bank entries, each with a name, a logo fetched over HTTP, and a
 * check icon on the row whose code equals checkedCode. setData makes the first entry's code the
 * checked one. The owner changes it through setCheckedBank and must then call notifyDataSetChanged
 * so bound rows redraw their icons. Row clicks go to the registered OnItemClickListener with the
 * row's current layout position, which DigitalCurrencyDialog uses to move the selection.
 */
package com.telnetor.sdk.widget.digitalcurrency;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetor.sdk.R;
import com.telnetor.sdk.core.model.ERmbPayBankListModel;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class DigitalCurrencyAdapter extends RecyclerView.Adapter<DigitalCurrencyAdapter.ViewHolder> {

    private Context mContext;
    private String checkedCode = "";
    private ArrayList<ERmbPayBankListModel> mList;

    public DigitalCurrencyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private OnItemClickListener mListener;

    /**
     * A blocking download that onBindViewHolder runs on a worker thread, with 6-second connect and
     * read timeouts. Any exception, or data that cannot be decoded, yields null, and null leaves
     * the icon empty. permitAll lifts StrictMode checks for the calling thread.
     */
    private Bitmap getHttpBitmap(String url) {
        URL myFileUrl;
        Bitmap bitmap = null;
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public String getCheckedBank() {
        return this.checkedCode;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData supplies a list, so the adapter can be attached first.
        return mList == null ?
                0 :
                mList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so the check icon's visibility is set again on every bind from the
        // current checkedCode.
        holder.setPosition(position).setBankId(mList.get(position).code);
        holder.mBankName.setText(mList.get(position).bankName);
        // The logo is downloaded again, without caching, every time a row is bound, on a worker
        // thread; it is shown only if the row still shows the same logo when the download ends.
        final String bankLogo = mList.get(position).bankLogo;
        holder.mBankIcon.setTag(bankLogo);
        // Clears any logo left over from the row this holder showed before, until the new download
        // arrives.
        holder.mBankIcon.setImageBitmap(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getHttpBitmap(bankLogo);
                // post runs the update on the UI thread, the only thread allowed to touch the
                // view.
                holder.mBankIcon.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals((String) holder.mBankIcon.getTag(), bankLogo)) {
                            holder.mBankIcon.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();

        // The click handler is attached only if a listener is registered when the row is bound;
        // rows bound earlier get it on their next bind.
        if (mListener != null) {
            holder.mSelectedItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    // Reads the position at click time rather than the captured one, which may be
                    // stale after items move.
                    int pos = holder.getLayoutPosition();
                    mListener.onItemClick(holder.mSelectedItem, pos);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay58sdk_digital_currency_dialog_item, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Only stores the code; visible rows keep their icons until they are rebound.
     */
    public void setCheckedBank(String code) {
        this.checkedCode = code;
    }

    public void setData(ArrayList<ERmbPayBankListModel> list) {
        this.mList = list;
        // An empty list leaves the previous checked code unchanged.
        if (mList.size() > 0) {
            this.checkedCode = mList.get(0).code;
        }
    }

    public void setOnItemClickListener(DigitalCurrencyAdapter.OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mBankName;
        ImageView mBankIcon;
        ImageView mSelectedIcon;
        LinearLayout mSelectedItem;
        String mBankId;
        int mPosition;

        public ViewHolder(View rootView) {
            super(rootView);
            mBankName = rootView.findViewById(R.id.pay58sdk_digital_currency_dialog_bank_name);
            mBankIcon = rootView.findViewById(R.id.pay58sdk_digital_currency_dialog_icon);
            mSelectedIcon = rootView.findViewById(R.id.pay58sdk_digital_currency_selected_icon);
            mSelectedItem = rootView.findViewById(R.id.pay58sdk_digital_currency_dialog_item);

        }

        /**
         * Shows the check icon when this row's code equals the adapter's checkedCode, compared
         * null-safely. Otherwise it hides the icon with GONE, so it takes no space.
         */
        public ViewHolder setBankId(String bankId) {
            this.mBankId = bankId;
            if (TextUtils.equals(mBankId, checkedCode)) {
                mSelectedIcon.setVisibility(View.VISIBLE);
            } else {
                mSelectedIcon.setVisibility(View.GONE);
            }
            return this;
        }

        public ViewHolder setPosition(int pos) {
            this.mPosition = pos;
            return this;
        }
    }

    public interface OnItemClickListener {
        public abstract void onItemClick(View view, int position);
    }
}
