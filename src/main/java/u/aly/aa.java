/*
 * Static helpers only; the private constructor stops anyone from making instances.
 */
package u.aly;

import java.nio.ByteBuffer;

public final class aa {
	private aa() {
	}

	/**
	 * Appends the bytes from position to limit as two-digit hex separated by spaces. The buffer's
	 * position is left as it is.
	 */
	public static void a(ByteBuffer buffer, StringBuilder sb) {
		for (int p = buffer.position(); p < buffer.limit(); p++) {
			// The separator goes before every byte but the first, so nothing trails, and an empty
			// range appends nothing.
			if (p > buffer.position()) {
				sb.append(' ');
			}
			// Formatter prints a Byte's %x as its unsigned value, so (byte) 0xab gives "ab" and
			// the bytes {1, 0xab} give "01 ab".
			sb.append(String.format("%02x", buffer.get(p)));
		}
	}
}
