/*
 * Sends signed JSON requests to the server with OkHttp and moves files to and from OSS object
 * storage. Each operation is returned as an RxJava Observable that delivers on the Android main
 * thread. postJson wraps postJsonUnCheck, which builds a {head, body} envelope through
 * getRequestJson and parses the reply into the caller's response class. The OkHttp client and the
 * OSS client are lazily built static instances that all calls share, and postJson cancels every
 * pending call on that one OkHttp client when certain result codes come back. upload and newUpload
 * share an atomic counter for their object keys, and download streams an object into a local file
 * while emitting percentages.
 */
package com.alnerio.apps.qualitydev.http;

import android.util.Log;
import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.toast.AppConfig;
import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.common.UploadedImage;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.other.SignUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public abstract class BaseHttpRequest {

    /**
     * Produces a 17-digit timestamp to the millisecond (4 year, 2 month, 2 day, 2 hour, 2 minute,
     * 2 second, 3 millisecond digits). SimpleDateFormat keeps mutable state, so getRequestJson
     * locks on this instance before formatting.
     */
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    /**
     * 请求过程交互JSON类型
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built once by getClient and reused for every JSON request. The cancelAll calls in postJson
     * act on this client's single dispatcher, so they stop every pending request made through this
     * class, not just the one that got the code.
     */
    private static OkHttpClient client = null;
    /**
     * Assigned by initOss and read through getOss. Each call to initOss replaces it with a client
     * built from the current AppConfig credentials and endpoint.
     */
    private static OSS ossClient;
    /**
     * Supplies the suffix of upload object keys. Two uploads by the same user in the same
     * millisecond still get distinct keys, e.g. 42/1700000000123_0 and 42/1700000000123_1.
     */
    private static AtomicInteger uploadObjectKeyIncrement = new AtomicInteger(0);

    /**
     * With no stored token, nothing is sent and the caller gets an empty Observable: onCompleted
     * with no item. Otherwise the parsed response is checked for the session codes below and then
     * passed on to the caller unchanged.
     */
    public static <T extends BaseResponse> Observable<T> postJson(BaseRequest request, Class<T> aClass) {
        if (null == UserInfo.getToken()) {
            return Observable.empty();
        } else {
            return postJsonUnCheck(request, aClass)
                    .doOnNext(new Action1<T>() {
                        @Override
                        public void call(T response) {
                            // Code 10007 clears the stored login, cancels every queued or running
                            // call on the shared client, and posts the server message on the RxBus
                            // tag check_login. doOnNext still passes this response on to the
                            // subscriber afterwards.
                            if ("10007".equals(response.getResultCode())) {
                                //清除本地登录的信息
                                UserInfo.clear();
                                //结束所有请求
                                getClient().dispatcher().cancelAll();
                                RxBus.get().post("check_login", response.getResultMessage());
                            } else if ("10005".equals(response.getResultCode())) {
                                UserInfo.clear();
                                getClient().dispatcher().cancelAll();
                                RxBus.get().post("out_time", response.getResultMessage());
                            } else if ("1000".equals(response.getResultCode())) {
                                getClient().dispatcher().cancelAll();
                                RxBus.get().post("re_login", response.getResultMessage());
                            }
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                        @Override
                        public Observable<? extends T> call(Throwable throwable) {
                            // Every error becomes an empty completion, so subscribers of postJson
                            // never see onError. The toast from postJsonUnCheck has already been
                            // shown by the time this runs.
                            return Observable.empty();
                        }
                    })
                    ;
        }
    }

    /**
     * 做post请求
     *
     * @param request 请求对象,会被转成Json格式放到请求体中
     * @return 响应数据
     */
    private static <T extends BaseResponse> Observable<T> postJsonUnCheck(final BaseRequest request, final Class<T> aClass) {
        // Nothing is built or sent until subscription. Each subscription builds a fresh envelope,
        // so it gets a new trace number and signature.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                String requestJson = getRequestJson(request);
                RequestBody requestBody = RequestBody.create(JSON_TYPE, requestJson);
                // Every JSON call goes to the single post URL from AppConfig. The transcode that
                // tells requests apart travels inside the head, not in the URL.
                Request okRequest = new Request.Builder().url(AppConfig.getInstance().getServerPostUrl()).post(requestBody).build();
                LoggerChannels.primaryChannel.debug("Request     " + okRequest.url() +
                        "\nTransCode   " + request.getTranscode() +
                        "\nRequestBody  " + requestJson);
                // enqueue runs the call on OkHttp's dispatcher threads, so subscribeOn(io) only
                // covers building the request. The callbacks then fire on a dispatcher thread, and
                // observeOn moves delivery to the main thread.
                getClient().newCall(okRequest).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LoggerChannels.primaryChannel.error("Response %s \nTransCode   %s\nfail %s",
                                call.request().url(), request.getTranscode(), e.toString());
                        // A call stopped by cancelAll reports failure with isCanceled set. It
                        // emits nothing further here: no error and no toast.
                        if (!call.isCanceled()) {
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        LoggerChannels.primaryChannel.debug("Response    %s \nTransCode   %s\nResult %s",
                                call.request().url(), request.getTranscode(), result);
                        T resp;
                        try {
                            // fastjson binds the reply by property name onto the caller's class. A
                            // reply it cannot parse turns into onError, which shows the toast
                            // below.
                            resp = JSON.parseObject(result, aClass);
                        } catch (Exception e) {
                            subscriber.onError(e);
                            return;
                        }
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show("网络请求出错");
                    }
                })
                ;
    }

    /**
     * Synchronized on the class, so concurrent first callers still build one client. Connect waits
     * up to 30 s; reads and writes wait up to 300 s, to allow slow bodies.
     */
    private synchronized static OkHttpClient getClient() {
        if (null == client) {
            client = new OkHttpClient().newBuilder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(300L, TimeUnit.SECONDS).writeTimeout(300L, TimeUnit.SECONDS).build();
        }
        return client;
    }

    /**
     * Synchronized so that concurrent first uploads or downloads run initOss only once.
     */
    public static synchronized OSS getOss() {
        if (null == ossClient) {
            initOss();
        }
        return ossClient;
    }

    /**
     * Builds the OSS client from the plain access key pair and endpoint in AppConfig, with the
     * limits below. It needs the application context from App.get(), so it must run after the
     * application object exists. Calling it again replaces the client, and it also turns SDK
     * logging on globally.
     */
    public static void initOss() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AppConfig.getInstance().getAccessKeyId(), AppConfig.getInstance().getAccessKeySecret());
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数5个
        conf.setMaxConcurrentRequest(5);
        // 失败后最大重试次数2次
        conf.setMaxErrorRetry(2);
        // 开启sdk日志
        OSSLog.enableLog();
        ossClient = new OSSClient(App.get(), AppConfig.getInstance().getOssEndPoint(), credentialProvider, conf);
    }

    /**
     * Serializes both the signed text and the final envelope, so the body's JSON inside the
     * envelope comes from the same fastjson settings as the text that was signed.
     */
    private static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 获取请求数据的JSON文本
     */
    private static String getRequestJson(BaseRequest request) {
        // The envelope is {head, body}, where body is the caller's request object itself.
        RequestData requestData = new RequestData();
        requestData.setBody(request);
        String traceNo;
        // Requests are built on io threads at the same time, so formatting happens under the
        // format's lock.
        synchronized (SDF) {
            // The trace number also serves as requesttime, so both head fields carry the same
            // 17-digit value.
            traceNo = SDF.format(new Date());
        }
        RequestData.RequestHead head = requestData.new RequestHead();
        head.setTradecode(request.getTranscode());
        head.setTraceno(traceNo);
        head.setChannel("1");
        head.setVersion("1.0");
        head.setRequesttime(traceNo);
        head.setUsertype("1");
        head.setToken(UserInfo.getToken());
        try {
            // The signed text is the request JSON followed by usertype, channel and a fixed
            // suffix. For example, {"a":1} becomes {"a":1}11123. The token, trace number and
            // transcode are not part of the signed text.
            StringBuffer sSrc = new StringBuffer(toJson(request)).append(head.getUsertype()).append(head.getChannel()).append("123");
            // The signature is upper-cased before it goes into the head. UTF-8 is a charset every
            // Java platform must support, so the catch below does not run in practice, and the
            // head would only lack a sign if it did.
            head.setSign(SignUtils.getInstance().sign(sSrc.toString().getBytes("UTF-8")).toUpperCase());
            LoggerChannels.primaryChannel.debug("RequestHead    %s", head.toString());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        requestData.setHead(head);

        return toJson(requestData);
    }

    /**
     * Uploads a file to the OSS bucket and emits UploadPack items. First come progress percents,
     * then a 100 pack, then a pack holding the UploadedImage, and then the stream completes. OSS
     * is given a callback URL and a JSON template for the stored object's key, MIME type, size,
     * image height and width, and the x: variables. The callback server's reply body is what
     * becomes the UploadedImage.
     */
    static Observable<UploadPack> upload(final File file) {
        Observable
        .interval(1L, TimeUnit.MILLISECONDS)
        .sample(300L, TimeUnit.MILLISECONDS)
        .buffer(300L, TimeUnit.MILLISECONDS);
        return Observable.create(new Observable.OnSubscribe<UploadPack>() {
            @Override
            public void call(final Subscriber<? super UploadPack> subscriber) {
                // The key is user id, separator, current millis, underscore and counter. For
                // example, user 42 at 1700000000123 with counter 5 gives 42/1700000000123_5;
                // File.separator is "/" on Android.
                String objectKey = UserInfo.getUser().getUserId() + File.separator + System.currentTimeMillis() + "_" + uploadObjectKeyIncrement.getAndIncrement();
                PutObjectRequest put = new PutObjectRequest(AppConfig.getInstance().getOssBuckName(), objectKey, file.getAbsolutePath());
                ObjectMetadata objectMetadata = new ObjectMetadata();
                try {
                    // The file name is URL-encoded so that non-ASCII names fit in the
                    // Content-Disposition header.
                    objectMetadata.setContentDisposition("inline;filename=" + URLEncoder.encode(file.getName(), "UTF-8"));
                    // The content type is always the jpg MIME type, whatever extension the file
                    // has.
                    objectMetadata.setContentType(MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                put.setMetadata(objectMetadata);
                // 自定义参数
                Map<String, String> callbackParam = new HashMap<String, String>() {{
                    put("callbackUrl", AppConfig.getInstance().getCallBackUrl());
                    // OSS fills in the ${...} placeholders. Each ${x:...} name used here must also
                    // be put into callbackVars below, or that field has no value.
                    put("callbackBody", "{\"objectkey\":${object},\"mimetype\":${mimeType},\"size\":${size},\"height\":${imageInfo.height},\"width\":${imageInfo.width},\"usertype\":${x:usertype},\"userid\":${x:userid},\"channel\":${x:channel},\"filename\":${x:filename}}");
                    put("callbackBodyType", "application/json");
                }};
                put.setCallbackParam(callbackParam);
                // 自定义参数
                Map<String, String> callbackVars = new HashMap<String, String>() {{
                    // Values for the x: placeholders. usertype and channel carry the same "1" that
                    // getRequestJson puts in JSON request heads.
                    put("x:usertype", "1");
                    put("x:userid", UserInfo.getId());
                    put("x:channel", "1");
                    put("x:filename", file.getName());
                }};
                put.setCallbackVars(callbackVars);
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                        // Dividing as floats avoids integer truncation; for example, 45000 of
                        // 300000 bytes gives 15. Only multiples of 15 (0, 15, 30 … 90) are
                        // emitted, and the same value can come from several callbacks in a row. A
                        // totalSize of 0 with currentSize 0 gives NaN, which the int cast turns
                        // into 0.
                        int percent = (int) ((currentSize / 1.0f / totalSize) * 100);
                        if (percent % 15 == 0) {
                            UploadPack pack = new UploadPack();
                            pack.setPercent(percent);
                            subscriber.onNext(pack);
                        }
                    }
                });
                getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The callback server's reply is parsed first. Then a 100 pack is emitted,
                        // so progress displays reach the end before the image pack arrives.
                        UploadedImage uploadedImage = JSON.parseObject(result.getServerCallbackReturnBody(), UploadedImage.class);
                        UploadPack pack = new UploadPack();
                        pack.setPercent(100);
                        subscriber.onNext(pack);

                        UploadPack imagePack = new UploadPack();
                        imagePack.setImage(uploadedImage);
                        subscriber.onNext(imagePack);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Either exception may be null, and only the non-null ones are forwarded.
                        if ((clientException != null)) {
                            //客户端异常，例如网络异常
                            subscriber.onError(clientException);
                        }
                        if (serviceException != null) {
                            //服务端异常
                            subscriber.onError(serviceException);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Does the same upload as upload, with the same metadata, callback template and variables, but
     * with no progress callback. It emits a single pack holding the UploadedImage and then
     * completes. The key's first part comes from UserInfo.getId() instead of
     * getUser().getUserId().
     */
    static Observable<UploadPack> newUpload(final File file) {
        Observable
                .interval(1L, TimeUnit.MILLISECONDS)
                .sample(100L, TimeUnit.MILLISECONDS)
                .buffer(100L, TimeUnit.MILLISECONDS);

        return Observable.create(new Observable.OnSubscribe<UploadPack>() {
            @Override
            public void call(final Subscriber<? super UploadPack> subscriber) {

                String objectKey = UserInfo.getId() + File.separator  + System.currentTimeMillis() + "_" + uploadObjectKeyIncrement.getAndIncrement();
                final PutObjectRequest put = new PutObjectRequest(AppConfig.getInstance().getOssBuckName(), objectKey, file.getAbsolutePath());
                ObjectMetadata objectMetadata = new ObjectMetadata();

                try {
                    objectMetadata.setContentDisposition("inline;filename=" + URLEncoder.encode(file.getName(), "UTF-8"));
                    objectMetadata.setContentType(MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                put.setMetadata(objectMetadata);
                // 自定义参数
                Map<String, String> callbackParam = new HashMap<String, String>() {{
                    put("callbackUrl", AppConfig.getInstance().getCallBackUrl());
                    put("callbackBody", "{\"objectkey\":${object},\"mimetype\":${mimeType},\"size\":${size},\"height\":${imageInfo.height},\"width\":${imageInfo.width},\"usertype\":${x:usertype},\"userid\":${x:userid},\"channel\":${x:channel},\"filename\":${x:filename}}");
                    put("callbackBodyType", "application/json");
                }};
                put.setCallbackParam(callbackParam);
                // 自定义参数
                Map<String, String> callbackVars = new HashMap<String, String>(){{
                    put("x:usertype", "1");
                    put("x:userid", UserInfo.getId());
                    put("x:channel", "1");
                    put("x:filename", file.getName());
                }};

                put.setCallbackVars(callbackVars);
                getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        UploadedImage uploadedImage = JSON.parseObject(result.getServerCallbackReturnBody(), UploadedImage.class);
                        UploadPack pack = new UploadPack();
                        pack.setImage(uploadedImage);
                        subscriber.onNext(pack);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        if ((clientException != null)) {
                            //客户端异常，例如网络异常
                            subscriber.onError(clientException);
                        }
                        if (serviceException != null) {
                            //服务端异常
                            subscriber.onError(serviceException);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Fetches an object from the bucket into the file at path, emitting the cumulative percent
     * after each chunk and completing after flush. throttleFirst lets through only the first
     * percent in each one-second window, so a fast download may show few values and may skip 100.
     * onCompleted and onError still pass through.
     */
    protected static Observable<Integer> download(final String objectKey, final String path){
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                GetObjectRequest get = new GetObjectRequest(AppConfig.getInstance().getOssBuckName(), objectKey);
                getOss().asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult getResult) {
                        // 请求成功
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        try {
                            inputStream = getResult.getObjectContent();
                            // Reads in 2 KB chunks. For a 10000-byte object, after 2048 bytes it
                            // emits 20, after 4096 it emits 40, and after 10000 it emits 100.
                            byte[] buffer = new byte[2048];
                            int len;
                            int curr = 0;
                            // Opening the output file truncates any existing file at path; a
                            // missing parent directory raises an IOException that goes to onError.
                            fileOutputStream = new FileOutputStream(path);
                            while ((len = inputStream.read(buffer)) != -1) {
                                android.util.Log.d("asyncGetObjectSample", "read length: " + len);
                                curr += len;
                                fileOutputStream.write(buffer, 0, len);
                                subscriber.onNext((int) ((curr / 1.0f / getResult.getContentLength()) * 100));
                            }
                            fileOutputStream.flush();
                            android.util.Log.d("asyncGetObjectSample", "download success.");
                            subscriber.onCompleted();
                        } catch (IOException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        } finally {
                            // Both streams are closed in finally, so the file handle is released
                            // on failure too. A failure while closing is only printed.
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                if (fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                            subscriber.onError(clientExcepion);
                        }
                        if (serviceException != null) {
                            subscriber.onError(serviceException);
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
            }
        }).throttleFirst(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
