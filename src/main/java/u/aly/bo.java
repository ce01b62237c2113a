package u.aly;

/**
 * A struct's descriptor.
 */
public final class bo {
}
