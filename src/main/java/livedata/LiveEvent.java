package livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * The LiveData the billing client publishes products and purchases to. An observer that starts
 * later still gets the latest value.
 */
public class LiveEvent<T> extends MutableLiveData<T> {

    public final void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public final void g(T value) {
        setValue(value);
    }
}
