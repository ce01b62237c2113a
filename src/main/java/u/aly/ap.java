/*
 * Immutable; the compact writer puts sizes below 15 inside the header byte.
 */
package u.aly;

/**
 * A list header: element type j, size b.
 */
public final class ap {
	public final byte j;
	public final int b;

	public ap(byte elementType, int size) {
		j = elementType;
		b = size;
	}
}
