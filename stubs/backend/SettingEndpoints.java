/*
 * Stand-in for the app's backend server: the JSON transcodes of the settings' request class (password change
 * sys06, feedback advice08/22/23) and of the report request class (advice03). Registered by Endpoints; keeps
 * the feedback in data.json's "suggestions" and the reports in "complaints".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class SettingEndpoints {

    private final Endpoints endpoints;

    SettingEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
        endpoints.transcodes.put("sys06", this::modifyPassword);
        endpoints.transcodes.put("advice08", this::sendSuggestion);
        endpoints.transcodes.put("advice22", this::suggestions);
        endpoints.transcodes.put("advice23", this::suggestion);
        endpoints.transcodes.put("advice03", this::report);
    }

    /** transcode sys06: userid, oldpassword, newpassword (both encrypted) -> nothing; the old one must be the user's */
    private Object modifyPassword(Endpoints.Request request) {
        if (!request.user.getString("id").equals(request.param("userid"))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "用户不存在");
        }
        if (!request.user.getString("password").equals(Endpoints.decryptPassword(request.param("oldpassword")))) {
            throw new Endpoints.Failure(Endpoints.WRONG_PASSWORD, "旧密码错误");
        }
        request.user.put("password", Endpoints.decryptPassword(request.param("newpassword")));
        return null;
    }

    /** transcode advice08: userid, content, appversion, phoneagent, attachment_list [{id} of images put to the OSS stand-in] -> nothing; the feedback is kept with its pictures' URLs */
    private Object sendSuggestion(Endpoints.Request request) {
        if (request.param("content").isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "反馈内容不能为空");
        }
        JSONObject suggestion = new JSONObject(true);
        suggestion.put("id", "s" + (endpoints.list("suggestions").size() + 1));
        suggestion.put("userId", request.userId());
        suggestion.put("content", request.param("content"));
        suggestion.put("createtime", Endpoints.now());
        JSONArray attachments = new JSONArray();
        JSONArray given = request.params.getJSONArray("attachment_list");
        for (int i = 0; given != null && i < given.size(); i++) {
            String url = endpoints.uploads.get(given.getJSONObject(i).getString("id"));
            if (url == null) {
                throw new Endpoints.Failure(Endpoints.NOT_FOUND, "图片不存在，请重新上传");
            }
            attachments.add(new JSONObject(true).fluentPut("url", url));
        }
        suggestion.put("attachments", attachments);
        endpoints.data.getJSONArray("suggestions").add(suggestion);
        return null;
    }

    /** transcode advice22: userid, type, start, pagesize -> {suggestion_list: [Suggestion{id, content, createtime, isreply}]}, newest first */
    private Object suggestions(Endpoints.Request request) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject suggestion : endpoints.list("suggestions")) {
            if (request.userId().equals(suggestion.getString("userId"))) {
                mine.add(0, suggestion);
            }
        }
        int start = Endpoints.parseInt(request.param("start"), 0);
        int size = Endpoints.parseInt(request.param("pagesize"), 10);
        JSONArray page = new JSONArray();
        for (JSONObject suggestion : mine.subList(Math.min(start, mine.size()), Math.min(start + size, mine.size()))) {
            JSONObject item = new JSONObject(true);
            item.put("id", suggestion.getString("id"));
            item.put("content", suggestion.getString("content"));
            item.put("createtime", suggestion.getString("createtime"));
            item.put("isreply", Endpoints.isEmpty(suggestion.getString("remarks")) ? "0" : "1");
            page.add(item);
        }
        return new JSONObject(true).fluentPut("suggestion_list", page);
    }

    /** transcode advice23: suggestionid -> {content, remarks, attachment_list: [{url}]}; only the author's feedback */
    private Object suggestion(Endpoints.Request request) {
        JSONObject suggestion = endpoints.byId("suggestions", request.param("suggestionid"));
        if (suggestion == null || !request.userId().equals(suggestion.getString("userId"))) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "反馈不存在");
        }
        JSONObject body = new JSONObject(true);
        body.put("content", suggestion.getString("content"));
        body.put("remarks", suggestion.getString("remarks"));
        JSONArray attachments = new JSONArray();
        JSONArray given = suggestion.getJSONArray("attachments");
        for (int i = 0; given != null && i < given.size(); i++) {
            String url = given.getJSONObject(i).getString("url");
            attachments.add(new JSONObject(true).fluentPut("url", url.contains("://") ? url : request.baseUrl + url));
        }
        body.put("attachment_list", attachments);
        return body;
    }

    /** transcode advice03: userid, type, targetuserid, targetusertype, contenttype, refid, content -> nothing; the report is kept */
    private Object report(Endpoints.Request request) {
        if (request.param("refid").isEmpty() && request.param("targetuserid").isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "举报对象不能为空");
        }
        JSONObject report = new JSONObject(true);
        report.putAll(request.params);
        report.put("userid", request.userId());
        report.put("time", Endpoints.now());
        endpoints.data.getJSONArray("complaints").add(report);
        return null;
    }
}
