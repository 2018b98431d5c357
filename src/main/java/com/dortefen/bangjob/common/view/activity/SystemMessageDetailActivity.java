/*
 * Shows one system message, taken from the launching intent, as HTML in a WebView, with a head bar
 * title chosen by the message type and a delete button. Delete asks for confirmation, removes the
 * message through the system message DAO, recomputes the system conversation's content in a
 * background task, and finishes. That content follows the newest remaining message, so the stored
 * conversation stays in step with what is left.
 */
package com.dortefen.bangjob.common.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.Conversation;
import com.dortefen.bangjob.common.model.orm.ConversationDao;
import com.dortefen.bangjob.common.model.orm.SystemMsg;
import com.dortefen.bangjob.common.model.orm.SystemMsgDao;
import com.dortefen.client.framework.base.BaseActivity;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class SystemMessageDetailActivity extends BaseActivity implements View.OnClickListener, IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener {

    private IMHeadBar mHeadBar;
    private SystemMsg mMsgVo;
    private SystemMsgDao mSystemMsgDao;
    private ConversationDao mConversationDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_system_message_detail);

        mConversationDao = IMUserDaoMgr.getInstance().getConversationDao();
        mSystemMsgDao = IMUserDaoMgr.getInstance().getmSystemMsgDao();
        // Requires a SystemMsg under the "systemmsg" extra, because getType and getHtmlmsg are
        // called on it below.
        mMsgVo = (SystemMsg) getIntent().getSerializableExtra("systemmsg");

        mHeadBar = (IMHeadBar) findViewById(R.id.common_system_message_detail_headbar);
        mHeadBar.setRightButtonVisibility(View.VISIBLE);
        mHeadBar.setRightButtonText(R.string.delete);
        mHeadBar.setOnRightBtnClickListener(this);
        mHeadBar.setOnBackClickListener(this);

        // Type 0 gets the announcement title and any other value gets the system title.
        // refreshSystemConversation uses the same mapping for its label.
        if (mMsgVo.getType() != 0) {
            mHeadBar.setTitle(getString(R.string.common_system_message_type_system));
        } else {
            mHeadBar.setTitle(getString(R.string.common_system_message_type_announcement));
        }

        WebView mWebView = (WebView) findViewById(R.id.system_message_web_view);
        // Passing a null base URL with text/html and utf-8 renders the stored HTML string directly
        // rather than fetching a page.
        mWebView.loadDataWithBaseURL(null, mMsgVo.getHtmlmsg(), "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onRightBtnClick(View v) {
        // Builds a non-editable confirmation dialog. The cancel button's listener has an empty
        // body.
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setEditable(false);
        builder.setTitle(R.string.common_system_message_delete);
        builder.setTitleStyle(R.style.custom_alert_title_style);
        builder.setAlertTheme(R.style.custom_white_alert_style);
        builder.setButtonStyle(R.drawable.alert_white_button_background);
        builder.setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, int which) {
                if (mMsgVo != null) {
                    // The DAO is looked up again from IMUserDaoMgr for the delete. The refresh
                    // then runs asynchronously, so finish() can return before the conversation row
                    // is updated.
                    IMUserDaoMgr.getInstance().getmSystemMsgDao().delete(mMsgVo);
                    refreshSystemConversation();
                    finish();
                }

            }
        });
        builder.setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View v, int which) {

            }
        });
        builder.create().show();
    }

    private void refreshSystemConversation() {
        // Runs the database query and update on an AsyncTask. It starts from the empty-content
        // string and reads the single newest message by time (limit 1, descending), building the
        // type label followed by "：" and the title. For example, if the newest remaining message
        // is type 0 with title "Update", the content becomes the announcement label plus
        // "：Update". With no messages left, the content stays the empty-content string.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (mSystemMsgDao == null) {
                    return null;
                }
                String showContent = getString(R.string.common_system_message_content_null);
                QueryBuilder<SystemMsg> systemmsgBuilder = mSystemMsgDao.queryBuilder();
                systemmsgBuilder.limit(1).orderDesc(SystemMsgDao.Properties.Time);
                List<SystemMsg> smmsgvolist = systemmsgBuilder.list();
                if (smmsgvolist.size() > 0) {
                    SystemMsg smmsgvo = smmsgvolist.get(0);
                    if (smmsgvo.getType() == 0) {
                        showContent = getString(R.string.common_system_message_type_announcement) + "：" + smmsgvo.getTitle();
                    } else {
                        showContent = getString(R.string.common_system_message_type_system) + "：" + smmsgvo.getTitle();
                    }
                }
                if (mConversationDao == null) {
                    return null;
                }
                QueryBuilder<Conversation> con = mConversationDao.queryBuilder();
                // The system conversation is the row stored with type 3. Only the first match is
                // updated, and the write is skipped when its content already equals the new text.
                con.where(ConversationDao.Properties.Type.eq(3));
                List<Conversation> convaolist = con.list();
                if (convaolist.size() <= 0) {
                    return null;
                }
                Conversation conva = convaolist.get(0);
                if (!showContent.equals(conva.getContent())) {
                    conva.setContent(showContent);
                    mConversationDao.update(conva);
                }
                return null;
            }
        }.execute();
    }
}
