package u.aly;

/**
 * The tuple scheme: values without struct or field headers.
 */
public abstract class bt implements bq {
}
