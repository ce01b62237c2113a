/*
 * Writes and reads the compact encoding over the transport a, one transport call per value or
 * byte, through an 8-byte scratch array. Integers go through zigzag and then varint; a field
 * header packs the id's delta from lastField with the type in one byte; and a bool field holds
 * back its header until a(boolean) supplies the value, which becomes part of that header. Reading
 * mirrors this: T() rebuilds ids from lastField and keeps a bool's value for z(). Struct begin and
 * end save and restore lastField on a stack, on both sides, so calls must nest as the writer
 * nested them.
 */
package u.aly;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * Compact encoding: zigzag varints, field ids as deltas from the last field id, and a bool
 * field's value in its header. Not thread-safe.
 */
public class an extends ar {
	/**
	 * Every l() returns this one shared descriptor, and bo has no state.
	 */
	private static final bo STRUCT = new bo();
	/** Compact type ids, by binary type id. */
	private static final byte[] COMPACT = { 0, 0, 1, 3, 7, 0, 4, 0, 5, 0, 6, 8, 12, 11, 10, 9 };
	/** Binary type ids, by compact type id. */
	private static final byte[] BINARY = { 0, 2, 2, 3, 6, 8, 10, 4, 11, 15, 14, 13, 12 };
	/**
	 * The binary type id of bool, whose field header is deferred on write and whose value is read
	 * from its header.
	 */
	private static final byte BOOL = 2;

	/**
	 * Holds the lastField of each enclosing struct: p pushes it and b_4 pops it, so ids in a
	 * nested struct count from 0.
	 */
	private final ArrayDeque<Short> outerFields = new ArrayDeque<>();
	/**
	 * Id of the last field header written or read in the current struct; the next delta is counted
	 * from it.
	 */
	private short lastField = 0;
	/** A bool field whose header waits for its value. */
	private ao boolField = null;
	/** The value read from a bool field's header. */
	private Boolean boolValue = null;
	/**
	 * Every byte write, byte read and double reuses this array, so calls on one instance must not
	 * overlap.
	 */
	private final byte[] bytes = new byte[8];

	public an(bw transport) {
		super(transport);
	}

	@Override
	public void r() {
		// Drops any nesting and any pending bool, so the next message starts again from field 0.
		outerFields.clear();
		lastField = 0;
		boolField = null;
		boolValue = null;
	}

	@Override
	public void p() {
		// Saves the outer struct's last id so the inner struct's deltas start from 0.
		outerFields.push(lastField);
		lastField = 0;
	}

	@Override
	public void b_4() {
		// ArrayDeque.pop throws NoSuchElementException when no p came first to match this call.
		lastField = outerFields.pop();
	}

	@Override
	public void a(ao field) throws ac {
		// A bool's header needs its value, so it waits in boolField; the next write must be
		// a(boolean), or the header is written late or out of place.
		if (field.i == BOOL) {
			boolField = field;
		} else {
			fieldHeader(field, COMPACT[field.i]);
		}
	}

	private void fieldHeader(ao field, int compactType) throws ac {
		// Example: field 1 after field 0 gives delta 1 and the single byte 1 << 4 | COMPACT[type];
		// field 20 after field 1 gives delta 19, so the type byte goes alone and the id 20
		// follows, zigzagged to 40.
		int delta = field.a_5 - lastField;
		// A delta of 0 or less, as when ids go down, and a delta over 15 cannot fit in the nibble;
		// the long form leaves the high nibble 0, which T() takes as the sign that an explicit id
		// follows.
		if (delta > 0 && delta <= 15) {
			writeByte(delta << 4 | compactType);
		} else {
			writeByte(compactType);
			a(field.a_5);
		}
		// Set in both forms so the next delta counts from this id.
		lastField = field.a_5;
	}

	@Override
	public void d() throws ac {
		// A lone zero byte marks the stop, and T() turns it into a header of type 0.
		writeByte(0);
	}

	@Override
	public void a(aq map) throws ac {
		// An empty map is a single zero byte with no types byte, which matches a_5 skipping that
		// byte when the size is 0.
		if (map.c == 0) {
			writeByte(0);
		} else {
			// Example: size 2 gives varint 2, then one byte with the key's compact type in the
			// high nibble and the value's in the low.
			varint(map.c & 0xFFFFFFFFL);
			writeByte(COMPACT[map.j] << 4 | COMPACT[map.i]);
		}
	}

	@Override
	public void a(ap list) throws ac {
		// Sizes 0 to 14 share the header byte, so 3 elements give 3 << 4 | COMPACT[type]; a nibble
		// of 15 is kept as the marker, and 20 elements give 0xF0 | type followed by varint 20.
		if (list.b < 15) {
			writeByte(list.b << 4 | COMPACT[list.j]);
		} else {
			writeByte(0xF0 | COMPACT[list.j]);
			varint(list.b & 0xFFFFFFFFL);
		}
	}

	@Override
	public void a(boolean value) throws ac {
		// Inside a field, the value becomes the header's type nibble, 1 for true and 2 for false,
		// with no value byte after it; outside a field, as in a list, it is a single byte of 1 or
		// 2.
		if (boolField != null) {
			fieldHeader(boolField, value ? 1 : 2);
			// Cleared so that a later bool outside a field is written as its own byte.
			boolField = null;
		} else {
			writeByte(value ? 1 : 2);
		}
	}

	@Override
	public void a(short i16) throws ac {
		// i16 widens to i32 and shares its zigzag varint, so the reader's b() narrows the same
		// bytes back.
		a((int) i16);
	}

	@Override
	public void a(int i32) throws ac {
		// Zigzag maps n to 2n for n >= 0 and to -2n-1 below 0, so small magnitudes stay short: -1
		// gives 1, one byte, and 300 gives 600, the bytes 0xd8 0x04. The mask keeps the widened
		// long unsigned.
		varint((i32 << 1 ^ i32 >> 31) & 0xFFFFFFFFL);
	}

	@Override
	public void b(long i64) throws ac {
		// The same zigzag in 64 bits, so -2 gives 3; no mask is needed because varint shifts with
		// >>>.
		varint(i64 << 1 ^ i64 >> 63);
	}

	@Override
	public void a(double dub) throws ac {
		// Written lowest byte first as 8 bytes, so 1.0 gives six zero bytes followed by 0xf0 0x3f.
		long bits = Double.doubleToLongBits(dub);
		for (int k = 0; k < 8; k++) {
			bytes[k] = (byte) (bits >> 8 * k);
		}
		a.b_4(bytes, 0, 8);
	}

	@Override
	public void a(String str) throws ac {
		// The length is the UTF-8 byte count, not the char count: "é" is two bytes.
		byte[] data = str.getBytes(StandardCharsets.UTF_8);
		varint(data.length);
		a.b_4(data, 0, data.length);
	}

	@Override
	public void a(ByteBuffer bin) throws ac {
		// Writes from position to limit and leaves position where it is; the buffer needs an
		// accessible backing array, and arrayOffset finds the bytes within it.
		int length = bin.limit() - bin.position();
		varint(length);
		a.b_4(bin.array(), bin.arrayOffset() + bin.position(), length);
	}

	private void writeByte(int value) throws ac {
		bytes[0] = (byte) value;
		// Here a is the inherited transport field and not the nested class a, because Java
		// resolves a simple name to a variable before a type.
		a.b_4(bytes, 0, 1);
	}

	/** Writes n as an unsigned varint: 7 bits a byte, lowest group first. */
	private void varint(long n) throws ac {
		// Loops while bits remain above the low 7, marking each such byte with 0x80 to say more
		// follow; 600 gives 0x58 | 0x80 = 0xd8 and then 4. The unsigned shift lets a negative long
		// end after 10 bytes.
		while ((n & ~0x7FL) != 0) {
			writeByte((int) (n & 0x7F) | 0x80);
			n >>>= 7;
		}
		writeByte((int) n);
	}

	@Override
	public bo l() {
		// Reads no bytes; it only saves lastField, as p does on the write side, so T() counts the
		// inner struct's ids from 0.
		p();
		return STRUCT;
	}

	@Override
	public void q() {
		// Reads no bytes; it restores the outer struct's lastField.
		b_4();
	}

	@Override
	public ao T() throws ac {
		// Masked to 0..255 so the nibble shifts below see no sign bits.
		int header = a_8() & 0xFF;
		// At the stop, lastField is left as it was.
		if (header == 0) {
			return new ao("", (byte) 0, (short) 0);
		}
		int delta = header >> 4;
		byte type = binaryType(header & 0x0F);
		// A high nibble of 0 means an explicit zigzag i16 id follows; otherwise the id is
		// lastField plus the nibble, so header 0x12 after field 20 gives field 21.
		short id = delta == 0 ? b() : (short) (lastField + delta);
		if (type == BOOL) {
			// A bool field's value is in its type nibble, where 1 is true; z() returns it next and
			// clears it.
			boolValue = (header & 0x0F) == 1;
		}
		lastField = id;
		return new ao("", type, id);
	}

	@Override
	public aq a_5() throws ac {
		int size = size();
		// The types byte exists only when the map is not empty, so size 0 reads no further and
		// gives both types from nibble 0.
		int types = size == 0 ? 0 : a_8() & 0xFF;
		return new aq(binaryType(types >> 4), binaryType(types & 0x0F), size);
	}

	@Override
	public ap a_6() throws ac {
		int header = a_8() & 0xFF;
		// A high nibble of 15 means the size follows as a varint, so 0xF8 then 20 gives 20
		// elements; any other nibble is itself the size.
		int size = header >> 4 == 15 ? size() : header >> 4;
		return new ap(binaryType(header & 0x0F), size);
	}

	@Override
	public bn a_7() throws ac {
		ap list = a_6();
		// A set uses the same header layout as a list.
		return new bn(list.j, list.b);
	}

	@Override
	public boolean z() throws ac {
		// A value kept by T() from a bool field's header comes first; otherwise the bool is its
		// own byte, and only 1 reads as true.
		if (boolValue != null) {
			boolean value = boolValue;
			boolValue = null;
			return value;
		}
		return a_8() == 1;
	}

	@Override
	public byte a_8() throws ac {
		// Exactly one byte; per bw's contract the transport throws rather than returning fewer.
		a.b(bytes, 0, 1);
		return bytes[0];
	}

	@Override
	public short b() throws ac {
		// Reads a zigzag i32 and narrows it to 16 bits.
		return (short) e();
	}

	@Override
	public int e() throws ac {
		int n = (int) varint();
		// Undoes zigzag: n >>> 1 is the magnitude, and -(n & 1) is all ones for odd n, which flips
		// it; 1 gives -1 and 600 gives 300.
		return n >>> 1 ^ -(n & 1);
	}

	@Override
	public long c() throws ac {
		long n = varint();
		// The same in 64 bits, so 3 gives -2.
		return n >>> 1 ^ -(n & 1);
	}

	@Override
	public double a_9() throws ac {
		a.b(bytes, 0, 8);
		long bits = 0;
		for (int k = 0; k < 8; k++) {
			// Byte k goes to bits 8k to 8k+7, and & 0xFFL stops a negative byte from
			// sign-extending over the higher bits.
			bits |= (bytes[k] & 0xFFL) << 8 * k;
		}
		return Double.longBitsToDouble(bits);
	}

	@Override
	public String g() throws ac {
		// The wrapped array is exactly the string's length, so the whole array is the UTF-8 text.
		return new String(a_10().array(), StandardCharsets.UTF_8);
	}

	@Override
	public ByteBuffer a_10() throws ac {
		// Allocates the declared length before reading, and size() has already turned down
		// negative lengths.
		byte[] data = new byte[size()];
		a.b(data, 0, data.length);
		return ByteBuffer.wrap(data);
	}

	private long varint() throws ac {
		long result = 0;
		// Stops at the first byte whose top bit is clear, which is a non-negative Java byte, each
		// byte adding 7 bits above the ones before; 0xd8 then 4 gives 0x58 + (4 << 7) = 600.
		for (int shift = 0;; shift += 7) {
			byte b = a_8();
			result |= (long) (b & 0x7F) << shift;
			if (b >= 0) {
				return result;
			}
		}
	}

	/** Reads a length or a size, which may not be negative. */
	private int size() throws ac {
		// A varint above Integer.MAX_VALUE turns negative in the cast and is refused here.
		int size = (int) varint();
		if (size < 0) {
			throw new as("Negative length: " + size);
		}
		return size;
	}

	private static byte binaryType(int compactType) throws as {
		// Compact nibbles 13 to 15 have no entry and throw as; a nibble can't be negative, so no
		// lower check is needed.
		if (compactType >= BINARY.length) {
			throw new as("Unknown type: " + compactType);
		}
		return BINARY[compactType];
	}

	/**
	 * Factory that builds an an for a given transport.
	 */
	public static final class a implements bl {
		@Override
		public ar a(bw transport) {
			// Each transport gets a new an, so the field stack and any pending bool are not shared
			// between transports.
			return new an(transport);
		}
	}
}
