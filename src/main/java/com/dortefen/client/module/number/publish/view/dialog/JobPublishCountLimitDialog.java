package com.dortefen.client.module.number.publish.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.databinding.CmNumberPublishDialogCommTripleBtnBinding;

/**
 * Told when the account has reached its number of posts: delete a post (tag 1), buy more (tag 2)
 * or leave. The chosen button reaches the listener with its choice as its tag.
 */
public class JobPublishCountLimitDialog extends RxDialog implements View.OnClickListener {
    public static final int CODE_DELETE = 1;
    public static final int CODE_BUY = 2;

    private final String mContentStr;
    private final View.OnClickListener mListener;
    private CmNumberPublishDialogCommTripleBtnBinding binding;

    public JobPublishCountLimitDialog(Context context, String content, View.OnClickListener listener) {
        super(context, R.style.client_framework_dialog_goku);
        mContentStr = content;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists only from here on, so onClick can run only after onCreate.
        binding = CmNumberPublishDialogCommTripleBtnBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Empty content keeps the layout's own text.
        if (!TextUtils.isEmpty(mContentStr)) {
            binding.tvDialogContent.setText(mContentStr);
        }
        binding.btnDeletePost.setOnClickListener(this);
        binding.btnGoAndBuy.setOnClickListener(this);
        binding.btnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener, or on the exit button, the dialog only closes.
        if (mListener != null && v != binding.btnExit) {
            // Every registered view other than delete is tagged as buy. The tag is put on the
            // clicked view, so the listener reads it with v.getTag().
            v.setTag(v == binding.btnDeletePost ? CODE_DELETE : CODE_BUY);
            mListener.onClick(v);
        }
        // Runs after the listener, so the listener still sees the dialog showing.
        dismiss();
    }
}
