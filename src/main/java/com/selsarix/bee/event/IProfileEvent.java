package com.selsarix.bee.event;

public interface IProfileEvent {
    void profileSet(String key, Object value);

    void profileSetOnce(String key, Object value);

    void profileUnset(String key);
}
