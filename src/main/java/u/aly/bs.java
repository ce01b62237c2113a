package u.aly;

/**
 * The standard scheme: struct and field headers around each value.
 */
public abstract class bs implements bq {
}
