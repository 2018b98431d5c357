package com.dortefen.jobb.information.base;

/**
 * The company-info screens' Rx activity: RxJava 1 subscriptions and results as observables come
 * from the framework's RxActivity, RxJava 2 disposables from BaseActivity.
 */
public class RxActivity extends BaseActivity {
}
