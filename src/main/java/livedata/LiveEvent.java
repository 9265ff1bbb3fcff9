package livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * The LiveData the billing client publishes products and purchases to. An observer that starts
 * later still gets the latest value.
 */
public class LiveEvent<T> extends MutableLiveData<T> {
}
