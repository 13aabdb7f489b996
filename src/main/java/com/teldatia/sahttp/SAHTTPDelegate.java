/*
 * Callback contract for HTTP requests: one method for success with the mapped object, one for
 * failure with a category.
 */
package com.teldatia.sahttp;

public interface SAHTTPDelegate<T> {
  enum FailureType {
    AUTH_FAILED,
    NO_NET_CONNECTION,
    CONNECTION_ISSUE,
    RESPONSE_PARSE_ISSUE,
    BAD_REQUEST,
    NO_SUCCESS,
    FAILED_TO_MAP
  }

  void requestFailed(FailureType failureType, String errorMsg, int tag);
  void requestSuccess(T obj, int tag);
}
