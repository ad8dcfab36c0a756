/*
 * Stand-in for the app's backend server: the JSON transcodes of the photo viewers, a snapshot's photos
 * (activity35, TitbitPhotoActivity) and a user's album (activity41, AlbumBrowerActivity), and a like given to a
 * snapshot there (advice15 with type "snapshot"; any other like goes on to the comments' answer). Registered by
 * Endpoints after the others; answers from data.json's "snapshots", the state SnapshotEndpoints keeps.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

final class PhotoEndpoints {

    private final Endpoints endpoints;

    PhotoEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
        endpoints.transcodes.put("activity35", this::snapshot);
        endpoints.transcodes.put("activity41", this::album);
        final Endpoints.Endpoint otherLike = endpoints.transcodes.get("advice15");
        endpoints.transcodes.put("advice15", request -> "snapshot".equals(request.param("type")) ? like(request) : otherLike.answer(request));
    }

    /**
     * transcode activity35: snapshotid, userid -> Body{snapshotid, activityid, activityname, userid, username, logopath,
     * content, createdate, commentcount, likecount, likeflag ("1" when the caller likes it), attachmentsize, attachment_list: [{url}]}
     */
    private Object snapshot(Endpoints.Request request) {
        JSONObject snapshot = find(request.param("snapshotid"));
        JSONObject author = endpoints.byId("users", snapshot.getString("userId"));
        JSONObject activity = endpoints.byId("activities", snapshot.getString("activityId"));
        JSONObject body = new JSONObject(true);
        body.put("snapshotid", snapshot.getString("id"));
        body.put("activityid", snapshot.getString("activityId"));
        body.put("activityname", activity == null ? "" : activity.getString("name"));
        body.put("userid", author.getString("id"));
        body.put("username", author.getString("name"));
        body.put("logopath", url(author.getString("avatar"), request));
        body.put("content", snapshot.getString("content"));
        body.put("createdate", snapshot.getString("time"));
        body.put("commentcount", String.valueOf(snapshot.getJSONArray("comments").size()));
        JSONArray likes = snapshot.getJSONArray("likes");
        body.put("likecount", String.valueOf(likes.size()));
        body.put("likeflag", likes.contains(request.userId()) ? "1" : "0");
        JSONArray attachments = new JSONArray();
        for (Object image : snapshot.getJSONArray("images")) {
            attachments.add(new JSONObject(true).fluentPut("url", url((String) image, request)));
        }
        body.put("attachmentsize", String.valueOf(attachments.size()));
        body.put("attachment_list", attachments);
        return body;
    }

    /** transcode activity41: userid (the album's owner), start, pagesize -> {photo_list: [{refid (the snapshot), url}]}, newest snapshots first */
    private Object album(Endpoints.Request request) {
        List<JSONObject> snapshots = endpoints.list("snapshots");
        Collections.sort(snapshots, Collections.reverseOrder(Endpoints.byString("time")));
        JSONArray photos = new JSONArray();
        for (JSONObject snapshot : snapshots) {
            if (request.param("userid").equals(snapshot.getString("userId"))) {
                for (Object image : snapshot.getJSONArray("images")) {
                    photos.add(new JSONObject(true).fluentPut("refid", snapshot.getString("id")).fluentPut("url", url((String) image, request)));
                }
            }
        }
        int start = Math.min(Endpoints.parseInt(request.param("start"), 0), photos.size());
        int size = Endpoints.parseInt(request.param("pagesize"), photos.size());
        int end = size <= 0 ? photos.size() : Math.min(start + size, photos.size());
        return new JSONObject(true).fluentPut("photo_list", new JSONArray(photos.subList(start, end)));
    }

    /** transcode advice15 for a snapshot: refid, likeflag ("1" likes, "0" takes the like back) -> nothing; a like counts once per user */
    private Object like(Endpoints.Request request) {
        JSONArray likes = find(request.param("refid")).getJSONArray("likes");
        likes.remove(request.userId());
        if ("1".equals(request.param("likeflag"))) {
            likes.add(request.userId());
        }
        return null;
    }

    private JSONObject find(String id) {
        JSONObject snapshot = endpoints.byId("snapshots", id);
        if (snapshot == null) {
            throw new Endpoints.Failure(Endpoints.NOT_FOUND, "花絮不存在");
        }
        return snapshot;
    }

    private static String url(String path, Endpoints.Request request) {
        return Endpoints.isEmpty(path) || path.contains("://") ? path : request.baseUrl + path;
    }
}
