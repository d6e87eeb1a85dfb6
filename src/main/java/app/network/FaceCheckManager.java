/*
 * Runs two face checks as RxJava pipelines. detectFace loads, scales and compresses an image, then
 * uploads it for detection. verifyLiveness encodes a video and uploads it with a reference image
 * for comparison. Both do their loading and network work on the io scheduler and deliver results
 * to the listener on the Android main thread. Each running subscription is held in one shared
 * CompositeDisposable and removed when it ends.
 */
package app.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mobile.kadian.bean.FaceDetectionReq;
import com.mobile.kadian.bean.FaceVerifyReq;

import app.error.CodedException;
import app.files.BitmapUtil;
import app.files.FileHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Ref;

public final class FaceCheckManager {
   public static final FaceCheckManager INSTANCE = new FaceCheckManager();
   /**
    * Created lazily by addDisposable and shared by every running check; nothing in this class
    * disposes the whole set.
    */
   private static CompositeDisposable disposables;

   /**
    * Emits exactly one compressed image string and completes. It instead emits a CodedException
    * with code "-1" and a resource string when the bitmap is invalid or compression yields an
    * empty string.
    */
   private static void emitDetectionImage(FaceDetectionReq req, Context context, ObservableEmitter emitter) {
      Bitmap bitmap = BitmapUtil.loadBitmap(req.getImage());
      if (!BitmapUtil.isValid(bitmap)) {
         emitter.onError(new CodedException("-1", context.getResources().getString(2131951950)));
      } else {
         // Images larger than 2000px on a side are scaled down before compressing.
         String image = BitmapUtil.compressToString(bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000
               ? BitmapUtil.scaleBitmap(bitmap, 2000, 2000, true) : bitmap, 204800L, true);
         if (!TextUtils.isEmpty(image)) {
            emitter.onNext(image);
            emitter.onComplete();
         } else {
            emitter.onError(new CodedException("-1", context.getResources().getString(2131952600)));
         }
      }
   }

   private static void onDetectionDone() {
      // Nothing to do on completion.
   }

   /**
    * Same contract for the video: one encoded string, or a CodedException when
    * FileHelper.encodeFile gives null or empty.
    */
   private static void emitVerifyVideo(FaceVerifyReq req, Context context, ObservableEmitter emitter) {
      String video = FileHelper.encodeFile(req.getVideoUri());
      if (!TextUtils.isEmpty(video)) {
         emitter.onNext(video);
         emitter.onComplete();
      } else {
         emitter.onError(new CodedException("-1", context.getResources().getString(2131952936)));
      }
   }

   private static void onVerifyDone() {
      // Nothing to do on completion.
   }

   /**
    * CompositeDisposable.delete drops the reference without disposing it. The null checks cover a
    * holder not yet filled and a set never created.
    */
   private static void removeDisposable(Disposable disposable) {
      if (disposable != null && disposables != null) {
         disposables.delete(disposable);
      }
   }

   /**
    * A disposable that is already disposed is skipped, so a check that finished before this call
    * is not kept in the set.
    */
   public final void addDisposable(Disposable disposable) {
      if (disposables == null) {
         disposables = new CompositeDisposable();
      }

      if (disposables != null && !disposable.isDisposed()) {
         disposables.add(disposable);
      }

   }

   /**
    * The result reaches faceDetectionResult on the main thread, through DetectionSuccessConsumer
    * or DetectionErrorConsumer.
    */
   public final void detectFace(final Context context, final FaceDetectionReq req, FaceCheckManager.FaceResultListener faceDetectionResult) {
      // Carries the compressed image from UploadImageMapper to DetectionSuccessConsumer, which
      // passes it to onResult on success.
      final Ref.ObjectRef ref = new Ref.ObjectRef();
      // The disposable is known only once subscribe returns, so doFinally reads it from this
      // holder. If the stream ends first, holder.get() is null and removeDisposable does nothing.
      final AtomicReference<Disposable> holder = new AtomicReference<>();
      // Because subscribeOn applies to create, bitmap loading and compression run on an io thread
      // rather than the caller's thread.
      Disposable disposable = Observable.create(emitter -> emitDetectionImage(req, context, emitter))
            .concatMap(new UploadImageMapper(ref))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> removeDisposable(holder.get()))
            .subscribe(new DetectionSuccessConsumer(faceDetectionResult, ref),
                  new DetectionErrorConsumer(faceDetectionResult), () -> onDetectionDone());
      holder.set(disposable);
      // Registered after holder.set so that a later doFinally can find and remove it.
      addDisposable(disposable);
   }

   /**
    * Same flow as detectFace, but UploadVideoMapper sends the encoded video together with req's
    * image to the liveness endpoint.
    */
   public final void verifyLiveness(final Context context, final FaceVerifyReq req, FaceCheckManager.FaceResultListener faceDetectionResult) {
      final AtomicReference<Disposable> holder = new AtomicReference<>();
      Disposable disposable = Observable.create(emitter -> emitVerifyVideo(req, context, emitter))
            .concatMap(new UploadVideoMapper(req))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> removeDisposable(holder.get()))
            .subscribe(new VerifyResponseConsumer(faceDetectionResult),
                  new VerifyErrorConsumer(faceDetectionResult), () -> onVerifyDone());
      holder.set(disposable);
      addDisposable(disposable);
   }

   private FaceCheckManager() {
   }

   /**
    * Callback pair used by both checks; on failure the consumers call onResult first and showError
    * second.
    */
   public interface FaceResultListener {
      void onResult(boolean success, String message);

      void showError(String message);

      abstract class DefaultImpls {
         // Calls onResult with the message defaulting to null when bit 2 of the mask is set.
         public static void onResultDefaults(FaceResultListener listener, boolean success, String message, int mask, Object handler) {
            if (handler != null) {
               throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: detectionResult");
            }
            // Example: onResultDefaults(l, false, "x", 2, null) becomes onResult(false, null),
            // while mask 0 keeps "x". A non-null handler is rejected before the listener is
            // called.
            listener.onResult(success, (mask & 2) != 0 ? null : message);
         }
      }
   }
}
