/*
 * Starts the stand-ins for the two billing servers the payment SDK calls, both on port 443: the store
 * (https://play.store.example/api/v1.2/) and the phone-bill vendor
 * (https://ydzf.vnetone.com/sdk/API/). Prints the game's private key and the store's
 * public key, then READY, and serves until killed. Run from the project root (reads stubs/store.jks).
 */
package standin;

public class StandIns {
	public static void main(String[] args) throws Exception {
		StoreServer store = new StoreServer();
		new VendorServer(store).start(store.start(443));
		System.out.println("GAME_PRIVATE_KEY=" + StoreServer.base64(store.gameKeys.getPrivate()));
		System.out.println("STORE_PUBLIC_KEY=" + StoreServer.base64(store.storeKeys.getPublic()));
		System.out.println("READY");
		System.out.flush();
	}
}
