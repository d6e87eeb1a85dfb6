/*
 * Turns FFmpeg statistics during a transcode into a whole percentage of the selected range and
 * shows it through the view's uploadProgress. A failure in the calculation ends the conversion
 * stream with an error.
 */
package aiface;

import java.math.BigDecimal;
import java.math.BigInteger;

import app.error.CodedException;
import app.ai.contract.VideoConvertView;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

final class UploadProgressCallback implements StatisticsCallback {
    final ObservableEmitter emitter;
    final long end;
    final long start;
    final AiVideoPresenter presenter;

    UploadProgressCallback(AiVideoPresenter presenter, long end, long start, ObservableEmitter emitter) {
        this.presenter = presenter;
        this.end = end;
        this.start = start;
        this.emitter = emitter;
    }

    @Override
    public void apply(Statistics progress) {
        try {
            double time = progress.getTime();
            int span = (int) (this.end - this.start);
            BigDecimal multiply = new BigDecimal(time).multiply(new BigDecimal(100));
            // Rounding mode 4 rounds half-up at scale 0: a time of 4995 over a 10000 ms span gives
            // 49.95, shown as 50. A span of 0, when end equals start, makes the division throw,
            // and the catch below ends the stream with an error.
            BigDecimal divide = multiply.divide(new BigDecimal(span), 0, 4);
            BigInteger bigInteger = divide.toBigInteger();
            int intValue = bigInteger.intValue();
            // Negative values are shown as 0.
            if (intValue < 0) {
                intValue = 0;
            }
            if (this.presenter.isViewAttached()) {
                ((VideoConvertView) this.presenter.getView()).uploadProgress(intValue);
            }
        } catch (Exception e) {
            this.emitter.onError(new CodedException("-1", "" + e.getMessage()));
        }
    }
}
