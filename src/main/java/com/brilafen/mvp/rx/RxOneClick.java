/*
 * Turns a view's click listener into an RxJava emitter: each click emits the view, and disposing
 * the subscription clears the listener.
 */
package com.brilafen.mvp.rx;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * The clicks of one view as a stream, so that callers can throttle them.
 */
public class RxOneClick implements ObservableOnSubscribe<View> {
    private final View view;

    public RxOneClick(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(final ObservableEmitter<View> emitter) {
        // Replaces any listener already on the view, so only one subscription at a time receives
        // the clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emitter.onNext(v);
            }
        });
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                view.setOnClickListener(null);
            }
        });
    }
}
