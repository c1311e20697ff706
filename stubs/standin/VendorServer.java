/*
 * Stand-in for the phone-bill vendor at https://ydzf.vnetone.com/sdk/API/ that the payment SDK's
 * SMS payment calls: Order.aspx sends an SMS code for an order, Checkyzm.aspx checks the code.
 * The check refuses unless a test has set it to pass (/control/check on the store); a passed
 * check pays the store's order. It is served by the store's HTTPS server.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

class VendorServer {
	final StoreServer store;

	VendorServer(StoreServer store) {
		this.store = store;
	}

	void start(HttpServer s) {
		String text = "text/plain; charset=utf-8";
		StoreServer.on(s, "/sdk/API/Order.aspx", text, p -> {
			if (!p.getOrDefault("mob", "").matches("\\d{11}"))
				return "yhxffail|手机号码格式错误";
			if (!p.getOrDefault("mz", "").matches("0*[1-9]\\d{0,8}"))
				return "yhxffail|金额错误";
			if (p.get("od") == null || !store.orders.containsKey(p.get("od")))
				return "yhxffail|订单不存在";
			return "yhxfsuc|" + p.get("od");
		});
		StoreServer.on(s, "/sdk/API/Checkyzm.aspx", text, p -> {
			if (!store.checkPasses)
				return "0001|验证码错误";
			if (!store.pay(p.get("sporder")))
				return "0001|订单不存在";
			return "0000";
		});
	}
}
