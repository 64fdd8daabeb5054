/*
 * Hooks for the outcomes of one Retrofit call: cancellation, an error status with a built
 * Result.Error, a successful body, or a thrown exception, plus onFinish.
 */
package net.galtenex.kkkc.model.entity.api;

import net.galtenex.kkkc.model.entity.Result;

import retrofit2.Response;

public interface CallbackLifecycle<T> {
  boolean onCallCancel();

  boolean onResultError(Response<T> response, Result.Error error);

  boolean onResultOk(Response<T> response, T body);

  boolean onCallException(Throwable t, Result.Error error);

  void onFinish();
}
