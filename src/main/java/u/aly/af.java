/*
 * Abstract base for union structs that hold one set field: the a_5 field names it and the a_6
 * field holds its value. Reading and writing pick a scheme by the protocol's class through
 * SCHEMES. StandardScheme wraps the field in struct and field-header calls, while TupleScheme
 * writes only the field id and the value. Subclasses give the per-field reads, writes and
 * id-to-field lookups through the abstract methods.
 */
package u.aly;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public abstract class af implements bj {

	/**
	 * The field that is currently set.
	 */
	protected ad a_5 = null;

	/**
	 * The value of the field that is currently set.
	 */
	protected Object a_6 = null;

	protected af() {
        this.a_5 = null;
        this.a_6 = null;
	}


	/**
	 * find out which field is set
	 */
	public final ad a() {
		return a_5;
	}

	/**
	 * Despite the name, this returns the value field a_6, not the field a_5.
	 */
	public final Object a_5() {
		return a_6;
	}

	/**
	 * 
	 * @return whether a field is set
	 */
	public final boolean d() {
		return a_5 != null;
	}

	@Override
	public final void a(ar iprot) throws ac {
		// SCHEMES maps bs to StandardScheme and bt to TupleScheme. Any other protocol class gives
		// null and a NullPointerException.
		SCHEMES.get(iprot.a()).a().a(iprot, this);
	}
	
	@Override
	public final void b(ar oprot) throws ac {
		SCHEMES.get(oprot.a()).a().b(oprot, this);
	}
	
	 @Override
	 public String toString()
	 {
	   StringBuilder sb = new StringBuilder();
	   sb.append("<");
	   sb.append(getClass().getSimpleName());
	   sb.append(" ");

	   if (a_5 != null) {
	     Object v = a_6;
	     // Prints the a member of the descriptor for the set field, then the value. ByteBuffer
	     // values go through aa.a instead of toString.
	     sb.append(a(a_5).a);
	     sb.append(":");
	     if ((v instanceof ByteBuffer)) {
	       aa.a((ByteBuffer)v, sb);
	     } else {
	       sb.append(v.toString());
	     }
	   }
	   sb.append(">");
	   return sb.toString();
	 }
	 protected abstract void d(ar protocol) throws ac;
	 
	 protected abstract void c(ar protocol) throws ac;
	 
	 protected abstract Object a(ar protocol, short fieldId) throws ac;
	 
	 protected abstract Object a(ar protocol, ao field) throws ac;
	 
	 protected abstract ao a(ad field);
	 
	 protected abstract bo k();
	 
	 protected abstract ad a(short fieldId);
	 
	 private static final Map<Class<?>, br> SCHEMES = new HashMap<>();

	 static
	 {
	   SCHEMES.put(bs.class, new StandardSchemeFactory());
	   SCHEMES.put(bt.class, new TupleSchemeFactory());
	 }
	 
	 static final class StandardSchemeFactory implements br { 
		 private StandardSchemeFactory() {}  
		 @Override
		 public final bq a() { return new StandardScheme(); }
	   
     }
	 static final class TupleSchemeFactory implements br
	 {
	   private TupleSchemeFactory() {}
	   
	   @Override
	   public final bq a()
	   {
	     return new TupleScheme();
	   }
	 }
	 
	 static final class StandardScheme extends bs
	 {
	   private StandardScheme() {}

	   @Override
	   public final void a(ar iprot, bj struct) throws ac
	   {
		 af tunion = (af)struct;
	     // Clearing both fields first means that when the subclass returns null for the field, the
	     // union ends up unset rather than keeping a value from an earlier read.
	     tunion.a_5 = null;
	     tunion.a_6 = null;
	     iprot.l();
	     
	     // Reads the one field header, and the subclass reads the value for it. a_5 is set only
	     // when that value is not null.
	     ao schemeField = iprot.T();
	     tunion.a_6 = tunion.a(iprot, schemeField);
	     if (tunion.a_6 != null) {
	       tunion.a_5 = tunion.a(schemeField.a_5);
	     }
	     // The second T() reads the header after the value and discards it, so only one field is
	     // taken per union.
	     iprot.T();
	     iprot.q();
	   }
	   
	   @Override
	   public final void b(ar oprot, bj struct) throws ac {
	     af tunion = (af)struct;
	     if ((tunion.a() == null) || (tunion.a_5() == null)) {
	       throw new as("Cannot write a TUnion with no set value!");
	     }
	     tunion.k();
	     oprot.p();
	     // When oprot is an am, this gives one type byte, a two-byte id, the value written by c,
	     // then the zero byte from d(). The struct begin and end calls write nothing.
	     oprot.a(tunion.a(tunion.a_5));
	     tunion.c(oprot);
	     oprot.d();
	     oprot.b_4();
	   }
	 }
	 
	 static final class TupleScheme extends bt
	 {
	   private TupleScheme() {}

	   @Override
	   public final void a(ar iprot, bj struct)
	     throws ac
	   {
	     af tunion = (af)struct;
	     tunion.a_5 = null;
	     tunion.a_6 = null;
		 // The tuple form has no header type or stop byte, only the 16-bit id read by b(). The
		 // subclass then reads the value by that id.
		 short fieldID = iprot.b();
		 tunion.a_6 = tunion.a(iprot, fieldID);
		 if (tunion.a_6 != null) {
			 tunion.a_5 = tunion.a(fieldID);
		 }
	   }
	   
	   @Override
	   public final void b(ar oprot, bj struct)
	     throws ac
	   {
	     af tunion = (af)struct;
	     if ((tunion.a() == null) || (tunion.a_5() == null)) {
	       throw new as("Cannot write a TUnion with no set value!");
	     }
	     // Mirrors the tuple read: the set field's a() goes first, then d writes the value.
	     oprot.a(tunion.a_5.a());
	     
	     tunion.d(oprot);
	   }
	 }
	}
