// Stands in for the IM kit's IHistoryDataResultCallback.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
