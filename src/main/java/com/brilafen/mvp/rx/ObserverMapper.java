package com.brilafen.mvp.rx;

import com.brilafen.mvp.http.error.ApiErrorConsts;
import com.brilafen.mvp.http.error.ApiException;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class ObserverMapper {

    /**
     * The request runs on the io scheduler, its response arrives on the main thread.
     */
    public static <T> FlowableTransformer<Response<T>, Response<T>> rxSchedulerHelper() {
        return new FlowableTransformer<Response<T>, Response<T>>() {
            @Override
            public Publisher<Response<T>> apply(Flowable<Response<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * A 200 answer gives its body; any other status, or no body, fails with an ApiException that
     * holds the status and the error body.
     */
    public static <T> FlowableTransformer<Response<T>, T> transformerRaw() {
        return new FlowableTransformer<Response<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<Response<T>> upstream) {
                return upstream.flatMap(new Function<Response<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(Response<T> response) throws Exception {
                        if (response.code() == ApiErrorConsts.HTTP_OK && response.body() != null) {
                            return Flowable.just(response.body());
                        }
                        ResponseBody error = response.errorBody();
                        return Flowable.error(new ApiException(response.code(), error == null ? "" : error.string()));
                    }
                });
            }
        };
    }
}
