package veldatia.sal;

/**
 * A module of the system abstraction layer (audio, network, storage, ...), looked up by its
 * interface class.
 */
public interface IModule {
}
