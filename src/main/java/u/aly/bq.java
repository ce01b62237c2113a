/*
 * The struct is an argument, so one scheme object can serve every instance.
 */
package u.aly;

/**
 * A scheme: a reads the struct, b writes it.
 */
public interface bq {
	void a(ar iprot, bj struct) throws ac;

	void b(ar oprot, bj struct) throws ac;
}
