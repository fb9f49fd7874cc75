/*
 * A mutable pair of strings whose public fields are set by the constructor.
 */
package com.app.logreport.model;

public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
