package com.obbetia.angel.voice.bean;

/**
 * Names the voice event a body carries: its namespace and name.
 */
public class VoiceHeader {
    private String namespace;
    private String name;

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "VoiceHeader{" +
                "namespace='" + namespace + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
