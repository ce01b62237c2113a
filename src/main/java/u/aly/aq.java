/*
 * Immutable; in the compact protocol a size of 0 is written and read as one zero byte with no
 * types.
 */
package u.aly;

/**
 * A map header: key type j, value type i, size c.
 */
public final class aq {
	public final byte j;
	public final byte i;
	public final int c;

	public aq(byte keyType, byte valueType, int size) {
		j = keyType;
		i = valueType;
		c = size;
	}
}
