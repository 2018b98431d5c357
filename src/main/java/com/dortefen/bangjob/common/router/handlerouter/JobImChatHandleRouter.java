/*
 * Opens a chat page from the route's JSON data. The friend's id, source, name and image are read
 * from the data and fed into a Request.Builder, together with the caller's context, a fixed
 * from-type of 4 and a page-event listener. The request is then handed to IMChatHelper.openChat.
 * The listener's only effect is showing the page's more layout once the page is created.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.OnChatPageEvent;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONObject;

/**
 * im聊天页面
 */
public class JobImChatHandleRouter extends AbstractHandleRouter {


    @Override
    protected void hand(Context context, RouterPacket data) {
        // Empty data skips everything, so no chat opens.
        if (!TextUtils.isEmpty(data.getData())) {
            try {
                    JSONObject json = new JSONObject(data.getData());
                    // optString yields "" and optInt yields 0 for missing keys. A packet lacking
                    // these fields still builds a request, with blank values.
                    String userId = json.optString("userid");
                    int source = json.optInt("source");
                    String image = json.optString("image");
                    String name = json.optString("name");
                    Request.Builder builder = new Request.Builder();
                    builder.setContext(context).setFriendEB(userId).setSource(source).setFriendName(name).setFriendIcon(image).setFromType(4).registerOnChatPageEvent(new OnChatPageEvent() {
                        @Override
                        public void onCreate(ChatPage chatPage) {
                            // This is the one callback with behaviour. The other callbacks either
                            // return false or have empty bodies.
                            chatPage.showMoreLayout();
                        }

                        @Override
                        public boolean onDispatchTouchEvent(MotionEvent ev) {
                            return false;
                        }

                        @Override
                        public boolean onBackClick(ChatPage chatPage) {
                            return false;
                        }

                        @Override
                        public void onActivityResult(ChatPage chatPage, int requestCode, int resultCode, Intent data) {

                        }

                        @Override
                        public void onAddMessage(ChatPage chatPage) {
                        }

                        @Override
                        public void onDestory(ChatPage chatPage) {

                        }
                    }).build();
                    // The request comes from the same builder, so it carries the context, friend
                    // fields, source, from-type and listener set above.
                    IMChatHelper.openChat(builder.build());
            } catch (Exception e) {
                // Any exception from parsing, building or opening is caught here, printed, and
                // logged under the TAG declared outside this class.
                e.printStackTrace();
                Logger.td(TAG, "JsCommand don't have type field~!");
            }
        }
    }
}
