/*
 * The caller fills the package fields buffer and end, and position starts at 0; each read copies
 * bytes out and moves position on, while the buffer view lets a protocol read in place and then
 * move past those bytes with a(int).
 */
package u.aly;

/**
 * Reads the bytes of buffer from position up to end. It cannot write.
 */
public final class bv extends bw {
	byte[] buffer;
	int position;
	int end;

	@Override
	public int b(byte[] buf, int off, int len) throws ac {
		// A short read throws before copying anything, so position stays where it was.
		if (end - position < len) {
			throw new ac("Not enough bytes: " + len + " wanted, " + (end - position) + " left");
		}
		System.arraycopy(buffer, position, buf, off, len);
		position += len;
		return len;
	}

	@Override
	public void b_4(byte[] buf, int off, int len) throws ac {
		throw new ac("This transport cannot write");
	}

	@Override
	public byte[] a() {
		return buffer;
	}

	@Override
	public int i() {
		return position;
	}

	@Override
	public int d() {
		return end - position;
	}

	@Override
	public void a(int len) {
		position += len;
	}
}
