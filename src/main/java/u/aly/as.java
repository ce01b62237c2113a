/*
 * an throws it for negative lengths and for unknown compact type ids.
 */
package u.aly;

/**
 * A protocol error: the bytes or the object break the encoding's rules.
 */
public class as extends ac {
	public as(String message) {
		super(message);
	}
}
