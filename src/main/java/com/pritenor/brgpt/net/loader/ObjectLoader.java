package com.pritenor.brgpt.net.loader;

import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.utils.MgrDialogProgress;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the loaders: calls run on the io scheduler and answer on the main thread. With showLoad
 * the progress dialog shows on subscribe; RxSuccess and RxThrowable dismiss it.
 */
public class ObjectLoader {

    protected <T> Observable<T> observe(Observable<T> observable, final boolean showLoad) {
        return observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (showLoad) {
                            // mCurrentActivity is read at subscribe time, so the dialog attaches
                            // to whichever screen is current then.
                            MgrDialogProgress.showProgress(MgrData.mCurrentActivity);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
