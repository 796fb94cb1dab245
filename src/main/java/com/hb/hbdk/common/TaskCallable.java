/*
 * Base callable whose params field is filled by executeOnExecutor before the future is submitted
 * and read by WorkerCallable in call.
 */
package com.hb.hbdk.common;

import java.util.concurrent.Callable;

/**
 * A custom task which computes a result, or throws an exception if unable to do so.
 * 
 */
abstract class TaskCallable<Params, Result> implements Callable<Result> {

    Params[] params;
    
}
