/*
 * Search bar view that inflates its layout as a child, wires a clear button to empty the text, and
 * exposes the text as a debounced Observable. editText and cleanView are found only in
 * onFinishInflate, which Android calls after inflating this view from XML. The other methods
 * therefore need a bar declared in a layout.
 */
package com.dortefen.client.framework.rx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.client.framework.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 搜索栏
 */
public class RxSearchBar extends FrameLayout implements View.OnClickListener {
    private View cleanView;
    private RegularEditText editText;

    public RxSearchBar(Context context) {
        super(context);
        init(context);
    }

    public RxSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RxSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a null root the inflated layout gets no parent params, and addView then makes it
        // the single child of this FrameLayout.
        View view = layoutInflater.inflate(R.layout.client_framework_rx_search_bar_layout,null);
        addView(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = findViewById(R.id.editText);
        cleanView = findViewById(R.id.clear_text);
        cleanView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.clear_text){
            clearTxt();
        }
    }

    private void clearTxt(){
        // Setting empty text fires the text watchers, so input() subscribers receive "" once the
        // debounce passes.
        editText.setText("");
    }

    /**
     * Each subscription adds its own text watcher. debounce passes the latest text once typing
     * has paused for 300 ms, delivered on the main thread.
     */
    public Observable<String> input() {
        // Example: typing a, ab, abc within 300 ms and then pausing emits only "abc". The debounce
        // timer fires off the main thread, hence the observeOn.
        return Observable.create(new TextWatcherOnSubscribe(editText))
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public String getCurrentText() {
        // Reads the text directly, without waiting for the debounce.
        return editText.getText().toString();
    }

    public RegularEditText getEditText() {
        return editText;
    }
}
