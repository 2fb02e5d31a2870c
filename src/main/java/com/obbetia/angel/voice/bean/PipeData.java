/*
 * Holds a mutable key and data string pair with value equality: two instances are equal when both
 * fields match, and a null field matches a null field.
 */
package com.obbetia.angel.voice.bean;

import java.util.Objects;

public class PipeData {
    private String key;
    private String data;

    public PipeData(String key, String data) {
        this.key = key;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "PipeData{" +
                "key='" + key + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // PipeData, even when its fields are equal.
        if (o == null || getClass() != o.getClass()) return false;

        PipeData pipeData = (PipeData) o;
        return Objects.equals(key, pipeData.key) && Objects.equals(data, pipeData.data);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares. Changing key or data after adding the
        // object to a hash collection leaves it filed under its old hash.
        return Objects.hash(key, data);
    }
}
