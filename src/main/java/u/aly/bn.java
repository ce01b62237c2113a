/*
 * Immutable; the compact protocol fills it from a list header.
 */
package u.aly;

/**
 * A set header: element type j, size b.
 */
public final class bn {
	public final byte j;
	public final int b;

	public bn(byte elementType, int size) {
		j = elementType;
		b = size;
	}
}
