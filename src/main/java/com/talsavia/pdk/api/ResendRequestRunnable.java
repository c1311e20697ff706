/*
 * Runs on a worker thread to check a verification code against a remote HTTP endpoint, then
 * reports to the UI handler. It reads the code and phone number from the EditTexts, computes the
 * amount, signs the request with an upper-cased MD5 digest, sends a GET, and turns the reply text
 * into a message string. Messages carry what = 1 and a msg entry.
 */
package com.talsavia.pdk.api;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

class ResendRequestRunnable
  implements Runnable
{
  final ResendClickListener clickListener;
  private final EditText codeField;
  private final String orderId;
  private final PtProduct product;
  private final int quantity;
  private final EditText phoneField;
  private final Handler handler;

  ResendRequestRunnable(ResendClickListener clickListener, EditText codeField, String orderId, PtProduct product, int quantity, EditText phoneField, Handler handler)
  {
    this.clickListener = clickListener;
    this.codeField = codeField;
    this.orderId = orderId;
    this.product = product;
    this.quantity = quantity;
    this.phoneField = phoneField;
    this.handler = handler;
  }

  public void run()
  {
    String cCode = this.codeField.getText().toString();
    String orderNum = this.orderId;
    // The int cast truncates toward zero. For example, price 650 and quantity 3 give 1950 * 0.01 =
    // 19.5, which is sent as 19.
    int cPriceYuan = (int)(this.product.getPrice() * this.quantity * 0.01D);
    String cMobileNo = this.phoneField.getText().toString();
    // Signature: MD5 of sp id, order, amount, mobile, code and the sp key
    String cMd5Key = "YOUR_SP_ID" + orderNum + cPriceYuan + cMobileNo + cCode + "YOUR_SP_KEY";
    String cMdKeyMd5 = Md5Helper.md5(cMd5Key).toUpperCase(Locale.getDefault());
    // Only the mobile number and the code go through Uri.encode. The order id and signature are
    // appended as they are, and the signature is computed over the raw values.
    String cUrl = "https://ydzf.vnetone.com/sdk/API/Checkyzm.aspx?spid=YOUR_SP_ID&sporder=" + orderNum + "&mz=" + cPriceYuan + "&mob=" + Uri.encode(cMobileNo) + "&yzmcode=" + Uri.encode(cCode) + "&sign=" + cMdKeyMd5;
    PtLog.logDebugTag("PtFacade", " submit md5:" + cMdKeyMd5);
    PtLog.logDebugTag("PtFacade", " submit url:" + cUrl);
    HttpClient client = HttpClientFactory.createHttpClient();
    HttpGet get = new HttpGet(cUrl);
    // A single Message is prepared up front and filled in by whichever branch runs, so each run
    // sends at most one message.
    Message msg = new Message();
    msg.what = 1;
    Bundle responseData = new Bundle();
    try {
      HttpResponse response = client.execute(get);
      if (response != null) {
        // The HTTP status code is only logged. A non-200 reply is still judged by its body text.
        int statusCode = response.getStatusLine().getStatusCode();
        String responseText = EntityUtils.toString(response.getEntity(), "utf-8");
        PtLog.logDebugTag("PtFacade", " submit statusCode:" + statusCode + " ,content" + responseText);
        if (responseText != null)
        {
          // For a reply beginning with 0001, replace removes every 0001| occurrence and the rest
          // is wrapped in asterisks, so 0001|abc becomes *abc*. A reply beginning with 0000 gives
          // an empty message. Any other reply stores no msg, so the handler reads null.
          if (responseText.startsWith("0001")) {
            responseData.putString("msg", "*" + responseText.replace("0001|", "") + "*");
          }
          else if (responseText.startsWith("0000")) {
            responseData.putString("msg", "");
          }
          msg.setData(responseData);
          this.handler.sendMessage(msg);
        }
      } else {
        responseData.putString("msg", "*网络异常*"); msg.setData(responseData);
        this.handler.sendMessage(msg);
      }
    } catch (Exception e) {
      e.printStackTrace();
      responseData.putString("msg", "*网络异常*");
      msg.setData(responseData);
      this.handler.sendMessage(msg);
    }
  }
}
