package com.alnerio.apps.qualitydev.quality.activity.model.todolist.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

public class TodoListManager extends BaseApiRequest {

    /**
     * 获取待办事项列表
     * @param page  页
     * @param callBack  回调
     */
    public static void getTodoList(int page, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        // The page number is sent as its decimal string, so page 2 becomes "2".
        params.put("page", ""+page);
        // Each call passes callBack.mCallback, so a null callBack throws before the request is
        // posted.
        post(getHostUrl(R.string.host_todo_list), params, callBack.mCallback);
    }

    /**
     * 待办事项详情
     * @param id        待办事项id
     * @param callBack  回调
     */
    public static void getTodoReqDetail(String id, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("id", id);
        post(getHostUrl(R.string.host_todo_req_detail), params, callBack.mCallback);
    }

    /**
     * 待办事项 点击
     * @param id            待办事项id
     * @param operaType     操作类型
     * @param content      内容
     * @param callBack  回调
     */
    public static void getTodoAction(String id, String operaType, String content, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("id", id);
        params.put("operaType", operaType);
        params.put("content", content);
        // Only this request carries a fixed apiVersion of "6"; the other calls here send none.
        params.put("apiVersion", "6");
        post(getHostUrl(R.string.host_todo_req_handler), params, callBack.mCallback);
    }

    /**
     * 待办事项刷新消息角标
     * @param id        待办事项id
     * @param callBack  回调
     */
    public static void getPublicBadge(String id, HttpCallBack callBack) {
        Map<String, String> params = getHashMap();
        params.put("id", id);
        post(getHostUrl(R.string.host_public_badge), params, callBack.mCallback);
    }
}
