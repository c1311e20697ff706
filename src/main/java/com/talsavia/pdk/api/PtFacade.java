/*
 * Singleton facade between a host Android app and a remote payment service. init records the
 * activity and key strings and picks the active payment platform from whichever known package is
 * installed, falling back to ownPackage. Each public request method builds a parameter string,
 * signs it with privateKey, and runs a request object on a new thread; that object makes the HTTP
 * call and checks the server's signature with publicKey before calling the listener.
 * requestPurchase creates an order, then hands it to a platform's payment activity or SDK, or, for
 * ownPackage, shows a full-screen payment view on DialogThread. requestReceipts then polls the
 * order status about every five seconds until it is paid, stopped, or flagged as cancelled by
 * cancelCallBack.
 */
package com.talsavia.pdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarix.ccapi.CcApi;
import com.selsarix.ccapi.OrderData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

public class PtFacade {
	
	/**
	 * Created eagerly at class load, so getInstance never returns null and every caller shares the
	 * state held in this object and in the static fields.
	 */
	private static PtFacade instance = new PtFacade();
	
	/**
	 * Set only by init and cleared by shutdown; isInitialized reports whether it is non-null, and
	 * most methods here dereference it, so init must run first.
	 */
	private Context context;
	
	private String appKey;
	
	Activity activity;
	
	/**
	 * Signs every outgoing request string through SignVerifier.sign; it is static, so the last
	 * init call decides it for all users of the facade.
	 */
	private static String privateKey = null;
	
	/**
	 * Verifies the sign field of server responses (orders, receipts, user info) before any
	 * listener sees them.
	 */
	private static String publicKey = null;
	
	private AlertDialog alertDialog = null;
	
	/**
	 * Static, so the package name is looked up once per process and then reused by every resource
	 * lookup.
	 */
	private static String cachedPackageName = null;
	
	private int cachedVersionCode = 0;
	
	/** Package names of the supported payment platforms. */
	private static String[] platformPackages = {"com.hiveview.user","com.selsarix.sky.ccapi","com.hisense.hitv.payment"};
	
	/**
	 * Holds four channel names for three platform packages plus ownPackage; requestPurchase and
	 * PurchaseRequest.execute read it only by fixed index.
	 */
	private static String[]platformChannels = {"putao","damai","chuangwei","hisense"};

	/**
	 * The fallback value of currentPlatform; when it is chosen, purchases use the built-in payment
	 * view instead of another app.
	 */
	private static String ownPackage = "com.talsavia.pdk"; 
	
	/**
	 * Read only by isSupportedCode; the order and the repeated entry do not affect its result.
	 */
	private static int [] supportedCodes = {1,266,288,294,296,306,310,312,314,316,158,296};
	
	/**
	 * Set when the cash payment intent is launched, and called back by cancelCallBack when that
	 * activity reports a cancel.
	 */
	private PtPurchaseListener<PtReceipt> cashPayListener;
	
	/**
	 * Set by startHisensePay and called back by cancelCallBack when the returned payResult is
	 * NOTPAY or ERROR.
	 */
	private PtPurchaseListener<PtReceipt> hisensePayListener;
	
	/** The installed payment platform package, or the own package if none is installed. */
	private String currentPlatform = null;
	
	/**
	 * Assigned by DialogThread.run; the loading and payment removal paths check it for null before
	 * use, and shutdown clears it.
	 */
	WindowManager windowManager = null;
	
	private PayQrView payQrView = null;

	/**
	 * Root of the inflated payment layout, created and added on DialogThread; removePaymentView
	 * and hidePaymentView remove it and set it back to null.
	 */
	private View paymentView = null;

	private KeyLogView keyLogView = null;
	
	private LinearLayout paymentLayout = null;
	
	/**
	 * Removed from windowManager by dismissLoading, which also quits loadingLooper and nulls this
	 * field so a second dismiss does nothing.
	 */
	LoadingView loadingView = null;

	/** The message loop of the thread that shows loadingView; it ends when the view is dismissed. */
	Looper loadingLooper = null;
	
	/**
	 * The thread that owns paymentView; its looper is what the removal methods quit so the thread
	 * can end.
	 */
	private DialogThread dialogThread = null;
	
	/**
	 * Checked by ReceiptQueryRequest when the order is still unpaid: while false it keeps polling,
	 * once true it stops. showPaymentDialog clears it and shutdown sets it.
	 */
	private boolean stopped = false;
	
	/**
	 * Reset to 0 whenever the loading view is dismissed, so the next loading view starts from
	 * frame 0.
	 */
	int loadingFrame = 0;
	
	static EditText phoneField = null; 
	
	/**
	 * Static so listener classes can reach the verify-code button; fillPaymentView reassigns it on
	 * every dialog.
	 */
	static Button verifyButton = null;

	/**
	 * Set once in init from AppDisplayUtils; it picks both the layout resource and the text size
	 * of a stored phone number.
	 */
	static int screenLevel = 0;

	/**
	 * Static handle to the phone-number error label, reassigned by each fillPaymentView.
	 */
	static TextView phoneErrorText = null;

	/**
	 * Static cache filled by init and, if still null, by fillPaymentView; all getIdentifier
	 * lookups here go through it or through activity.getResources().
	 */
	static Resources resources = null;
	
	/**
	 * Reset to null at the start of every fillPaymentView, so no drawable from an earlier dialog
	 * remains in these static fields.
	 */
	static BitmapDrawable wechatQrDrawable = null;
	
	static BitmapDrawable alipayQrDrawable = null;

	/**
	 * Whether the cash payment has been cancelled.
	 */
	private boolean cashCancelled = false;

	/**
	 * Whether the hisense payment has been cancelled.
	 */
	private boolean hisenseCancelled = false;
	
	/**
	 * Runs once, when the eager instance field is initialized at class load.
	 */
	PtFacade() {
		PtLog.logDebugTag("PtFacade", " PtFacade construct");
	}

	public static PtFacade getInstance() {
		return instance;
	}
	
	/**
	 * Returns the package used for all resource name lookups. Resource ids are resolved by name in
	 * this package, so the layouts and drawables must exist in the host app under those names.
	 */
	final String getAppPackageName()
	{
		String packageName = null;
		
		if (cachedPackageName!=null)
			packageName = cachedPackageName;
		else{
			PackageManager mPm = context.getPackageManager();
		   
			try {
				// Asks PackageManager for the context's own package, so a failure is not expected;
				// if it throws, null is returned and nothing is cached, so the next call tries
				// again.
				packageName = mPm.getPackageInfo(context.getPackageName(), 0).packageName;
				cachedPackageName = packageName;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		PtLog.logDebugTag("PtFacade", " getPackageName :"
				+ packageName + ",  packageName:"
				+ cachedPackageName);
		
		return packageName;
	}
	
	/**
	 * Returns the host app's versionCode from PackageManager, or 0 if the lookup throws; requests
	 * send this value to the server as the app version.
	 */
	private int getVersionCode() {
		int versionCode = 0;
		if (cachedVersionCode != 0) {
			versionCode = cachedVersionCode;
		} else {
			PackageManager mPm = context.getPackageManager();

			try {
				versionCode = mPm.getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionCode;
	}

	/**
	 * Safe to call when nothing is showing: the view is removed only if both the window manager
	 * and the loading view exist, and the timer is cancelled only if one was started.
	 */
	protected void dismissLoading() 
	{
		PtLog.logDebug("PtFacade dismissLoading windowmanager:"
					+windowManager+" ......loadingView:"+loadingView);
		if (windowManager != null && loadingView != null) {
			windowManager.removeView(loadingView);
			// Ending the loading view's message loop lets the thread that showed it exit; without
			// this, every showLoading would leave a live thread behind.
			loadingLooper.quitSafely();
			loadingFrame = 0;
			loadingView = null;
		}
		// The progress timer is cancelled even when no loading view was found, so a timer started
		// by showLoading never outlives a dismiss.
		if(progressTimer!=null)
		{
			progressTimer.cancel();
		}
	}

	/**
	 * Starts two things together: a thread running OverlayLauncher, which puts up the loading
	 * overlay, and a daemon Timer that drives ProgressAnimationTask. dismissLoading undoes both.
	 */
	protected void showLoading(PtPurchaseListener<PtReceipt> listener) {
		Thread overlayThread = new Thread(new OverlayLauncher(this));
		overlayThread.start();
		startProgressTimer(listener);
	}

	/**
	 * Read by the receipt poll; false keeps polling an unpaid order, true ends it at the next
	 * unpaid response.
	 */
	protected void setStopped(boolean stop) {
		stopped = stop;
	}

	/**
	 * 关闭加载层并移除支付界面
	 */
	protected synchronized void hidePaymentView() {
		PtLog.logDebugTag("PtFacade", " hide() windowmanager:"
				+windowManager+".......paymentLinearlayout:"+paymentLayout);
		
		// The loading overlay goes first so that on a paid order (the ReceiptQueryRequest status 2
		// path) both layers disappear before the listener's onSuccess runs.
		this.dismissLoading();
		// Both checks guard against calls before any payment view was shown or after shutdown
		// cleared windowManager; exceptions from a removal that already happened are swallowed.
		if (windowManager != null && paymentView != null) {

			try {
				windowManager.removeView(paymentView);
				// the view's thread ends once the removal it was just sent has run
				dialogThread.looper.quitSafely();
			} catch (Exception e) {

			}
			if (paymentView != null) {
				paymentView  = null;
			}
		}
	}
	

	
	/**
	 * Timer(true) makes the timer thread a daemon, so it cannot keep the process alive. The task
	 * first runs after 300 ms and then every 300 ms; for example, it runs about 66 times in the 20
	 * s held by timeoutMillis.
	 */
	protected void startProgressTimer(PtPurchaseListener<PtReceipt> listener) {
		progressTimer = new Timer(true);
		progressTimer.schedule(new ProgressAnimationTask(this), 300 , 300 );
	}
	/**
	 * elapsedMillis and timeoutMillis (20 s) are read by the progress task driven by progressTimer.
	 */
	long elapsedMillis = 0l;
	/**
	 * Together with elapsedMillis this bounds how long the progress task runs before it treats the
	 * request as timed out.
	 */
	long timeoutMillis = 20000L;
	/**
	 * Replaced on each startProgressTimer call; only the newest timer is reachable for
	 * dismissLoading to cancel.
	 */
	Timer progressTimer = null;
	
	/**
	 * Synchronized with the removal methods, so a new dialog cannot be set up while another thread
	 * is tearing the old one down. The view is built asynchronously on DialogThread, while receipt
	 * polling starts at once on this thread.
	 */
	private synchronized void showPaymentDialog(String appPackage,
			final String order, String appVersion, PtProduct product,
			int count, boolean showYingHua, String extra,
			Bitmap imageWeixin, String wechatPayUrl, Bitmap imageAlipay,
			String alipayPayUrl,
			PtPurchaseListener<PtReceipt> listener){
		PtLog.logDebug("PtFacade showDialog before view thread ");
		
		// Removes any earlier payment view first, so at most one payment view is attached at a
		// time.
		removePaymentView();

		// Clearing stopped here matters: after a shutdown, the poll started below would otherwise
		// end at its first unpaid response.
		setStopped(false);
		dialogThread = new DialogThread(imageWeixin, wechatPayUrl, imageAlipay,
				alipayPayUrl, product, count, showYingHua, order, extra, listener);
		dialogThread.start();
		PtLog.logDebug("PtFacade showDialog after view thread ");
		// Starts the status poll for this order; it keeps running while the user works in the
		// dialog and hides the dialog itself when the order turns paid.
		requestReceipts(appPackage, order, appVersion, listener);
	}
	
	/**
	 * Same removal as hidePaymentView but leaves the loading overlay alone; used before a new
	 * dialog is shown.
	 */
	protected synchronized void removePaymentView() {
		PtLog.logDebugTag("PtFacade", " hide() windowmanager:"
				+windowManager+".......paymentLinearlayout:"+paymentLayout);
		if (windowManager != null && paymentView != null) {
			
			try{
				windowManager.removeView(paymentView);
				// Quitting the dialog thread's looper ends its Looper.loop call, so the thread
				// finishes after this removal.
				dialogThread.looper.quitSafely();
			}catch(Exception e){
				
			}
			if (paymentView != null) {
				paymentView = null;
			}
		}
	}
	
	/**
	 * Carries everything the payment view needs from the order response into the thread that
	 * builds and owns the view.
	 */
	class DialogThread extends Thread{
		
		private Bitmap wechatQrBitmap;

		private Bitmap alipayQrBitmap;

		private PtProduct product;

		private int productCount;
		

		private String orderNo;

		private String extraData;

		private PtPurchaseListener<PtReceipt> dialogListener;

		private boolean showYingHua;

		private String wechatQrUrl;

		private String alipayQrUrl;

		/**
		 * Captured in run so other threads can quit this thread's loop when the view is removed.
		 */
		private Looper looper;

		public DialogThread(Bitmap wechatQrBitmap, String wechatQrUrl,
				Bitmap alipayQrBitmap, String alipayQrUrl, PtProduct product,
				int productCount, boolean showYingHua, String orderNo, String extraData,
				PtPurchaseListener<PtReceipt> listener) {
			this.wechatQrBitmap = wechatQrBitmap;
			this.alipayQrBitmap = alipayQrBitmap;
			this.product = product;
			this.productCount = productCount;
			this.orderNo = orderNo;
			this.extraData = extraData;
			this.dialogListener = listener;
			this.showYingHua = showYingHua;
			this.wechatQrUrl = wechatQrUrl;
			this.alipayQrUrl = alipayQrUrl;
		}

		@Override
		public void run() {
			super.run();
			// The view is created and added on this dedicated thread. Looper.prepare and loop give
			// the thread a message queue. The view's touch, key and timer callbacks run on it, and
			// loop keeps the thread alive until the view is removed.
			Looper.prepare();
			looper = Looper.myLooper();
			// The window manager is fetched from the activity on each dialog and stored in the
			// shared field that the removal methods check.
			windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
			wmParams.flags = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			wmParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
			// The view is drawn at 99 percent opacity.
			wmParams.alpha = 0.99f;
			
			windowManager.getDefaultDisplay();
			
			// 根据屏幕级别选择对应分辨率的布局
			int layoutId = 0;
			// Six layouts exist: three resolutions times whether the yinghua channel is offered.
			// For example, MID_LEVEL with showYingHua false selects pt_payment_720_no_yinghua_px.
			// If screenLevel matches no level, layoutId stays 0, which names no layout resource.
			if (showYingHua) {
				if (AppDisplayUtils.HIGH_LEVEL == screenLevel) {
					layoutId = activity.getResources().getIdentifier(
							"pt_payment_1080_yinghua_px", "layout",
							getAppPackageName());
				} else if (AppDisplayUtils.MID_LEVEL == screenLevel) {
					layoutId = activity.getResources().getIdentifier(
							"pt_payment_720_yinghua_px", "layout",
							getAppPackageName());
				} else if (AppDisplayUtils.LOW_LEVEL == screenLevel) {
					layoutId = activity.getResources().getIdentifier(
							"pt_payment_480_yinghua_px", "layout",
							getAppPackageName());
				}
			}else {
				if (AppDisplayUtils.HIGH_LEVEL == screenLevel) {
					layoutId = activity.getResources().getIdentifier(
							"pt_payment_1080_no_yinghua_px", "layout",
							getAppPackageName());
				} else if (AppDisplayUtils.MID_LEVEL == screenLevel) {
					layoutId = activity.getResources().getIdentifier(
							"pt_payment_720_no_yinghua_px", "layout",
							getAppPackageName());
				} else if (AppDisplayUtils.LOW_LEVEL == screenLevel) {
					layoutId = activity.getResources().getIdentifier(
							"pt_payment_480_no_yinghua_px", "layout",
							getAppPackageName());
				}
			}

			PtLog.logDebugTag("PtFacade", " in DialogThread layoutId:"
					+layoutId);
			
			// The view is stored in the shared field before it is filled and added, so the removal
			// methods can find it as soon as it exists.
			paymentView = View.inflate(activity, layoutId, null);
			fillPaymentView(showYingHua, paymentView, product, orderNo, productCount,
					extraData, wechatQrBitmap, wechatQrUrl, alipayQrBitmap, alipayQrUrl, dialogListener);
			// onReady is reported once the view is filled and before it is attached to the window.
			dialogListener.onReady();
			
			// Adding the view on this thread makes this thread's looper the one that delivers its
			// touch, key and focus events.
			windowManager.addView(paymentView, wmParams);

			// Blocks until quitSafely is called from removePaymentView or hidePaymentView; code
			// after this line would run only then.
			Looper.loop();
		}
	}
	/**
	 * Guides users to pay through cash account.
	 * 
	 * @param cashAmount
	 *            The cash amount needed to purchase the product.
	 * @param productName
	 *            Product name
	 * @param chargingName
	 *            charging name for order parament.
	 * @param chargingDuration
	 *            charging duration for order parament.
	 * @param partnerId
	 *            Partner id for order parament.
	 * @param token
	 *            Token for order parament.
	 * @param packageName
	 *            Package name of the partner application for order parament.
	 * @param appendAttr
	 *            Append attribute for order parament.
	 */
	private void startCashPay(String cashAmount, String productName,
			String chargingName, String chargingDuration, String partnerId,
			String token, String packageName, String appendAttr, 
			PtPurchaseListener<PtReceipt> listener) {
		// Kept so cancelCallBack can report a cancel from the activity started below.
		this.cashPayListener = listener;
		Intent intent = new Intent();
		// The receiving payment activity is found by this action plus the default category; the
		// extras below carry the order fields taken from the server's order extra.
		intent.setAction("com.hiveview.pay.cashpay");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("cashAmt", String.valueOf(cashAmount));
		intent.putExtra("productName", productName);
		intent.putExtra("chargingName", chargingName);
		intent.putExtra("chargingDuration", chargingDuration);
		intent.putExtra("partnerId", partnerId);
		intent.putExtra("token", token);
		intent.putExtra("packageName", packageName);
		intent.putExtra("appendAttr", appendAttr);

		PtLog.logDebugTag("startPayActivityForResult", "token=====" + token);
		PtLog.logDebugTag("startPayActivityForResult", 
				"cashAmt:>" + cashAmount
				+ " productName: " + productName + "  chargingName:" + chargingName
				+ " chargingName:" + chargingName + " chargingDuration:"
				+ chargingDuration + " partnerId:" + partnerId + "  packageName:"
				+ packageName);

		// Request code 6 is what the host sees in onActivityResult; cancelCallBack does not check
		// request codes, so the host only has to forward the result. Without an activity nothing
		// is launched and no callback follows.
		if (activity != null) {
			// Start the intent for purchase.
			activity.startActivityForResult(intent, 6);
		}
	}
	
	/**
	 * Starts the hisense payment activity for the given order.
	 * 
	 * @param orderInfo
	 *            the order returned by the server.
	 * @param listener
	 *            the listener notified when the payment is cancelled.
	 */
	private void startHisensePay(OrderInfo orderInfo,
			PtPurchaseListener<PtReceipt> listener) {
		// Stored before launch so the cancel handling in cancelCallBack can reach it.
		hisensePayListener = listener;
		
		Intent intent = new Intent();
		// The action comes from the server's order, so the target activity is chosen by the
		// response.
		intent.setAction(orderInfo.getAction());
		intent.putExtra("appName", orderInfo.getAppName());
		intent.putExtra("packageName", orderInfo.getPackageName());
		intent.putExtra("paymentMD5Key", orderInfo.getPaymentMd5Key());
		intent.putExtra("tradeNum", orderInfo.getTradeNum());
		intent.putExtra("goodsPrice", orderInfo.getGoodsPrice());
		intent.putExtra("goodsName", orderInfo.getGoodsName());
		// These three extras are always sent empty.
		intent.putExtra("alipayUserAmount", "");
		intent.putExtra("notifyUrl", "");
		intent.putExtra("platformId", "");

		if (activity != null) {
			// Request code 1; as with the cash flow, cancelCallBack reacts to the returned extras,
			// not to this code.
			activity.startActivityForResult(intent,1);
		}
	}
	
	/**
	 * Copies the parsed order fields into the library's OrderData and starts its purchase;
	 * PtSkyworthPurchaseCallBack gets the app, order, version and listener so it can report the
	 * outcome.
	 */
	private void callCcPayment(String appPackage, String order, String version,
			PtPurchaseListener<PtReceipt> listener, CcOrderParser ccOrder) {
		PtLog.logDebug("PtFacade callCcosaaPayment called app:" + appPackage
				+ "  order:" + order + " version:" + version);
		CcApi ccApi = new CcApi(context);
		PtLog.logDebug("PtFacade callCcosaaPayment called");
		OrderData orderData = new OrderData();
		orderData.setappcode(ccOrder.getAppCode());
		orderData.setProductName(ccOrder.getProductName());
		orderData.setProductType(ccOrder.getProductType());
		orderData.setTradeId(ccOrder.getTradeId());
		orderData.setamount(ccOrder.getAmount());
		orderData.setSpecialType(ccOrder.getSpecialType());
		PtSkyworthPurchaseCallBack purchaseCallback = new PtSkyworthPurchaseCallBack(appPackage, order, version, listener);
		PtLog.logDebug("PtFacade callCcosaaPayment called");
		// Runs on the PurchaseRequest worker thread, which Looper.prepare has just given a message
		// queue.
		ccApi.purchase(orderData, purchaseCallback);		
	}

	/**
	 * 填充支付界面并设置各控件的监听器
	 *
	 * @param paymentView
	 *            支付界面
	 */
	private void fillPaymentView(boolean showYingHua,
			View paymentView,
			PtProduct productInfo, String orderNo,
			int productCount, String extraData,
			Bitmap imageWeixin,String wechatPayUrl,
			Bitmap imageAlipay, 
			String alipayPayUrl,final PtPurchaseListener<PtReceipt> listener) {
		// Normally already set by init; this fallback covers a fill without a prior resources
		// value.
		if(null == resources)
		{
			resources = activity.getResources();
		}

		// One focus-frame drawable is shared by every cover view below; the focus and touch
		// listeners get it so they can show or hide it.
		int imgFocus = resources.getIdentifier("pt_payment_focus_on_focu_bk",
				"drawable", getAppPackageName());

		int layoutBackGround = resources.getIdentifier(
				"pt_payment_lyout_bk", "drawable", getAppPackageName());
		// Every lookup here uses getIdentifier, which returns 0 for a missing name, so a renamed
		// resource is not caught at compile time.
		paymentView.setBackgroundResource(layoutBackGround);

		ImageView logo = (ImageView) paymentView.findViewById(resources
				.getIdentifier("pt_game_icon", "id", getAppPackageName()));
		// The host app's icon and name (from AppDisplayUtils) fill the header; the icon is set
		// only if one was found.
		Drawable dr = AppDisplayUtils.getAppIcon(activity);
		if (null != dr) {
			logo.setBackgroundDrawable(dr);
		}

		TextView gameTitle = (TextView) paymentView.findViewById(resources
				.getIdentifier("pt_game_info_title", "id",
						getAppPackageName()));
		gameTitle.setText(AppDisplayUtils.getAppName(activity));

		TextView gamedesc = (TextView) paymentView.findViewById(resources
				.getIdentifier("pt_game_desc", "id", getAppPackageName()));
		// Product name and the requested count come from the purchase; count is shown followed by
		// a fixed unit character.
		gamedesc.setText(productInfo.getName());

		TextView gamedescCount = (TextView) paymentView
				.findViewById(resources.getIdentifier("pt_game_desc_count",
						"id", getAppPackageName()));
		gamedescCount.setText(productCount + "个");

		ImageView contentHline = (ImageView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_game_content_h_line", "id", getAppPackageName()));
		contentHline.setBackgroundResource(resources.getIdentifier(
				"pt_payment_content_h_line", "drawable", getAppPackageName()));

		TextView putaoKefuPhone = (TextView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_putao_info_phone", "id", getAppPackageName()));
		putaoKefuPhone.setText("客服电话: 010-55501234");

		TextView putaoKefuQQ = (TextView) paymentView
				.findViewById(resources.getIdentifier("pt_putao_info_qq", "id",
						getAppPackageName()));
		putaoKefuQQ.setText("QQ: 123456789");

		TextView putaoKefuMail = (TextView) paymentView
				.findViewById(resources.getIdentifier("pt_putao_info_mail",
						"id", getAppPackageName()));
		putaoKefuMail.setText("客服邮箱: kf@store.example");

		TextView putaoWorkTime = (TextView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_putao_info_work_time", "id", getAppPackageName()));
		putaoWorkTime.setText("客服时间: 周一到周日 9:30-24:00");

		
		TextView putaoNetHome = (TextView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_putao_info_net_home", "id", getAppPackageName()));
		putaoNetHome.setText("示例官网: www.store.example");

		// The bar holding the three channel buttons: huafei, wechatBtn and alipayBtn.
		LinearLayout payChannelLinearlayout = (LinearLayout) paymentView
				.findViewById(resources.getIdentifier("pt_payment_channel",
						"id", getAppPackageName()));
		payChannelLinearlayout
				.setBackgroundResource(resources.getIdentifier(
						"pt_payment_navigation_bk", "drawable", getAppPackageName()));

		Button huafei = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_huafei", "id", getAppPackageName()));
		huafei.setText("话费支付");
		Button wechatBtn = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_wechat", "id", getAppPackageName()));
		wechatBtn.setText("微信支付");
		Button alipayBtn = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_alipay", "id", getAppPackageName()));
		alipayBtn.setText("支付宝支付");

		// Looked up again below as alipayTouchBtn with the same id, so both names refer to one
		// button.
		final Button alipayTouch = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_alipay_touch", "id", getAppPackageName()));

		// The same id is read again below as huafeiFrame, so both variables refer to one view.
		final LinearLayout huafeiFrameLinearLayout = (LinearLayout) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_huafei_frame", "id", getAppPackageName()));
		huafeiFrameLinearLayout
				.setBackgroundResource(resources.getIdentifier(
						"pt_payment_phone_frame_bk", "drawable", getAppPackageName()));


		TextView textViewHuafei = (TextView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_huafei_amount_text", "id", getAppPackageName()));
		textViewHuafei.setText("所需金额：");

		// The three amount labels, one per channel, are filled by that channel's focus and touch
		// listeners from productInfo and productCount.
		final TextView amountRequiredHuafei = (TextView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_huafei_amount_required", "id", getAppPackageName()));

		final TextView amountRequiredWechat = (TextView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_wechat_amount_required", "id", getAppPackageName()));

		final TextView amountRequiredAlipay = (TextView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_alipay_amount_required", "id", getAppPackageName()));

		TextView phoneNumRequiredText = (TextView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_content_phone_num_required", "id", getAppPackageName()));
		phoneNumRequiredText.setText("请输入手机号码");


		// Digits reach this field through the on-screen number buttons wired below, not through a
		// system keyboard.
		final EditText phoneNumField = (EditText) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_amount_required", "id", getAppPackageName()));
		phoneNumField.setHint("按确定键移动到软键盘，输入手机号码");
		// TYPE_NULL keeps the system soft keyboard from opening on a TV remote; the number pad in
		// the layout is the only input path.
		phoneNumField.setInputType(InputType.TYPE_NULL);
		phoneNumField
				.setBackgroundResource(resources.getIdentifier(
						"pt_payment_phone_num_edit_bk", "drawable", getAppPackageName()));

		// Cover views sit over their fields and carry the focus frame; the touch listeners toggle
		// them to mark which step is active.
		final ImageView phoneFieldCover = (ImageView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_amount_required_cover", "id", getAppPackageName()));
		phoneFieldCover.setBackgroundResource(imgFocus);


		final EditText phoneVerifyField = (EditText) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_huafei_get_verify_edit", "id", getAppPackageName()));
		phoneVerifyField.setHint("输入短信验证码");
		phoneVerifyField.setInputType(InputType.TYPE_NULL);
		phoneVerifyField
				.setBackgroundResource(resources.getIdentifier(
						"pt_payment_phone_verify_edit", "drawable", getAppPackageName()));


		final ImageView phoneVerifyFieldCover = (ImageView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_huafei_get_verify_edit_cover", "id", getAppPackageName()));
		phoneVerifyFieldCover.setBackgroundResource(imgFocus);

		// A phone number saved by an earlier payment is shown pre-filled, so a returning user does
		// not retype it.
		String phoneNumStored = PhoneNumStore.getPhoneNum(activity);
		
		if (null != phoneNumStored) {

			// 按屏幕级别设置已保存号码的字体大小
			if(AppDisplayUtils.HIGH_LEVEL == screenLevel)
			{
				phoneNumField.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
			}else if(AppDisplayUtils.MID_LEVEL == screenLevel)
			{
				phoneNumField.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
			}else if(AppDisplayUtils.LOW_LEVEL == screenLevel)
			{
				phoneNumField.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18);
			}
			
			// The stored number is shown as real text in a colored font, not as the hint.
			phoneNumField.setText(phoneNumStored);
			phoneNumField.setTextColor(Color.rgb(0x89, 0x2D, 0xF2));
		}
		
		// Kept in a static field so listener classes can show phone-number errors on the current
		// dialog.
		phoneErrorText =  (TextView)paymentView.findViewById(resources
				.getIdentifier("pt_phone_num_error", "id", getAppPackageName()));
		
		TextView phoneVerifyErrorText = (TextView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_phone_verify_num_error", "id", getAppPackageName()));

		// Static for the same reason as phoneErrorText; the resend timers change this button's
		// text and clickability.
		verifyButton = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_huafei_get_verify_button", "id", getAppPackageName()));
		verifyButton
				.setBackgroundResource(resources.getIdentifier(
						"pt_payment_huafei_get_verify", "drawable", getAppPackageName()));
		verifyButton.setText("获取短信验证码");

		// Both the verify button and its cover get click listeners below, so a click reaches the
		// request on either view.
		final Button verifyButtonCover = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_huafei_get_verify_button_cover", "id", getAppPackageName()));
		verifyButtonCover.setBackgroundResource(imgFocus);

		Button submitButton = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_huafei_submit_button", "id", getAppPackageName()));
		submitButton.setText("确认支付");
		submitButton
				.setBackgroundResource(resources.getIdentifier(
						"pt_payment_huafei_submit", "drawable", getAppPackageName()));

		final Button submitButtonCover = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_huafei_submit_button_cover", "id", getAppPackageName()));
		submitButtonCover.setBackgroundResource(imgFocus);

		final TextView backNotify = (TextView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_back_notify", "id", getAppPackageName()));
		backNotify.setText("*按返回键退出支付*");
		
		// The three channel frames are passed together to every channel listener, which shows the
		// chosen one and hides the others.
		final View huafeiFrame = paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_huafei_frame", "id", getAppPackageName()));

		final View wechatFrame = paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_wechat_frame", "id", getAppPackageName()));

		final View alipayFrame = paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_channel_alipay_frame", "id", getAppPackageName()));

		
		ImageView wechatQrcodeImage = (ImageView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_wechat_qrcode", "id", getAppPackageName()));

		ImageView alipayQrcodeImage = (ImageView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_alipay_qrcode", "id", getAppPackageName()));

		final ImageView wechatQrcodeImageBK = (ImageView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_wechat_qrcode_bk", "id", getAppPackageName()));

		final ImageView alipayQrcodeImageBK = (ImageView) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_alipay_qrcode_bk", "id", getAppPackageName()));

		// A default image stays under each QR code until its real image is set, by the bitmap
		// below or by the background loader.
		wechatQrcodeImageBK.setBackgroundResource(resources.getIdentifier(
				"pt_payment_qrcode_default", "drawable", getAppPackageName())); 
		
		alipayQrcodeImageBK.setBackgroundResource(resources.getIdentifier(
				"pt_payment_qrcode_default", "drawable", getAppPackageName()));
		
		// Cleared before the loaders start, so a drawable from a previous dialog cannot be reused.
		wechatQrDrawable = null;
		alipayQrDrawable = null;

		// 未提供二维码图片时，在后台线程中加载
		if (null != imageWeixin) {
			// A bitmap taken from the order response is used directly, with no network load.
			wechatQrcodeImage.setBackgroundDrawable(new BitmapDrawable(imageWeixin));
		} else {
			// Without a bitmap, a new thread runs ImageLoaderTask with both pay URLs;
			// QrCodeHandler gets the QR view and its background view to update.
			QrCodeHandler handler = new QrCodeHandler(this, wechatQrcodeImageBK, wechatQrcodeImage);
			Thread loaderThread = new Thread(new ImageLoaderTask(this, wechatPayUrl, alipayPayUrl, handler));

			loaderThread.start();
		}

		if (null != imageAlipay) {
			alipayQrcodeImage.setBackgroundDrawable(new BitmapDrawable(imageAlipay));
		} else {
			QrCodeHandler2 handler = new QrCodeHandler2(this, alipayQrcodeImageBK, alipayQrcodeImage);
			// The alipay QR is loaded by its own thread and handler, independent of the wechat
			// one.
			Thread loaderThread = new Thread(new QrImageLoadTask(this, alipayPayUrl, handler));
			loaderThread.start();
		}


		// 软键盘按键
		Button zeroNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_0", "id", getAppPackageName()));
		
		// The eleven buttons of the on-screen number pad; most listeners below receive all of them
		// so they can move focus across the pad.
		Button oneNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_1", "id", getAppPackageName()));
		
		Button twoNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_2", "id", getAppPackageName()));
		
		Button threeNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_3", "id", getAppPackageName()));
		
		Button fourNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_4", "id", getAppPackageName()));
		
		Button fiveNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_5", "id", getAppPackageName()));
		
		Button sixNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_6", "id", getAppPackageName()));
		
		Button sevenNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_7", "id", getAppPackageName()));
		
		Button eightNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_8", "id", getAppPackageName()));
		
		Button nineNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_9", "id", getAppPackageName()));
		
		Button deleteNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_del", "id", getAppPackageName()));
		
		final Button completeNum = (Button) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_num_complet", "id", getAppPackageName()));


		final LinearLayout wechatBkLinearLayout = (LinearLayout) paymentView
				.findViewById(resources.getIdentifier(
						"pt_payment_wechat_bk_linear_layout", "id", getAppPackageName()));
		// The yinghua and non-yinghua layouts use different frame backgrounds for the wechat and
		// alipay panels.
		if(showYingHua)
		{
			wechatBkLinearLayout.setBackgroundResource(resources.getIdentifier(
					"pt_payment_wechat_frame_bk", "drawable", getAppPackageName()));
		}else{
			wechatBkLinearLayout
			.setBackgroundResource(resources.getIdentifier(
					"pt_payment_wechat_frame_bk_2", "drawable", getAppPackageName()));
		}
		
		
		TextView wechatAmountText = (TextView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_wechat_amount_text", "id", getAppPackageName()));
		wechatAmountText.setText("所需金额：");
		
		ImageView wechatHLine = (ImageView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_wechat_h_line_img", "id", getAppPackageName()));
		wechatHLine.setBackgroundResource(resources.getIdentifier(
				"pt_payment_wechat_h_line", "drawable", getAppPackageName()));

		
		TextView wechatContentTVSuggestTxt = (TextView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_content_tv_suggest_txt", "id", getAppPackageName()));
		wechatContentTVSuggestTxt.setText("TV用户推荐使用");
		
		final ImageView wechatBigQrImg = (ImageView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_wechat_scan_img", "id", getAppPackageName()));
		wechatBigQrImg.setBackgroundResource(resources.getIdentifier(
				"pt_payment_scan_icon", "drawable", getAppPackageName()));
		
		TextView wechatQrTxt = (TextView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_wechat_scan_content", "id", getAppPackageName()));
		wechatQrTxt.setText(" 打开手机微信 - 发现 - 扫一扫");
		
		LinearLayout alipayRootLinearLayout = (LinearLayout)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_alipay_bk", "id", getAppPackageName()));
		if(showYingHua)
		{
			alipayRootLinearLayout.setBackgroundResource(resources.getIdentifier(
					"pt_payment_alipay_bk", "drawable", getAppPackageName()));
		}else{
			alipayRootLinearLayout.setBackgroundResource(resources.getIdentifier(
					"pt_payment_alipay_bk_2", "drawable", getAppPackageName()));
		}
		
		TextView alipayAmountText = (TextView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_alipay_amount_text", "id", getAppPackageName()));
		alipayAmountText.setText("所需金额：");
		
		ImageView alipayHLine = (ImageView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_alipay_h_line", "id", getAppPackageName()));
		alipayHLine.setBackgroundResource(resources.getIdentifier(
				"pt_payment_wechat_h_line", "drawable", getAppPackageName()));				
		
		TextView alipayPhoneSuggestTxt = (TextView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_alipay_phone_suggest_text", "id", getAppPackageName()));
		alipayPhoneSuggestTxt.setText("手机用户推荐使用");
		
		// This is the same button as alipayTouch; here it only gets its label and background.
		Button alipayTouchBtn = (Button)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_alipay_touch", "id", getAppPackageName()));
		alipayTouchBtn.setText("点击支付");
		alipayTouchBtn.setBackgroundResource(resources.getIdentifier(
				"pt_payment_alipay_btn_bk", "drawable", getAppPackageName()));		
		
		TextView alipayTVSuggestTxt = (TextView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_aliapy_tv_suggest_text", "id", getAppPackageName()));
		alipayTVSuggestTxt.setText("TV用户推荐使用");				
		
		ImageView alipayBigQrImg = (ImageView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_alipay_scan_img", "id", getAppPackageName()));
		alipayBigQrImg.setBackgroundResource(resources.getIdentifier(
				"pt_payment_scan_icon", "drawable", getAppPackageName()));
		
		TextView alipayBigQrScanTxt = (TextView)paymentView.findViewById(resources.getIdentifier(
				"pt_payment_alipay_scan_content", "id", getAppPackageName()));
		alipayBigQrScanTxt.setText(" 打开手机支付宝钱包 - 扫一扫");				
		
		
		// Focus on huafei shows the phone-payment frame; this listener gets every input control so
		// it can set up the whole phone step.
		huafei.setOnFocusChangeListener(new ProductFocusListener(this, imgFocus,
				amountRequiredHuafei, productInfo, productCount, huafeiFrame,
				wechatFrame, alipayFrame, wechatBtn, alipayBtn ,
				phoneNumField,phoneVerifyField, submitButton,
				zeroNum, oneNum, twoNum,
				threeNum, fourNum, fiveNum,
				sixNum, sevenNum, eightNum, nineNum,
				deleteNum, completeNum));
		
		
		// Key listeners on the channel buttons, fields and submit button receive the purchase
		// listener, which lets a key press there end the payment and report it.
		huafei.setOnKeyListener(new CancelKeyListener2(this, listener));
		
		
		// Touch on huafei runs a separate listener from focus, and it also gets the cover views so
		// it can move the focus frame.
		huafei.setOnTouchListener(new PayTypeTouchListener(this,imgFocus,
				amountRequiredHuafei, productInfo, productCount, wechatBtn, alipayBtn,
				huafeiFrame, wechatFrame, alipayFrame,
				phoneNumField, phoneVerifyField,
				 submitButton, 
				 
				zeroNum, 
				oneNum,
				twoNum,
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum,
				nineNum,
				 deleteNum, 
				 completeNum,
				 
				 phoneVerifyFieldCover,
					phoneFieldCover,
					verifyButtonCover, 
					submitButtonCover));

		// The wechat and alipay buttons each get focus, touch and key listeners of their own
		// classes, each holding that channel's amount label.
		wechatBtn.setOnFocusChangeListener(new ProductFocusListener2(this, imgFocus,
				amountRequiredWechat, productInfo, productCount, huafeiFrame,
				wechatFrame, alipayFrame));
		
		
		wechatBtn.setOnTouchListener(new ProductTouchListener(this,imgFocus,
				amountRequiredWechat, productInfo,
				productCount, huafeiFrame, wechatFrame,
				alipayFrame, huafei, alipayBtn));
		
		wechatBtn.setOnKeyListener(new BackKeyCancelListener(this, listener));
		
		alipayBtn.setOnFocusChangeListener(new ProductFocusAltListener(this, imgFocus,
				amountRequiredAlipay, productInfo, productCount, huafeiFrame,
				wechatFrame, alipayFrame));
		
		alipayBtn.setOnTouchListener(new ProductTouchAltListener(this,imgFocus,
				amountRequiredAlipay, productInfo, productCount,
				wechatBtn, huafei, huafeiFrame, wechatFrame,
				alipayFrame));
		
		alipayBtn.setOnKeyListener(new BackKeyCancelAltListener(this, listener));

		//手机号输入部分
		phoneNumField.setOnClickListener(new PhoneStepClickListener(this,phoneNumField,
				wechatBtn, alipayBtn, 
				phoneVerifyField, submitButton, 
				zeroNum, 
				oneNum,
				imgFocus,
				twoNum,
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum,
				nineNum,
				 deleteNum, 
				 completeNum));
		
		// Touch on the phone field does the same move and also toggles the four cover views.
		phoneNumField.setOnTouchListener(new AmountStepTouchListener(this,phoneNumField,
				 huafei,  wechatBtn, 
				 alipayBtn,	phoneFieldCover,
				 phoneVerifyFieldCover,
				 verifyButtonCover, 
				 submitButtonCover,
			phoneVerifyField, submitButton, zeroNum, 
			oneNum,
			twoNum,
			threeNum,
			fourNum,
			fiveNum,
			sixNum,
			sevenNum,
			eightNum,
			nineNum,
			 deleteNum, 
			 completeNum));
		
		// Focus on the phone field changes the back-key hint and shows its cover frame.
		phoneNumField.setOnFocusChangeListener(new HintFocusListener(this, backNotify,phoneNumField,
				wechatBtn,	alipayBtn, 
				phoneFieldCover));

		verifyButton.setOnFocusChangeListener(new FocusVisibilityListener(this, verifyButtonCover));
		
		verifyButton.setOnTouchListener(new VerifyButtonTouchListener(this,huafei,
				wechatBtn, alipayBtn,
				phoneFieldCover, 
				phoneVerifyFieldCover, 
				submitButtonCover,
				verifyButtonCover,
				phoneVerifyField,phoneNumField,
				zeroNum, oneNum,
				twoNum,
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum, 
				nineNum,
				 deleteNum, 
				 completeNum));

		// Both verification code listeners get orderNo, product and count so the code request can
		// name the order being paid.
		verifyButton.setOnClickListener(
				new PhoneVerifyClickListener2(this, verifyButtonCover, 
				phoneVerifyField,
				phoneFieldCover, phoneVerifyFieldCover, 
				phoneNumField, 
					 orderNo, 
					 productInfo, productCount));
		

		verifyButtonCover.setOnClickListener(new PhoneVerifyClickListener(this,
				phoneVerifyField,
				phoneFieldCover, phoneVerifyFieldCover, 
				 phoneNumField,verifyButtonCover,  
				 orderNo, 
				 productInfo, productCount));
		
		
		// This key listener gets the purchase listener plus the whole pad, the verification field
		// and the submit button.
		phoneNumField.setOnKeyListener(new PurchaseKeypadKeyListener(this, listener,
				phoneNumField, huafei, zeroNum, oneNum,
				twoNum, 
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum, 
				nineNum,
				deleteNum,
				completeNum, phoneVerifyField, submitButton));
		
		verifyButton.setOnKeyListener(new CancelKeyListener(this, listener));

		phoneVerifyField.setOnKeyListener(new ChannelKeyNavListener(this, listener,
				phoneVerifyField, phoneNumField, 
				huafei, 
				zeroNum, 
				oneNum, twoNum, threeNum,
				fourNum, fiveNum, sixNum, 
				sevenNum,
				eightNum,
				nineNum,
				deleteNum, completeNum, 
				submitButton));
		
		phoneVerifyField.setOnClickListener(new ChannelFocusClickListener(this, phoneVerifyField, 
				wechatBtn,	alipayBtn, 
				phoneNumField, submitButton, 
				
				zeroNum, 
				oneNum, twoNum, threeNum,
				fourNum, fiveNum, sixNum, 
				sevenNum,
				eightNum,
				nineNum,
				 deleteNum, 
				 completeNum));

		phoneVerifyField.setOnTouchListener(new PaymentInputTouchListener(this,phoneVerifyField,
				huafei,  wechatBtn, 
				alipayBtn,	phoneVerifyFieldCover,
				phoneFieldCover,
				verifyButtonCover, 
				submitButtonCover,
				phoneNumField, submitButton, zeroNum, 
					oneNum,
					twoNum,
					threeNum,
					fourNum,
					fiveNum,
					sixNum,
					sevenNum,
					eightNum,
					nineNum,
					 deleteNum, 
					 completeNum));

		phoneVerifyField.setOnFocusChangeListener(new FocusHintListener(this, backNotify, 
				phoneVerifyField, phoneVerifyFieldCover));

		// Submitting sends the entered code for orderNo; the button and its cover each get their
		// own click listener.
		submitButton.setOnClickListener(new PhoneSubmitClickListener(this, submitButton, 
					phoneVerifyErrorText, phoneVerifyField, orderNo, productInfo, productCount, phoneNumField));
		
		submitButtonCover.setOnClickListener(new ResendClickListener(this, submitButton,
					phoneVerifyErrorText, phoneVerifyField, orderNo,
					productInfo, productCount, phoneNumField));

		submitButton.setOnFocusChangeListener(new VisibilityFocusListener(this, submitButtonCover));
		
		submitButton.setOnKeyListener(new BackKeyListener(this, listener));
		
		submitButton.setOnTouchListener(new SubmitTouchListener(this,huafei,
				wechatBtn, alipayBtn,
				phoneFieldCover, 
				phoneVerifyFieldCover, 
				verifyButtonCover, 
				submitButtonCover,
				submitButton,
				zeroNum, oneNum,
				twoNum,
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum,
				nineNum,
				 deleteNum, 
					 completeNum));
		
		

		// Each digit button gets its own focus, click, key and touch listener classes; the click
		// listeners receive only this facade.
		zeroNum.setOnFocusChangeListener(new ButtonFocusListener(this));
		zeroNum.setOnClickListener(new ZeroKeyClickListener(this));
		
		zeroNum.setOnTouchListener(new PayButtonTouchListener(this,zeroNum));
		
		zeroNum.setOnKeyListener(new KeypadNavKeyListener(this, huafei, 
				zeroNum, oneNum,
				twoNum,
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum, 
				nineNum,
				 deleteNum, 
				 completeNum,
				 phoneVerifyField,
				phoneNumField,	submitButton));


		// The 1, 2 and 3 keys get focus listeners holding the wechat and alipay buttons; the 1 key
		// also gets the back-key hint label.
		oneNum.setOnFocusChangeListener(new PhoneInputFocusListener(this, backNotify,
				alipayBtn, wechatBtn));
		oneNum.setOnClickListener(new OneKeyClickListener(this));
		oneNum.setOnKeyListener(new KeypadNavKeyListener2(this, huafei, 
				zeroNum, oneNum,
				twoNum,
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum, 
				nineNum,
				 deleteNum, 
				 completeNum,
				 phoneVerifyField,
				 phoneNumField, submitButton));
		
		oneNum.setOnTouchListener(new ButtonPressTouchListener(this,oneNum));
		
		twoNum.setOnFocusChangeListener(new DigitPadFocusListener(this,
				alipayBtn, wechatBtn));
		
		twoNum.setOnClickListener(new AppendDigit2ClickListener(this));
		
		twoNum.setOnKeyListener(new EnterKeyListener(this));
		
		twoNum.setOnTouchListener(new KeypadTouchListener(this,twoNum));
		
		threeNum.setOnFocusChangeListener(new NumpadFocusListener(this,
				alipayBtn, wechatBtn));
		
		threeNum.setOnClickListener(new AppendDigit3ClickListener(this));
		
		threeNum.setOnKeyListener(new SubmitKeyListener2(this));
		
		threeNum.setOnTouchListener(new NumpadTouchListener(this,threeNum));
		
		fourNum.setOnFocusChangeListener(new FieldFocusListener(this));
		
		fourNum.setOnClickListener(new AppendDigit4ClickListener(this));
		
		fourNum.setOnKeyListener(new NavigationKeyListener(this, huafei, 
				zeroNum, oneNum,
				twoNum,
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum, 
				nineNum,
				 deleteNum, 
				 completeNum,
				 phoneVerifyField,
				 phoneNumField, submitButton));
		
		fourNum.setOnTouchListener(new PhoneNumTouchListener(this,fourNum));

		fiveNum.setOnFocusChangeListener(new PhoneNumFocusListener(this));
		fiveNum.setOnClickListener(new PhoneNumAppendFiveClickListener(this));
		
		fiveNum.setOnKeyListener(new PhoneNumKeyListener(this));
		
		fiveNum.setOnTouchListener(new PhoneNumTouchListener2(this,fiveNum));		

		sixNum.setOnFocusChangeListener(new PhoneNumFocusListener2(this));
		sixNum.setOnClickListener(new PhoneNumAppendSixClickListener(this));
		
		sixNum.setOnKeyListener(new PhoneNumKeyListener2(this));
		
		sixNum.setOnTouchListener(new PhoneNumTouchListener3(this,sixNum));

		sevenNum.setOnFocusChangeListener(new PhoneNumFocusListener3(this));
		
		sevenNum.setOnClickListener(new PhoneNumAppendSevenClickListener(this));
		
		sevenNum.setOnKeyListener(new ButtonNavKeyListener(this, huafei, 
				zeroNum, oneNum,
				twoNum,
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum, 
				nineNum,
				 deleteNum, 
				 completeNum,
				 phoneVerifyField,
				 phoneNumField, submitButton));
		
		sevenNum.setOnTouchListener(new KeyButtonTouchListener(this,sevenNum));

		eightNum.setOnFocusChangeListener(new KeyFocusListener(this));
		eightNum.setOnClickListener(new EightKeyClickListener(this));
		eightNum.setOnKeyListener(new KeyConfirmListener(this));
		
		eightNum.setOnTouchListener(new DigitButtonTouchListener(this,eightNum));
		
		nineNum.setOnFocusChangeListener(new EditFocusListener(this));
		
		nineNum.setOnClickListener(new NineKeyClickListener(this));
		
		nineNum.setOnKeyListener(new ConfirmKeyListener(this));
		
		nineNum.setOnTouchListener(new PhoneButtonTouchListener(this,nineNum));

		deleteNum.setOnFocusChangeListener(new PhoneFocusListener(this));
		deleteNum.setOnClickListener(new BackspaceClickListener(this));
		deleteNum.setOnKeyListener(new SubmitKeyListener(this));
		
		deleteNum.setOnTouchListener(new KeypadButtonTouchListener(this,deleteNum));
		// The complete key's click listener gets every control, so finishing the number can move
		// focus to the verification step.
		completeNum.setOnFocusChangeListener(new PhoneFocusStoreListener(this));
		completeNum.setOnClickListener(new CompleteClickListener(this, backNotify,
				 phoneNumField, huafei, wechatBtn, 
				 alipayBtn, 
				phoneVerifyField,
				zeroNum, 
				oneNum,
				twoNum,
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum, 
				nineNum,
				deleteNum, 
				completeNum,
				 submitButton));
		
		
		completeNum.setOnTouchListener(new KeypadFocusTouchListener(this,
				 phoneNumField, huafei, wechatBtn, 
				 alipayBtn, 
				 phoneVerifyField,
				 phoneFieldCover,
				zeroNum, 
				oneNum,
				twoNum,
				threeNum,
				fourNum,
				fiveNum,
				sixNum,
				sevenNum,
				eightNum, 
				nineNum,
				deleteNum, 
				completeNum,
				 verifyButtonCover, 
				 submitButton,
				 phoneVerifyFieldCover,
					submitButtonCover));
		completeNum.setOnKeyListener(new ConfirmKeyListener2(this));
		// extraData here is the pay info of the alipay channel from the order response, used when
		// the on-screen alipay button is clicked.
		alipayTouch.setOnClickListener(new AlipayClickListener(this, extraData));

		alipayTouch.setOnTouchListener(new AlipayTouchListener(this));
	}

	/**
	 * True from init until shutdown clears the context.
	 */
	public boolean isInitialized() {
		return context != null;
	}
	
	/**
	 * Starts one status query for an order on a new thread. ReceiptQueryRequest calls back here to
	 * re-poll, so each retry passes through the cancel check again.
	 */
	public void requestReceipts(String appPackage, String order,String appVersion,final PtPurchaseListener<PtReceipt> listener)
	{
		// Once cancelCallBack marks the current platform's payment as cancelled, every later poll
		// returns here and the polling chain ends; requestPurchase clears the flag for the next
		// order.
		if((platformPackages[0].equals(currentPlatform)&& cashCancelled)
				||(platformPackages[2].equals(currentPlatform)&& hisenseCancelled))
		{
			//already cancelled
			return ;
		}
		PtLog.logDebugTag("PtFacade", " requestReceipts "
				+" app:"+ appPackage+"  ;order:"+order+ " ;version:"+appVersion);		
		
		// The token is derived from the upper-case device serial, so every request from one device
		// carries a matching serial and token.
		String serial = DeviceSerial.getInstance(context).getDeviceSerial();
		String token = TokenGenerator.generate(serial.toUpperCase(Locale.getDefault()));
		String queryString = ReceiptRequestParams.buildSignData(appPackage,order,serial, token,appVersion);
		try {
			// The signed string becomes the sign parameter sent with signType "rsa"; the raw
			// fields are sent next to it so the server can rebuild and check the string.
			queryString = SignVerifier.sign(queryString.getBytes(),
					privateKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PtLog.logDebugTag("PtFacade","requestReceipts : serial = "+serial+" ;token = "+token+" ;sign:"+queryString);
		ReceiptRequestParams params = new ReceiptRequestParams(appPackage,order,appVersion,serial,queryString,"rsa",token);
		// The query runs on a new thread; the listener is called from that thread, not from the
		// caller's thread.
		runInBackground(new ReceiptQueryRequest(params, listener));
	}

	/**
	 * Same build, sign and background-run pattern as requestReceipts, for the product list in
	 * category sortId.
	 */
	public void requestProductList(String sortId, PtResponseListener<ArrayList<PtProduct>> listener) {
		
		final String app = getAppPackageName();
		final int version = getVersionCode();
		final String serial = DeviceSerial.getInstance(context).getDeviceSerial();
		final String token = TokenGenerator.generate(serial.toUpperCase(Locale.getDefault()));
		String queryString = ProductListRequestParams.buildSignData(app,sortId,serial,token,version);
		
		try {
			queryString = SignVerifier.sign(queryString.getBytes(),
					privateKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		PtLog.logDebugTag("PtFacade","requestReceipts : serial = "+serial+" ;token = "+token+" ;sign:"+queryString);
		ProductListRequestParams params = new ProductListRequestParams(app,sortId,serial,version,queryString,"rsa",token);
		runInBackground(new ProductListRequest(params, listener));
	}

	/**
	 * Shorthand with no user id, no extra attribute, and the loading overlay shown.
	 */
	public void requestPurchase(PtProduct product, int count, PtPurchaseListener<PtReceipt> listener) {
		requestPurchase(product, null, count, listener, false);
	}

	/**
	 * Shorthand with no extra attribute.
	 */
	public void requestPurchase(PtProduct product, String userId, int count, PtPurchaseListener<PtReceipt> listener,boolean hadMobliePointTo) {
		requestPurchase(product, userId, null, count, listener, hadMobliePointTo);
	}
	/**
	 * Each call gets a fresh thread; no pool or queue limits how many run at once.
	 */
	private void runInBackground(final Runnable runnable) {
		new Thread(runnable).start();
	}
	
	/**
	 * Creates an order on the server; what happens next depends on currentPlatform and is handled
	 * by PurchaseRequest.execute. init must have set currentPlatform first.
	 */
	public void requestPurchase(PtProduct product, String userId,String appendAttr, int count, PtPurchaseListener<PtReceipt> listener,boolean hadMobliePointTo) {
		String imei = DeviceInfo.getImei(activity);
		String channel = DeviceInfo.getChannel(activity);
		
		PtLog.logDebugTag("PtFacade"," channel:"+channel+" imei:"+imei);
		// Clears the cancel flag left by a previous order, so the receipt poll for this order is
		// not stopped at once by requestReceipts.
		if(platformPackages[0].equals(currentPlatform))
		{
			this.cashCancelled = false;
		}

		if(platformPackages[2].equals(currentPlatform))
		{
			this.hisenseCancelled = false;
		}		
		
		PtLog.logDebug("PtFacade requestPurchase ;product:"
				+ product.getProductId()+ " ;count:"+ count);
		
		// A true hadMobliePointTo skips the loading overlay and its progress timer for this
		// purchase.
		if (!hadMobliePointTo) {
			showLoading(listener);
		} 
		
		final String app = getAppPackageName();
		final int version = getVersionCode();
		
		PtLog.logDebugTag("PtFacade"," app:"+app+" ;version:"
				+version);
		
		// A millisecond timestamp is part of the signed data, so two purchases of the same product
		// produce different signatures.
		String timestamp = String.valueOf(System.currentTimeMillis());
		String serial = DeviceSerial.getInstance(context).getDeviceSerial();
		String token = TokenGenerator.generate(serial.toUpperCase(Locale.getDefault()));
		
		// Stays null only if currentPlatform matches none of the four values, which init rules
		// out.
		String queryString = null;

		// The mapping between the two arrays is offset by one. ownPackage uses
		// platformChannels[0], and platformPackages[i] uses platformChannels[i + 1]. For example,
		// com.selsarix.sky.ccapi (index 1) sends "chuangwei" (index 2). Both arrays must keep this
		// alignment, and so must the matching branch in PurchaseRequest.execute.
		if(PtFacade.ownPackage.equals(currentPlatform))
		{
			queryString = PurchaseRequestParams.buildSignData(app, userId, count, appendAttr,
					(channel), (imei), product.getProductId(), serial, 
					platformChannels[0], timestamp, token,String.valueOf(version));
		}else if(platformPackages[0].equals(currentPlatform))
		{
			queryString = PurchaseRequestParams.buildSignData(app, userId, count, appendAttr,
					(channel), (imei), product.getProductId(), serial, 
					platformChannels[1], timestamp, token,String.valueOf(version));
		}else if(platformPackages[1].equals(currentPlatform))
		{
			queryString = PurchaseRequestParams.buildSignData(app, userId, count, appendAttr,
					(channel), (imei), product.getProductId(), serial, 
					platformChannels[2], timestamp, token,String.valueOf(version));
		}else if(platformPackages[2].equals(currentPlatform))
		{
			queryString = PurchaseRequestParams.buildSignData(app, userId, count, appendAttr,
					(channel), (imei), product.getProductId(), serial, 
					platformChannels[3], timestamp, token,String.valueOf(version));
		}
		
		try {
			queryString = SignVerifier.sign(queryString.getBytes(),
					privateKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		PtLog.logDebug("PtFacaderequestPurchase : serial = "+serial+" ;token = "+token+" ;timestamp = "+timestamp
				+" ;sign"+queryString);
		
		// Carries the same fields that were signed, plus the signature, so PurchaseRequest can
		// send them without recomputing anything.
		PurchaseRequestParams params = new PurchaseRequestParams
				(app,userId,token,product.getProductId(),count,appendAttr,
						channel,imei,String.valueOf(version),timestamp,serial,queryString,"rsa");

		// The order is created off the calling thread; the loading overlay stays up until the
		// response path dismisses it.
		runInBackground(new PurchaseRequest(params, product, listener));
	}

	/**
	 * Fetches the signed list of this device's past orders; ReceiptListRequest drops any entry
	 * whose signature does not check out.
	 */
	public void requestReceipteList(PtResponseListener<ArrayList<PtReceipt>> listener) {
		final String app = getAppPackageName();
		final int version = getVersionCode();
		final String serial = DeviceSerial.getInstance(context).getDeviceSerial();
		final String token = TokenGenerator.generate(serial.toUpperCase(Locale.getDefault()));
		String queryString = ReceiptListRequestParams.buildSignData(app,serial,token,version);
		
		try {
			queryString = SignVerifier.sign(queryString.getBytes(),
					privateKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		ReceiptListRequestParams params = new ReceiptListRequestParams(app,serial,token,version,queryString,"rsa");
		runInBackground(new ReceiptListRequest(params,listener));
	}

	public void requestUserInfo(PtResponseListener<PtUser> listener) {
		
		final String app = getAppPackageName();
		final int version = getVersionCode();
		final String serial = DeviceSerial.getInstance(context).getDeviceSerial();
		final String token = TokenGenerator.generate(serial.toUpperCase(Locale.getDefault()));
		
		// Here the version is passed to buildSignData as a String, not as the int used by the
		// product and receipt list requests.
		String queryString = UserInfoRequestParams.buildSignData(app, serial, token, String.valueOf(version));
		
		// Kept apart from queryString, so the unsigned string remains available while the
		// signature is built.
		String  signRst = null;
		
		try {
			signRst = SignVerifier.sign(queryString.getBytes(),
					privateKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PtLog.logDebug("PtFacaderequestUserInfo : serial = "+serial+" ;token = "+token+" ;signrst"+signRst);
		
		UserInfoRequestParams params = 
				new UserInfoRequestParams(app,token,serial,
						String.valueOf(version),signRst,"rsa");
		
		runInBackground(new UserInfoRequest(params,listener));
	}

	/**
	 * Must run before any request: it stores the activity as both activity and context, keeps the
	 * keys in static fields, and picks the platform that decides how purchases are paid.
	 */
	public void init(Activity activity, String appKey, String privateKey2,
			String publicKey2) {
		this.activity = activity;
		this.context = activity;
		this.appKey = appKey;
		privateKey = privateKey2;
		publicKey = publicKey2;
		
		// Every entry is checked and a later match overwrites an earlier one; for example, with
		// the first and third packages installed, currentPlatform becomes the third.
		for(int i =0;i<platformPackages.length;i++)
		{
			final String packageName = platformPackages[i];
			if(isAppInstalled(packageName))
			{
				currentPlatform = packageName;
			}
		}
		

		// With none of the platform packages installed, purchases use the built-in payment view.
		if(null == currentPlatform)
		{
			currentPlatform = ownPackage;
		}

		// Computed once here; DialogThread and fillPaymentView read it for each dialog.
		PtFacade.screenLevel = AppDisplayUtils.getScreenLevel(activity);
		
		resources = activity.getResources();
		
		// The display metrics are only logged.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float density = dm.density;	
		PtLog.logDebugTag("PtFacade"," in DialogThread .density:"+density+" ,desityDpi:"+dm.densityDpi
		+" ,dm.heightPixels:"+dm.heightPixels+" ,dm.widthPixels:"+dm.widthPixels);		
	}
	
	/**
	 * A package counts as installed when PackageManager returns info for it; NameNotFoundException
	 * is the not-installed case and is swallowed.
	 */
	private boolean isAppInstalled(String packageName)
	{
		boolean installed = false;
		
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (NameNotFoundException e) {
			
		}
		if (packageInfo == null) {

		} else {
			installed = true;
		}		
		return installed;
	}
	
	/**
	 * Reads the whole stream as UTF-8 text and always closes it. Line breaks are dropped, so a
	 * body of two lines comes back as one string; on a read error, the text read so far is
	 * returned.
	 */
	private String readStream(InputStream is) {
		
		StringBuffer sb = new StringBuffer();
		try {
			InputStreamReader isr = new InputStreamReader(is, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		PtLog.logDebug("PtFacade readJsonFromIoStream() json:"+sb.toString());
		return sb.toString();
	}
	 
	 
	/**
	 * Meant to be called with the host activity's result. The request and result codes are not
	 * checked; only the extras from the current platform's activity decide whether a cancel is
	 * reported. The intent must be non-null.
	 */
	public void cancelCallBack(int requestCode,int resultCode,Intent intent)
	{
		// Process the result of the payment by cash account.
		if (platformPackages[0].equals(currentPlatform)) {
			// The current platform is cash account.
			String resultStr = intent.getStringExtra("payCashResult");

			String code = null;

			try {
				JSONObject result = new JSONObject(resultStr);
				code = result.getString("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Only code E000014 counts as a cancel; any other code, or JSON that fails to parse,
			// leaves the poll running.
			if (cashPayListener != null && code != null
					&& "E000014".equals(code)) {
				// The pay result is cancel.
				cashCancelled = true;
				cashPayListener.onCancel();
			}
		} else if (platformPackages[2]
				.equals(currentPlatform)) {
			// The current platform is hisense tv.
			String payResult = intent.getStringExtra("payResult");

			// A null payResult, or any value other than NOTPAY or ERROR, reports nothing and keeps
			// the poll running.
			if (payResult != null) {
				if (("NOTPAY".equals(payResult) || "ERROR"
						.equals(payResult)) && hisensePayListener != null) {
					// The pay is failed or cancelled.
					hisenseCancelled = true;
					hisensePayListener.onCancel();
				}
			}
		}
	}
	 
	public Context getContext() {
		return context;
	}

	/**
	 * Stops the receipt poll at its next unpaid response and removes the loading overlay; after
	 * this, isInitialized returns false and requests need a new init.
	 */
	public void shutdown() {
		if (context != null) {
			context = null;
		}

		// Set before dismissLoading so a poll thread already in flight sees it at its next unpaid
		// response.
		this.stopped  = true;
		dismissLoading();
		if(windowManager!=null)
		{
			windowManager = null;
		}
	}	 
	
	
	/**
	 * Linear scan that returns true if resultCode equals any entry; for example, 296 gives true
	 * and 300 gives false.
	 */
	boolean isSupportedCode(int resultCode) {
		boolean support = false;
		
		for(int i=0;i<supportedCodes.length;i++)
		{
			if(resultCode == supportedCodes[i])
			{
				support = true;
			}
		}
		return support;
	}	
	
	/**
	 * Opens an HTTPS GET and returns the response body stream, which the caller must close; an
	 * IOException returns null.
	 */
	InputStream downloadStream(String resourceUrl) {
		try {
			URL url = new URL(resourceUrl);
			HttpsURLConnection https = null;

			// The cast requires an https URL; a plain http URL makes it throw ClassCastException,
			// which this catch does not handle.
			https = (HttpsURLConnection) url.openConnection();
			https.setRequestMethod("GET");
			https.setRequestProperty("Content-Type", "text/xml");

			return https.getInputStream();
		} catch (IOException e1) {
			e1.printStackTrace();
			return null;
		}
	}

	/**
	 * CountDownTimer posts its callbacks through a Handler on the thread that created it, so this
	 * timer must be built on a thread with a Looper, such as DialogThread.
	 */
	class CodeResendTimer extends CountDownTimer {

		private Button button;

		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 * @param resendButton
		 *            the button the timer updates
		 */
		public CodeResendTimer(long millisInFuture, long countDownInterval,
				Button resendButton) {
			super(millisInFuture, countDownInterval);
			button = resendButton;
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the button becomes clickable again and gets back its
			// request-code label and background.
			if (button != null) {
				button.setClickable(true);
				button.setText("获取短信验证码");
				button.setBackgroundResource(
						resources.getIdentifier("pt_payment_huafei_submit",
							"drawable", getAppPackageName()));
			}
		}

		/**
		 * On every tick the button stays unclickable and shows the pressed background; the text is
		 * not changed.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			if (button != null) {
				button.setClickable(false);
				button.setBackgroundResource(activity.getResources().getIdentifier("pt_payment_phone_num_down",
						"drawable",
						getAppPackageName()));
			}
		}
	}
	
	
	/**
	 * Locks both the resend and submit buttons for the countdown and clears canRequestCode while
	 * it runs; like every CountDownTimer, it must be created on a thread with a Looper.
	 */
	class VerifyResendTimer extends CountDownTimer {

		private Button resendButton;
		private Button submitButton;

		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 * @param resendButton
		 *            The resend code button.
		 * @param submitButton
		 *            The button disabled while the countdown runs.
		 */
		public VerifyResendTimer(long millisInFuture, long countDownInterval,
				Button resendButton, Button submitButton) {
			super(millisInFuture, countDownInterval);
			this.resendButton = resendButton;
			this.submitButton = submitButton;
		}

		@Override
		public void onFinish() {
			// Set before the null check, so code requests are allowed again even if no button was
			// given.
			canRequestCode = true;
			if (resendButton != null) {
				resendButton.setText("获取短信验证码");
				resendButton.setClickable(true);
				resendButton.setFocusable(true);
				submitButton.setClickable(true);
				submitButton.setFocusable(true);
				resendButton.setBackgroundResource(activity.getResources().getIdentifier(
						"pt_payment_huafei_get_verify",
						"drawable",
						getAppPackageName()));
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			canRequestCode = false;
			if (resendButton != null) {
				resendButton.setClickable(false);
				resendButton.setFocusable(false);
				submitButton.setClickable(false);
				submitButton.setFocusable(false);
				resendButton.setBackgroundResource(activity.getResources().getIdentifier(
						"pt_payment_huafei_get_verify_gray",
						"drawable",
						getAppPackageName()));
				// Shows whole seconds left, rounded down; for example, 59400 ms left shows 59
				// followed by the fixed suffix text.
				resendButton.setText(millisUntilFinished/1000 + "秒后重新获取");
			}
		}
	}		
 
	/**
	 * Whether a new SMS verification code may be requested.
	 */
	boolean canRequestCode = true;
	/**
	 * A DialogInterface.OnKeyListener made once per facade, holding a reference back to it.
	 */
	DialogInterface.OnKeyListener backKeyListener = new IgnoreKeyListener(
			this);	
	
	/**
	 * Shows the submit button as busy (unclickable, in-progress text, pressed background) for the
	 * countdown, then restores its normal label and background.
	 */
	class SubmitPayTimer extends CountDownTimer {

		private Button submitButton;

		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 * @param submitButton
		 *            The button where the timer will show on
		 */
		public SubmitPayTimer(long millisInFuture, long countDownInterval,
				Button submitButton) {
			super(millisInFuture, countDownInterval);
			this.submitButton = submitButton;
		}

		@Override
		public void onFinish() {
			if (submitButton != null) {
				submitButton.setClickable(true);
				submitButton.setText("确认支付");
				submitButton.setBackgroundResource(
						resources.getIdentifier("pt_payment_huafei_submit", "drawable",
								getAppPackageName()));
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (submitButton != null) {
				submitButton.setClickable(false);
				submitButton.setText("支付中...");
				submitButton.setBackgroundResource(
						activity.getResources().getIdentifier("pt_payment_phone_num_down",
								"drawable",
								getAppPackageName()));
			}
		}
	}

	/**
	 * Fetches the product list for params' sortId and hands the parsed products to the listener.
	 */
	private class ProductListRequest extends ApiRequestRunnable {
		private PtResponseListener<ArrayList<PtProduct>> listener;
		private ProductListRequestParams params;

		ProductListRequest(ProductListRequestParams params, PtResponseListener<ArrayList<PtProduct>> listener) {
			super(params, listener);
			this.listener = listener;
			this.params = params;
		}

		@Override
		void execute() {
			String url = ApiRequestBuilder.buildProductListUrl(params.getSortId(), params.getSerial(),
					params.getApp(), params.getVersion(), params.getSign(), params.getSignType(), params.getToken());
			PtLog.logDebug("PtFacade getProductListApi:" + url);
			// A new client is made for each request, so no connection is reused between calls.
			HttpClient client = HttpClientFactory.createHttpClient();
			HttpGet get = new HttpGet(url);
			String json = null;
			try {
				HttpResponse response = client.execute(get);
				int statusCode = response.getStatusLine().getStatusCode();
				InputStream content = response.getEntity().getContent();
				PtLog.logDebug("TestRunnable statusCode:" + statusCode);
				if (content != null) {
					json = readStream(content);
				}
				switch (statusCode) {
					case 200:
						if (json != null) {
							PtLog.logDebug("TestRunnable json:" + json);
							ArrayList<PtProduct> productList = PtProduct.parseList(json);
							// An empty list produces no callback at all, so the listener hears of
							// neither success nor failure.
							if (productList.size() > 0 && listener != null) {
								listener.onSuccess(productList);
							}
							PtLog.logDebug("PtFacade PtProductListRunnable productList.size():" + productList.size());
						}
						break;
					// A 400 reply carries an error JSON whose message goes to onFailure; other
					// status codes produce no callback.
					case 400:
						if (json != null) {
							ErrorResponse error = ErrorResponse.fromJson(json);
							if (error != null) {
								listener.onFailure(statusCode, error.getMessage());
							}
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (listener != null) {
					// Any exception, network or parsing, is reported as code 404 with the
					// exception's message.
					listener.onFailure(404, "exception message is:" + e.getMessage());
				}
			}
		}
	}

	/**
	 * Fetches this device's order history and keeps only the orders whose signature matches
	 * publicKey.
	 */
	private class ReceiptListRequest extends ApiRequestRunnable {
		private ReceiptListRequestParams params;
		private PtResponseListener<ArrayList<PtReceipt>> listener;

		ReceiptListRequest(ReceiptListRequestParams params, PtResponseListener<ArrayList<PtReceipt>> listener) {
			super(params, listener);
			this.params = params;
			this.listener = listener;
		}

		@Override
		void execute() {
			String url = ApiRequestBuilder.buildReceiptListUrl(params.getApp(), params.getToken(),
					params.getSerial(), params.getSign(), params.getSignType(), String.valueOf(params.getVersion()));
			PtLog.logDebug("PtFacade getProductListApi:" + url);
			HttpClient client = HttpClientFactory.createHttpClient();
			HttpGet get = new HttpGet(url);
			try {
				HttpResponse response = client.execute(get);
				int statusCode = response.getStatusLine().getStatusCode();
				InputStream content = response.getEntity().getContent();
				PtLog.logDebug("TestRunnable statusCode:" + statusCode);
				String json;
				if (content != null) {
					json = readStream(content);
				} else {
					json = null;
				}
				PtLog.logDebug("TestRunnable readJsonFromIoStream json:" + json);
				if (200 == statusCode) {
					if (json != null) {
						ArrayList<ReceiptData> userOrderList = ReceiptData.fromJsonList(json);
						PtLog.logDebug("TestRunnable json is not null:" + json + "  userOrderList size :"
								+ userOrderList.size());
						ArrayList<PtReceipt> receipts = new ArrayList<PtReceipt>();
						for (int i = 0; i < userOrderList.size(); i++) {
							ReceiptData order = userOrderList.get(i);
							String verifyData = ReceiptData.buildVerifyData(order);
							PtLog.logDebug("PtFacade PtReceiptListRunnable verifyData :" + verifyData);
							// Each order is checked on its own; for example, three orders with one
							// bad signature give the listener a list of two.
							if (SignVerifier.verify(verifyData.getBytes(), publicKey, order.getSign())) {
								PtLog.logDebug("PtFacade PtReceiptListRunnable verify sucess");
								receipts.add(new PtReceipt(order.getProductId(), order.getCurrency(), order.getPrice(),
										order.getCount(), order.getPayTime(), order.getCreateTime(), order.getUuid(),
										order.getGamerId(), 2, order.getSignType(), order.getSign()));
							} else {
								PtLog.logDebug("PtFacade PtReceiptListRunnable verify failed");
							}
						}
						PtLog.logDebug("TestRunnable json is not null:" + json + "  modelList size :"
								+ receipts.size());
						if (listener != null) {
							PtLog.logDebug("PtFacade PtReceiptListRunnable product list size is   :"
									+ receipts.size());
							listener.onSuccess(receipts);
						}
						return;
					}
				} else if (400 == statusCode) {
					if (json != null) {
						ErrorResponse error = ErrorResponse.fromJson(json);
						if (error != null && listener != null) {
							listener.onFailure(statusCode, error.getMessage());
						}
					}
				} else if (403 == statusCode && listener != null) {
					// The server uses 403 for an empty history, which is passed on as a failure,
					// not as an empty success.
					listener.onFailure(403, "receipt list is empty");
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onFailure(404, "exception message is" + e.getMessage());
				}
			}
		}
	}

	/**
	 * One status query for an order. Status 1 (unpaid) schedules the next query, status 2 (paid)
	 * closes the payment view and reports the receipt, and any other status ends polling silently.
	 */
	private class ReceiptQueryRequest extends ApiRequestRunnable {
		private ReceiptRequestParams params;
		private PtPurchaseListener<PtReceipt> listener;

		ReceiptQueryRequest(ReceiptRequestParams params, PtPurchaseListener<PtReceipt> listener) {
			super(params, listener);
			this.params = params;
			this.listener = listener;
		}

		@Override
		void execute() {
			String url = ApiRequestBuilder.buildReceiptQueryUrl(params.getApp(), params.getToken(),
					params.getOrder(), params.getVersion(), params.getSerial(), params.getSign(), params.getSignType());
			PtLog.logDebug("PtFacade getProductQueryApi:" + url);
			HttpClient client = HttpClientFactory.createHttpClient();
			HttpGet get = new HttpGet(url);
			String json = null;
			try {
				HttpResponse response = client.execute(get);
				int statusCode = response.getStatusLine().getStatusCode();
				PtLog.logDebug("PtReceiptRunnable statusCode:" + statusCode);
				InputStream content = response.getEntity().getContent();
				if (content != null) {
					json = readStream(content);
				}
				switch (statusCode) {
					case 200:
						if (json != null) {
							PtReceipt receipt = PtReceipt.parseReceipt(json);
							PtLog.logDebug("get receipte from json:" + receipt.getStatus());
							// The status is acted on only if the receipt's signature verifies; on
							// a failed check nothing is reported and polling ends.
							if (SignVerifier.verify(PtReceipt.buildQueryString(receipt).getBytes(), publicKey,
									receipt.getSign())) {
								PtLog.logDebug("PtFacade PtReceiptRunnable verify sucess ");
								int status = receipt.getStatus();
								PtLog.logDebug("PtFacade PtReceiptRunnable payResult: " + status);
								switch (status) {
									case 1:
										// 支付未完成时，5秒后重新查询
										if (!stopped) {
											// The 5 s wait happens on this worker thread, so the
											// next query starts only after it; the actual gap is 5
											// s plus the request time.
											Thread.sleep(5000L);
											// Re-entering through requestReceipts re-checks the
											// cancel flags and signs with a fresh token before the
											// next query thread starts.
											requestReceipts(params.getApp(), params.getOrder(), params.getVersion(), listener);
											break;
										}
										PtLog.logDebug("PtFacade PtReceiptRunnable payResult : " + status
												+ " ,stop background request pay result..........."
												+ System.currentTimeMillis());
										break;
									// Paid: the dialog and loading overlay are removed first, then
									// the listener gets the verified receipt.
									case 2:
										PtLog.logDebug("PtFacade PtReceiptRunnable pay sucess listener: " + listener);
										hidePaymentView();
										if (listener != null) {
											PtLog.logDebug("PtFacade PtReceiptRunnable  payResult  onSuccess");
											listener.onSuccess(receipt);
										}
										break;
									default:
										break;
								}
							}
							break;
						}
						// Reached only when a 200 reply had no readable body.
						PtLog.logDebug("PtFacade PtReceiptRunnable verify failure ");
						break;
					case 400:
						if (json != null) {
							ErrorResponse error = ErrorResponse.fromJson(json);
							if (error != null) {
								listener.onFailure(statusCode, error.getMessage());
							}
						}
						if (listener != null) {
							// After a 400 error, onReady follows onFailure.
							listener.onReady();
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				PtLog.logDebug("PtFacade PtReceiptRunnable catch exception:");
				if (listener != null) {
					listener.onFailure(404, "exception message is :" + e.getMessage());
				}
			}
		}
	}

	/**
	 * Fetches the current user and passes it on only if its signature verifies; an unverified user
	 * produces no callback.
	 */
	private class UserInfoRequest extends ApiRequestRunnable {
		private UserInfoRequestParams params;
		private PtResponseListener<PtUser> listener;

		UserInfoRequest(UserInfoRequestParams params, PtResponseListener<PtUser> listener) {
			super(params, listener);
			this.params = params;
			this.listener = listener;
		}

		@Override
		void execute() {
			String url = ApiRequestBuilder.buildUserInfoUrl(params.getApp(), params.getToken(), params.getSerial(),
					params.getVersion(), params.getSign(), params.getSignType());
			PtLog.logDebug("PtFacade getUserInfoApi:   " + url);
			HttpClient client = HttpClientFactory.createHttpClient();
			try {
				HttpResponse response = client.execute(new HttpGet(url));
				int statusCode = response.getStatusLine().getStatusCode();
				InputStream content = response.getEntity().getContent();
				// The body is read before the status is checked, so a 400 error body is available
				// below.
				String json = readStream(content);
				PtLog.logDebug("PtFacadePtUserInfoRunnable statusCode:" + statusCode);
				switch (statusCode) {
					case 200:
						if (content != null) {
							PtUser user = PtUser.parseUser(json);
							PtLog.logDebug(" get user from response :" + user.getUuid() + " ;"
									+ user.getUserName() + " ; " + user.getSign());
							if (SignVerifier.verify(PtUser.buildQueryString(user).getBytes(), publicKey, user.getSign())) {
								PtLog.logDebug("PtFacade PtUserInfoRunnable verify sucess");
								listener.onSuccess(user);
								break;
							}
							PtLog.logDebug("PtFacade PtUserInfoRunnable verify failure");
						}
						break;
					case 400:
						if (json != null) {
							ErrorResponse error = ErrorResponse.fromJson(json);
							if (error != null) {
								listener.onFailure(statusCode, error.getMessage());
							}
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				PtLog.logDebug("PtFacade PtUserInfoRunnable catch exception:");
				if (listener != null) {
					listener.onFailure(404, "exception message is :" + e.getMessage());
				}
			}
		}
	}

	/**
	 * Creates an order on the server and starts the payment route for currentPlatform; it runs on
	 * its own thread from runInBackground.
	 */
	protected class PurchaseRequest extends ApiRequestRunnable {
		/**
		 * A non-daemon Timer started for each purchase; it runs TimeoutTask alongside the HTTP
		 * call.
		 */
		private Timer timer = null;
		boolean finished = false;
		/**
		 * Recorded when the request object is built, before the thread starts; TimeoutTask has
		 * this object to measure elapsed time against.
		 */
		long startMillis = 0L;
		private PurchaseRequestParams params;
		private PtProduct product;
		private PtPurchaseListener<PtReceipt> listener;

		public PurchaseRequest(PurchaseRequestParams params, PtProduct product, PtPurchaseListener<PtReceipt> listener) {
			super(params, listener);
			this.params = params;
			this.product = product;
			this.listener = listener;
			timer = new Timer();
			startMillis = System.currentTimeMillis();
		}

		@Override
		void execute() {
			// The timeout task first runs after 300 ms and then every 200 ms, independent of how
			// long the HTTP call takes.
			timer.schedule(new TimeoutTask(this), 300L, 200L);
			HttpEntity entity = null;
			// The channel name sent here uses the same index offset as in requestPurchase; the
			// entity carries those fields together with their signature.
			if (PtFacade.ownPackage.equals(currentPlatform)) {
				entity = ApiRequestBuilder.buildPurchaseEntity(params.getApp(), params.getUserId(), params.getToken(),
						params.getProductId(), params.getCount(), params.getSerial(), params.getSign(),
						params.getSignType(), params.getVersion(), params.getAppendAttr(), params.getChannel(),
						platformChannels[0], params.getImei(), params.getTimestamp());
			} else if (platformPackages[0].equals(currentPlatform)) {
				entity = ApiRequestBuilder.buildPurchaseEntity(params.getApp(), params.getUserId(), params.getToken(),
						params.getProductId(), params.getCount(), params.getSerial(), params.getSign(),
						params.getSignType(), params.getVersion(), params.getAppendAttr(), params.getChannel(),
						platformChannels[1], params.getImei(), params.getTimestamp());
			} else if (platformPackages[1].equals(currentPlatform)) {
				entity = ApiRequestBuilder.buildPurchaseEntity(params.getApp(), params.getUserId(), params.getToken(),
						params.getProductId(), params.getCount(), params.getSerial(), params.getSign(),
						params.getSignType(), params.getVersion(), params.getAppendAttr(), params.getChannel(),
						platformChannels[2], params.getImei(), params.getTimestamp());
			} else if (platformPackages[2].equals(currentPlatform)) {
				entity = ApiRequestBuilder.buildPurchaseEntity(params.getApp(), params.getUserId(), params.getToken(),
						params.getProductId(), params.getCount(), params.getSerial(), params.getSign(),
						params.getSignType(), params.getVersion(), params.getAppendAttr(), params.getChannel(),
						platformChannels[3], params.getImei(), params.getTimestamp());
			}
			HttpClient client = HttpClientFactory.createHttpClient();
			HttpPost post = new HttpPost("https://play.store.example/api/v1.2/order/create/?");
			post.setEntity(entity);
			String json = null;
			try {
				HttpResponse response = client.execute(post);
				int statusCode = response.getStatusLine().getStatusCode();
				InputStream content = response.getEntity().getContent();
				if (content != null) {
					json = readStream(content);
				}
				PtLog.logDebugTag("PtFacade",
						" RequestPurchaseRunnable requst url " + post.getURI().toString() + "  ; statusCode"
						+ statusCode + " ; json:" + json);
				switch (statusCode) {
					case 200:
						// Any 200 reply whose signature fails to verify, or that has no body, only
						// logs; no listener call is made on this path.
						if (json != null) {
							PtOrder purchase = PtOrder.fromJson(json);
							String verifyData = PtOrder.buildSignString(purchase);
							PtLog.logDebugTag("PtFacade",
									" get purchase from response :getPay_url:  getSign:" + purchase.getSign()
									+ " verifyData:" + verifyData);
							if (SignVerifier.verify(verifyData.getBytes(), publicKey, purchase.getSign())) {
								PtLog.logDebug("PtFacade RequestPurchaseRunnable verify sucess ");
								PtLog.logDebug("PtFacade RequestPurchaseRunnable statusCode:" + statusCode
										+ " current platform is :" + currentPlatform);
								// For ownPackage the order's extra lists pay channels: a yinghua
								// entry turns on the yinghua layout, weixin supplies the wechat QR
								// URL, and alipay supplies its QR URL and pay info.
								if (PtFacade.ownPackage.equals(currentPlatform)) {
									String extra = purchase.getExtra();
									List<PtPayChannel> channels = PtOrder.parsePayChannels(extra);
									String alipayExtra = null;
									boolean showYingHua = false;
									String wechatPayUrl = null;
									String alipayPayUrl = null;
									for (int i = 0; i < channels.size(); i++) {
										if ("yinghua".equals(channels.get(i).getType())) {
											showYingHua = true;
										} else if ("weixin".equals(channels.get(i).getType())) {
											wechatPayUrl = channels.get(i).getPayUrl();
										} else if ("alipay".equals(channels.get(i).getType())) {
											alipayPayUrl = channels.get(i).getPayUrl();
											alipayExtra = channels.get(i).getPayInfo();
										}
									}
									PtLog.logDebugTag("PtFacade", " showYingHua:" + showYingHua + ",extra:" + extra);
									// Both streams stay null; BitmapFactory.decodeStream returns
									// null for a null stream, so fillPaymentView loads both QR
									// images from their URLs in the background.
									InputStream imageWeixinStream = null;
									InputStream imageAlipayStream = null;
									PtLog.logDebugTag("PtFacade", " imageWeixinStream:" + imageWeixinStream
											+ "  , imageAlipayStream:" + imageAlipayStream);
									// The loading overlay stays until the poll started inside
									// showPaymentDialog finds the order paid and hidePaymentView
									// removes it.
									showPaymentDialog(params.getApp(), purchase.getOrder(), params.getVersion(), product,
											params.getCount(), showYingHua, alipayExtra,
											BitmapFactory.decodeStream(imageWeixinStream), wechatPayUrl,
											BitmapFactory.decodeStream(imageAlipayStream), alipayPayUrl, listener);
									break;
								}
								// The first platform package pays in an external activity; the
								// loading overlay is dropped before it opens, and the status poll
								// starts right after launch.
								if (platformPackages[0].equals(currentPlatform)) {
									PtLog.logDebug("PtFacade  case platform :" + currentPlatform);
									dismissLoading();
									CashPayOrder cashOrder = CashPayOrder.fromJson(purchase.getExtra());
									startCashPay(cashOrder.getCashAmount(), cashOrder.getProductName(),
											cashOrder.getChargingName(), cashOrder.getChargingDuration(),
											cashOrder.getPartnerId(), cashOrder.getToken(), params.getApp(),
											cashOrder.getAppendAttr(), listener);
									requestReceipts(params.getApp(), purchase.getOrder(), params.getVersion(), listener);
									break;
								}
								// This route pays through CcApi instead of an activity and starts
								// no receipt poll; its callback object gets the order details.
								if (platformPackages[1].equals(currentPlatform)) {
									PtLog.logDebug("PtFacade  case platform :" + currentPlatform);
									dismissLoading();
									String extra = purchase.getExtra();
									PtLog.logDebug("PtFacade  case platform ccoocaa :" + currentPlatform
											+ " extra :" + extra);
									CcOrderParser ccOrder = CcOrderParser.parse(extra);
									PtLog.logDebug("PtFacade  case platform ccoocaa:" + currentPlatform
											+ "  ccossOrder id:" + ccOrder.getTradeId());
									// Gives this one-shot worker thread a message queue, needed by
									// Handler-based callbacks created on it; each PurchaseRequest
									// runs on a new thread, so prepare is called only once per
									// thread.
									Looper.prepare();
									callCcPayment(params.getApp(), purchase.getOrder(), params.getVersion(), listener, ccOrder);
									break;
								}
								// The third platform package also pays through an activity and
								// then polls the order until it is paid or its cancel result
								// arrives through cancelCallBack.
								if (platformPackages[2].equals(currentPlatform)) {
									OrderInfo orderInfo = OrderInfo.parseOrder(purchase.getExtra());
									dismissLoading();
									startHisensePay(orderInfo, listener);
									requestReceipts(params.getApp(), purchase.getOrder(), params.getVersion(), listener);
								}
								break;
							}
							PtLog.logDebug("PtFacade RequestPurchaseRunnable verify failure ");
						}
						break;
					// Any status other than 200 removes the overlay and reports the status code to
					// the listener.
					default:
						dismissLoading();
						if (listener != null) {
							listener.onFailure(statusCode, "请求错误");
						}
						break;
				}
			} catch (Exception e) {
				dismissLoading();
				e.printStackTrace();
				PtLog.logDebug("PtFacade PtUserInfoRunnable catch exception:");
				if (listener != null) {
					listener.onFailure(404, "exception message is :" + e.getMessage());
				}
			}
		}
	}

}
