/*
 * Shows the QR code when it receives message code 2. If PtFacade.alipayQrDrawable is set, the
 * frame view gets the pt_payment_qrcode_bk drawable and the code view gets the QR drawable as its
 * background. The handler runs on the looper of the thread that created it.
 */
package com.talsavia.pdk.api;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class QrCodeHandler2 extends Handler {

	final PtFacade facade;
	private final ImageView backgroundView;
	private final ImageView qrCodeView;

	QrCodeHandler2(PtFacade facade, ImageView backgroundView, ImageView qrCodeView) {
		this.facade = facade;
		this.backgroundView = backgroundView;
		this.qrCodeView = qrCodeView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Other codes are ignored. A null drawable leaves both views unchanged, so the message
		// must be sent after the drawable is stored.
		case 2:
			if (PtFacade.alipayQrDrawable != null) {
				backgroundView.setBackgroundResource(PtFacade.resources.getIdentifier("pt_payment_qrcode_bk", "drawable", facade.getAppPackageName()));
				qrCodeView.setBackgroundDrawable(PtFacade.alipayQrDrawable);
			}
			break;
		}
	}
}
