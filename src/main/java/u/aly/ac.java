/*
 * Carries only a message; the transports throw it for failed reads and writes, and as extends it
 * for encoding errors.
 */
package u.aly;

/**
 * The library's checked exception.
 */
public class ac extends Exception {
	public ac(String message) {
		super(message);
	}
}
