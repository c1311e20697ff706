/*
 * Holds a user identity record. parseUser reads uuid, user_name, sign_type and sign from a JSON
 * object string, buildQueryString renders the name and uuid as a query string, and writeToParcel
 * flattens all four fields for the Parcelable CREATOR.
 */
package com.talsavia.pdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PtUser
  implements Parcelable
{
  private String uuid;
  private String userName;
  private String sign;
  private String signType;
  public static final Parcelable.Creator<PtUser> CREATOR = new PtUserCreator();

  /**
   * In this constructor, sign comes before signType. parseUser reads sign_type first but passes
   * the two in this order, and writeToParcel also writes sign before signType.
   */
  PtUser(String uuid, String userName, String sign, String signType)
  {
    this.uuid = uuid;
    this.userName = userName;
    this.sign = sign;
    this.signType = signType;
  }

  /**
   * Returns null when the JSON is invalid or any of the four keys is missing, because user is
   * assigned only after every read succeeds.
   */
  protected static PtUser parseUser(String json)
  {
    PtUser user = null;
    try {
      JSONObject jsonObj = new JSONObject(json);
      String uuid = jsonObj.getString("uuid");
      String userName = jsonObj.getString("user_name");
      String signType = jsonObj.getString("sign_type");
      String sign = jsonObj.getString("sign");
      user = new PtUser(uuid, userName, sign, signType);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return user;
  }

  /**
   * Leaves out sign and signType and does not URL-encode. For example, userName ann and uuid u1
   * give user_name=ann&uuid=u1.
   */
  protected static String buildQueryString(PtUser user)
  {
    String userName = "user_name=" + user.getUserName();
    String uuid = "&uuid=" + user.getUuid();
    return userName + uuid;
  }

  protected String getSign() {
    return this.sign;
  }

  protected String getSignType() {
    return this.signType;
  }

  public int describeContents() {
    return 0;
  }

  public String getUserName()
  {
    return this.userName;
  }

  public String getUuid()
  {
    return this.uuid;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.uuid);
    out.writeString(this.userName);
    out.writeString(this.sign);
    out.writeString(this.signType);
  }
}
