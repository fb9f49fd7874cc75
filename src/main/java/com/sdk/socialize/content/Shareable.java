/*
 * An empty marker interface that BaseContent implements to tag shareable content.
 */
package com.sdk.socialize.content;

public interface Shareable {
}
