/*
 * Listener for a list load: start, success with the list, failure.
 */
package com.hb.hbdk.api.task;

import java.util.List;

public interface LoadCallback<T> {

    void onLoadStart();

    void onLoadSuccess(List<T> result);
    
    void onLoadFailure(List<T> result);

}
