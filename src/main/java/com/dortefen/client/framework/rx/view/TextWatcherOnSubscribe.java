/*
 * Adapts an EditText's text changes into an Observable of strings. Each subscription adds a
 * TextWatcher whose afterTextChanged emits the full current text, and records that watcher in a
 * list. Ending a subscription removes every watcher in that list from the EditText, on the main
 * thread.
 */
package com.dortefen.client.framework.rx.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class TextWatcherOnSubscribe implements Observable.OnSubscribe<String> {

    /**
     * Shared by all subscriptions to this instance and never cleared, so the loop below removes
     * watchers added for other subscribers too.
     */
    private List<TextWatcher> textWatcherList = new ArrayList<>();
    private EditText editText;

    public TextWatcherOnSubscribe(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        Logger.td("TextWatcherOnSubscribe", "[call]");
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits after unsubscribe are ignored, and a null Editable is emitted as "", so
                // subscribers never receive null.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (editable == null) {
                    subscriber.onNext("");
                    return;
                }
                subscriber.onNext(editable.toString());
            }
        };


        editText.addTextChangedListener(textWatcher);
        textWatcherList.add(textWatcher);

        // 当unsubscribe方法被调用时会调用此处代码
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                for (int i=0; i<textWatcherList.size(); i++){
                    // A failure removing one watcher is printed, and the loop goes on to the next.
                    try {
                        editText.removeTextChangedListener(textWatcherList.get(i));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
