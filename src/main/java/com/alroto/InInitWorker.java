/*
 * Runnable that runs the InitTask held by an InitConfig. If execute throws any Exception, it logs
 * the failure through SdkLogger.logError with two strings built by decode from DATA, so the
 * failure does not escape run.
 */
package com.alroto;

final class InInitWorker
  implements Runnable
{
  private static final short[] DATA = {102, -18, 56, -79, -4267, -4228, -4237, -4259, -4225, -4215, -4261, -4260, -4233,
      -4229, -4245, -4237, -4253, -19821, 8311, -5249, -13941, 6330, -4038, 19822};

  private InitConfig config;
  
  InInitWorker(InitConfig config)
  {
    this.config = config;
  }
  
  @Override
  public final void run()
  {
    try
    {
      config.initTask.execute();
    }
    catch (Exception e)
    {
      // By the length formula in decode, the first string has 14 characters and the second has 8.
      // The two calls read DATA indices 4 to 16 and 17 to 23.
      SdkLogger.logError(decode(1, -1, 0).intern(), decode(0, 12, 1).intern(), e);
    }
  }
  
  // Decodes an obfuscated string from DATA.
  private static String decode(int lengthStep, int offset, int seed)
  {
    short[] data = DATA;
    // lengthStep 1 gives 1*6+8 = 14 characters, and lengthStep 0 gives 8.
    int length = lengthStep * 6 + 8;
    int index = 0;
    char[] chars = new char[length];
    int last = length - 1;
    int position = offset + 4;
    int value = seed * 21067 + 85;
    while (true)
    {
      chars[index] = (char) value;
      position++;
      int next = index + 1;
      if (index == last) {
        return new String(chars);
      }
      // Each character after the first is the previous value minus the DATA entry at position and
      // 4240. position is advanced before it is read, so the first entry used is offset+5.
      value = value - data[position] - 4240;
      index = next;
    }
  }
}
