/*
 * Binary protocol over the transport field a. Integers are written big-endian at fixed widths, and
 * strings and binary as a 4-byte length followed by the bytes. Struct begin and end write nothing,
 * and a single zero byte closes a field list. Reads take bytes directly from a's buffer when d()
 * shows enough of them, and otherwise copy them through readAll into scratch arrays. b(int) sets
 * an optional byte budget that checkReadLength enforces, and the nested factory a builds
 * instances.
 */
package u.aly;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class am
  extends ar
{
  /**
   * One shared struct descriptor that every l() call returns.
   */
  private static final bo STRUCT = new bo();
  private boolean readLengthSet = false;
  private int readLength;
  
  public am(bw transport, boolean strictRead, boolean strictWrite)
  {
    super(transport);
  }
  
  /**
   * The read always fills buf from index 0, and every caller here passes off 0.
   */
  private int readAll(byte[] buf, int off, int len)
    throws ac
  {
    checkReadLength(len);
    return a.b(buf, 0, len);
  }
  
  @Override
  public final void p() {}
  
  @Override
  public final void b_4() {}
  
  /**
   * These scratch buffers are reused on each write, so concurrent writes on one instance would
   * overwrite each other's bytes.
   */
  private byte[] i8out = new byte[1];
  private byte[] i16out = new byte[2];
  private byte[] i32out = new byte[4];
  private byte[] i64out = new byte[8];
  
  @Override
  public final void a(ao field)
    throws ac
  {
    // Mirrors T(): one byte, then field.a_5 through the overload that matches its type.
    writeByte(field.i);
    a(field.a_5);
  }
  
  @Override
  public final void d()
    throws ac
  {
    // The zero byte ends a field list. T() reads it back as type 0 and then reads no id.
    writeByte((byte)0);
  }
  
  @Override
  public final void a(aq map)
    throws ac
  {
    // A map header is two single bytes followed by a 4-byte count, and a_5() reads the same three
    // values in that order.
    writeByte(map.j);
    writeByte(map.i);
    
    a(map.c);
  }
  
  @Override
  public final void a(ap list)
    throws ac
  {
    writeByte(list.j);
    a(list.b);
  }
  
  @Override
  public final void a(boolean value)
    throws ac
  {
    writeByte(value ? (byte)1 : (byte)0);
  }
  
  private void writeByte(byte value)
    throws ac
  {
    i8out[0] = value;
    a.b_4(i8out, 0, 1);
  }
  
  @Override
  public final void a(short i16)
    throws ac
  {
    // Big-endian: 0x1234 becomes the bytes 12 34.
    i16out[0] = ((byte)(0xFF & i16 >> 8));
    i16out[1] = ((byte)(0xFF & i16));
    a.b_4(i16out, 0, 2);
  }
  
  @Override
  public final void a(int i32)
    throws ac
  {
    // 0x01020304 becomes 01 02 03 04, most significant byte first.
    i32out[0] = ((byte)(0xFF & i32 >> 24));
    i32out[1] = ((byte)(0xFF & i32 >> 16));
    i32out[2] = ((byte)(0xFF & i32 >> 8));
    i32out[3] = ((byte)(0xFF & i32));
    a.b_4(i32out, 0, 4);
  }
  
  @Override
  public final void b(long i64)
    throws ac
  {
    i64out[0] = ((byte)(0xFF & i64 >> 56));
    i64out[1] = ((byte)(0xFF & i64 >> 48));
    i64out[2] = ((byte)(0xFF & i64 >> 40));
    i64out[3] = ((byte)(0xFF & i64 >> 32));
    i64out[4] = ((byte)(0xFF & i64 >> 24));
    i64out[5] = ((byte)(0xFF & i64 >> 16));
    i64out[6] = ((byte)(0xFF & i64 >> 8));
    i64out[7] = ((byte)(0xFF & i64));
    a.b_4(i64out, 0, 8);
  }
  
  @Override
  public final void a(double dub)
    throws ac
  {
    // A double is written as its IEEE 754 bit pattern through the 8-byte writer, and a_9 reverses
    // this with longBitsToDouble.
    b(Double.doubleToLongBits(dub));
  }
  
  @Override
  public final void a(String str)
    throws ac
  {
    try
    {
      // The length prefix is the UTF-8 byte count, not the char count. "é" is 1 char but 2 bytes,
      // which gives 00 00 00 02 C3 A9.
      byte[] dat = str.getBytes("UTF-8");
      a(dat.length);
      a.b_4(dat, 0, dat.length);
    }
    catch (UnsupportedEncodingException uex)
    {
      throw new ac("JVM DOES NOT SUPPORT UTF-8");
    }
  }
  
  @Override
  public final void a(ByteBuffer bin)
    throws ac
  {
    // Only the bytes between position and limit are written, and position is left unchanged.
    // array() needs an accessible backing array, so direct or read-only buffers throw.
    int length = bin.limit() - bin.position();
    a(length);
    a.b_4(bin.array(), bin.position() + bin.arrayOffset(), length);
  }
  
  @Override
  public final bo l()
  {
    return STRUCT;
  }
  
  @Override
  public final void q() {}
  
  @Override
  public final ao T()
    throws ac
  {
    byte type = a_8();
    // For type 0 (stop) no id bytes follow, so id is 0 and nothing more is read.
    short id = type == 0 ? 0 : b();
    return new ao("", type, id);
  }
  
  @Override
  public final aq a_5()
    throws ac
  {
    return new aq(a_8(), a_8(), e());
  }
  
  @Override
  public final ap a_6()
    throws ac
  {
    return new ap(a_8(), e());
  }
  
  @Override
  public final bn a_7()
    throws ac
  {
    return new bn(a_8(), e());
  }
  
  @Override
  public final boolean z()
    throws ac
  {
    return a_8() == 1;
  }
  
  private byte[] i8in = new byte[1];
  private byte[] i16in = new byte[2];
  private byte[] i32in = new byte[4];
  private byte[] i64in = new byte[8];
  
  @Override
  public final byte a_8()
    throws ac
  {
    // When a.d() is positive the byte is read from the transport buffer at a.i(), and a.a(1) moves
    // past it. Otherwise readAll copies it.
    if (a.d() > 0)
    {
      byte value = a.a()[a.i()];
      a.a(1);
      return value;
    }
    readAll(i8in, 0, 1);
    return i8in[0];
  }
  
  @Override
  public final short b()
    throws ac
  {
    byte[] buf = i16in;
    int off = 0;
    if (a.d() >= 2)
    {
      buf = a.a();
      off = a.i();
      a.a(2);
    }
    else
    {
      readAll(i16in, 0, 2);
    }
    // Each byte is masked with 0xFF before shifting to prevent sign extension. The bytes FF 38
    // give (short)0xFF38 = -200.
    return (short)((buf[off] & 0xFF) << 8 | buf[off + 1] & 0xFF);
  }
  
  @Override
  public final int e()
    throws ac
  {
    byte[] buf = i32in;
    int off = 0;
    if (a.d() >= 4)
    {
      buf = a.a();
      off = a.i();
      a.a(4);
    }
    else
    {
      readAll(i32in, 0, 4);
    }
    // The bytes 00 00 01 00 give 256, and FF FF FF FF gives -1.
    return (buf[off] & 0xFF) << 24 | (buf[off + 1] & 0xFF) << 16 | (buf[off + 2] & 0xFF) << 8 | buf[off + 3] & 0xFF;
  }
  
  @Override
  public final long c()
    throws ac
  {
    byte[] buf = i64in;
    int off = 0;
    if (a.d() >= 8)
    {
      buf = a.a();
      off = a.i();
      a.a(8);
    }
    else
    {
      readAll(i64in, 0, 8);
    }
    return (long)(buf[off] & 0xFF) << 56 | (long)(buf[off + 1] & 0xFF) << 48 | (long)(buf[off + 2] & 0xFF) << 40 | (long)(buf[off + 3] & 0xFF) << 32 | (long)(buf[off + 4] & 0xFF) << 24 | (long)(buf[off + 5] & 0xFF) << 16 | (long)(buf[off + 6] & 0xFF) << 8 | buf[off + 7] & 0xFF;
  }
  
  @Override
  public final double a_9()
    throws ac
  {
    return Double.longBitsToDouble(c());
  }
  
  @Override
  public final String g()
    throws ac
  {
    String str = null;
    
    int size = e();
    // When the whole string is already buffered, it is decoded in place without a copy. Otherwise
    // readStringBody copies it first.
    if (a.d() >= size) {
      try
      {
        str = new String(a.a(), a.i(), size, "UTF-8");
        a.a(size);
      }
      catch (UnsupportedEncodingException ex)
      {
        throw new ac("JVM DOES NOT SUPPORT UTF-8");
      }
    } else {
      str = readStringBody(size);
    }
    return str;
  }
  
  private String readStringBody(int size)
    throws ac
  {
    try
    {
      checkReadLength(size);
      // Allocation comes only after checkReadLength accepts size, so a negative or over-limit count fails before
      // any buffer is made.
      byte[] buf = new byte[size];
      a.b(buf, 0, size);
      return new String(buf, "UTF-8");
    }
    catch (UnsupportedEncodingException uex)
    {
      throw new ac("JVM DOES NOT SUPPORT UTF-8");
    }
  }
  
  @Override
  public final ByteBuffer a_10()
    throws ac
  {
    int size = e();
    // The check comes before either path is chosen, so a negative size fails before any wrap or
    // allocation.
    checkReadLength(size);
    
    ByteBuffer bb = null;
    if (a.d() >= size)
    {
      // The fast path wraps the transport's array without copying, so the result shares those
      // bytes and its position starts at a.i().
      bb = ByteBuffer.wrap(a.a(), a.i(), size);
      a.a(size);
    }
    else
    {
      byte[] buf = new byte[size];
      a.b(buf, 0, size);
      bb = ByteBuffer.wrap(buf);
    }
    return bb;
  }
  
  public final void b(int readLength)
  {
    // Sets a byte budget for variable-length reads. Once set, every checkReadLength call deducts
    // from it.
    this.readLength = readLength;
    readLengthSet = true;
  }
  
  private void checkReadLength(int length)
    throws ac
  {
    // Negative lengths are rejected whether or not a budget is set.
    if (length < 0) {
      throw new as("Negative length: " + length);
    }
    if (readLengthSet)
    {
      // With a budget of 10, reading 6 bytes leaves 4, and a following 5-byte read then fails with
      // "Message length exceeded: 5".
      readLength -= length;
      if (readLength < 0) {
        throw new as("Message length exceeded: " + length);
      }
    }
  }
  
  /**
   * Factory for am. Each constructor chain ends with readLength set to 0, so a(bw) never calls
   * b(int) and the protocols it creates have no read budget.
   */
  public static final class a
    implements bl
  {
    private boolean strictRead = false;
    private boolean strictWrite = true;
    private int readLength;
    
    public a()
    {
      this(false, true);
    }
    
    private a(boolean strictRead, boolean strictWrite)
    {
      this(false, true, 0);
    }
    
    private a(boolean strictRead, boolean strictWrite, int readLength)
    {
      this.strictRead = strictRead;
      this.strictWrite = strictWrite;
      this.readLength = 0;
    }
    
    @Override
    public final ar a(bw trans)
    {
      am binaryProtocol = new am(trans, strictRead, strictWrite);
      if (readLength != 0) {
        binaryProtocol.b(readLength);
      }
      return binaryProtocol;
    }
  }
}
