package u.aly;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Big-endian binary encoding: every number is written and read with the most significant byte
 * first.
 */
public final class am
  extends ar
{
  private static final bo i = new bo();
  private boolean e_3 = false;
  private int e;
  
  public am(bw transport, boolean strictRead, boolean strictWrite)
  {
    super(transport);
  }
  
  /**
   * Deducts len from any read limit, then fills buf from offset 0.
   */
  private int a(byte[] buf, int off, int len)
    throws ac
  {
    c(len);
    return a.b(buf, 0, len);
  }
  
  @Override
  public final void p() {}
  
  @Override
  public final void b_4() {}
  
  /**
   * Scratch arrays are reused on every write, so an instance is not thread-safe.
   */
  private byte[] a_4 = new byte[1];
  private byte[] b = new byte[2];
  private byte[] c = new byte[4];
  private byte[] d = new byte[8];
  
  @Override
  public final void a(ao field)
    throws ac
  {
    // A field header is the type byte followed by the 16-bit id.
    a(field.i);
    a(field.a_5);
  }
  
  @Override
  public final void d()
    throws ac
  {
    // The stop marker is a single zero type byte with no id.
    a((byte)0);
  }
  
  @Override
  public final void a(aq map)
    throws ac
  {
    // Map header: key type, value type, then a 32-bit size.
    a(map.j);
    a(map.i);
    
    a(map.c);
  }
  
  @Override
  public final void a(ap list)
    throws ac
  {
    a(list.j);
    a(list.b);
  }
  
  @Override
  public final void a(boolean value)
    throws ac
  {
    a(value ? (byte)1 : (byte)0);
  }
  
  private void a(byte value)
    throws ac
  {
    a_4[0] = value;
    a.b_4(a_4, 0, 1);
  }
  
  @Override
  public final void a(short i16)
    throws ac
  {
    // For example, 0x1234 is written as 0x12, 0x34.
    b[0] = ((byte)(0xFF & i16 >> 8));
    b[1] = ((byte)(0xFF & i16));
    a.b_4(b, 0, 2);
  }
  
  @Override
  public final void a(int i32)
    throws ac
  {
    c[0] = ((byte)(0xFF & i32 >> 24));
    c[1] = ((byte)(0xFF & i32 >> 16));
    c[2] = ((byte)(0xFF & i32 >> 8));
    c[3] = ((byte)(0xFF & i32));
    a.b_4(c, 0, 4);
  }
  
  @Override
  public final void b(long i64)
    throws ac
  {
    d[0] = ((byte)(int)(0xFF & i64 >> 56));
    d[1] = ((byte)(int)(0xFF & i64 >> 48));
    d[2] = ((byte)(int)(0xFF & i64 >> 40));
    d[3] = ((byte)(int)(0xFF & i64 >> 32));
    d[4] = ((byte)(int)(0xFF & i64 >> 24));
    d[5] = ((byte)(int)(0xFF & i64 >> 16));
    d[6] = ((byte)(int)(0xFF & i64 >> 8));
    d[7] = ((byte)(int)(0xFF & i64));
    a.b_4(d, 0, 8);
  }
  
  @Override
  public final void a(double dub)
    throws ac
  {
    b(Double.doubleToLongBits(dub));
  }
  
  @Override
  public final void a(String str)
    throws ac
  {
    try
    {
      // A string is a 32-bit byte count followed by UTF-8 bytes, so the count is of bytes, not
      // chars: "é" counts 2.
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
    // Writes only the bytes from position to limit and leaves the buffer's position unchanged. The
    // buffer must be array-backed, or array() throws.
    int length = bin.limit() - bin.position();
    a(length);
    a.b_4(bin.array(), bin.position() + bin.arrayOffset(), length);
  }
  
  @Override
  public final bo l()
  {
    return i;
  }
  
  @Override
  public final void q() {}
  
  @Override
  public final ao T()
    throws ac
  {
    byte type = a_8();
    // Type 0 ends a struct and has no id, so the id is read only for other types.
    short id = type == 0 ? 0 : b();
    return new ao("", type, id);
  }
  
  @Override
  public final aq a_5()
    throws ac
  {
    // Java evaluates arguments left to right, which matches the key, value, size order on the
    // wire.
    aq map = new aq(a_8(), a_8(), e());
    return map;
  }
  
  @Override
  public final ap a_6()
    throws ac
  {
    ap list = new ap(a_8(), e());
    return list;
  }
  
  @Override
  public final bn a_7()
    throws ac
  {
    bn set = new bn(a_8(), e());
    return set;
  }
  
  @Override
  public final boolean z()
    throws ac
  {
    // Only byte 1 reads as true; any other byte reads as false.
    return a_8() == 1;
  }
  
  private byte[] e_4 = new byte[1];
  private byte[] f = new byte[2];
  private byte[] g = new byte[4];
  private byte[] h = new byte[8];
  
  @Override
  public final byte a_8()
    throws ac
  {
    if (a.d() > 0)
    {
      byte value = a.a()[a.i()];
      a.a(1);
      return value;
    }
    a(e_4, 0, 1);
    return e_4[0];
  }
  
  @Override
  public final short b()
    throws ac
  {
    byte[] buf = f;
    int off = 0;
    if (a.d() >= 2)
    {
      buf = a.a();
      off = a.i();
      a.a(2);
    }
    else
    {
      a(f, 0, 2);
    }
    // Masking with 0xFF stops sign extension: bytes 0xFF, 0xFE give 0xFFFE, which is -2 as a
    // short.
    return (short)((buf[(off + 0)] & 0xFF) << 8 | buf[(off + 1)] & 0xFF);
  }
  
  @Override
  public final int e()
    throws ac
  {
    byte[] buf = g;
    int off = 0;
    if (a.d() >= 4)
    {
      buf = a.a();
      off = a.i();
      a.a(4);
    }
    else
    {
      a(g, 0, 4);
    }
    return (buf[(off + 0)] & 0xFF) << 24 | (buf[(off + 1)] & 0xFF) << 16 | (buf[(off + 2)] & 0xFF) << 8 | buf[(off + 3)] & 0xFF;
  }
  
  @Override
  public final long c()
    throws ac
  {
    byte[] buf = h;
    int off = 0;
    if (a.d() >= 8)
    {
      buf = a.a();
      off = a.i();
      a.a(8);
    }
    else
    {
      a(h, 0, 8);
    }
    // Each byte is widened to long before shifting. An int shifted by 56 would shift by only 24.
    return (long)(buf[(off + 0)] & 0xFF) << 56 | (long)(buf[(off + 1)] & 0xFF) << 48 | (long)(buf[(off + 2)] & 0xFF) << 40 | (long)(buf[(off + 3)] & 0xFF) << 32 | (long)(buf[(off + 4)] & 0xFF) << 24 | (long)(buf[(off + 5)] & 0xFF) << 16 | (long)(buf[(off + 6)] & 0xFF) << 8 | buf[(off + 7)] & 0xFF;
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
      // The slow path checks size against the limit before it allocates.
      str = a_11(size);
    }
    return str;
  }
  
  private String a_11(int size)
    throws ac
  {
    try
    {
      c(size);
      // Allocation comes only after c accepts size, so a negative or over-limit count fails before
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
    // This check runs before either path, so the limit applies to binary data too.
    c(size);
    
    ByteBuffer bb = null;
    if (a.d() >= size)
    {
      // wrap does not copy, so the result shares the source array; the other path copies.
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
    // Sets a byte budget for variable-length reads. Once set, every c call deducts from it.
    e = readLength;
    e_3 = true;
  }
  
  private void c(int length)
    throws ac
  {
    if (length < 0) {
      throw new as("Negative length: " + length);
    }
    if (e_3)
    {
      // With a budget of 10, reads of 6 then 5 fail on the second with "Message length exceeded:
      // 5".
      e -= length;
      if (e < 0) {
        throw new as("Message length exceeded: " + length);
      }
    }
  }
  
  /**
   * Factory that builds an am for a given transport.
   */
  public static final class a
    implements bl
  {
    private boolean a = false;
    private boolean b = true;
    private int c;
    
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
      this.a = strictRead;
      this.b = strictWrite;
      this.c = 0;
    }
    
    @Override
    public final ar a(bw trans)
    {
      am binaryProtocol = new am(trans, a, b);
      // A zero readLength leaves reads without a budget.
      if (c != 0) {
        binaryProtocol.b(c);
      }
      return binaryProtocol;
    }
  }
}
