package me.ixvelin.addWeixin.core;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiRequester;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.ResponseListener;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONArray;

/**
 * Publishes or edits a card: every local file (an image's icon.url, the video's url and
 * thumbPath) goes to the upload service with one uploadToken.get token, its url replaces the
 * local path, and then the UploadRequest's method (feed.add / feed.edit) is POSTed with
 * id, tid, type, desc and either images (JSON array of image urls) or video and thumb.
 * The result is posted as event 5 with the ApiResponse. Everything runs on the UI thread.
 */
public class UploadManager implements ResponseListener {
    /**
     * Created lazily without locking; like the rest of the class, it is used from the UI thread.
     */
    private static UploadManager instance;
    private ApiRequester requestManager;
    private ProgressListener listener;
    /**
     * The running upload; null when idle or cancelled, so late answers of a cancelled upload are
     * dropped.
     */
    private UploadRequest request;
    /**
     * Set by uploadImages and null for a video upload; video is the reverse.
     */
    private JSONArray items;
    private com.alibaba.fastjson.JSONObject video;
    /**
     * Null until uploadToken.get answers; it is cleared again for each new upload.
     */
    private String token;
    /** Objects holding a local path under the key of the same index. */
    private ArrayList<com.alibaba.fastjson.JSONObject> holders = new ArrayList<com.alibaba.fastjson.JSONObject>();
    private ArrayList<String> keys = new ArrayList<String>();
    /**
     * Position in holders and keys of the file being uploaded, which also equals the number of
     * files already done.
     */
    private int index;
    /** The request last sent by the running upload; answers to any other are dropped. */
    private ApiRequest pending;

    /**
     * Answers to every request sent through requestManager come back to onSuccess and onFailure
     * here.
     */
    public UploadManager() {
        requestManager = new ApiRequester();
        requestManager.setListener(this);
    }

    public static UploadManager getInstance() {
        if (instance == null)
            instance = new UploadManager();
        return instance;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public boolean isUploading() {
        return request != null;
    }

    /**
     * Clearing request makes isUploading false, and onSuccess, onFailure and FileCallback then
     * drop any late answer; nothing already sent is stopped.
     */
    public void cancel() {
        request = null;
    }

    /**
     * Each item must hold an icon object. Icons whose url already starts with http are not
     * uploaded, and with no local files the card request goes out at once.
     */
    public void uploadImages(JSONArray items, UploadRequest request) {
        start(request, items, null);
        for (int i = 0; i < items.size(); i++) {
            addLocal(items.getJSONObject(i).getJSONObject("icon"), "url");
        }
        next();
    }

    public void uploadVideo(com.alibaba.fastjson.JSONObject video, UploadRequest request) {
        start(request, null, video);
        addLocal(video, "url");
        addLocal(video, "thumbPath");
        next();
    }

    /**
     * Resets all per-upload state, so a new upload replaces a running one and fetches its own
     * token.
     */
    private void start(UploadRequest request, JSONArray items, com.alibaba.fastjson.JSONObject video) {
        this.request = request;
        this.items = items;
        this.video = video;
        holders.clear();
        keys.clear();
        index = 0;
        token = null;
    }

    /**
     * A null path, or one starting with http (already on the server), is skipped. holders and keys
     * grow together, so one index reads both.
     */
    private void addLocal(com.alibaba.fastjson.JSONObject holder, String key) {
        String path = holder.getString(key);
        if (path != null && !path.startsWith("http")) {
            holders.add(holder);
            keys.add(key);
        }
    }

    /**
     * Uploads the next local file (after fetching the token), or sends the card once all are up.
     */
    private void next() {
        if (index < holders.size()) {
            // The token is fetched only when at least one file is local, and then reused for every
            // file.
            if (token == null) {
                pending = ApiRequest.forMethod(ApiMethod.uploadToken_get);
                requestManager.send(pending);
            } else {
                File file = new File(holders.get(index).getString(keys.get(index)));
                // The callback carries its own upload, so answers that arrive after a cancel or a
                // new upload are ignored.
                com.b.a.a.a.b_2.a(token, file, new FileCallback(request));
            }
            return;
        }
        // All files are up and their server urls now stand in items or video, which are read back
        // below.
        ApiRequest feed = ApiRequest.create(1, request.apiMethod);
        put(feed, "id", request.id);
        put(feed, "tid", request.topicId);
        put(feed, "type", request.type);
        put(feed, "desc", request.description);
        if (request.isVideo) {
            put(feed, "video", video.getString("url"));
            put(feed, "thumb", video.getString("thumbPath"));
        } else {
            JSONArray urls = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                urls.add(items.getJSONObject(i).getJSONObject("icon").getString("url"));
            }
            // images is always sent, even as an empty array, unlike the fields that put leaves out
            // when null.
            feed.putParam("images", urls.toJSONString());
        }
        // Marks the card request as the one whose answer ends the upload.
        pending = feed;
        requestManager.send(feed);
    }

    /**
     * Null values are left out of the request rather than sent.
     */
    private static void put(ApiRequest request, String key, String value) {
        if (value != null) {
            request.putParam(key, value);
        }
    }

    /**
     * Ends the upload and hands the result to the release screens. Progress never reaches 100
     * here: 100 closes the screen, which must first take the result.
     */
    private void finish(ApiResponse response) {
        // Cleared before posting, so an event-5 listener already sees isUploading false and may
        // start another upload.
        request = null;
        EventBus.getInstance().post(5, response);
    }

    @Override
    public void onSuccess(ApiRequest apiRequest, ApiResponse response) {
        // Drops answers after a cancel, and answers to requests this upload is no longer waiting
        // on.
        if (request == null || apiRequest != pending) {
            return;
        }
        // Any answer other than the token's belongs to the card request, which ends the upload.
        if (!apiRequest.getMethodName().equals(ApiMethod.uploadToken_get.name())) {
            finish(response);
            return;
        }
        try {
            // The token is read from data.item[0].token; an answer of any other shape ends the
            // upload with that response.
            token = response.getData().getJSONArray("item").getJSONObject(0).getString("token");
            next();
        } catch (Exception e) {
            e.printStackTrace();
            finish(response);
        }
    }

    @Override
    public void onFailure(ApiRequest apiRequest, ApiResponse response) {
        // A failed token or card request ends the upload with the server's response.
        if (request != null && apiRequest == pending) {
            finish(response);
        }
    }

    /**
     * Answers of the upload service for one file of the upload it was started for.
     */
    private class FileCallback extends com.b.a.a.d.a_2 {
        final UploadRequest owner;

        FileCallback(UploadRequest owner) {
            this.owner = owner;
        }

        @Override
        public void a(int position, JSONObject response) {
            // An answer for a cancelled or replaced upload is dropped.
            if (owner != request) {
                return;
            }
            // The server url replaces the local path in the same object, which is where next reads
            // it for the card request.
            holders.get(index).put(keys.get(index), response.optString("url"));
            index++;
            Logger.error("UpLoadManager", "upload success " + index + "/" + holders.size());
            // The card request after the files counts as one more step.
            if (listener != null) {
                // For example, 3 files report 25, 50 and 75.
                listener.onProgress(100f * index / (holders.size() + 1));
            }
            next();
        }

        @Override
        public void a(com.b.a.a.b.a_2 error) {
            if (owner != request) {
                return;
            }
            Logger.error("UpLoadManager", "upload fail " + error.getMessage());
            // File upload failures also go out as event 5, with the message under data.info.error.
            com.alibaba.fastjson.JSONObject info = new com.alibaba.fastjson.JSONObject();
            info.put("error", "上传失败");
            com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
            data.put("info", info);
            ApiResponse response = new ApiResponse();
            response.setData(data);
            finish(response);
        }
    }
}
