package u.aly;

/**
 * Every call reuses one buffer and one protocol, so an instance must not be shared across threads.
 */
public final class ab {
	private final bv a = new bv();
	private final ar a_5;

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

		a_5 = protocolFactory.a(a);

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
			int length = bytes.length;
			this.a.buffer = bytes;
			this.a.position = 0;
			this.a.end = length + 0;
			base.a(a_5);
		} finally {
			// This runs even when reading throws, so the array is released before the next call.
			this.a.buffer = null;
			a_5.r();
		}

	}

}
