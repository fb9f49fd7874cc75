/*
 * Holds the authorization code returned by a platform login; it is null until setCode is called.
 */
package com.sdk.socialize.callback.result;

public class AuthResult {

    private String code = null;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
