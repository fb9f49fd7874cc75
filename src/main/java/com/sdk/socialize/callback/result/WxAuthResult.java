/*
 * WeChat-specific result type; it adds nothing to AuthResult's code.
 */
package com.sdk.socialize.callback.result;

public class WxAuthResult extends AuthResult {
}
