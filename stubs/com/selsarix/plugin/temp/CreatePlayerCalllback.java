// Stand-in for the IPTV player plugin SDK (not served): the answer to a player creation.
package com.selsarix.plugin.temp;

public abstract class CreatePlayerCalllback<T> {
    public abstract void success(T player);

    public abstract void file(String error);
}
