package com.dortefen.bangjob.job.mainmsg;

import androidx.lifecycle.MutableLiveData;

/**
 * The LiveData type of the message and chat view models.
 */
public class BaseLiveData<T> extends MutableLiveData<T> {
}
