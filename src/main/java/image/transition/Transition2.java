/*
 * Transition contract plus its factory interface: a factory maps a target and an ImageResult to a
 * Transition2, and DEFAULT supplies a DefaultFactory.
 */
package image.transition;

import coil.request.ImageResult;

public interface Transition2 {

    void transition();

    interface Factory {

        FactoryHolder NONE = FactoryHolder.INSTANCE;

        Transition2 create(TransitionTarget target, ImageResult result);

        Factory DEFAULT = new DefaultTransition.DefaultFactory();

        final class FactoryHolder {
            static final FactoryHolder INSTANCE = new FactoryHolder();

            private FactoryHolder() {}
        }
    }
}
