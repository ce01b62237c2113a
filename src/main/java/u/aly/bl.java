/*
 * an.a implements it, returning a new an for each transport it is given.
 */
package u.aly;

/**
 * Makes a protocol over a transport.
 */
public interface bl {
	ar a(bw transport);
}
