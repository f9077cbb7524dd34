package com.brilafen.teacher.utils.videoutils;

/**
 * One thumbnail of the video strip: the saved picture and the video time it shows.
 */
public class VideoEditInfo {
    /**
     * Local file path of the saved thumbnail.
     */
    public String path;
    /**
     * Position in the video, in milliseconds.
     */
    public long time;
}
