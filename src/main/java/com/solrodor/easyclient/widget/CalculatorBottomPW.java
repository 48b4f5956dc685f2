/*
 * Bottom popup calculator where the user keys in an amount, steps a term in days and sees the
 * projected earnings for a product. The constructor binds the views, dims the host window, applies
 * the product's purchase state and starting values (amount 10000, days equal to the product
 * duration), then calls setLilv and getPlanGain. Each change to the amount ends in getPlanGain,
 * and each change to the days calls setLilv first, so nowlilv matches days_tv before the formula
 * is evaluated. Tapping buy hands the amount text to the callback and closes the popup.
 */
package com.solrodor.easyclient.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.util.Calculator;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.TextProcessor;
import com.solrodor.easyclient.util.ToastUtil;
import com.solrodor.easyclient.model.response.ProductResponse;

import org.xutils.common.util.LogUtil;

public class CalculatorBottomPW extends PopupWindow implements View.OnClickListener {
    private TextView amount_tv;
    private TextView num_tv;
    private TextView days_tv;
    private TextView reduce_tv;
    private TextView add_tv;
    private TextView duration_tv;
    private ImageView del_iv;
    private Button buy_bt;
    private TextView calculator0;
    private TextView calculator00;
    private TextView calculator1;
    private TextView calculator2;
    private TextView calculator3;
    private TextView calculator4;
    private TextView calculator5;
    private TextView calculator6;
    private TextView calculator7;
    private TextView calculator8;
    private TextView calculator9;
    private RelativeLayout calculator_del;
    /**
     * Upper limit for the amount, 99,999,999; a key press that would go past it is refused with a
     * toast.
     */
    private double max = 9.9999999E7D;
    private View mMenuView;
    private TextView lilv_tv;
    /**
     * Annual rate in percent chosen by setLilv for the current days; getPlanGain divides it by
     * 100.
     */
    private double nowlilv;

    private ProductResponse response;

    /**
     * Fills the popup from response, which must be non-null, and wires every button. callback
     * receives the amount text when buy is pressed.
     */
    public CalculatorBottomPW(final Activity context, final ProductResponse response, final TextProcessor callback) {
        super(context);

        this.response = response;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the popup's own width and height settings decide its size.
        mMenuView = inflater.inflate(R.layout.dialog_calculator, null);

        /**
         * 赋值数据
         */
        initCalculatorData();

        // 设置弹窗的View
        this.setContentView(mMenuView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Semi-transparent black backdrop; a popup that has a background can also close on an
        // outside touch or the back key.
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        this.setBackgroundDrawable(dw);

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // The host window is dimmed to 0.7 while the popup is open; the dismiss listener below
        // sets it back to 1.
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top of the visible panel within the root view; a finger lifted above this line
                // counts as a tap outside and closes the popup.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < height) {

                        dismiss();

                    }
                }
                // Every touch on the root is consumed, including those inside the panel that reach
                // it.
                return true;
            }
        });

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });

        // The day stepper is made visible only for product object types 2 and 3; for other types
        // it keeps the layout's visibility.
        if(response.getProductObjType() == 2 || response.getProductObjType() == 3) {
            reduce_tv.setVisibility(View.VISIBLE);
            add_tv.setVisibility(View.VISIBLE);
            duration_tv.setVisibility(View.VISIBLE);
        }

        if (response.isCanBuy()) {
            buy_bt.setEnabled(true);
            buy_bt.setText("购买");
        } else {
            buy_bt.setEnabled(false);
            // A non-empty reason from the product replaces the generic "cannot buy" label on the
            // disabled button.
            if (response.getNotCanBuyReason() != null && !response.getNotCanBuyReason().equals("")) {
                buy_bt.setText(response.getNotCanBuyReason());
            } else {
                buy_bt.setText("无法购买");
            }
        }
        duration_tv.setText("以" + response.getIncreaseCycle() + "天为单位增减");
        // Days start at the product duration, the upper bound, so the first tap on add is refused.
        days_tv.setText(response.getDuration() + "");
        num_tv.setText("10000");
        //set利率
        setLilv(response);

        //set收益
        getPlanGain();

        buy_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback gets the raw display text, for example "10000", not a parsed
                // number.
                callback.onInput(num_tv.getText().toString());
                dismiss();
            }
        });

        del_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the amount back to "0", the state in which setNum replaces instead of
                // appending.
                num_tv.setText("0");

                getPlanGain();
            }
        });

        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps up only while days are below the duration; both labels return to black
                // because stepping the other way is possible again.
                if (Integer.parseInt(days_tv.getText().toString()) < response.getDuration()) {
                    add_tv.setTextColor(Color.BLACK);
                    reduce_tv.setTextColor(Color.BLACK);
                    Integer days = 0;
                    days = Integer.parseInt(days_tv.getText().toString()) + response.getIncreaseCycle();
                    days_tv.setText(days + "");
                    setLilv(response);
                    getPlanGain();
                } else {
                    add_tv.setTextColor(Color.LTGRAY);
                    ToastUtil.showToast("太贪心了,最多" + response.getDuration() + "天啦");
                }

            }
        });

        reduce_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down only while days exceed one cycle; with a cycle of 30, 60 goes to 30
                // and the next tap is refused, which keeps position in setLilv at 0 or more for
                // such values.
                if (Integer.parseInt(days_tv.getText().toString()) > response.getIncreaseCycle()) {
                    add_tv.setTextColor(Color.BLACK);
                    reduce_tv.setTextColor(Color.BLACK);
                    Integer days = 0;
                    days = Integer.parseInt(days_tv.getText().toString()) - response.getIncreaseCycle();
                    days_tv.setText(days + "");
                    setLilv(response);

                    getPlanGain();
                } else {
                    reduce_tv.setTextColor(Color.LTGRAY);
                    ToastUtil.showToast("受不了了,不能再少了");
                }

            }
        });
    }

    /**
     * Fills the product's formula text by plain substitution of the $amount$, $yearlyLilv$ and
     * $days$ placeholders, then evaluates it with Calculator. For a formula such as
     * "$amount$*$yearlyLilv$*$days$/365" with amount 10000, rate 6.5 and 90 days, the text passed
     * on is "10000*0.065*90/365".
     */
    private void getPlanGain() {
        String formula = this.response.getCompleteLixiFormula()
                .replaceAll("\\$amount\\$", num_tv.getText().toString())
                .replaceAll("\\$yearlyLilv\\$", nowlilv / 100 + "")
                .replaceAll("\\$days\\$",days_tv.getText().toString());
        LogUtil.v(formula);
        double gain = Calculator.evaluate(formula);
        // The result is formatted by CommonUtil and shown with the yuan suffix.
        amount_tv.setText(CommonUtil.formatAmount(gain) + "元");
    }

    /**
     * Must run before anything touches the view fields, because it is the only place they are
     * assigned; every digit key and the delete key share this class's onClick.
     */
    private void initCalculatorData() {
        lilv_tv = (TextView)mMenuView.findViewById(R.id.lilv_tv);
        amount_tv = (TextView) mMenuView.findViewById(R.id.amount_tv);
        num_tv = (TextView) mMenuView.findViewById(R.id.num_tv);
        days_tv = (TextView) mMenuView.findViewById(R.id.days_tv);
        reduce_tv = (TextView)mMenuView.findViewById(R.id.reduce_tv);
        add_tv = (TextView)mMenuView.findViewById(R.id.add_tv);
        duration_tv = (TextView)mMenuView.findViewById(R.id.duration_tv);
        del_iv = (ImageView) mMenuView.findViewById(R.id.del_iv);
        buy_bt = (Button) mMenuView.findViewById(R.id.buy_bt);
        calculator1 = (TextView) mMenuView.findViewById(R.id.calculator1);
        calculator2 = (TextView) mMenuView.findViewById(R.id.calculator2);
        calculator3 = (TextView) mMenuView.findViewById(R.id.calculator3);
        calculator4 = (TextView) mMenuView.findViewById(R.id.calculator4);
        calculator5 = (TextView) mMenuView.findViewById(R.id.calculator5);
        calculator6 = (TextView) mMenuView.findViewById(R.id.calculator6);
        calculator7 = (TextView) mMenuView.findViewById(R.id.calculator7);
        calculator8 = (TextView) mMenuView.findViewById(R.id.calculator8);
        calculator9 = (TextView) mMenuView.findViewById(R.id.calculator9);
        calculator00 = (TextView) mMenuView.findViewById(R.id.calculator00);
        calculator0 = (TextView) mMenuView.findViewById(R.id.calculator0);
        calculator_del = (RelativeLayout) mMenuView.findViewById(R.id.calculator_del);

        calculator1.setOnClickListener(this);
        calculator2.setOnClickListener(this);
        calculator3.setOnClickListener(this);
        calculator4.setOnClickListener(this);
        calculator5.setOnClickListener(this);
        calculator6.setOnClickListener(this);
        calculator7.setOnClickListener(this);
        calculator8.setOnClickListener(this);
        calculator9.setOnClickListener(this);
        calculator00.setOnClickListener(this);
        calculator0.setOnClickListener(this);
        calculator_del.setOnClickListener(this);
    }

    //设置利率
    private void setLilv(ProductResponse response) {

        // Tier index from the days: days / cycle - 1 with integer division, so 90 days with a
        // 30-day cycle gives index 2, the third tier.
        int position = Integer.parseInt(days_tv.getText().toString()) / response.getIncreaseCycle() - 1;
        double lilv = 0;
        if(response.getSubLilv() != null && response.getSubLilv().size() > 0) {
            // Days past the end of the tier list use the last tier; with two tiers and index 2,
            // size 2 is less than 3, so entry 1 is used.
            if (response.getSubLilv().size() < position + 1) {
                double baseLilv = response.getSubLilv().get(response.getSubLilv().size() - 1).getBaseLilv();
                double increaseLilv = response.getSubLilv().get(response.getSubLilv().size() - 1).getLilvIncrease();
                // The rate of a tier is its base rate plus its increase.
                lilv = baseLilv + increaseLilv;
            } else {
                double baseLilv = response.getSubLilv().get(position).getBaseLilv();
                double increaseLilv = response.getSubLilv().get(position).getLilvIncrease();
                lilv = baseLilv + increaseLilv;
            }
        } else {
            // With no tier list, or an empty one, the product's flat rate is used for any term.
            lilv = response.getLilv();
        }
        lilv_tv.setText("（年利率" + lilv + "%）");
        nowlilv = lilv;



    }

    /**
     * Applies one key press to the amount. On a display of "0" the key replaces it and "00" is
     * ignored, so no leading zeros appear; otherwise the key is appended, e.g. "120" plus "00"
     * gives "12000". The limit is checked on the candidate value before it is written.
     */
    private void setNum(String s) {
        if (num_tv.getText().toString().trim().equals("0")) {
            if (!s.equals("00")) {
                if (Double.parseDouble(s) > max) {
                    ToastUtil.showToast("输入金额超过限制");
                } else {
                    num_tv.setText(s);
                }
            }

        } else {
            if (Double.parseDouble(num_tv.getText() + s) > max) {
                ToastUtil.showToast("输入金额超过限制");
            } else {
                num_tv.setText(num_tv.getText() + s);
            }

        }

        // Runs even when the key was refused, so the earnings always match the amount on screen.
        getPlanGain();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calculator1:
                setNum("1");
                break;
            case R.id.calculator2:
                setNum("2");
                break;
            case R.id.calculator3:
                setNum("3");
                break;
            case R.id.calculator4:
                setNum("4");
                break;
            case R.id.calculator5:
                setNum("5");
                break;
            case R.id.calculator6:
                setNum("6");
                break;
            case R.id.calculator7:
                setNum("7");
                break;
            case R.id.calculator8:
                setNum("8");
                break;
            case R.id.calculator9:
                setNum("9");
                break;
            case R.id.calculator00:
                setNum("00");
                break;
            case R.id.calculator0:
                setNum("0");
                break;
            case R.id.calculator_del:
                // Removes the last character; a single character becomes "0" instead of empty
                // text, so "12" goes to "1" and "5" goes to "0".
                if (num_tv.getText().toString().trim().length() > 1) {
                    num_tv.setText(num_tv.getText().toString().substring(0, num_tv.getText().length() - 1));
                } else {
                    num_tv.setText("0");
                }

                getPlanGain();


                break;
        }

    }
}
