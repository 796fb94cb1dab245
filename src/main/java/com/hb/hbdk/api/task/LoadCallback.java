package com.hb.hbdk.api.task;

import java.util.List;

public interface LoadCallback<T> {

    void onStart();

    void onUpdate(List<T> result);
    
    void onSuccess(List<T> result);

}
