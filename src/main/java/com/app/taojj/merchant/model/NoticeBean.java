/*
 * A generic page of messages; each element's type is chosen by the caller.
 */
package com.app.taojj.merchant.model;

import java.util.List;

public class NoticeBean<T> {
    private List<T> messages;

    public List<T> getMessages() {
        return messages;
    }
}
