package rich;

/**
 * Empty marker interface.
 */
public interface Marker {}
