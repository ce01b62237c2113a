package u.aly;

/**
 * Reads the bytes of j from position b up to the end c. It cannot write.
 */
public final class bv extends bw {
	byte[] j;
	int b;
	int c;

	@Override
	public int b(byte[] buf, int off, int len) throws ac {
		if (c - b < len) {
			throw new ac("Not enough bytes: " + len + " wanted, " + (c - b) + " left");
		}
		System.arraycopy(j, b, buf, off, len);
		b += len;
		return len;
	}

	@Override
	public void b_4(byte[] buf, int off, int len) throws ac {
		throw new ac("This transport cannot write");
	}

	@Override
	public byte[] a() {
		return j;
	}

	@Override
	public int i() {
		return b;
	}

	@Override
	public int d() {
		return c - b;
	}

	@Override
	public void a(int len) {
		b += len;
	}
}
