/*
 * Manages the quick-reply list: it shows the entries, lets the user pick one to return to the
 * caller through EXTRA_SELECT_DATA, and in edit mode allows drag reordering, editing, adding and
 * deleting. listData is loaded from ExpressReplyRepository once in onCreate and is changed in
 * place by drag swaps, edit results, additions and deletions, with the adapter told to redraw
 * after each. Changes are written back through ExpressReplyRepository.store when the head bar's
 * done button is pressed, right after an add and right after a delete; a drag or an edit result
 * alone changes only memory until the next save. Editing and adding run through
 * ExpressReplyEditActivity with request codes, whose results return in onActivityResult.
 */
package com.dortefen.bangjob.common.im.reply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.recyclerview.OnItemMoveListener;
import com.dortefen.bangbang.uicomponents.recyclerview.VerticalDragTouchCallback;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.Collections;
import java.util.List;

import rx.Subscriber;

public class ExpressReplyManagerActivity extends RxActivity implements ReplyManagerListener, View.OnClickListener, IMHeadBar.IOnRightBtnClickListener, IMHeadBar.IOnBackClickListener, OnItemClickListener<String> {

    /**
     * Item cap checked in onAddClick before the editor opens in add mode.
     */
    private static final int MAX_COUNT = 10;

    private IMHeadBar headbar;
    private RecyclerView recyclerView;

    private List<String> listData;

    private BaseRecyclerAdapter<String> adapter;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Mode values for currentModel, which holds 0 (neither mode) until onCreate calls
     * updateStatus(NORMAL_MODEL).
     */
    private final int NORMAL_MODEL = 1;
    private final int EDIT_MODEL = 2;

    private VerticalDragTouchCallback touchCallback;


    public static final int REQUEST_CODE_MODIFY = 1;
    public static final int REQUEST_CODE_ADD = 2;
    public static final String EXTRA_SELECT_DATA = "extra_select_data";

    private int currentModel = 0;//当前状态 普通模式/编辑模式

    public static String getSelectData(Intent intent) {
        return intent.getStringExtra(EXTRA_SELECT_DATA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_express_reply_manager);

        // This list is what drag, edit, add and delete mutate and what saveData later validates
        // and stores.
        listData = ExpressReplyRepository.getReplys();


        headbar = (IMHeadBar) (findViewById(R.id.head_bar));
        headbar.setOnBackClickListener(this);
        headbar.setOnRightBtnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        //设置纵向列表布局的管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Ignores a source index past the list end, clamps a target past the end to the last index
        // and swaps the two entries; e.g. with 4 items a move from 1 to 6 becomes a swap of 1 and
        // 3. It returns true in every case, so the helper treats each move as accepted.
        touchCallback = new VerticalDragTouchCallback(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                if (fromPosition >= listData.size()) return true;
                if (toPosition >= listData.size()) {
                    toPosition = listData.size() - 1;
                }
                if (fromPosition == toPosition) return true;
                Collections.swap(listData, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
        });
        // Dragging only takes effect in edit mode, since updateStatus switches the callback on and
        // off.
        mItemTouchHelper = new ItemTouchHelper(touchCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        adapter = new ReplyManagerAdapter(this, pageInfo(), this);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);

        // Starts in normal mode, so drag is off and row taps select a reply.
        updateStatus(NORMAL_MODEL);
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onRightBtnClick(View v) {
        // In normal mode the button enters edit mode; in edit mode it saves, and only a successful
        // save returns to normal mode.
        if (currentModel == NORMAL_MODEL) {
            updateStatus(EDIT_MODEL);
        } else {
            saveData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMUserDaoMgr.getInstance().clearSession();
    }

    /**
     * Sets the mode, the head bar label and drag enabling, then redraws every row for the new
     * mode.
     */
    private void updateStatus(int model) {
        currentModel = model;

        switch (currentModel) {
            case NORMAL_MODEL:
                headbar.setRightButtonText("编辑");
                touchCallback.setEnable(false);
                break;
            case EDIT_MODEL:
                headbar.setRightButtonText("完成");
                touchCallback.setEnable(true);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Default save: on success it leaves edit mode if still in it, on error it shows the message;
     * both clear the busy state set by the overload.
     */
    private boolean saveData() {
        return saveData(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void rx) {
                setOnBusy(false);
                if (currentModel == EDIT_MODEL) {
                    updateStatus(NORMAL_MODEL);
                }
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                showErrormsg(e);
            }
        });
    }

    private boolean saveData(Subscriber<Void> subscriber) {
        // Returns false without saving when any entry is empty, e.g. ["a", "", "c"] shows a toast
        // and never sets busy; true only means the store was started, not that it finished.
        if (listData == null) return false;
        //校验数据有效性
        for (String s : listData) {
            if (TextUtils.isEmpty(s)) {
                IMCustomToast.makeText(this, "快捷消息不能为空, 请重新编辑", IMCustomToast.TYPE_FAIL).show();
                return false;
            }
        }
        setOnBusy(true);

        // The store is tied to the activity's composite subscription, and the subscriber is
        // responsible for clearing the busy state.
        ExpressReplyRepository.store(listData, getCompositeSubscription(), subscriber);

        return true;
    }

    /**
     * Also answers ReplyManagerListener, which the adapter receives in its constructor.
     */
    @Override
    public boolean isEditModel() {
        return currentModel == EDIT_MODEL;
    }

    /**
     * Rejects the add with an alert when 10 or more items exist; otherwise opens the editor in add
     * mode and records a trace event.
     */
    final void onAddClick(View view, int position, String data) {
        if (listData.size() >= MAX_COUNT) {
            IMCustomToast.showAlert(this, "您的快捷消息数已达到上限，建议修改哦");
            return;
        }
        ExpressReplyEditActivity.startForResult(this, REQUEST_CODE_ADD);

        ZCMTrace.trace(pageInfo(), "zcm_im_chat_new_fast_reply_click");
    }

    @Override
    public void onItemClick(View view, int position, String data) {
        // The edit control opens the editor in any mode, prefilled with the text stored in
        // listData at that position rather than the passed data.
        if (view.getId() == R.id.txt_reply_edit) {
            ExpressReplyEditActivity.startForResult(this, position, listData.get(position), REQUEST_CODE_MODIFY);
            return;
        }

        // In edit mode other taps do nothing; in normal mode the tapped text is returned to the
        // caller and the screen closes.
        if (isEditModel()) return;
        if (currentModel == NORMAL_MODEL) {
            //选中回调
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECT_DATA, data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode) {
            case REQUEST_CODE_MODIFY:
                // Non-OK results, such as leaving the editor without saving, are ignored before
                // the intent is read.
                if (resultCode != RESULT_OK) return;
                // A delete from the editor arrives here as an empty content and is routed to
                // delete(position).
                onModifyResult(ExpressReplyEditActivity.getPosition(data), ExpressReplyEditActivity.getContent(data));
                break;
            case REQUEST_CODE_ADD:
                if (resultCode != RESULT_OK) return;
                onAddResult(ExpressReplyEditActivity.getContent(data));
                break;
        }
    }

    /**
     * Empty text is ignored; otherwise the reply is appended, redrawn and saved at once with the
     * default subscriber, which also leaves edit mode on success.
     */
    private void onAddResult(String content) {
        if (TextUtils.isEmpty(content)) return;
        listData.add(content);
        adapter.notifyDataSetChanged();
        saveData();
    }

    /**
     * Empty content deletes, an in-range position replaces and a larger position appends; e.g.
     * with 5 items, "x" at 1 replaces item 1 and "x" at 7 is appended. Nothing is saved here, so
     * the change persists on the next save.
     */
    private void onModifyResult(int position, String content) {
        if (TextUtils.isEmpty(content)) {
            //视为删除
            delete(position);
        } else if (position < listData.size()) {
            listData.set(position, content);
        } else {
            //视为添加
            listData.add(content);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Refuses when 3 or fewer items remain, e.g. with 3 items nothing is removed, while with 4 the
     * item is removed and saved, leaving 3. A successful delete keeps the current mode, unlike the
     * default saveData.
     */
    private void delete(int position) {
        if (listData.size() <= 3) {
            IMCustomToast.showAlert(App.getApp(), "您至少需要保留3条快捷消息，建议编辑消息内容");
            return;
        }

        // A position past the end is ignored without any message.
        if (position < listData.size()) {
            listData.remove(position);
            saveData(new SimpleSubscriber<Void>() {
                @Override
                public void onNext(Void rx) {
                    setOnBusy(false);
                    IMCustomToast.showSuccess(App.getApp(), "已成功删除");
                }

                @Override
                public void onError(Throwable e) {
                    setOnBusy(false);
                    showErrormsg(e);
                }
            });
        }
    }
}
