package veldatia.sal.click;

import android.content.Intent;
import veldatia.sal.exception.SalNotImplementException;

/**
 * Default where every call throws SalNotImplementException; a platform subclass overrides only what it supports.
 */
public class BaseClickEvent implements IClickEvent {
    @Override
    public void startActivityWithParams(Intent intent) {
        throw new SalNotImplementException();
    }
}
