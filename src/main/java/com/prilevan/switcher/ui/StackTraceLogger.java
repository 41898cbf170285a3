/*
 * Prints the stack trace of errors from the Rx subscriptions that use it.
 */
package com.prilevan.switcher.ui;

import io.reactivex.functions.Consumer;

// 打印堆栈信息
public final class StackTraceLogger implements Consumer<Object> {
    @Override
    public final void accept(Object error) throws Exception {
        ((Throwable) error).printStackTrace();
    }
}
