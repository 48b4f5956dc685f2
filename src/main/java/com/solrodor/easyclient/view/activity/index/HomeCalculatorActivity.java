/*
 * Computes interest on an amount for a chosen product. Product formulas are fetched from the
 * server and turned into a grid of radio buttons. The selected formula's rate and repayment are
 * shown as the user types an amount or steps the day count. Each radio button's id is the
 * product's index in productFormulaList, which is how the check listener finds selectedFormula.
 * The day count lives only as daysTv's text: updateRate turns it into a rate tier stored in
 * currentRate, which updateRepayment substitutes into the formula text and evaluates.
 */
package com.solrodor.easyclient.view.activity.index;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.entry.ProductFormulaEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.Calculator;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.util.ToastUtil;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.RadioGroup;

import java.lang.reflect.Field;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_home_calculator)
public class HomeCalculatorActivity extends BaseActivity{

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;

    @ViewInject(R.id.lilv_tv)
    private TextView lilvTv;
    @ViewInject(R.id.amount_tv)
    private TextView amountTv;
    @ViewInject(R.id.days_tv)
    private TextView daysTv;
    @ViewInject(R.id.reduce_tv)
    private TextView reduceTv;
    @ViewInject(R.id.add_tv)
    private TextView addTv;

    @ViewInject(R.id.num_et)
    private EditText numEt;

    @ViewInject(R.id.rg)
    private RadioGroup radioGroup;

    @ViewInject(R.id.formula_tv)
    private TextView formulaTv;

    @ViewInject(R.id.days_ll)
    private LinearLayout daysLl;

    /**
     * Filled by loadFormulaList; its indexes match the radio button ids.
     */
    private List<ProductFormulaEntry.ProductFormulaOutput> productFormulaList;
    /**
     * Yearly rate in percent as last shown, read by updateRepayment.
     */
    private double currentRate;
    /**
     * Stays null until a product is checked; the amount watcher shows the hint while it is null.
     */
    private ProductFormulaEntry.ProductFormulaOutput selectedFormula=null;

    @Override
    protected void initView() {
        titleTv.setText("计算器");
        setSupportActionBar(toolbar);
        loadFormulaList();
    }

    @Override
    protected void initData() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedFormula=productFormulaList.get(checkedId);
                VISIBLE(daysLl);
                // Checking a product resets the day count to that product's full duration.
                daysTv.setText(""+selectedFormula.getDuration());
                // Step buttons appear only when more than one cycle fits, e.g. duration 90 with
                // cycle 30 gives 3 and shows them, while 30 with 30 gives 1 and hides them.
                // INVISIBLE keeps their space in the row.
                if(selectedFormula.getDuration()/selectedFormula.getIncreaseCycle()>1){
                    VISIBLE(reduceTv);
                    VISIBLE(addTv);
                }else{
                    INVISIBLE(reduceTv);
                    INVISIBLE(addTv);
                }
                updateRate();
                // With no amount only the rate is refreshed and the hint stays up.
                if(isAnyEmpty(getTextOf(numEt))){
                    showFormulaHint();
                }else{
                    updateRepayment();
                    showResultViews();
                }
            }
        });
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text recomputes at once, but only after a product has been chosen.
                if(s.length()>0){
                    if(selectedFormula==null){
                        showFormulaHint();
                    }else{
                        updateRepayment();
                        showResultViews();
                    }
                }else{
                    showFormulaHint();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }




    @Event(R.id.back_iv)
    private void backClick(View view){
        finish();
    }


    @Event(R.id.add_tv)
    private void addClick(View view){
        // Add is allowed only below the duration: with duration 90 and cycle 30, 60 becomes 90,
        // and at 90 the button greys out and a toast shows. Since checking a product starts at the
        // full duration, add works only after reduce has been used.
        if(Integer.parseInt(daysTv.getText().toString())<selectedFormula.getDuration()){
            // Both step buttons go back to black on any successful step, undoing an earlier
            // grey-out.
            addTv.setTextColor(0xff000000);
            reduceTv.setTextColor(0xff000000);
            Integer i=Integer.parseInt(daysTv.getText().toString())+selectedFormula.getIncreaseCycle();
            daysTv.setText(""+i);
            updateRate();
            if(!isAnyEmpty(getTextOf(numEt))){
                updateRepayment();
            }
        }else{
            addTv.setTextColor(0xffcccccc);
            ToastUtil.showToast("太贪心了,最多"+selectedFormula.getDuration()+"天啦");
        }
    }


    @Event(R.id.reduce_tv)
    private void reduceClick(View view){
        // Reduce stops at one cycle: with cycle 30, 90 goes to 60 and then 30, after which the
        // button greys out and a toast shows.
        if(Integer.parseInt(daysTv.getText().toString())>selectedFormula.getIncreaseCycle()){
            addTv.setTextColor(0xff000000);
            reduceTv.setTextColor(0xff000000);
            Integer i=Integer.parseInt(daysTv.getText().toString())-selectedFormula.getIncreaseCycle();
            daysTv.setText(""+i);
            updateRate();
            if(!isAnyEmpty(getTextOf(numEt))){
                updateRepayment();
            }
        }else{
            reduceTv.setTextColor(0xffcccccc);
            ToastUtil.showToast("受不了了,不能再少了");
        }
    }

    @Event(R.id.clear_num_tv)
    private void clearNumClick(View view){
        // The hint is shown before the text is cleared; the watcher then sees empty text and shows
        // it again.
        showFormulaHint();
        numEt.setText("");
    }


    private void loadFormulaList(){
        showLoading(null);
        http.getProductFormulaList(new ResultCallback<ProductFormulaEntry>() {
            @Override
            public void onResult(ProductFormulaEntry result, RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult){
                    case OK:
                        if(result.getCode()==0){
                            // The body is stored before the buttons are built, because the loop
                            // reads it.
                            productFormulaList=result.getBody();
                            buildProductButtons();
                        }else{
                            showToast(result.getMsg());
                        }
                        break;
                    default:
                        showToast(requestResult);
                        break;
                }
            }
        });
    }

    private void buildProductButtons(){
        LinearLayout ll=null;
        // three radio buttons per row
        for (int i=0;i<productFormulaList.size();i++){
            // A new row starts at indexes 0, 3, 6 and so on.
            if(i%3==0){
                ll=new LinearLayout(this);
                ll.setOrientation(LinearLayout.HORIZONTAL);
            }
            RadioButton rb=new RadioButton(this);
            // The id equals the list index, which the check listener uses to look up the product.
            rb.setId(i);
            rb.setText(productFormulaList.get(i).getProductName());
            rb.setTextSize(14);
            rb.setTextColor(getResources().getColorStateList(R.color.txt_sel_calculator));
            rb.setGravity(Gravity.CENTER);
            rb.setButtonDrawable(null);
            // older platforms ignore setButtonDrawable(null), so clear the field directly
            if (Build.VERSION.SDK_INT<= Build.VERSION_CODES.KITKAT) {
                try {
                    // RadioButton's superclass is CompoundButton, where the private field is
                    // looked up. Any reflection failure is printed, and the button keeps whatever
                    // setButtonDrawable left.
                    Field field = rb.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    field.setAccessible(true);
                    field.set(rb, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rb.setBackgroundResource(R.drawable.radio_calculator);
            ll.addView(rb);
            // These params are read from ll after addView, so they are LinearLayout params. Weight
            // 1 on every child shares the row among three slots.
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)rb.getLayoutParams();
            params.width=ViewGroup.LayoutParams.MATCH_PARENT;
            params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            params.weight=1;
            params.rightMargin=2;
            rb.setLayoutParams(params);
            // A row is attached to radioGroup only once it holds three buttons, at indexes 2, 5, 8
            // and so on.
            if(i%3==2){
                radioGroup.addView(ll);
                LinearLayout.LayoutParams params2=(LinearLayout.LayoutParams)ll.getLayoutParams();
                params2.width=ViewGroup.LayoutParams.MATCH_PARENT;
                params2.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                params2.topMargin=2;
                ll.setLayoutParams(params2);
            }
        }
        // ll is still null only when the list is empty, in which case nothing is built.
        if(ll==null){
            return;
        }
        // After the loop ll is the last row. With three children it was already attached, so only
        // a shorter row is padded and attached here; for example, five products leave a row of
        // two, which gets one spacer.
        int childCount=ll.getChildCount();
        // pad an incomplete last row with empty views so buttons keep equal width
        if(childCount<3){
            for (int i = 0; i < 3 - childCount; i++) {
                View view=new View(this);
                ll.addView(view);
                LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)view.getLayoutParams();
                params.weight=1;
                params.width=ViewGroup.LayoutParams.MATCH_PARENT;
                params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                params.rightMargin=2;
                view.setLayoutParams(params);
            }
            radioGroup.addView(ll);
            LinearLayout.LayoutParams params2=(LinearLayout.LayoutParams)ll.getLayoutParams();
            params2.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            params2.width=ViewGroup.LayoutParams.MATCH_PARENT;
            params2.topMargin=2;
            ll.setLayoutParams(params2);
        }

    }


    private void updateRate(){
        // The tier index is the number of whole cycles in the day count minus one, e.g. 60 days
        // with a cycle of 30 gives index 1.
        int index=Integer.parseInt(daysTv.getText().toString())/selectedFormula.getIncreaseCycle()-1;
        double newRate;
        // Without sub-rates, the product's flat rate is used at every day count.
        if((selectedFormula.getSubLilv()==null||selectedFormula.getSubLilv().size()==0)){
            newRate=selectedFormula.getRate();
        }else{
            // Past the end of the sub-rate list the last tier is used, e.g. two tiers and index 2
            // use tier 1. Each tier's rate is its base plus its increase.
            if(selectedFormula.getSubLilv().size()<index+1){
                newRate=selectedFormula.getSubLilv().get(selectedFormula.getSubLilv().size()-1).getBaseLilv()
                        +selectedFormula.getSubLilv().get(selectedFormula.getSubLilv().size()-1).getLilvIncrease();
            }else{
                newRate=selectedFormula.getSubLilv().get(index).getBaseLilv()
                        +selectedFormula.getSubLilv().get(index).getLilvIncrease();
            }
        }

        // The rate is shown as a percentage in an orange HTML font inside the label.
        lilvTv.setText(Html.fromHtml("年化利率<font color=\"#ff750c\">"+newRate+"%</font>"));
        currentRate=newRate;
    }

    private void updateRepayment(){
        // The formula text carries $amount$, $yearlyLilv$ and $days$ placeholders. The amount and
        // days go in as typed, and the rate goes in as a fraction, e.g. 8 percent becomes 0.08.
        String expression=selectedFormula.getCompleteLixiFormula().replaceAll("\\$amount\\$",numEt.getText().toString())
                .replaceAll("\\$yearlyLilv\\$",""+(currentRate/100))
                .replaceAll("\\$days\\$",daysTv.getText().toString());
        LogUtil.v(expression);
        // The substituted text is evaluated by Calculator and then shown formatted with a unit
        // suffix.
        double repayment=Calculator.evaluate(expression);
        amountTv.setText(CommonUtil.formatAmount(repayment)+"元");
    }

    private void showResultViews(){
        GONE(formulaTv);
        VISIBLE(lilvTv);
        VISIBLE(amountTv);
    }

    private void showFormulaHint(){
        VISIBLE(formulaTv);
        GONE(lilvTv);
        GONE(amountTv);
    }

}
