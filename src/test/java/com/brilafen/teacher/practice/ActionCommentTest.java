package com.brilafen.teacher.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.R;
import com.brilafen.teacher.practice.ui.ActionCommentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.Arrays;
import java.util.Collections;

/**
 * J28: the video action comments, whose editor adds, edits and deletes comments on the list. No
 * screen opens it; it is started here. Its video, a fixed URL, is known to the retriever only.
 */
public class ActionCommentTest extends AppTestBase {
    private static final String VIDEO = "http://video.example/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4";

    /** The editor's dialog, with the comment typed and confirmed. */
    private static Dialog write(String text) {
        Dialog editor = ShadowDialog.getLatestDialog();
        ViewGroup box = editor.findViewById(R.id.edit_comment);
        ((EditText) box.getChildAt(0)).setText(text);
        click(editor.findViewById(R.id.dialog_btn));
        return editor;
    }

    @Test
    public void theEditorAddsEditsAndDeletesComments() {
        loginAs(APPROVED);
        ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        ShadowMediaMetadataRetriever.addFrame(VIDEO, 0, Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
        ActionCommentActivity screen = launch(new Intent(app(), ActionCommentActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        TextView count = screen.findViewById(R.id.rightword_tx);
        assertEquals("动作点评", ((TextView) screen.findViewById(R.id.common_titletx)).getText().toString());

        click(screen.findViewById(R.id.commentcotent_tv));
        Dialog editor = write("");
        assertEquals("点评内容不能为空", toast());
        write("手臂抬高");
        assertFalse(editor.isShowing());
        assertEquals(Gravity.BOTTOM, editor.getWindow().getAttributes().gravity);
        assertEquals(Arrays.asList("00:00", "手臂抬高", "编辑", "删除"), texts(list.getChildAt(0)));
        assertEquals("1", count.getText().toString());

        // Editing keeps the comment's time.
        click(list.getChildAt(0).findViewById(R.id.edit_tv));
        write("手臂再抬高一些");
        assertEquals(Arrays.asList("00:00", "手臂再抬高一些", "编辑", "删除"), texts(list.getChildAt(0)));

        click(list.getChildAt(0).findViewById(R.id.delete_tv));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(Collections.emptyList(), texts(list));
    }

    /** A finger put on the thumbnail strip and moved, as the user drags it. */
    private static void touchAndMove(RecyclerView strip) {
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 20, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 20, 0));
    }

    @Test
    public void draggingTheThumbnailStripSeeksTheVideo() {
        loginAs(APPROVED);
        // Shorter than a second: no thumbnail, and a drag seeks to the start.
        ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_DURATION, "800");
        ActionCommentActivity shortClip = launch(new Intent(app(), ActionCommentActivity.class));
        RecyclerView strip = shortClip.findViewById(R.id.glary_rvlist);
        touchAndMove(strip);
        assertEquals(0, ((VideoView) shortClip.findViewById(R.id.uVideoView)).getCurrentPosition());

        // A minute, one thumbnail a second: the strip scrolled by 3 thumbnails seeks to 3 s.
        ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        for (int s = 0; s < 60; s++) {
            ShadowMediaMetadataRetriever.addFrame(VIDEO, s * 1_000_000L, Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
        }
        ActionCommentActivity screen = launch(new Intent(app(), ActionCommentActivity.class));
        RecyclerView thumbnails = screen.findViewById(R.id.glary_rvlist);
        waitUntil("the thumbnails", () -> thumbnails.getAdapter().getItemCount() == 60 && thumbnails.getChildCount() > 0);
        // Paused, so the playing clip's timer does not move the strip meanwhile.
        click(screen.findViewById(R.id.iv_palyvideo));
        thumbnails.scrollBy(3 * thumbnails.getChildAt(0).getWidth(), 0);
        touchAndMove(thumbnails);
        assertEquals(3000, ((VideoView) screen.findViewById(R.id.uVideoView)).getCurrentPosition());
    }
}
