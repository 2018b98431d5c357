/*
 * Emits an EditText's text as a String after every change. Each subscription adds a TextWatcher to
 * the field and records it in textWatcherList; afterTextChanged forwards the current text, and
 * unsubscribing removes every recorded watcher on the main thread. Nothing is emitted at subscribe
 * time, only on later edits.
 */
package com.dortefen.bangjob.common.rx.view.component;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

class TextWatcherOnSubscribe implements Observable.OnSubscribe<String> {

    private EditText editText;
    /**
     * Shared by all subscriptions made through this instance, so one unsubscribe removes the
     * watchers of every subscription recorded so far.
     */
    private List<TextWatcher> textWatcherList = new ArrayList<>();

    public TextWatcherOnSubscribe(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        Logger.td("TextWatcherOnSubscribe", "[call]");
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable textStr) {

                // Edits arriving after unsubscription are dropped here.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                String html5Event = "";
                // A null Editable is sent as an empty string, so subscribers always receive a
                // non-null String.
                if (null == textStr) {
                    subscriber.onNext(html5Event);
                } else {
                    html5Event = textStr.toString();
                    subscriber.onNext(html5Event);
                }
            }
        };

        editText.addTextChangedListener(textWatcher);
        textWatcherList.add(textWatcher);

        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {

                for (int i = 0; i < textWatcherList.size(); i++) {
                    // Each removal is wrapped on its own, so one failure is printed and the loop
                    // goes on to the remaining watchers.
                    try {
                        editText.removeTextChangedListener(textWatcherList.get(i));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

    }
}
