package veldatia.sal.ai;

import veldatia.sal.IModule;

/**
 * AI module key of the system abstraction layer; no platform here implements it.
 */
public interface IAI extends IModule {
}
