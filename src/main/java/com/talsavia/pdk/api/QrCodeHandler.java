/*
 * Shows the shared WeChat QR drawable when a message with what equal to 1 arrives. The container
 * gets the QR frame drawable, found by name in the app package, and the image view gets the QR
 * drawable as its background. Any other message code is ignored, as is code 1 while the drawable
 * is still null.
 */
package com.talsavia.pdk.api;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 二维码加载完成的handler.
 *
 */
class QrCodeHandler extends Handler {
    
    private final ImageView qrContainer;
    
    private final ImageView qrImage;
    
    QrCodeHandler(PtFacade ptFacade,
            ImageView qrContainer, ImageView qrImage) {
        this.facade = ptFacade;
        this.qrContainer = qrContainer;
        this.qrImage = qrImage;
    }
    
    private final PtFacade facade;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            if (PtFacade.wechatQrDrawable != null) {
                qrContainer.setBackgroundResource(facade.resources
                        .getIdentifier("pt_payment_qrcode_bk", "drawable",
                                        facade.getAppPackageName()));
                qrImage.setBackgroundDrawable(PtFacade.wechatQrDrawable);
            }
            break;
        default:
            break;
        }
    }
}
