/*
 * Maps each second of the create timer onto the first 70 points of the progress bar and pushes the
 * value to the bound view while it is attached.
 */
package aiface;

import io.reactivex.rxjava3.functions.Consumer;

import app.ai.contract.ChangeAgeView;

final class ProgressConsumer implements Consumer {
    final int seconds;
    final FaceAgePresenter presenter;

    ProgressConsumer(int seconds, FaceAgePresenter presenter) {
        this.seconds = seconds;
        this.presenter = presenter;
    }

    public final void updateProgress(long elapsed) {
        // With seconds at 120 and tick 60, t is 0.5 and the interpolator gives 1 - 0.5^4 = 0.9375,
        // which times 70 is 65. From tick 120 on, the value stays at 70.
        float progress = Math.min(elapsed * 1.0F / (float) this.seconds, 1.0F);
        int currentProgress = (int) (FaceAgePresenter.getInterpolator(presenter).getInterpolation(progress) * 70.0F);

        if (presenter.isViewAttached()) {
            ChangeAgeView view = FaceAgePresenter.getBoundView(presenter);
            if (view != null) view.changeProgress(currentProgress);
        }
    }

    @Override
    public void accept(Object elapsed) {
        updateProgress(((Number) elapsed).longValue());
    }

}
