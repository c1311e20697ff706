/*
 * Holds a purchase receipt returned to callers. parseReceipt builds one from a JSON object string,
 * buildQueryString renders most of its fields as a query string, and writeToParcel flattens it for
 * the Parcelable CREATOR. Values are fixed at construction and read through getters.
 */
package com.talsavia.pdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PtReceipt
  implements Parcelable
{
  private String productId;
  private String currency;
  private int price;
  private int count;
  private long purchaseDate;
  private long generateDate;
  private String uuid;
  private String gamerId;
  private int status;
  private String signType;
  private String sign;
  /**
   * parseReceipt does not check status against these constants, so any int in the JSON is kept as
   * it is.
   */
  public static final int READY_STATUS = 1;
  public static final int SUCESS_STATUS = 2;
  /**
   * PtReceiptCreator must read values back in the order and types that writeToParcel writes them.
   */
  private static final Parcelable.Creator<PtReceipt> CREATOR = new PtReceiptCreator();

  protected PtReceipt(String productId, String currency, int price, int count, long purchaseDate, long generateDate, String uuid, String gamerId, int status, String signType, String sign)
  {
    this.productId = productId;
    this.currency = currency;
    this.price = price;
    this.count = count;
    this.purchaseDate = purchaseDate;
    this.generateDate = generateDate;
    this.uuid = uuid;
    this.gamerId = gamerId;
    this.status = status;
    this.signType = signType;
    this.sign = sign;
  }

  /**
   * Returns null, not a partial receipt, when the JSON is invalid or any of the eleven keys is
   * missing or has the wrong type. This holds because receipt is assigned only after every field
   * has been read, so callers must check for null.
   */
  protected static PtReceipt parseReceipt(String json)
  {
    PtReceipt receipt = null;
    try {
      JSONObject receiptObj = new JSONObject(json);
      String productId = receiptObj.getString("product_id");
      String currency = receiptObj.getString("currency");
      int price = receiptObj.getInt("price");
      int count = receiptObj.getInt("count");
      long purchaseDate = receiptObj.getLong("purchase_date");
      long generateDate = receiptObj.getLong("generate_date");
      int status = receiptObj.getInt("status");
      String uuid = receiptObj.getString("uuid");
      String gamerId = receiptObj.getString("gamer_id");
      String signType = receiptObj.getString("sign_type");
      String sign = receiptObj.getString("sign");
      receipt = new PtReceipt(productId, currency, price, count, purchaseDate, generateDate, uuid, gamerId, status, signType, sign);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return receipt;
  }

  /**
   * Keys are emitted in alphabetical order, and sign and sign_type are left out. Values are
   * inserted as they are, without URL encoding. Example: count 2, currency CNY, gamerId g1,
   * generateDate 10, price 600, productId p1, purchaseDate 9, status 2 and uuid u1 give
   * count=2&currency=CNY&gamer_id=g1&generate_date=10&price=600&product_id=p1&purchase_date=9&status=2&uuid=u1.
   * A null receipt throws NullPointerException.
   */
  protected static String buildQueryString(PtReceipt receipt)
  {
    String count = "count=" + receipt.getCount();
    String currency = "&currency=" + receipt.getCurrency();
    String gamerId = "&gamer_id=" + receipt.getGamerId();
    String generateDate = "&generate_date=" + receipt.getGenerateDate();
    String price = "&price=" + receipt.getPrice();
    String productId = "&product_id=" + receipt.getProductId();
    String purchaseDate = "&purchase_date=" + receipt.getPurchaseDate();
    String status = "&status=" + receipt.getStatus();
    String uuid = "&uuid=" + receipt.getUuid();
    return count + currency + gamerId + generateDate + price + productId + purchaseDate + status + uuid;
  }

  public int describeContents()
  {
    return 0;
  }

  public int getCount() {
    return this.count;
  }

  public String getCurrency() {
    return this.currency;
  }

  public String getGamerId() {
    return this.gamerId;
  }

  public long getGenerateDate() {
    return this.generateDate;
  }

  public int getPrice() {
    return this.price;
  }

  public String getProductId() {
    return this.productId;
  }

  public long getPurchaseDate() {
    return this.purchaseDate;
  }

  public String getSign() {
    return this.sign;
  }

  public String getSignType() {
    return this.signType;
  }

  public int getStatus() {
    return this.status;
  }

  public String getUuid() {
    return this.uuid;
  }

  /**
   * Writes eleven values, with longs for the two dates. PtReceiptCreator must read them in this
   * same order and with the same types.
   */
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.productId);
    out.writeString(this.currency);
    out.writeInt(this.price);
    out.writeInt(this.count);
    out.writeLong(this.purchaseDate);
    out.writeLong(this.generateDate);
    out.writeString(this.uuid);
    out.writeString(this.gamerId);
    out.writeInt(this.status);
    out.writeString(this.signType);
    out.writeString(this.sign);
  }
}
