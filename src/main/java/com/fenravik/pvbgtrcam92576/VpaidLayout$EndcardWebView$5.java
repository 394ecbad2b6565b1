/*
 * Works like the two-argument callback beside it but holds one key. On any script result it
 * launches that package through AppLauncher, rebuilds a string from its own byte table and passes
 * it to the view through access$1600. On failure it logs and calls handleError.
 */
package com.fenravik.pvbgtrcam92576;

import android.webkit.ValueCallback;

final class VpaidLayout$EndcardWebView$5
  implements ValueCallback
{
  private static final byte[] table = { 49, 55, -16, 101, 10, -9, 0, -1, 18, -13, -32, 31, 12, 1 };
  private static int offset = 27;
  final VpaidLayout.EndcardWebView view;
  final String key;
  
  VpaidLayout$EndcardWebView$5(VpaidLayout.EndcardWebView paramEndcardWebView, String paramString)
  {
    this.view = paramEndcardWebView;this.key = paramString;
  }
  
  public final void onReceiveValue(Object paramObject)
  {
    try
    {
      int outIndex = 0;
      AppLauncher.launchPackage(this.view.getContext(), this.key);
      VpaidLayout.EndcardWebView localEndcardWebView = this.view;
      // rebuild the encoded string from the table
      byte seed = table[6];
      int tableIndex = seed * 3 + 4;
      byte[] source = table;
      int length = seed * 2 + 11;
      int current = 101 - seed * 3;
      byte[] bytes = new byte[length];
      int last = length - 1;
      if (source == null)
      {
        current = tableIndex + current - 1;
        tableIndex++;
      }
      while (true)
      {
        // Each byte is written before the output index advances. Each next value adds the
        // following table entry minus 1, and the loop returns right after filling the final slot.
        bytes[outIndex] = (byte) current;
        if (outIndex == last)
        {
          VpaidLayout.EndcardWebView.access$1600(localEndcardWebView, new String(bytes, 0).intern());
          return;
        }
        outIndex++;
        current = source[tableIndex] + current - 1;
        tableIndex++;
      }
    } 
    catch (Exception localException)
    {
      Logger.log("Exception", localException);
      this.view.handleError();
    }
  }
}
