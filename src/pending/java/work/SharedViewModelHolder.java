package work;

import com.mobile.kadian.ui.viewmodel.DiyMediaRepository;

import mp.a_2;
import np.v;
import xo.n_2;
import xo.o_2;
import xo.r;

public abstract class SharedViewModelHolder {
    private static final n_2 viewModelLazy = o_2.b(r.SYNCHRONIZED, ViewModelInitializer.instance);

    /**
     * Returns whatever viewModelLazy holds, cast to DiyMediaRepository. ViewModelInitializer
     * supplies a new instance.
     */
    public static final DiyMediaRepository getSharedViewModel() {
        return (DiyMediaRepository) viewModelLazy.getValue();
    }

    static final class ViewModelInitializer extends v implements a_2 {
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
