/*
 * Holds test helpers shared by the screen tests in this package. They write a small PNG or an
 * ffmpeg-recorded video into the app's cache and build the Intent the picker returns. They also
 * wait for a started service or a tagged dialog fragment and read the latest toast's text. The
 * waits go through TestScreen.idleUntil, which the docs here describe as lasting up to 5 s.
 */
package com.mobile.kadian.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.mobile.kadian.mvp.presenter.TestScreen;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;

/** A photo or video on the device as the picker hands it back, and the dialogs the AI screens show. */
final class ChosenPhoto {
    /**
     * Static helpers only; never instantiated.
     */
    private ChosenPhoto() {
    }

    /** A small PNG face photo in the app's cache folder. */
    static File png(String name) throws Exception {
        // The same name gives the same file, so a later call overwrites an earlier one.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // Filled with one colour; the content only needs to decode as an image.
        bitmap.eraseColor(Color.rgb(200, 150, 120));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The user's own video (96x64, 10 fps, a silent sound track) of this length, recorded here by ffmpeg. */
    static File video(String name, int seconds) throws Exception {
        return video(name, seconds, "96x64");
    }

    /** The same at another frame size, such as "1280x720". */
    static File video(String name, int seconds, String size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".mp4");
        // ffmpeg must be on the PATH. -y overwrites an earlier file, two lavfi sources give a test
        // pattern and a silent mono track, and -t cuts both to the given seconds. inheritIO sends
        // ffmpeg's errors to the test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc2=size=" + size + ":rate=10",
                "-f", "lavfi", "-i", "anullsrc=channel_layout=mono:sample_rate=8000", "-t", String.valueOf(seconds),
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", file.getPath()).inheritIO().start();
        // A non-zero exit fails the test at once instead of leaving a missing or broken file.
        if (ffmpeg.waitFor() != 0) throw new AssertionError("ffmpeg could not record " + file);
        return file;
    }

    /** The result the image picker (ImageSelectUI) gives back: the picked LocalMedia under "key_result_media". */
    static Intent pickerResult(File photo) {
        LocalMedia media = new LocalMedia();
        // Path and real path both point at the file, so whichever one the screen reads finds it.
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        media.setMimeType("image/png");
        return new Intent().putExtra("key_result_media", media);
    }

    /** The next service the app starts, waited for up to 5 s; failing with the last toast shown if none. */
    static Intent service() throws InterruptedException {
        // A one-slot array lets the lambda hand out what it saw, since captured locals must be
        // effectively final.
        Intent[] next = new Intent[1];
        TestScreen.idleUntil(() -> (next[0] = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        // Still null after the wait, so the failure carries the last toast for context.
        if (next[0] == null) throw new AssertionError("no service started; last toast: " + toast());
        return next[0];
    }

    /** The text of the last toast: the app's PromptToast carries it in its own view (tv_prompt). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        // Without a custom view the toast is a plain text one, read through the shadow.
        if (toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return String.valueOf(((android.widget.TextView) toast.getView().findViewById(com.mobile.kadian.R.id.tv_prompt)).getText());
    }

    /** The dialog fragment shown under this tag, waited for up to 5 s; null if none. */
    static Fragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        // Same one-slot capture as in service; the slot stays null if the wait runs out.
        TestScreen.idleUntil(() -> (found[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null);
        return found[0];
    }
}
