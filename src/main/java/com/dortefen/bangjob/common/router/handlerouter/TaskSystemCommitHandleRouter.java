/*
 * Passes a task id to commit2TaskManager on Docker's global visitor. The id can come from a JSON
 * object with an "id" field or be the raw data string itself.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterPacket;

import org.json.JSONObject;

public class TaskSystemCommitHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context ctx, RouterPacket data) {
        String taskId = null;
        try {
            JSONObject param = new JSONObject(data.getData());
            taskId = param.optString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(taskId)){
            taskId = data.getData();
        }
        // When both the "id" field and the raw data are empty, nothing is committed.
        if(!TextUtils.isEmpty(taskId)){
            Docker.getGlobalVisitor().commit2TaskManager(taskId);
        }
    }
}
