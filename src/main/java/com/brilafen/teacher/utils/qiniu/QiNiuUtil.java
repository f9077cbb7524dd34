/*
 * Uploads local image files to Qiniu cloud storage and hands the stored keys back through listener
 * callbacks. initQiNiu builds one shared Configuration and UploadManager in static fields. It must
 * run before either upload method, which both dereference uploadManager. Each upload starts a
 * plain thread that queues the files with the SDK. Results arrive in UpCompletionHandler, which
 * reads the "key" field of the server reply.
 */
package com.brilafen.teacher.utils.qiniu;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QiNiuUtil {
    /**
     * Set only by initQiNiu; each call replaces this and uploadManager with new instances.
     */
    private static Configuration config;
    private static UploadManager uploadManager;
    /**
     * 本地仓库图片列表
     */
    private static List<String> locaPath = new ArrayList<>();
    private static List<String> onlinePath = new ArrayList<>();

    public static void initQiNiu() {
        // The system property teacher.upload.host (host:port) sends uploads to that host over
        // plain http instead of the automatically chosen zone.
        String uploadHost = System.getProperty("teacher.upload.host");
        config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .useHttps(uploadHost == null) // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .zone(uploadHost == null ? AutoZone.autoZone : new FixedZone(new String[]{uploadHost}))            //  自动选择机房
                .build();
// 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    /**
     * Reports success once, after every file has succeeded, with keys in completion order rather
     * than in the order of pics. Each failed file calls error separately, and after a failure
     * callbackPath is never reached. An empty list queues nothing and triggers no callback at all.
     */
    public static void upLoadImages(final List<String> pics, final String token, final UpLoadPicsListener callback) {
        // This list is shared by all completion handlers of this call. Its size is compared
        // against pics to detect that the last upload has finished.
        final List<String> listonLine = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < pics.size(); i++) {
                    // A null key lets the server choose the stored name, which is then read back
                    // from the reply's "key" field. The token must allow writes to the target
                    // bucket.
                    uploadManager.put(pics.get(i), null, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    if (info.isOK()) {
                                        try {
                                            listonLine.add(res.getString("key"));
                                            // Example: with 3 pics, the third successful
                                            // completion makes the size 3 and fires the callback.
                                            if (listonLine.size() == pics.size()) {
                                                callback.callbackPath(listonLine);
                                            }
                                        } catch (JSONException e) {
                                            // A reply without "key" is only logged. That image is
                                            // never counted, so callbackPath does not fire for
                                            // this batch.
                                            e.printStackTrace();
                                        }
                                    } else {//失败
                                        callback.error();
                                    }
                                }
                            }, null);
                }
            }
        }.start();
    }

    public static void upLoadSingleImage(final String pic, final String token,final UpLoadPicSingleListener callback) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Same flow for one file: either callbackPath gets the key, or error is called. If
                // the reply has no "key", neither is called.
                uploadManager.put(pic, null, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    try {
                                        callback.callbackPath(res.getString("key"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {//失败
                                    callback.error();
                                }
                            }
                        }, null);
            }
        }.start();
    }

    public interface UpLoadPicsListener {
        void callbackPath(List<String> path);

        void error();
    }

    public interface UpLoadPicSingleListener {
        void callbackPath(String path);

        void error();
    }

}
