/*
 * Wraps one Shareable payload; handlers choose how to share it from its runtime type.
 */
package com.sdk.socialize;

import com.sdk.socialize.content.Shareable;

public class ShareContent {

    public Shareable media;

}
