/*
 * Both methods take the protocol as an argument, so one struct can be read or written in any
 * encoding.
 */
package u.aly;

/**
 * A struct that generated code implements: a reads it, b writes it.
 */
public interface bj {
	void a(ar iprot) throws ac;

	void b(ar oprot) throws ac;
}
