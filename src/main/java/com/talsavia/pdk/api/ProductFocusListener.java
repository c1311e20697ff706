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
    private final int backgroundRes;
    
    private final TextView priceView;
    
    private final PtProduct product;
    
    private final int quantity;
    
    private final View view1;
    
    private final View view2;
    
    private final View view3;
    
    private final Button button1;
    
    private final Button button2;
    
    private final EditText editField1;
    
    private final EditText editField2;
    
    private final Button button3;
    
    private final Button button4;
    
    private final Button button5;
    
    private final Button button6;
    
    private final Button button7;
    
    private final Button button8;
    
    private final Button button9;
    
    private final Button button10;
    
    private final Button button11;
    
    private final Button button12;
    
    private final Button button13;
    
    private final Button button14;
    
    private final Button button15;

    ProductFocusListener(PtFacade ptFacade,
            int backgroundRes, TextView payValue,
            PtProduct product, int quantity, View view1, View view2, View view3,
            Button buttonPhoneNum, Button buttonPhoneNumDown,
            EditText phoneField, EditText codeField, Button verifyButton,
            Button numOneButton, Button numTwoButton, Button numThreeButton,
            Button numFourButton, Button numFiveButton, Button numSixButton,
            Button numSevenButton, Button numEightButton, Button numNineButton,
            Button numZeroButton, Button confirmButton,
            Button deleteButton) {
        this.facade = ptFacade;
        this.backgroundRes = backgroundRes;
        this.priceView = payValue;
        this.product = product;
        this.quantity = quantity;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.button1 = buttonPhoneNum;
        this.button2 = buttonPhoneNumDown;
        this.editField1 = phoneField;
        this.editField2 = codeField;
        this.button3 = verifyButton;
        this.button4 = numOneButton;
        this.button5 = numTwoButton;
        this.button6 = numThreeButton;
        this.button7 = numFourButton;
        this.button8 = numFiveButton;
        this.button9 = numSixButton;
        this.button10 = numSevenButton;
        this.button11 = numEightButton;
        this.button12 = numNineButton;
        this.button13 = numZeroButton;
        this.button14 = confirmButton;
        this.button15 = deleteButton;
    }
    
    private final PtFacade facade;

    @Override
    public void onFocusChange(View view, boolean focus) {
        // On focus, this shows the product's total, reveals view1 while hiding view2 and view3,
        // and reopens the phone form while shutting the keypad out of focus.
        if (focus) {
            view.setBackgroundResource(backgroundRes);
            // Price is in hundredths times quantity. For example, price 600 with quantity 2 gives
            // 1200 / 100.0, shown as "￥ 12.0元".
            priceView.setText("￥ " + product.getPrice() * quantity
                    / 100.0 + "元");
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            button1.setFocusable(true);
            button2.setFocusable(true);
            editField1.setFocusable(true);
            editField2.setFocusable(true);
            // The static verify button is set along with the verifyButton passed in, as button3.
            PtFacade.verifyButton.setFocusable(true);
            button3.setFocusable(true);
            button4.setFocusable(false);
            button5.setFocusable(false);
            button5.requestFocus();
            button6.setFocusable(false);
            button7.setFocusable(false);
            button8.setFocusable(false);
            button9.setFocusable(false);
            button10.setFocusable(false);
            button11.setFocusable(false);
            button12.setFocusable(false);
            button13.setFocusable(false);
            button14.setFocusable(false);
            button15.setFocusable(false);
            if (PtFacade.phoneField != null) {
                PtFacade.phoneField
                        .setBackgroundResource(facade.resources.getIdentifier(
                                                       "pt_payment_phone_num_edit_bk", "drawable",
                                                       facade.getAppPackageName()));
            }
        } else {
            // Resource id 0 removes the background entirely.
            view.setBackgroundResource(0);
        }
    }
}
