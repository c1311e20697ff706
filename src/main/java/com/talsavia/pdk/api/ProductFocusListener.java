/*
 * Switches the payment screen to one product when its view gains focus. It shows the product's
 * total, shows huafeiFrame and hides the other two frames. It makes the tabs, inputs, verify and
 * submit buttons focusable, makes the twelve keypad buttons unfocusable, and gives the phone field
 * the edit_bk background, which the other focus listeners replace with edit_bk_2. On focus loss it
 * only clears the view's background. Every field is final and set at construction, so a different
 * product or quantity needs another instance.
 */
package com.talsavia.pdk.api;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 获得焦点时显示价格并切换按钮焦点的监听.
 *
 */
class ProductFocusListener implements View.OnFocusChangeListener {
    /**
     * A drawable resource ID applied directly to the focused view, not looked up by name like the
     * other drawables.
     */
    private final int backgroundRes;
    
    private final TextView priceView;
    
    private final PtProduct product;
    
    /**
     * Multiplier applied to the unit price when the total is shown.
     */
    private final int quantity;
    
    private final View huafeiFrame;
    
    private final View wechatFrame;
    
    private final View alipayFrame;
    
    private final Button wechatTab;
    
    private final Button alipayTab;
    
    /**
     * These are the inputs passed in. The static PtFacade.phoneField is updated separately at the
     * end of onFocusChange.
     */
    private final EditText phoneInput;
    
    private final EditText codeInput;
    
    private final Button submitButton;
    
    private final Button zeroButton;
    
    private final Button oneButton;
    
    private final Button twoButton;
    
    private final Button threeButton;
    
    private final Button fourButton;
    
    private final Button fiveButton;
    
    private final Button sixButton;
    
    private final Button sevenButton;
    
    private final Button eightButton;
    
    private final Button nineButton;
    
    private final Button deleteButton;
    
    private final Button completeButton;

    /**
     * Arguments are stored as given, and a null view makes onFocusChange throw a
     * NullPointerException when that view is first used.
     */
    ProductFocusListener(PtFacade ptFacade,
            int backgroundRes, TextView priceView,
            PtProduct product, int quantity, View huafeiFrame, View wechatFrame, View alipayFrame,
            Button wechatTab, Button alipayTab,
            EditText phoneInput, EditText codeInput, Button submitButton,
            Button zeroButton, Button oneButton, Button twoButton,
            Button threeButton, Button fourButton, Button fiveButton,
            Button sixButton, Button sevenButton, Button eightButton,
            Button nineButton, Button deleteButton,
            Button completeButton) {
        this.facade = ptFacade;
        this.backgroundRes = backgroundRes;
        this.priceView = priceView;
        this.product = product;
        this.quantity = quantity;
        this.huafeiFrame = huafeiFrame;
        this.wechatFrame = wechatFrame;
        this.alipayFrame = alipayFrame;
        this.wechatTab = wechatTab;
        this.alipayTab = alipayTab;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.zeroButton = zeroButton;
        this.oneButton = oneButton;
        this.twoButton = twoButton;
        this.threeButton = threeButton;
        this.fourButton = fourButton;
        this.fiveButton = fiveButton;
        this.sixButton = sixButton;
        this.sevenButton = sevenButton;
        this.eightButton = eightButton;
        this.nineButton = nineButton;
        this.deleteButton = deleteButton;
        this.completeButton = completeButton;
    }
    
    /**
     * Supplies the resources and package name for the phone field background lookup.
     */
    private final PtFacade facade;

    @Override
    public void onFocusChange(View view, boolean focus) {
        // On focus, this shows the product's total, reveals huafeiFrame while hiding wechatFrame and
        // alipayFrame, and reopens the phone form while shutting the keypad out of focus.
        if (focus) {
            view.setBackgroundResource(backgroundRes);
            // Price is in hundredths times quantity. For example, price 600 with quantity 2 gives
            // 1200 / 100.0, shown as "￥ 12.0元".
            priceView.setText("￥ " + product.getPrice() * quantity
                    / 100.0 + "元");
            // INVISIBLE hides the two frames but keeps their layout space, unlike GONE.
            huafeiFrame.setVisibility(View.VISIBLE);
            wechatFrame.setVisibility(View.INVISIBLE);
            alipayFrame.setVisibility(View.INVISIBLE);
            wechatTab.setFocusable(true);
            alipayTab.setFocusable(true);
            phoneInput.setFocusable(true);
            codeInput.setFocusable(true);
            // The static verify button becomes focusable along with the submit button.
            PtFacade.verifyButton.setFocusable(true);
            submitButton.setFocusable(true);
            zeroButton.setFocusable(false);
            oneButton.setFocusable(false);
            oneButton.requestFocus();
            twoButton.setFocusable(false);
            threeButton.setFocusable(false);
            fourButton.setFocusable(false);
            fiveButton.setFocusable(false);
            sixButton.setFocusable(false);
            sevenButton.setFocusable(false);
            eightButton.setFocusable(false);
            nineButton.setFocusable(false);
            deleteButton.setFocusable(false);
            completeButton.setFocusable(false);
            if (PtFacade.phoneField != null) {
                PtFacade.phoneField
                        .setBackgroundResource(facade.resources.getIdentifier(
                                                       "pt_payment_phone_num_edit_bk", "drawable",
                                                       facade.getAppPackageName()));
            }
        } else {
            // Resource ID 0 removes the background entirely instead of setting a color.
            view.setBackgroundResource(0);
        }
    }
}
