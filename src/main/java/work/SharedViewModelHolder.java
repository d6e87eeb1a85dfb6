/*
 * Holds one process-wide DiyMediaRepository, built on first access under a synchronized lazy so
 * that concurrent callers get the same instance.
 */
package work;

import com.mobile.kadian.ui.viewmodel.DiyMediaRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class SharedViewModelHolder {
    /**
     * Must stay declared above sharedViewModel: static fields initialize in order, and the next
     * field reads this lazy during class initialization, so the repository is created when the
     * class loads.
     */
    private static final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewModelInitializer.instance);
    // The same instance, for Kotlin callers that read it as SharedViewModelHolder.sharedViewModel.
    public static final DiyMediaRepository sharedViewModel = getSharedViewModel();

    public static final DiyMediaRepository getSharedViewModel() {
        return (DiyMediaRepository) viewModelLazy.getValue();
    }

    static final class ViewModelInitializer extends Lambda implements Function0 {
        public static final ViewModelInitializer instance = new ViewModelInitializer();

        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final DiyMediaRepository invoke() {
            return new DiyMediaRepository();
        }
    }
}
