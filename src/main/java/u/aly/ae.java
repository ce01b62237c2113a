package u.aly;

import java.io.ByteArrayOutputStream;

public final class ae {
	private final ByteArrayOutputStream a = new ByteArrayOutputStream();
	private final bu a_5 = new bu(a);
	private ar b;

	/**
	 * Uses the default protocol factory. Not thread-safe.
	 */
	public ae() {
		this(new an.a());
	}

	/**
	 * Uses the given protocol factory.
	 * 
	 * @param protocolFactory
	 *            factory of the protocol that writes the bytes
	 */
	private ae(bl protocolFactory) {
		b = protocolFactory.a(a_5);
	}

	/**
	 * @param base
	 * @return the serialized bytes
	 * @throws ac
	 */
	public final byte[] a(bj base) throws ac {
		// Reset first: the stream is reused and would otherwise still hold the previous call's
		// bytes.
		a.reset();
		base.b(b);
		return a.toByteArray();
	}
}
