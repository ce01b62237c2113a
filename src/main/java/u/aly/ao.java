/*
 * Immutable; T() builds one per header read, and type 0 with id 0 marks the stop.
 */
package u.aly;

/**
 * A field header: name a, type i, id a_5.
 */
public final class ao {
	public final String a;
	public final byte i;
	public final short a_5;

	public ao(String name, byte type, short id) {
		a = name;
		i = type;
		a_5 = id;
	}
}
