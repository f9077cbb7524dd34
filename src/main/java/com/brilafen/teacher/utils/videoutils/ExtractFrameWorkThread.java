package com.brilafen.teacher.utils.videoutils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes thumbnailsCount frames, evenly spread from startMs to endMs, out of a video (local path or
 * http URL), scales each to extractW x extractH, saves it as a JPEG in outDir, and posts it to the
 * UI handler in order as Message(what = 0, obj = VideoEditInfo).
 */
public class ExtractFrameWorkThread extends Thread {
    private static final int MSG_SAVE_SUCCESS = 0;

    private final int extractW;
    private final int extractH;
    private final Handler uiHandler;
    private final String videoPath;
    private final String outDir;
    private final long startMs;
    private final long endMs;
    private final int thumbnailsCount;
    private volatile boolean stop;

    public ExtractFrameWorkThread(int extractW, int extractH, Handler uiHandler, String videoPath,
                                  String outDir, long startMs, long endMs, int thumbnailsCount) {
        this.extractW = extractW;
        this.extractH = extractH;
        this.uiHandler = uiHandler;
        this.videoPath = videoPath;
        this.outDir = outDir;
        this.startMs = startMs;
        this.endMs = endMs;
        this.thumbnailsCount = thumbnailsCount;
    }

    @Override
    public void run() {
        if (thumbnailsCount <= 0) {
            return;
        }
        ExtractVideoInfoUtil info = null;
        try {
            info = new ExtractVideoInfoUtil(videoPath);
            long step = (endMs - startMs) / thumbnailsCount;
            for (int i = 0; i < thumbnailsCount && !stop; i++) {
                long time = startMs + i * step;
                Bitmap frame = info.extractFrame(time);
                if (frame == null) {
                    continue;
                }
                Bitmap scaled = Bitmap.createScaledBitmap(frame, extractW, extractH, true);
                File file = new File(outDir, "thumb_" + time + ".jpg");
                if (save(scaled, file) && !stop) {
                    VideoEditInfo editInfo = new VideoEditInfo();
                    editInfo.path = file.getAbsolutePath();
                    editInfo.time = time;
                    Message.obtain(uiHandler, MSG_SAVE_SUCCESS, editInfo).sendToTarget();
                }
            }
        } catch (RuntimeException e) {
            // A missing or unreadable video ends the extraction with what was posted so far.
            e.printStackTrace();
        } finally {
            if (info != null) {
                info.release();
            }
        }
    }

    private static boolean save(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stops after the frame in progress; nothing more is posted.
     */
    public void stopExtract() {
        stop = true;
    }
}
