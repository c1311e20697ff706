/*
 * Holds seven string fields of an order parsed from JSON text by parseOrder, with plain getters
 * and setters. parseOrder reads every key before setting any field, so an object is either filled
 * completely or left empty.
 */
package com.talsavia.pdk.api;

import org.json.JSONException;
import org.json.JSONObject;

class OrderInfo
{
    private String action;
    private String appName;
    private String packageName;
    private String paymentMd5Key;
    private String tradeNum;
    private String goodsPrice;
    private String goodsName;

    /**
     * Never returns null. Bad JSON or any missing key raises JSONException, which is printed, and
     * the new object comes back with all seven fields null.
     */
    protected static OrderInfo parseOrder( String orderStr )
    {
        OrderInfo orderInfo = new OrderInfo();
        JSONObject jOrder;
        try
        {
            jOrder = new JSONObject( orderStr );

            // action is read with get and a cast rather than getString, so its value must already
            // be a JSON string.
            String action = (String) jOrder.get( "action" );
            String appName = jOrder.getString( "appName" );
            String packageName = jOrder.getString( "packageName" );
            // The JSON key spells MD5 in upper case, while the field and accessors use Md5.
            String paymentMd5Key = jOrder.getString( "paymentMD5Key" );
            String gameGoodsName = jOrder.getString( "goodsName" );
            // The price stays a string exactly as parsed; nothing converts it to a number.
            String gameGoodsPrice = jOrder.getString( "goodsPrice" );
            String tradeNum = jOrder.getString( "tradeNum" );

            orderInfo.setAction( action );
            orderInfo.setAppName( appName );
            orderInfo.setPackageName( packageName );
            orderInfo.setPaymentMd5Key( paymentMd5Key );
            orderInfo.setGoodsName( gameGoodsName );
            orderInfo.setGoodsPrice( gameGoodsPrice );
            orderInfo.setTradeNum( tradeNum );
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }

        return orderInfo;
    }

    public String getAction()
    {
        return action;
    }
    public void setAction( String action )
    {
        this.action = action;
    }
    public String getAppName()
    {
        return appName;
    }
    public void setAppName( String appName )
    {
        this.appName = appName;
    }
    public String getPackageName()
    {
        return packageName;
    }
    public void setPackageName( String packageName )
    {
        this.packageName = packageName;
    }
    public String getPaymentMd5Key()
    {
        return paymentMd5Key;
    }
    public void setPaymentMd5Key( String paymentMd5Key )
    {
        this.paymentMd5Key = paymentMd5Key;
    }
    public String getTradeNum()
    {
        return tradeNum;
    }
    public void setTradeNum( String tradeNum )
    {
        this.tradeNum = tradeNum;
    }
    public String getGoodsPrice()
    {
        return goodsPrice;
    }
    public void setGoodsPrice( String goodsPrice )
    {
        this.goodsPrice = goodsPrice;
    }
    public String getGoodsName()
    {
        return goodsName;
    }
    public void setGoodsName( String goodsName )
    {
        this.goodsName = goodsName;
    }
}
