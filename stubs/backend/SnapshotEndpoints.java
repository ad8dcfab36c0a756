/*
 * Stand-in for the app's backend server, an activity's snapshots ("花絮") and reports of abuse of a
 * snapshot, a comment or an activity.
 * Answers from the state in data.json's "snapshots" (each with its photos' URLs, its likes as user ids and its
 * comments) and "abuseReports". The activity's members, organiser and managers publish snapshots, with text or
 * photos; the photos are ids of images put to the OSS stand-in (Endpoints.uploads). A like counts once per user;
 * a snapshot or a comment is deleted by its author. A change answers no data.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class SnapshotEndpoints {

    private static final int PAGE_SIZE = 10;
    /** A list row shows this many likes and comments, then a "more" marker that opens the detail. */
    private static final int ROW_LIKES = 5;
    private static final int ROW_COMMENTS = 3;

    private final Endpoints e;

    SnapshotEndpoints(Endpoints endpoints) {
        this.e = endpoints;
        // snapshots
        e.session("host_snapshot_listIdActivitySnapshot", this::list);
        e.session("host_snapshot_snapshot_snapshotAppInfo", this::detail);
        e.session("host_snapshot_add", this::add);
        e.session("host_snapshot_advice_advice_addLike", this::like);
        e.session("host_snapshot_advice_snapshot_snapshotComment", this::comment);
        e.session("host_snapshot_advice_snapshot_delSnapshotComment", this::deleteComment);
        e.session("host_snapshot_advice_snapshot_delsnapshot", this::delete);
        // reports
        e.session("host_abuse_find", this::reported);
        e.session("host_abuse_add", this::report);
    }

    /**
     * host_snapshot_listIdActivitySnapshot: activityId, page, type ("1" all, newest first; "2" the best, most liked
     * first; "3" the user's own) -> TrivialListBean{canAdd, haveMore, emptyHintText, imageUrl, triviaTitle,
     * triviaCount, personAction, personAvatar, personName, list: [TrivialBean]}
     */
    private Object list(Endpoints.Request request) {
        JSONObject activity = activity(request.param("activityId"));
        String type = request.param("type");
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject snapshot : e.list("snapshots")) {
            if (activity.getString("id").equals(snapshot.getString("activityId"))
                    && (!type.equals("3") || request.userId().equals(snapshot.getString("userId")))) {
                shown.add(0, snapshot); // the later made first: of two in the same minute the newer leads (stable sorts)
            }
        }
        Collections.sort(shown, Collections.reverseOrder(Endpoints.byString("time")));
        if (type.equals("2")) {
            Collections.sort(shown, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return b.getJSONArray("likes").size() - a.getJSONArray("likes").size();
                }
            });
        }
        int page = Math.max(1, Endpoints.parseInt(request.param("page"), 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(shown.size(), page * PAGE_SIZE); i++) {
            JSONObject row = bean(shown.get(i), request);
            row.put("canDel", request.userId().equals(shown.get(i).getString("userId")));
            List<Object> likes = row.getJSONArray("thumbList");
            if (likes.size() > ROW_LIKES) {
                int all = likes.size();
                likes.subList(ROW_LIKES, all).clear();
                likes.add(new JSONObject(true).fluentPut("userId", "more").fluentPut("name", all + "人赞过"));
            }
            List<Object> comments = row.getJSONArray("commentarieList");
            if (comments.size() > ROW_COMMENTS) {
                int all = comments.size();
                comments.subList(ROW_COMMENTS, all).clear();
                comments.add(new JSONObject(true).fluentPut("commentId", "more").fluentPut("commentName", "查看全部" + all + "条评论"));
            }
            rows.add(row);
        }
        JSONObject result = new JSONObject(true);
        result.put("canAdd", takesPart(activity, request.userId()));
        result.put("haveMore", shown.size() > page * PAGE_SIZE);
        result.put("emptyHintText", type.equals("3") ? "你还没有发布花絮" : "暂无花絮");
        result.put("imageUrl", activity.getString("imageUrl"));
        result.put("triviaTitle", activity.getString("name"));
        result.put("triviaCount", shown.size());
        result.put("personAction", "dmkj://person?id=" + request.userId());
        result.put("personAvatar", request.user.getString("avatar"));
        result.put("personName", request.user.getString("name"));
        result.put("list", rows);
        return Endpoints.absolute(Endpoints.absolute(result, "imageUrl", request), "personAvatar", request);
    }

    /**
     * host_snapshot_snapshot_snapshotAppInfo: identity -> TrivialDetailBean{imageUrl, triviaTitle, avatar, name, school,
     * time, content, thumbState, imageList, thumbList, commentarieList, moreFuncList: [{title, icon, action, delFlag}]}:
     * its author may delete it, anyone else may report it
     */
    private Object detail(Endpoints.Request request) {
        JSONObject snapshot = snapshot(request.param("identity"));
        JSONObject activity = activity(snapshot.getString("activityId"));
        JSONObject detail = bean(snapshot, request);
        detail.put("imageUrl", activity.getString("imageUrl"));
        detail.put("triviaTitle", activity.getString("name"));
        JSONObject function = new JSONObject(true);
        if (request.userId().equals(snapshot.getString("userId"))) {
            function.fluentPut("title", "删除").fluentPut("action", "").fluentPut("delFlag", true);
        } else {
            function.fluentPut("title", "举报").fluentPut("action", "dmkj://report/main?refid=" + snapshot.getString("id"))
                    .fluentPut("delFlag", false);
        }
        JSONArray functions = new JSONArray();
        functions.add(function);
        detail.put("moreFuncList", functions);
        return Endpoints.absolute(detail, "imageUrl", request);
    }

    /** TrivialBean{identity, avatar, name, school, time, content, thumbState, imageList, thumbList, commentarieList} */
    private JSONObject bean(JSONObject snapshot, Endpoints.Request request) {
        JSONObject author = e.byId("users", snapshot.getString("userId"));
        JSONObject bean = new JSONObject(true);
        bean.put("identity", snapshot.getString("id"));
        bean.put("avatar", author.getString("avatar"));
        bean.put("name", author.getString("name"));
        bean.put("school", school(author));
        bean.put("time", snapshot.getString("time"));
        bean.put("content", snapshot.getString("content"));
        bean.put("thumbState", snapshot.getJSONArray("likes").contains(request.userId()));
        List<Object> images = new ArrayList<>();
        for (Object image : snapshot.getJSONArray("images")) {
            String url = (String) image;
            images.add(url.contains("://") ? url : request.baseUrl + url);
        }
        bean.put("imageList", images);
        List<Object> likes = new ArrayList<>();
        for (Object userId : snapshot.getJSONArray("likes")) {
            JSONObject user = e.byId("users", (String) userId);
            likes.add(new JSONObject(true).fluentPut("userId", user.getString("id")).fluentPut("name", user.getString("name"))
                    .fluentPut("action", "dmkj://person?id=" + user.getString("id")));
        }
        bean.put("thumbList", likes);
        bean.put("commentarieList", replies(e, snapshot.getJSONArray("comments"), request));
        return Endpoints.absolute(bean, "avatar", request);
    }

    /** Comments (userId, replyTo, content, id) as the reply rows of a snapshot or of an answer; the writer may delete his own. */
    static List<Object> replies(Endpoints e, JSONArray comments, Endpoints.Request request) {
        List<Object> replies = new ArrayList<>();
        for (JSONObject comment : comments.toJavaList(JSONObject.class)) {
            JSONObject by = e.byId("users", comment.getString("userId"));
            JSONObject to = e.byId("users", comment.getString("replyTo"));
            JSONObject reply = new JSONObject(true);
            reply.put("commentId", by.getString("id"));
            reply.put("commentName", by.getString("name"));
            reply.put("replyName", to == null ? null : to.getString("name"));
            reply.put("content", comment.getString("content"));
            reply.put("contentId", comment.getString("id"));
            reply.put("commentAction", "dmkj://person?id=" + by.getString("id"));
            reply.put("replyAction", to == null ? "" : "dmkj://person?id=" + to.getString("id"));
            reply.put("canDel", request.userId().equals(by.getString("id")));
            replies.add(reply);
        }
        return replies;
    }

    /** host_snapshot_add: activityId, content, attachmentList (uploaded images' ids, comma-separated) -> no data */
    private Object add(Endpoints.Request request) {
        JSONObject activity = activity(request.param("activityId"));
        if (!takesPart(activity, request.userId())) {
            throw new Endpoints.Failure(TribeEndpoints.FORBIDDEN, "只有活动的参与者可以发布花絮");
        }
        JSONArray images = uploaded(request.param("attachmentList"));
        if (request.param("content").isEmpty() && images.isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请上传照片或者输入文字");
        }
        JSONObject snapshot = new JSONObject(true);
        snapshot.put("id", nextId("s", e.data.getJSONArray("snapshots")));
        snapshot.put("activityId", activity.getString("id"));
        snapshot.put("userId", request.userId());
        snapshot.put("content", request.param("content"));
        snapshot.put("time", Endpoints.now());
        snapshot.put("images", images);
        snapshot.put("likes", new JSONArray());
        snapshot.put("comments", new JSONArray());
        e.data.getJSONArray("snapshots").add(snapshot);
        return null;
    }

    /**
     * host_snapshot_advice_advice_addLike: identity, type ("1" a snapshot, "0" an answer to a question), state ("true"
     * likes, "false" takes it back) -> no data
     */
    private Object like(Endpoints.Request request) {
        if (request.param("type").equals("0")) {
            return ActivityTalkEndpoints.likeAnswer(e, request);
        }
        if (!request.param("type").equals("1")) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "点赞的内容不存在");
        }
        JSONArray likes = snapshot(request.param("identity")).getJSONArray("likes");
        likes.remove(request.userId());
        if (Boolean.parseBoolean(request.param("state"))) {
            likes.add(request.userId());
        }
        return null;
    }

    /**
     * host_snapshot_advice_snapshot_snapshotComment: identity (the snapshot), content, userId and contentId (the user
     * and the comment replied to; empty for a comment of its own) -> no data
     */
    private Object comment(Endpoints.Request request) {
        JSONObject snapshot = snapshot(request.param("identity"));
        if (request.param("content").isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请输入内容");
        }
        addReply(snapshot.getJSONArray("comments"), snapshot.getString("id") + "-c", request);
        return null;
    }

    /** The user's comment (content, to the user given as userId) joins COMMENTS under an id after PREFIX: the rows replies reads. */
    static void addReply(JSONArray comments, String prefix, Endpoints.Request request) {
        JSONObject comment = new JSONObject(true);
        comment.put("id", nextId(prefix, comments));
        comment.put("userId", request.userId());
        comment.put("replyTo", request.param("userId"));
        comment.put("content", request.param("content"));
        comment.put("time", Endpoints.now());
        comments.add(comment);
    }

    /** host_snapshot_advice_snapshot_delSnapshotComment: identity (the comment) -> no data; its author deletes it */
    private Object deleteComment(Endpoints.Request request) {
        for (JSONObject snapshot : e.list("snapshots")) {
            for (Object item : snapshot.getJSONArray("comments")) {
                JSONObject comment = (JSONObject) item;
                if (comment.getString("id").equals(request.param("identity"))) {
                    if (!request.userId().equals(comment.getString("userId"))) {
                        throw new Endpoints.Failure(TribeEndpoints.FORBIDDEN, "只能删除自己的评论");
                    }
                    snapshot.getJSONArray("comments").remove(comment);
                    return null;
                }
            }
        }
        throw new Endpoints.Failure(Endpoints.NOT_FOUND, "评论不存在");
    }

    /** host_snapshot_advice_snapshot_delsnapshot: identity -> no data; its author deletes it */
    private Object delete(Endpoints.Request request) {
        JSONObject snapshot = snapshot(request.param("identity"));
        if (!request.userId().equals(snapshot.getString("userId"))) {
            throw new Endpoints.Failure(TribeEndpoints.FORBIDDEN, "只能删除自己的花絮");
        }
        e.data.getJSONArray("snapshots").remove(snapshot);
        return null;
    }

    /** host_abuse_find: identity (a snapshot, a comment or an activity), typeId -> ReportBean{imageUrl, content}: what is reported */
    private Object reported(Endpoints.Request request) {
        JSONObject snapshot = e.byId("snapshots", request.param("identity"));
        JSONObject comment = e.byId("comments", request.param("identity"));
        JSONObject bean = new JSONObject(true);
        if (comment != null) {
            JSONObject sender = e.byId("users", comment.getString("senderId"));
            bean.put("imageUrl", sender.getString("avatar"));
            bean.put("content", sender.getString("name") + "：" + comment.getString("content"));
        } else if (snapshot != null) {
            JSONArray images = snapshot.getJSONArray("images");
            bean.put("imageUrl", images.isEmpty() ? activity(snapshot.getString("activityId")).getString("imageUrl") : images.getString(0));
            bean.put("content", e.byId("users", snapshot.getString("userId")).getString("name") + "：" + snapshot.getString("content"));
        } else {
            JSONObject activity = activity(request.param("identity"));
            bean.put("imageUrl", activity.getString("imageUrl"));
            bean.put("content", activity.getString("name"));
        }
        return Endpoints.absolute(bean, "imageUrl", request);
    }

    /** host_abuse_add: identity, typeId, reportList (reason ids), content, attachmentLists (uploaded images' ids) -> no data */
    private Object report(Endpoints.Request request) {
        reported(request);
        if (request.param("reportList").isEmpty()) {
            throw new Endpoints.Failure(Endpoints.MISSING_FIELD, "请选择举报理由");
        }
        JSONObject report = new JSONObject(true);
        report.put("id", nextId("r", e.data.getJSONArray("abuseReports")));
        report.put("userId", request.userId());
        report.put("targetId", request.param("identity"));
        report.put("typeId", request.param("typeId"));
        report.put("reasons", request.param("reportList").split(","));
        report.put("content", request.param("content"));
        report.put("images", uploaded(request.param("attachmentLists")));
        report.put("time", Endpoints.now());
        e.data.getJSONArray("abuseReports").add(report);
        return null;
    }

    /** The URLs of the images put to the OSS stand-in under these ids. */
    private JSONArray uploaded(String ids) {
        JSONArray urls = new JSONArray();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                String url = e.uploads.get(id.trim());
                if (url == null) {
                    throw new Endpoints.Failure(Endpoints.NOT_FOUND, "图片不存在，请重新上传");
                }
                urls.add(url);
            }
        }
        return urls;
    }

    /** PREFIX and a number above those of the items' ids (a deleted item's id is not given again while a later one stands). */
    static String nextId(String prefix, JSONArray items) {
        int last = 100;
        for (Object item : items) {
            String id = ((JSONObject) item).getString("id");
            last = Math.max(last, Endpoints.parseInt(id.substring(prefix.length()), 0));
        }
        return prefix + (last + 1);
    }

    private static boolean takesPart(JSONObject activity, String userId) {
        return activity.getJSONArray("members").contains(userId) || userId.equals(activity.getString("organizerId"))
                || activity.getJSONArray("managers") != null && activity.getJSONArray("managers").contains(userId);
    }

    private String school(JSONObject user) {
        JSONObject school = e.byId("schools", user.getString("schoolId"));
        return school == null ? "" : school.getString("name");
    }

    private JSONObject activity(String id) {
        JSONObject activity = e.byId("activities", id);
        if (activity == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "活动不存在");
        }
        return activity;
    }

    private JSONObject snapshot(String id) {
        JSONObject snapshot = e.byId("snapshots", id);
        if (snapshot == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "花絮不存在");
        }
        return snapshot;
    }
}
