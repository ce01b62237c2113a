/*
 * bv reads from an array and bu writes to a stream, and each throws ac for the direction it lacks.
 * A protocol only gets an in-place buffer when d() is not -1.
 */
package u.aly;

/**
 * A transport. Protocols may read in place through the buffer view (a, i, d and a(int)); by
 * default there is no buffer.
 */
public abstract class bw {
	/**
	 * Fills buf from off with exactly len bytes, or throws.
	 */
	public abstract int b(byte[] buf, int off, int len) throws ac;

	/**
	 * Writes len bytes of buf starting at off.
	 */
	public abstract void b_4(byte[] buf, int off, int len) throws ac;

	/** The buffer, or null where there is none. */
	public byte[] a() {
		return null;
	}

	/** The position in the buffer. */
	public int i() {
		return 0;
	}

	/** The bytes left in the buffer, or -1 where there is none. */
	public int d() {
		return -1;
	}

	/** Consumes len bytes of the buffer. */
	public void a(int len) {
	}
}
