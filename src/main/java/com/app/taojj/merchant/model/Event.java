/*
 * The event object carries a code and an optional payload of any type.
 */
package com.app.taojj.merchant.model;

/**
 * EventBus 事件：eventCode 区分事件，data 为携带的数据。
 */
public class Event<T> {
    private int eventCode;
    private T data;

    /**
     * data stays null until setData is called.
     */
    public Event(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
