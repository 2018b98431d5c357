package com.dortefen.zpb.settle.`in`.util.rxlife

import android.view.View
import io.reactivex.Observable

/**
 * The results on the main thread, until the view is detached from its window.
 */
fun <T> Observable<T>.lifeOnMain(view: View): Observable<T> = `as`(RxLife.asOnMain<T>(view))
