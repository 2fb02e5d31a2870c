package veldatia.sal.tv;

import java.io.Serializable;

/**
 * A TV channel of a source.
 */
public class CCChannelInfo implements Serializable {
    public String id;
    public String name;
    public int index;
}
