/*
 * Response to a statistics request, successful only when code is 200.
 */
package com.tc.library.api;

import model.BaseResponse;

public class StatisticalResp extends BaseResponse {
    public int code;

    public String info;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
