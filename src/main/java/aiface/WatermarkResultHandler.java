/*
 * Turns MediaSaver's save callbacks into events on the Rx emitter from
 * AiFacePresenter.buildWatermark. On a save, it emits the path. On a failure, it writes the
 * original bitmap as a PNG under a fresh name and emits that path, or a CodedException if that
 * write fails too. Each branch recycles both bitmaps before ending the stream.
 */
package aiface;

import android.graphics.Bitmap;

import app.error.CodedException;
import app.files.BitmapUtil;
import app.files.MediaSaver;
import io.reactivex.rxjava3.core.ObservableEmitter;

class WatermarkResultHandler implements MediaSaver.SaveCallback {
    final AiFacePresenter presenter;
    final Bitmap original;
    final Bitmap watermark;
    final ObservableEmitter emitter;

    WatermarkResultHandler(AiFacePresenter presenter, Bitmap original, Bitmap watermark, ObservableEmitter emitter) {
        this.presenter = presenter;
        this.original = original;
        this.watermark = watermark;
        this.emitter = emitter;
    }

    @Override
    public void onSaved(String path) {
        // Both bitmaps are recycled before emitting, so nothing downstream may use them
        // afterwards.
        BitmapUtil.recycleBitmap(this.original);
        BitmapUtil.recycleBitmap(this.watermark);
        this.emitter.onNext(path);
        this.emitter.onComplete();
    }

    @Override
    public void onError(String msg) {
        // The fallback file is placed in the image directory, with a name built from the current
        // time.
        String newOutputPath = AiFacePresenter.newOutputPathOf(this.presenter, ".png");
        boolean saveBitmapPng = BitmapUtil.saveBitmapPng(this.original, newOutputPath);
        if (saveBitmapPng) {
            BitmapUtil.recycleBitmap(this.original);
            BitmapUtil.recycleBitmap(this.watermark);
            this.emitter.onNext(newOutputPath);
            this.emitter.onComplete();
            return;
        }
        // This path also recycles both bitmaps before ending the stream with an error coded "-1".
        BitmapUtil.recycleBitmap(this.original);
        BitmapUtil.recycleBitmap(this.watermark);
        this.emitter.onError(new CodedException("-1", "\u6c34\u5370\u6dfb\u52a0\u5931\u8d25"));
    }
}
