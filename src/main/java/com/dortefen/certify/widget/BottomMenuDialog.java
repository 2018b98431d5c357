/*
 * Shows a menu dialog pinned to the bottom of the window, with an optional title and message
 * block, an optional item list, and positive and negative buttons. The constructor inflates the
 * layout and wires both buttons to one shared click listener. Builder collects texts, listeners
 * and items; create then builds the dialog, switches on only the parts that were given, and fills
 * the list. Button clicks dismiss before calling the caller's listener, item clicks call the
 * listener and then dismiss, and a touch outside cancels the dialog.
 */
package com.dortefen.certify.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.certify.R;

public class BottomMenuDialog extends Dialog {

    private TextView txt_title;
    private TextView txt_msg;
    private View rl_message;
    private ListView listView;
    private Button btn_nagetive;
    private Button btn_positive;

    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNagetiveListener;

    public BottomMenuDialog(Context context) {
        super(context, R.style.Certify_Bottom_menu);
        // Window attributes are edited and pushed back through onWindowAttributesChanged; gravity
        // BOTTOM anchors the dialog to the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;//设置x坐标
        params.y = -1000;//设置y坐标
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(true);

        // setMessage, setTitle and create only ever switch views to VISIBLE, so any part not set
        // keeps the visibility this layout gives it.
        setContentView(R.layout.alert_dialog_menu_layout);

        rl_message = findViewById(R.id.rl_message);
        txt_msg = (TextView) findViewById(R.id.txt_message);
        txt_title = (TextView) findViewById(R.id.txt_title);
        listView = (ListView) findViewById(R.id.content_list);
        btn_positive = (Button) findViewById(R.id.btn_ok);
        btn_nagetive = (Button) findViewById(R.id.btn_cancel);

        btn_positive.setOnClickListener(buttonClickListener);
        btn_nagetive.setOnClickListener(buttonClickListener);

    }

    /**
     * Title and message share the rl_message container, so setting either one alone still reveals
     * the block that holds it.
     */
    public void setMessage(CharSequence message) {
        txt_msg.setText(message);
        txt_msg.setVisibility(View.VISIBLE);
        rl_message.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        rl_message.setVisibility(View.VISIBLE);
    }

    public static class Builder {

        /**
         * Builder fields stay null until set; create treats null as leaving that part of the
         * dialog untouched.
         */
        private CharSequence title;
        private CharSequence message;
        private Context context;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence nagetiveText;
        private DialogInterface.OnClickListener nagetiveListener;
        //content item
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemListener;
        private ListAdapter adapter;
        private boolean checked;
        private int checkedItem;

        public Builder(Context context) {
            this.context = context;
        }

        private void setupListView(BottomMenuDialog dialog) {
            ListView view = dialog.listView;
            view.setVisibility(View.VISIBLE);
            int ITEM_LAYOUT = R.layout.certify_alert_item;
            // A supplied adapter takes precedence over items; otherwise the item texts go into a
            // CharSequenceAdapter using the certify_alert_item row layout and its
            // android.R.id.text1 view.
            ListAdapter adapter = this.adapter;
            if (adapter == null) {
                adapter = new CharSequenceAdapter(context, ITEM_LAYOUT, android.R.id.text1, items);
            }
            // The row position is passed as the listener's which argument, then the dialog is
            // dismissed; without an item listener, tapping a row does nothing.
            if (itemListener != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        itemListener.onClick(dialog, position);
                        dialog.dismiss();
                    }
                });
            }
            view.setAdapter(adapter);
            // With checked set, the list uses single choice and marks checkedItem, e.g. 2
            // highlights the third row; otherwise rows cannot be checked.
            if (checked) {
                view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                view.setItemChecked(checkedItem, true);
            } else {
                view.setChoiceMode(ListView.CHOICE_MODE_NONE);
            }
        }

        /**
         * The listener later receives the dialog and the position of the tapped row.
         */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public BottomMenuDialog create() {
            BottomMenuDialog dialog = new BottomMenuDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            // Each button is shown only when its text is given; its listener is stored on the
            // dialog for the shared click handler to call.
            if (positiveText != null) {
                dialog.btn_positive.setVisibility(View.VISIBLE);
                dialog.mPositiveListener = positiveListener;
                dialog.btn_positive.setText(positiveText);
            }
            if (nagetiveText != null) {
                dialog.btn_nagetive.setVisibility(View.VISIBLE);
                dialog.btn_nagetive.setText(nagetiveText);
                dialog.mNagetiveListener = nagetiveListener;
            }
            // The list is set up only when there are items or an adapter to show.
            if (items != null || adapter != null) {
                setupListView(dialog);
            }
            return dialog;
        }

        /**
         * Builds and shows in one step, returning the dialog so the caller can dismiss it later.
         */
        public BottomMenuDialog show() {
            BottomMenuDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }

    /**
     * Shared by both buttons and tells them apart by identity. It dismisses before calling the
     * listener, so the listener finds the dialog already dismissed; with no listener the click
     * only dismisses.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == btn_nagetive) {
                dismiss();
                if (mNagetiveListener == null) {
                    return;
                }
                mNagetiveListener.onClick(BottomMenuDialog.this, DialogInterface.BUTTON_POSITIVE);
            } else {
                dismiss();
                if (mPositiveListener == null) {
                    return;
                }
                mPositiveListener.onClick(BottomMenuDialog.this, DialogInterface.BUTTON_POSITIVE);
            }
        }
    };

    /**
     * Backs the plain item array; each item's id is its row position, and ids are reported as
     * stable.
     */
    private static class CharSequenceAdapter extends ArrayAdapter<CharSequence> {

        public CharSequenceAdapter(Context context, int resource, int textViewResourceId,
                                   CharSequence[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
