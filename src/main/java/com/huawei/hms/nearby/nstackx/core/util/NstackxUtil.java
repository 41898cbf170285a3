/*
 * Binds an object's underlying file descriptor to a named network interface through the native
 * bindToDevInTheSameLan. The integer descriptor is found by reflection in two steps: calling
 * getFileDescriptor$ on the object yields a FileDescriptor, and calling getInt$ on that yields the
 * int. Any reflection failure is logged and turns into -1.
 */
package com.huawei.hms.nearby.nstackx.core.util;

import android.util.Log;

import java.io.FileDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NstackxUtil {
    public static native void bindToDevInTheSameLan(int fd, String iFaceName);

    /**
     * getMethod finds only public methods, so the object's class or a supertype must expose a
     * public no-argument getFileDescriptor$; a result that is not a FileDescriptor also gives -1.
     */
    private static <T> int getFdFromObject(T param) {
        FileDescriptor fileDescriptor = null;
        try {
            Method method = param.getClass().getMethod("getFileDescriptor$");
            method.setAccessible(true);
            Object result = method.invoke(param);
            if (result instanceof FileDescriptor) {
                fileDescriptor = (FileDescriptor) result;
            }
        } catch (NoSuchMethodException e) {
            Log.e("NstackXUtil", "Cannot find method getFileDescriptor$. " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("NstackXUtil", "IllegalAccessException for getFileDescriptor. " + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("NstackXUtil", "InvocationTargetException getFileDescriptor. " + e.getMessage());
        }

        return fileDescriptor != null ? getFdInt(fileDescriptor) : -1;
    }

    private static int getFdInt(FileDescriptor fileDescriptor) {
        try {
            Method method = FileDescriptor.class.getMethod("getInt$");
            method.setAccessible(true);
            return (int) method.invoke(fileDescriptor);
        } catch (NoSuchMethodException e) {
            Log.e("NstackXUtil", "Cannot find method getInt$. " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("NstackXUtil", "IllegalAccessException for getInt. " + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("NstackXUtil", "InvocationTargetException getInt. " + e.getMessage());
        }
        return -1;
    }

    /**
     * A null object or interface name skips the native call entirely; a failed descriptor lookup
     * still reaches it, with fd -1.
     */
    public static <T> void bindToLan(T param, String ifaceName) {
        if (param != null && ifaceName != null) {
            bindToDevInTheSameLan(getFdFromObject(param), ifaceName);
        }
    }
}
