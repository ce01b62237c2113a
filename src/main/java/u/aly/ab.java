package u.aly;

/**
 * Every call reuses one buffer and one protocol, so an instance must not be shared across threads.
 */
public final class ab {
	private final bv transport = new bv();
	private final ar protocol;

	/**
	 * Uses the default protocol factory. Not thread-safe.
	 */
	public ab() {
		this(new an.a());
	}

	/**
	 * Uses the given protocol factory.
	 * 
	 * @param protocolFactory
	 *            factory of the protocol that reads the buffer
	 */
	public ab(bl protocolFactory) {

		protocol = protocolFactory.a(transport);

	}

	/**
	 * Deserializes the object from a byte array.
	 * 
	 * @param base
	 * @param bytes
	 * @throws ac
	 */
	public final void a(bj base, byte[] bytes)
			throws ac {
		try {
			this.transport.buffer = bytes;
			this.transport.position = 0;
			this.transport.end = bytes.length;
			base.a(protocol);
		} finally {
			// This runs even when reading throws, so the array is released before the next call.
			this.transport.buffer = null;
			protocol.r();
		}

	}

}
