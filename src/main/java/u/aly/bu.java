/*
 * Passes each write straight to the stream and turns an IOException into ac carrying its message;
 * every read throws ac, and with no buffer the view defaults apply.
 */
package u.aly;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes to an OutputStream. It cannot read.
 */
public final class bu extends bw {
	private final OutputStream out;

	public bu(OutputStream out) {
		this.out = out;
	}

	@Override
	public int b(byte[] buf, int off, int len) throws ac {
		throw new ac("This transport cannot read");
	}

	@Override
	public void b_4(byte[] buf, int off, int len) throws ac {
		try {
			out.write(buf, off, len);
		} catch (IOException e) {
			throw new ac("Cannot write: " + e.getMessage());
		}
	}
}
