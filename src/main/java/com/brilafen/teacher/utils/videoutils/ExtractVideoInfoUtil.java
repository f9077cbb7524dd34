/*
 * Reads video metadata (size, duration, rotation) and grabs frames with MediaMetadataRetriever.
 * The constructor opens either an http(s) URL or an existing local file and caches the duration in
 * milliseconds. That cached value bounds the frame search. Each instance holds one native
 * retriever, which release frees.
 */
package com.brilafen.teacher.utils.videoutils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

/**
 *
 * 获取视频信息的工具
 *
 */
public class ExtractVideoInfoUtil {

    private MediaMetadataRetriever mMetadataRetriever;
    /**
     * Duration in milliseconds, taken from the metadata. It stays 0 if the duration is missing or
     * the constructor returned early, and then extractFrame(long) returns null without trying.
     */
    private long fileLength = 0;

    public ExtractVideoInfoUtil(String videoPath) {
        if(TextUtils.isEmpty(videoPath)){
            Log.e("path","路径为空");
            // This early return, like the one for a missing file, leaves mMetadataRetriever null.
            // Only release checks for that.
            return;
        }else{
            if(videoPath.startsWith("http")){
                mMetadataRetriever = new MediaMetadataRetriever();
                // Any path starting with "http" is treated as remote and opened with an empty
                // header map. Other paths are opened as local files.
                mMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            }else{
                if(!new File(videoPath).exists()){
                    Log.e("path","视频文件不存在");
                    return;
                }else{
                    mMetadataRetriever = new MediaMetadataRetriever();
                    mMetadataRetriever.setDataSource(videoPath);
                }
            }
        }
        String length = getVideoLength();
        // Long.valueOf throws NumberFormatException if the metadata is present but not numeric.
        fileLength = TextUtils.isEmpty(length)?0:Long.valueOf(length);
    }

    /**
     * 获取视频宽度
     */
    public int getVideoWidth() {
        String width=mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        // -1 signals that the metadata has no width entry. getVideoHeight uses the same
        // convention.
        Integer result = -1;
        if (!TextUtils.isEmpty(width)) {
            result = Integer.valueOf(width);
        }
        return result;
    }

    /**
     * 获取视频高度
     */
    public int getVideoHeight() {
        String height=mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        Integer result = -1;
        if (!TextUtils.isEmpty(height)) {
            result = Integer.valueOf(height);
        }
        return result;
    }
    /**
     * 获取视频中的一帧图片
     */
    public Bitmap extractFrame() {

        return mMetadataRetriever.getFrameAtTime();
    }
    /**
     * 从第frameTime毫秒起，每隔1秒向后查找，返回第一张取到的图片
     */
    public Bitmap extractFrame(long frameTime) {

        Bitmap bitmap = null;
        // Steps through the video one second at a time from frameTime until a frame decodes.
        // Example: frameTime 0 with fileLength 3500 tries 0, 1000, 2000 and 3000 ms, then stops.
        for (long i = frameTime; i < fileLength; i += 1000) {
            // getFrameAtTime expects microseconds, hence i * 1000. CLOSEST_SYNC returns the
            // nearest key frame, which may not be the exact time requested.
            bitmap = mMetadataRetriever.getFrameAtTime(
                    i * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap != null)
                break;
        }
        return bitmap;
    }

    /**
     * 获取视频长度
     */
    public String getVideoLength(){

        return mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }
    /**
     * 获取视频角度
     */
    public int getVideoDegree(){
        int degree = 0;
        // The rotation key exists only from API 17, so older devices always report 0.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
            String rotation=mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (!TextUtils.isEmpty(rotation)) {
                degree = Integer.valueOf(rotation);
            }
        }

        return degree;
    }
    /**
     * 释放资源
     */
    public void release(){
        // The retriever is null if the constructor returned early.
        if (mMetadataRetriever != null) {
            try {
                mMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
