/*
 * Structs and unions drive these calls in a fixed order: struct begin, then each field header and
 * its value, then field stop and struct end, with map, list and set headers before their elements.
 * Each subclass encodes through the transport a, writing with its b_4 and reading with its b, and
 * keeps any state it needs between calls. Reads mirror writes one for one, so a reader must make
 * its calls in the order the writer made them.
 */
package u.aly;

import java.nio.ByteBuffer;

/**
 * A protocol: writes and reads typed values through the transport a.
 */
public abstract class ar {
	protected final bw a;

	protected ar(bw transport) {
		a = transport;
	}

	/**
	 * The scheme family that structs use with this protocol.
	 */
	public Class a() {
		// This default picks the standard scheme; an override that returns bt.class, as the test's
		// Tuple does, picks the tuple scheme.
		return bs.class;
	}

	/**
	 * Resets any state kept between messages.
	 */
	public void r() {
	}

	/** Struct begin. */
	public abstract void p() throws ac;

	/** Struct end. */
	public abstract void b_4() throws ac;

	/** Field begin. */
	public abstract void a(ao field) throws ac;

	/** Field stop. */
	public abstract void d() throws ac;

	public abstract void a(aq map) throws ac;

	public abstract void a(ap list) throws ac;

	public abstract void a(boolean value) throws ac;

	public abstract void a(short i16) throws ac;

	public abstract void a(int i32) throws ac;

	public abstract void b(long i64) throws ac;

	public abstract void a(double dub) throws ac;

	public abstract void a(String str) throws ac;

	public abstract void a(ByteBuffer bin) throws ac;

	/** Reads a struct's begin. */
	public abstract bo l() throws ac;

	/** Reads a struct's end. */
	public abstract void q() throws ac;

	/** Reads a field header; type 0 is the stop. */
	public abstract ao T() throws ac;

	public abstract aq a_5() throws ac;

	public abstract ap a_6() throws ac;

	/**
	 * The compact protocol reads a set with the same header as a list.
	 */
	public abstract bn a_7() throws ac;

	/**
	 * In the compact protocol the value of a bool field may come from its header, with no byte
	 * read.
	 */
	public abstract boolean z() throws ac;

	public abstract byte a_8() throws ac;

	public abstract short b() throws ac;

	public abstract int e() throws ac;

	public abstract long c() throws ac;

	public abstract double a_9() throws ac;

	public abstract String g() throws ac;

	public abstract ByteBuffer a_10() throws ac;
}
