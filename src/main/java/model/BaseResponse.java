package model;

/** An answer of the app's server. */
public abstract class BaseResponse {
    public abstract boolean isSuccess();
}
