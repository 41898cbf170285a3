package com.huawei.hms.nearby.common.internal;

import java.util.List;

/** Told the outcome of a permission request made through PermissionActivityProxy. */
public interface PermissionListener {
    void onResult(List<String> grantedList, List<String> deniedList, int result);
}
