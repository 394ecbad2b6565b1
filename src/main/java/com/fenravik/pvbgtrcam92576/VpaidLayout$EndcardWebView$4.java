/*
 * A value callback that ignores the script result it receives. It launches through AppLauncher
 * with the held key and value, then rebuilds a string from the static byte table and passes it to
 * the held view through access$1600. Any exception in either step is logged, and the view's
 * handleError is called.
 */
package com.fenravik.pvbgtrcam92576;

import android.webkit.ValueCallback;

final class VpaidLayout$EndcardWebView$4
  implements ValueCallback
{
  private static final byte[] table = { 37, 107, -121, 12, -5, 14, 5, 6, -13, 18, 21, -22, -2 };
  private static int offset = 150;
  final VpaidLayout.EndcardWebView view;
  final String key;
  final String value;
  
  VpaidLayout$EndcardWebView$4(VpaidLayout.EndcardWebView paramEndcardWebView, String paramString1, String paramString2)
  {
    this.view = paramEndcardWebView;this.key = paramString1;this.value = paramString2;
  }
  
  public final void onReceiveValue(Object paramObject)
  {
    try
    {
      AppLauncher.launch(this.view.getContext(), this.key, this.value);
      VpaidLayout.EndcardWebView localEndcardWebView = this.view;
      // rebuild the encoded string from the table
      int base = table[12] + 1;
      int step = base + 1;
      int tableIndex = base + 4;
      int length = 10 - step * 4;
      int current = step * 3 + 101;
      byte[] source = table;
      byte[] bytes = new byte[length];
      int last = length - 1;
      int outIndex;
      if (source == null)
      {
        outIndex = -1;
        current = -tableIndex + last + 4;
      }
      else
      {
        outIndex = -1;
      }
      while (true)
      {
        outIndex++;
        tableIndex++;
        bytes[outIndex] = (byte) current;
        if (outIndex == last)
        {
          // new String(bytes, 0) is the high-byte constructor, so each char is the byte's unsigned
          // value with a zero upper byte. intern returns the pooled instance for equal text.
          VpaidLayout.EndcardWebView.access$1600(localEndcardWebView, new String(bytes, 0).intern());
          return;
        }
        current = -source[tableIndex] + current + 4;
      }
    } 
    catch (Exception localException)
    {
      Logger.log("Exception", localException);
      this.view.handleError();
    }
  }
}
