package com.prilevan.switcher.ui;

import y5.c_2;

// 打印堆栈信息
public final class StackTraceLogger implements c_2 {
    /**
     * The value must be a Throwable; any other type throws ClassCastException.
     */
    @Override
    public final void accept(Object error) throws Exception {
        ((Throwable) error).printStackTrace();
    }
}
