/*
 * Holds an immutable product record for the payment API. parseList builds a list of them from a
 * JSON array string, and writeToParcel flattens one so it can pass between Android components
 * through CREATOR. Fields are set only in the constructor and exposed through getters.
 */
package com.talsavia.pdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtProduct
  implements Parcelable
{
  private String productId;
  private String name;
  private String description;
  private String currency;
  /**
   * ResendRequestRunnable and SubmitRequestRunnable multiply price by quantity and 0.01, so they
   * treat price as hundredths of the amount they send.
   */
  private int price;
  private int originPrice;
  private double percentOff;
  private int version;
  /**
   * PtProductCreator is the reading side. It must read values in exactly the order and types that
   * writeToParcel writes them.
   */
  protected static final Parcelable.Creator<PtProduct> CREATOR = new PtProductCreator();

  public PtProduct(String productId, String name, String description, String currency, int price, int originPrice, double percentOff, int version)
  {
    this.productId = productId;
    this.name = name;
    this.description = description;
    this.currency = currency;
    this.price = price;
    this.originPrice = originPrice;
    this.percentOff = percentOff;
    this.version = version;
  }

  /**
   * Each element must be an object with all eight keys. A missing key or a wrong type throws
   * JSONException, which is caught outside the loop, so the products parsed before the bad element
   * are returned and the rest are dropped. For example, a good element followed by one without
   * price yields a list of one. An empty array gives an empty list.
   */
  protected static ArrayList<PtProduct> parseList(String json)
  {
    ArrayList<PtProduct> realList = new ArrayList<>();
    try {
      JSONArray jsonList = new JSONArray(json);
      int length = jsonList.length();
      for (int pos = 0; pos < length; pos++) {
        JSONObject jsonObj = jsonList.getJSONObject(pos);
        String productId = jsonObj.getString("product_id");
        String name = jsonObj.getString("name");
        String description = jsonObj.getString("description");
        String currency = jsonObj.getString("currency");
        // getInt coerces numeric values, so "100" as a string parses as 100 and 99.9 is truncated
        // to 99.
        int price = jsonObj.getInt("price");
        int originPrice = jsonObj.getInt("origin_price");
        double percentOff = jsonObj.getDouble("percent_off");
        int version = jsonObj.getInt("version");
        realList.add(new PtProduct(productId, name, description, currency, price, originPrice, percentOff, version));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return realList;
  }

  public static Parcelable.Creator<PtProduct> getCreator()
  {
    return CREATOR;
  }

  public int describeContents() {
    return 0;
  }

  public String getCurrency()
  {
    return this.currency;
  }

  public String getDescription()
  {
    return this.description;
  }

  public String getName()
  {
    return this.name;
  }

  public int getOriginPrice()
  {
    return this.originPrice;
  }

  public double getPercentOff()
  {
    return this.percentOff;
  }

  public int getPrice()
  {
    return this.price;
  }

  public String getProductId()
  {
    return this.productId;
  }

  public int getVersion()
  {
    return this.version;
  }

  /**
   * The order is four strings, two ints, a double and an int. Any change here must be mirrored in
   * PtProductCreator.
   */
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.productId);
    out.writeString(this.name);
    out.writeString(this.description);
    out.writeString(this.currency);
    out.writeInt(this.price);
    out.writeInt(this.originPrice);
    out.writeDouble(this.percentOff);
    out.writeInt(this.version);
  }
}
