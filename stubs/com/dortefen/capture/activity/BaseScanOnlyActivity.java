package com.dortefen.capture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.capture.BarcodeViewConfig;

/**
 * Stand-in for the barcode scanner library's scan screen (the maker's capture library, not part of
 * this source and served by no registry). There is no camera decoder here: the screen shows its
 * title and tips and a field where the code can be typed; "确定" hands the code to
 * {@link #onSubmitSerialNum(String)} as a scan would. Called members only.
 */
public abstract class BaseScanOnlyActivity extends Activity {

    public static final String EXTRA_TITLE = "capture_title";
    public static final String EXTRA_TIPS = "capture_tips";
    public static final String EXTRA_SHOW_FLASH = "capture_show_flash";
    public static final String EXTRA_VIEW_CONFIG = "capture_view_config";

    /** A code was read. */
    public abstract void onSubmitSerialNum(String serialNum);

    public static void launch(Context context, Class<? extends BaseScanOnlyActivity> clazz, String title, String tips,
                              boolean isShowFlash, BarcodeViewConfig viewConfig) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putExtra(EXTRA_SHOW_FLASH, isShowFlash);
        intent.putExtra(EXTRA_VIEW_CONFIG, viewConfig);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        TextView tips = new TextView(this);
        tips.setText(getIntent().getStringExtra(EXTRA_TIPS));
        final EditText code = new EditText(this);
        Button submit = new Button(this);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                onSubmitSerialNum(text);
            }
        });
        root.addView(title);
        root.addView(tips);
        root.addView(code);
        root.addView(submit);
        setContentView(root);
    }
}
