/*
 * Pairs a task with the data sent to InternalHandler: a single element for a result message, or
 * the varargs array for a progress message.
 */
package com.hb.hbdk.common;

/**
 * Data queued by the {@link BaseTask} to its handler.
 * 
 */
class TaskResult<Data> {

    final BaseTask task;
    final Data[] data;

    TaskResult(BaseTask task, Data... data) {
        this.task = task;
        this.data = data;
    }
    
}
