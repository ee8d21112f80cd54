package com.laputapp.http;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the maker's API envelope, whose library is not served. The API answers
 * {"code":0,"msg":"...","data":...}; code 0 is success, any other code is a failure described by msg.
 */
public class BaseResponse<T> {

    public int code;

    @SerializedName("msg")
    public String mMsg;

    @SerializedName("data")
    public T mData;

    public boolean isSuccessed() {
        return code == 0;
    }
}
