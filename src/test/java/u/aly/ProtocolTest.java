/*
 * Checks the encoders byte for byte and by round trip: Sample unions through the default writer
 * and reader, the binary protocol, the tuple scheme through the Tuple subclass of an, and the
 * compact protocol's calls one at a time. Writers send bytes to a ByteArrayOutputStream through
 * bu, and over() hands those bytes to readers through bv. The last test checks that a reader still
 * works after a truncated input has thrown.
 */
package u.aly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ProtocolTest {

	/** A union as generated code makes one: a string, an i32 and a binary field. */
	static final class Sample extends af {
		/**
		 * Each constant pairs a field id with the type a header must carry; DATA has the same type
		 * as TEXT, so on read only the id tells them apart.
		 */
		enum Field implements ad {
			TEXT(1, 11), NUMBER(2, 8), DATA(3, 11);

			final short id;
			final byte type;

			Field(int id, int type) {
				this.id = (short) id;
				this.type = (byte) type;
			}

			@Override
			public short a() {
				return id;
			}
		}

		/**
		 * Stores the field and value and returns this, so the constants below are each built in
		 * one expression.
		 */
		Sample set(Field field, Object value) {
			a_5 = field;
			a_6 = value;
			return this;
		}

		@Override
		protected void c(ar oprot) throws ac {
			// Writes just the value, the same as d; nothing here writes a header around it.
			d(oprot);
		}

		@Override
		protected void d(ar oprot) throws ac {
			// Chooses the write call by field, and DATA falls to the default branch as a
			// ByteBuffer.
			switch ((Field) a_5) {
			case TEXT: oprot.a((String) a_6); break;
			case NUMBER: oprot.a((int) (Integer) a_6); break;
			default: oprot.a((ByteBuffer) a_6);
			}
		}

		@Override
		protected Object a(ar iprot, ao field) throws ac {
			// An unknown id, or a header type that differs from the declared one, gives null, and
			// no value is read here.
			Field known = a(field.a_5);
			return known != null && known.type == field.i ? a(iprot, field.a_5) : null;
		}

		@Override
		protected Object a(ar iprot, short fieldId) throws ac {
			// The id alone chooses the read, with no type check; an unknown id makes a(fieldId)
			// null, and a switch on null throws NullPointerException.
			switch (a(fieldId)) {
			case TEXT: return iprot.g();
			case NUMBER: return iprot.e();
			default: return iprot.a_10();
			}
		}

		@Override
		protected ao a(ad field) {
			Field f = (Field) field;
			// The header name is the constant's name in lower case, the form the test expects in
			// toString, as in "text:héllo".
			return new ao(f.name().toLowerCase(), f.type, f.id);
		}

		@Override
		protected bo k() {
			return new bo();
		}

		@Override
		protected Field a(short fieldId) {
			// Searches the three constants and gives null for an unknown id.
			return Arrays.stream(Field.values()).filter(f -> f.id == fieldId).findFirst().orElse(null);
		}
	}

	/** A protocol whose structs use the tuple scheme. */
	static final class Tuple extends an {
		Tuple(bw transport) {
			super(transport);
		}

		@Override
		public Class a() {
			// Only the scheme family changes, and the bytes underneath are still compact.
			return bt.class;
		}
	}

	/**
	 * The é takes two UTF-8 bytes, so the byte length differs from the char count.
	 */
	private static final Sample TEXT = new Sample().set(Sample.Field.TEXT, "héllo");
	/**
	 * -42 zigzags to 83, the value byte that tupleSchemeWritesIdAndValue expects.
	 */
	private static final Sample NUMBER = new Sample().set(Sample.Field.NUMBER, -42);
	/**
	 * The bytes 1 and 0xab print as "01 ab" in toString.
	 */
	private static final Sample DATA = new Sample().set(Sample.Field.DATA, ByteBuffer.wrap(new byte[] { 1, (byte) 0xab }));

	private static Sample read(ab reader, byte[] bytes) throws ac {
		// A new Sample each time, so nothing carries over from the union that was written.
		Sample back = new Sample();
		reader.a(back, bytes);
		return back;
	}

	/**
	 * position starts at its default of 0, so the whole array can be read.
	 */
	private static bv over(byte[] bytes) {
		bv transport = new bv();
		transport.buffer = bytes;
		transport.end = bytes.length;
		return transport;
	}

	private static void assertSame(Sample expected, Sample actual) {
		assertEquals(expected.a(), actual.a());
		assertEquals(expected.a_5(), actual.a_5());
	}

	@Test
	public void roundTripThroughTheDefaultProtocol() throws ac {
		for (Sample union : new Sample[] { TEXT, NUMBER, DATA }) {
			// Each union is written to bytes and read back, and the copy must match in field and
			// value.
			assertSame(union, read(new ab(), new ae().a(union)));
		}
		assertEquals("<Sample text:héllo>", TEXT.toString());
		assertEquals("<Sample data:01 ab>", DATA.toString());
		// A union with no field set still prints, with nothing after the name.
		assertEquals("<Sample >", new Sample().toString());
	}

	@Test
	public void binaryWrittenUnionIsReadBack() throws ac {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TEXT.b(new am(new bu(out), false, true));
		// Written straight to a stream and read back with a reader built from am.a.
		assertSame(TEXT, read(new ab(new am.a()), out.toByteArray()));
	}

	@Test
	public void unsetUnionIsNotWritten() {
		// Writing a union with no field set throws as with exactly this message.
		assertEquals("Cannot write a TUnion with no set value!", assertThrows(as.class, () -> new ae().a(new Sample())).getMessage());
	}

	@Test
	public void tupleSchemeWritesIdAndValue() throws ac {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NUMBER.b(new Tuple(new bu(out)));
		// Two bytes and no headers: 4 is the id 2 zigzagged, and 83 is -42 zigzagged.
		assertArrayEquals(new byte[] { 4, 83 }, out.toByteArray());
		// Reading back needs the same scheme family, so the reader is built with Tuple as well.
		assertSame(NUMBER, read(new ab(Tuple::new), out.toByteArray()));
	}

	@Test
	public void binaryRules() throws ac {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		am writer = new am(new bu(out), false, true);
		writer.a((short) 0x1234);
		writer.a(0x01020304);
		writer.a("é");
		// The expected bytes are big-endian: 0x1234 as 12 34, the int as 01 02 03 04, and "é" as a
		// four-byte length 2 followed by its two UTF-8 bytes.
		assertArrayEquals(new byte[] { 0x12, 0x34, 1, 2, 3, 4, 0, 0, 0, 2, (byte) 0xc3, (byte) 0xa9 }, out.toByteArray());

		am reader = new am(over(new byte[] { 0, 0, 0, 6, 1, 2, 3, 4, 5, 6, 0, 0, 0, 5, 1, 2, 3, 4, 5 }), false, true);
		// Per this test, after b(10) a first read of 6 bytes succeeds and the next one, of 5,
		// fails as exceeding the length, although the array still holds those 5 bytes.
		reader.b(10);
		assertEquals(6, reader.a_10().remaining());
		assertEquals("Message length exceeded: 5", assertThrows(as.class, reader::a_10).getMessage());
		am negative = new am(over(new byte[] { -1, -1, -1, -1 }), false, true);
		// Four 0xff bytes read as the length -1 and are refused.
		assertEquals("Negative length: -1", assertThrows(as.class, negative::a_10).getMessage());
	}

	private static void assertField(ao field, int type, int id) {
		assertEquals(type, field.i);
		assertEquals(id, field.a_5);
	}

	@Test
	public void compactRules() throws ac {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		an writer = new an(new bu(out));
		writer.a(-1);
		writer.a(300);
		writer.b(-2L);
		// The struct begin writes nothing, but field ids then count from 0, so field 1 is delta 1.
		writer.p();
		writer.a(new ao("", (byte) 8, (short) 1));
		writer.a(7);
		writer.a(new ao("", (byte) 2, (short) 20));
		writer.a(true);
		writer.a(new ao("", (byte) 2, (short) 21));
		writer.a(false);
		writer.d();
		writer.b_4();
		writer.a(new ap((byte) 8, 3));
		writer.a(new ap((byte) 11, 20));
		writer.a(new aq((byte) 11, (byte) 8, 2));
		writer.a(new aq((byte) 11, (byte) 8, 0));
		writer.a(1.0);
		byte[] bytes = out.toByteArray();
		// The writes line up in order: -1 gives 1; 300 gives 0xd8 4; -2L gives 3; field 1 gives
		// header 0x15 and 7 gives 14; field 20 needs the long form, 1 then 40; field 21 is delta 1
		// carrying false, 0x12; then the stop 0, the lists 0x35 and 0xf8 then 20, the maps 2 0x85
		// and 0, and 1.0 with its lowest byte first.
		assertArrayEquals(new byte[] { 1, (byte) 0xd8, 4, 3, 0x15, 14, 1, 40, 0x12, 0, 0x35, (byte) 0xf8, 20, 2, (byte) 0x85, 0,
				0, 0, 0, 0, 0, 0, (byte) 0xf0, 0x3f }, bytes);

		// Reads in the same order as the writes, which the field deltas and the bool kept from the
		// header depend on.
		an reader = new an(over(bytes));
		assertEquals(-1, reader.e());
		assertEquals(300, reader.e());
		assertEquals(-2L, reader.c());
		// Matches the writer's p, so T() counts field ids from 0.
		reader.l();
		assertField(reader.T(), 8, 1);
		assertEquals(7, reader.e());
		assertField(reader.T(), 2, 20);
		// No byte is read here: the value came from the field header.
		assertEquals(true, reader.z());
		assertField(reader.T(), 2, 21);
		assertEquals(false, reader.z());
		// The stop reads as type 0 with id 0.
		assertField(reader.T(), 0, 0);
		reader.q();
		ap list = reader.a_6();
		assertEquals(List.of(8, 3), List.of((int) list.j, list.b));
		list = reader.a_6();
		assertEquals(List.of(11, 20), List.of((int) list.j, list.b));
		aq map = reader.a_5();
		assertEquals(List.of(11, 8, 2), List.of((int) map.j, (int) map.i, map.c));
		// An empty map reads only its single zero byte.
		assertEquals(0, reader.a_5().c);
		assertEquals(1.0, reader.a_9(), 0);
	}

	@Test
	public void readerIsReusedAfterAFailedRead() throws ac {
		ab reader = new ab();
		byte[] bytes = new ae().a(TEXT);
		// Two bytes short, so the read throws partway; the same reader must then read the full
		// bytes with nothing left over from the failed attempt.
		assertThrows(ac.class, () -> read(reader, Arrays.copyOf(bytes, bytes.length - 2)));
		assertSame(TEXT, read(reader, bytes));
	}
}
