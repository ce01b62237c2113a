package u.aly;

import java.io.ByteArrayOutputStream;

public final class ae {
	private final ByteArrayOutputStream stream = new ByteArrayOutputStream();
	private final bu transport = new bu(stream);
	private ar protocol;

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
		protocol = protocolFactory.a(transport);
	}

	/**
	 * @param base
	 * @return the serialized bytes
	 * @throws ac
	 */
	public final byte[] a(bj base) throws ac {
		// Reset first: the stream is reused and would otherwise still hold the previous call's
		// bytes.
		stream.reset();
		base.b(protocol);
		return stream.toByteArray();
	}
}
