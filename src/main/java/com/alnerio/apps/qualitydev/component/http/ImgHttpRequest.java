/*
 * Uploads a local image file to an object storage service through the client from
 * BaseHttpRequest.getOss(). It attaches a server callback, so that after the upload the storage
 * service posts the image metadata to the app server. That server's reply comes back in the
 * success result. On success and on failure, the only thing reported to the caller is
 * callBack.onFinish.
 */
package com.alnerio.apps.qualitydev.component.http;

import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alnerio.apps.qualitydev.component.toast.AppConfig;
import com.alnerio.apps.qualitydev.http.BaseHttpRequest;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ImgHttpRequest extends BaseRequest {
    public static void upload(final File path, final ImgHttpCallBack callBack) {
        // The key has the form "<user id>/<current millis>_". It does not contain the file name,
        // which is sent through x:filename instead, so two uploads by one user in the same
        // millisecond would share a key.
        String objectKey = UserInfo.getId() + File.separator + System.currentTimeMillis() + "_";
        PutObjectRequest request = new PutObjectRequest("example-bucket", objectKey, path.getAbsolutePath());
        ObjectMetadata metadata = new ObjectMetadata();
        try {
            // The file name is URL-encoded so that non-ASCII names fit in the header. UTF-8 is
            // always supported, so the catch block does not run in practice.
            metadata.setContentDisposition("inline;filename=" + URLEncoder.encode(path.getName(), "UTF-8"));
            // The content type is always taken from the "jpg" extension, whatever the real file
            // is.
            metadata.setContentType(MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.setMetadata(metadata);
        // callback the storage server sends to the app server after upload
        request.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", AppConfig.getVariant().getCallBackUrl());
                // The storage service fills ${object}, ${mimeType}, ${size} and the ${imageInfo}
                // fields itself. The ${x:...} placeholders come from the callback variables set
                // below.
                put("callbackBody",
                        "{\"objectkey\":${object},\"mimetype\":${mimeType},\"size\":${size},\"height\":${imageInfo.height},\"width\":${imageInfo.width},\"usertype\":${x:usertype},\"userid\":${x:userid},\"channel\":${x:channel},\"filename\":${x:filename}}");
                put("callbackBodyType", "application/json");
            }
        });
        request.setCallbackVars(new HashMap<String, String>() {
            {
                // Custom variable names carry the "x:" prefix so they match the ${x:...}
                // placeholders in callbackBody.
                put("x:usertype", "1");
                put("x:userid", UserInfo.getId());
                put("x:channel", "1");
                put("x:filename", path.getName());
            }
        });
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest progressRequest, long currentSize, long totalSize) {
                // Converts bytes to a whole percent. Example: 512 of 2048 bytes gives 0.25 × 100 =
                // 25.
                int percent = (int) (currentSize * 1.0F / totalSize * 100.0F);
            }
        });
        BaseHttpRequest.getOss().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest finishedRequest, PutObjectResult result) {
                // The body the app server returned through the storage callback is parsed as
                // UploadedImage.
                UploadedImage image = JSON.parseObject(result.getServerCallbackReturnBody(), UploadedImage.class);
                new UploadPack().setPercent(100);
                callBack.onFinish();
            }

            @Override
            public void onFailure(PutObjectRequest failedRequest, ClientException clientException, ServiceException serviceException) {
                // Client errors and service errors end the same way, with no error detail passed
                // to the callback.
                callBack.onFinish();
            }
        });
    }

    public static void updateImg(String objectKey, File file, final ImgHttpCallBack callBack) {

    }
}
