package app.callback;

/**
 * The second listener an AdController may be given; it has no methods.
 */
public interface AdStateListener {
}
