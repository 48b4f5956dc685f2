/*
 * Binds one list item's data onto a recycled ViewHolder, with each static method taking a Context,
 * the holder and one response object (plus a tip string or a TextProcessor callback in two cases).
 * Each method writes text, colours, icons and visibility for a fixed set of view ids, so the
 * layout the holder was inflated from must contain those ids. Because holders are reused, most
 * branches set both the shown and the hidden state of a view, so an earlier item's look does not
 * carry over. Taps open Html5Activity with extras keyed "0", "1" and so on, show the redemption
 * notice through DialogUtil, or pass an id to the caller's TextProcessor. The class has no fields,
 * so nothing is kept between calls.
 */
package com.solrodor.easyclient.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.OnItemClickListener;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.response.AssetPackOutput;
import com.solrodor.easyclient.model.response.FixedAssetsV2Response;
import com.solrodor.easyclient.model.response.GiftPackageListResponse;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.model.response.TradeResponse;
import com.solrodor.easyclient.model.response.WithdrawItemResponse;
import com.solrodor.easyclient.util.ImageLoaderHelper;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.util.TextProcessor;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.widget.MySeekBar;

import java.math.BigDecimal;

public class AdapterMethodUtil {

    /**
     * Binds one company entry. The header tip can appear only on the item whose
     * holder.getPosition() is 0, so it works as a single banner above the list. Every other
     * position hides first_ll, so a holder recycled from the first row loses the banner. The
     * picture grid below is rebuilt from obj on every call.
     */
    public static void tabData(final Context context, ViewHolder holder, final AssetPackOutput obj, String Tip) {
        if (holder.getPosition() == 0) {
            // A null or empty Tip hides the banner even on the first row, and tip_tv keeps
            // whatever text it had.
            if (Tip == null || Tip.equals("")) {
                holder.setVisible(R.id.first_ll, false);
            } else {
                holder.setText(R.id.tip_tv, Tip);
                holder.setVisible(R.id.first_ll, true);
            }
        }else{
            holder.setVisible(R.id.first_ll, false);
        }
        holder.setText(R.id.title_tv, obj.getCompanyName());

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // A null or empty picture list hides the grid with GONE so it takes no space. Otherwise a
        // fresh two-column GridLayoutManager and animator replace whatever an earlier binding set.
        if (obj.getPicList() != null && obj.getPicList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The decoration is added only on the first bind with pictures.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(20, false, false));
            }
            //适配器
            CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.item_product_tab_grid, obj.getPicList()) {
                @Override
                public void convert(final ViewHolder h, final String s) {
                    final ImageView iv = h.getView(R.id.iv);
                    ImageLoaderHelper.getInstance().display(s, iv);
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, String o, int position) {
                    // Every picture of an entry leads to the same page, whatever the tapped item
                    // or position. The company name goes under extra "0" and the link under "1",
                    // and a null link makes the tap do nothing.
                    if(obj.getLinkUrl()!=null){
                        Intent intent = new Intent(context, Html5Activity.class);
                        intent.putExtra("0", obj.getCompanyName());
                        intent.putExtra("1", obj.getLinkUrl());
                        context.startActivity(intent);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, String o, int position) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }
    /**
     * Binds an interest-rate coupon. States 1, 2 and 3 count as finished: the texts turn gray4, a
     * status icon shows and the use button hides. Any other state, including 0, gets black text,
     * no icon and a visible use button. For state 2, for example, the whole title reads 加息券+rate%
     * in grey and status_iv shows icon_expired.
     */
    public static void giftAddLilv(final Context context, ViewHolder holder, final GiftPackageListResponse response) {
        TextView title_tv = holder.getView(R.id.title_tv);
        // getInterestCoupon must not return null here; it is read again on every line rather than
        // kept in a local.
        holder.setText(R.id.desc1_tv, "适用范围：" + response.getInterestCoupon().getLimitDescription());
        holder.setText(R.id.desc2_tv, "有效时间：" + response.getInterestCoupon().getStartUseTime() + "到" + response.getInterestCoupon().getEndUseTime());
        holder.setText(R.id.desc3_tv, "使用条件：" + response.getInterestCoupon().getActivateCondition());
        if (response.getInterestCoupon().getState() == 1||response.getInterestCoupon().getState() == 2||response.getInterestCoupon().getState() == 3) {
            // In the grey branch the font tag wraps the whole title, while the normal branch
            // colours only the "+rate%" part orange. Both go through Html.fromHtml into the same
            // TextView.
            title_tv.setText(Html.fromHtml("<font color=\"#999999\">" + "加息券+" + response.getInterestCoupon().getRate() + "%" + "</font>"));
            holder.setTextColorRes(R.id.desc1_tv, R.color.gray4);
            holder.setTextColorRes(R.id.desc2_tv, R.color.gray4);
            holder.setTextColorRes(R.id.desc3_tv, R.color.gray4);
            // This chain runs only inside the outer 1/2/3 check, so exactly one setImageResource
            // happens before the icon is made visible.
            if(response.getInterestCoupon().getState()==1){
                holder.setImageResource(R.id.status_iv,R.mipmap.icon_isuse);
            }else if(response.getInterestCoupon().getState()==2){
                holder.setImageResource(R.id.status_iv,R.mipmap.icon_expired);
            }else if(response.getInterestCoupon().getState()==3){
                holder.setImageResource(R.id.status_iv,R.mipmap.icon_shouhui);
            }
            holder.setVisible(R.id.status_iv, true);
            holder.setVisible(R.id.use_tv, false);
        } else{
            title_tv.setText(Html.fromHtml("加息券<font color=\"#ff4400\">" + "+" + response.getInterestCoupon().getRate() + "%" + "</font>"));
            holder.setTextColorRes(R.id.desc1_tv, R.color.black);
            holder.setTextColorRes(R.id.desc2_tv, R.color.black);
            holder.setTextColorRes(R.id.desc3_tv, R.color.black);
            holder.setVisible(R.id.status_iv, false);

            holder.setVisible(R.id.use_tv,true);
        }
    }
    /**
     * Copies five red-packet fields straight into text views, with the amount followed by a yuan
     * suffix. No state decides colours or visibility here.
     */
    public static void giftRed(final Context context, ViewHolder holder, final GiftPackageListResponse response) {
        holder.setText(R.id.title_tv, response.getRedPacket().getTitle());
        holder.setText(R.id.canusertime_tv, response.getRedPacket().getCreateTime());
        holder.setText(R.id.phone_tv, response.getRedPacket().getDescription());
        holder.setText(R.id.money_tv, response.getRedPacket().getAmount() + "元");
        holder.setText(R.id.statedes_tv, response.getRedPacket().getStateDes());
    }

    /**
     * Binds a trial-fund gift in two passes. The first pass sets the title and description lines
     * and decides whether the investment block ll shows. The second pass picks the badge and the
     * colours by state.
     */
    public static void gift(final Context context, ViewHolder holder, final GiftPackageListResponse response) {
        TextView title_tv = holder.getView(R.id.title_tv);
        title_tv.setText(Html.fromHtml("理财金<font color=\"#ff4400\">" + response.getExpMoney().getAmount() + "</font>元"));
        holder.setText(R.id.canusertime_tv, "有效期限：" + response.getExpMoney().getStartTime() + "至" + response.getExpMoney().getEndTime());
        holder.setText(R.id.duration_tv, "投资期限：" + response.getExpMoney().getInvestTimes() + "天");
        holder.setText(R.id.lilv_tv, "年化利率：" + response.getExpMoney().getRate() + "%");
        holder.setText(R.id.desc_tv, "激活条件：" + response.getExpMoney().getActivateCondition());
        // The start, end and gains lines are filled only for states 1 and 2, and only then is ll
        // shown. For other states ll is hidden and its text views keep the values of an earlier
        // item.
        if (response.getExpMoney().getState() == 1 || response.getExpMoney().getState() == 2) {
            holder.setText(R.id.starttime_tv, "购买起息：" + response.getExpMoney().getStartInterestTime());
            holder.setText(R.id.endtime_tv, "到期兑付：" + response.getExpMoney().getEndInterestTime());
            TextView gain_tv = holder.getView(R.id.gain_tv);
            gain_tv.setText(Html.fromHtml("已赚收益：<font color=\"#ff4400\">" + response.getExpMoney().getGains() + "元</font>"));
            holder.setVisible(R.id.ll, true);
        }else{
            holder.setVisible(R.id.ll, false);
        }
        // Badge per state: state 0 shows use_tv, state 1 shows state_tv, and states 2 and 3 show
        // state_iv with icon_isuse or icon_expired. State 0 sets the orange-amount title and black
        // text again, because a reused holder may have been greyed by another state. States 1 to 3
        // all set the same grey title and gray4 text.
        if (response.getExpMoney().getState() == 0) {
            holder.setVisible(R.id.state_tv, false);
            holder.setVisible(R.id.use_tv,true);
            holder.setVisible(R.id.state_iv,false);
            title_tv.setText(Html.fromHtml("理财金<font color=\"#ff4400\">" + response.getExpMoney().getAmount() + "</font>元"));
            holder.setTextColorRes(R.id.canusertime_tv, R.color.black);
            holder.setTextColorRes(R.id.duration_tv, R.color.black);
            holder.setTextColorRes(R.id.lilv_tv, R.color.black);
            holder.setTextColorRes(R.id.desc_tv, R.color.black);
        } else if (response.getExpMoney().getState() == 1) {
            holder.setVisible(R.id.state_tv, true);
            holder.setVisible(R.id.use_tv,false);
            holder.setVisible(R.id.state_iv,false);
            title_tv.setText(Html.fromHtml("<font color=\"#999999\">理财金"+response.getExpMoney().getAmount() + "元"+"</font>"));
            holder.setTextColorRes(R.id.canusertime_tv, R.color.gray4);
            holder.setTextColorRes(R.id.duration_tv, R.color.gray4);
            holder.setTextColorRes(R.id.lilv_tv, R.color.gray4);
            holder.setTextColorRes(R.id.desc_tv, R.color.gray4);
        }else if(response.getExpMoney().getState()==2){
            holder.setImageResource(R.id.state_iv,R.mipmap.icon_isuse);
            holder.setVisible(R.id.state_tv, false);
            holder.setVisible(R.id.use_tv,false);
            holder.setVisible(R.id.state_iv,true);
            title_tv.setText(Html.fromHtml("<font color=\"#999999\">理财金"+response.getExpMoney().getAmount() + "元"+"</font>"));
            holder.setTextColorRes(R.id.canusertime_tv, R.color.gray4);
            holder.setTextColorRes(R.id.duration_tv, R.color.gray4);
            holder.setTextColorRes(R.id.lilv_tv, R.color.gray4);
            holder.setTextColorRes(R.id.desc_tv, R.color.gray4);
        }else if(response.getExpMoney().getState()==3){
            holder.setImageResource(R.id.state_iv,R.mipmap.icon_expired);
            holder.setVisible(R.id.state_tv, false);
            holder.setVisible(R.id.use_tv,false);
            holder.setVisible(R.id.state_iv,true);
            title_tv.setText(Html.fromHtml("<font color=\"#999999\">理财金"+response.getExpMoney().getAmount() + "元"+"</font>"));
            holder.setTextColorRes(R.id.canusertime_tv, R.color.gray4);
            holder.setTextColorRes(R.id.duration_tv, R.color.gray4);
            holder.setTextColorRes(R.id.lilv_tv, R.color.gray4);
            holder.setTextColorRes(R.id.desc_tv, R.color.gray4);
        }
    }

    /**
     * Binds a full product card: a duration range, the remaining amount, up to four tags, a rate,
     * a sale-state image and a sold-share seek bar, with colours chosen by whether the product can
     * be bought. Amounts go through CommonUtil.conversionInt before display. The rate shows as a
     * min~max range only when the minimum rate parses above zero, so 6 and 8 give 6~8%, while 0
     * and 8 give 8%.
     */
    public static void yue(final Context context, ViewHolder holder, final ProductResponse productResponse) {

        holder.setText(R.id.name_tv, productResponse.getProductName());
        holder.setText(R.id.duration_tv, productResponse.getMinDuration() + "~" + productResponse.getDuration() + "天");
        holder.setText(R.id.freeAmount_tv, "剩余" + CommonUtil.conversionInt(productResponse.getFreeAmount()) + "元");
        holder.setText(R.id.assetsname_tv, productResponse.getAssetsCompanyName());
        holder.setText(R.id.minbuy_tv, CommonUtil.conversionInt(productResponse.getMinBuyAmount()) + "元");
        //标签
        holder.setVisible(R.id.tag1_tv, false);
        holder.setVisible(R.id.tag2_tv, false);
        holder.setVisible(R.id.tag3_tv, false);
        holder.setVisible(R.id.tag4_tv, false);
        // All four tag views are hidden first, so an item with fewer tags shows none of an earlier
        // item's tags. The loop then shows tag i for i from 0 to 3; a fifth or later tag matches
        // no case and is dropped. With two tags, tag1 and tag2 show and tag3 and tag4 stay hidden.
        if (productResponse.getTags() != null)
            for (int i = 0; i < productResponse.getTags().size(); i++) {
                switch (i) {
                    case 0:
                        holder.setText(R.id.tag1_tv, productResponse.getTags().get(0));
                        holder.setVisible(R.id.tag1_tv, true);
                        break;
                    case 1:
                        holder.setText(R.id.tag2_tv, productResponse.getTags().get(1));
                        holder.setVisible(R.id.tag2_tv, true);
                        break;
                    case 2:
                        holder.setText(R.id.tag3_tv, productResponse.getTags().get(2));
                        holder.setVisible(R.id.tag3_tv, true);
                        break;
                    case 3:
                        holder.setText(R.id.tag4_tv, productResponse.getTags().get(3));
                        holder.setVisible(R.id.tag4_tv, true);
                        break;
                }
            }
        //利率
        if (Double.parseDouble(productResponse.getMinLilv().toString()) > 0)
            holder.setText(R.id.lilv_tv, productResponse.getMinLilv() + "~" + productResponse.getLilv() + "%");
        else
            holder.setText(R.id.lilv_tv, productResponse.getLilv() + "%");

        // The transfer label's visibility follows isTransferAsset. Its tap, wired below, shows the
        // redemption notice dialog.
        if (productResponse.isTransferAsset()) {
            holder.setVisible(R.id.zhuan_tv, true);
        } else {
            holder.setVisible(R.id.zhuan_tv, false);
        }
        // Sold out replaces the remaining-amount text set above. A state other than 30, 20 or 10
        // hides the stop image.
        if (productResponse.getState() == 30) {//已售罄
            holder.setText(R.id.freeAmount_tv, "已售罄");
            holder.setImageResource(R.id.stop, R.mipmap.icon_nomore);
            holder.setVisible(R.id.stop, true);
        } else if (productResponse.getState() == 20) {//已停售
            holder.setImageResource(R.id.stop, R.mipmap.icon_stop);
            holder.setVisible(R.id.stop, true);
        } else if (productResponse.getState() == 10) {
            holder.setImageResource(R.id.stop, R.mipmap.icon_stay);
            holder.setVisible(R.id.stop, true);
        } else {
            holder.setVisible(R.id.stop, false);
        }

        MySeekBar seekbar = holder.getView(R.id.seekbar);
        // Progress is the sold share as a percentage. With amount 10000 and free amount 2500,
        // (10000 − 2500) / 10000 × 100 = 75, which goes through conversionInt before setProgress.
        seekbar.setProgress(CommonUtil.conversionInt((productResponse.getAmount().doubleValue() - productResponse.getFreeAmount().doubleValue()) / productResponse.getAmount().doubleValue() * 100));
        holder.setOnClickListener(R.id.zhuan_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.strDialog(context, "转让标", AppConfig.redemptionNotice);
            }
        });

        // The grey styling applies only when buying is not allowed; otherwise the normal colours,
        // those of ItemBinder.bindProduct, are put back, as a reused holder may have been greyed.
        if (!productResponse.isCanBuy()) {
            holder.setTextColorRes(R.id.duration_tv, R.color.gray_is);
            holder.setTextColorRes(R.id.assetsname_tv, R.color.gray_is);
            holder.setTextColorRes(R.id.lilv_tv, R.color.gray_is);
            holder.setTextColorRes(R.id.minbuy_tv, R.color.gray_is);
            holder.setBackgroundRes(R.id.zhuan_tv, R.color.gray_a);
            // The progress drawable and the thumb are both swapped, so the bar matches the text
            // colours of the branch. Each one is fetched again on every bind.
            seekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_gray_style));
            seekbar.setThumb(context.getResources().getDrawable(R.drawable.seekbar_gray_thumb));
        } else {
            holder.setTextColorRes(R.id.duration_tv, R.color.textColor1);
            holder.setTextColorRes(R.id.assetsname_tv, R.color.textColor1);
            holder.setTextColorRes(R.id.lilv_tv, R.color.regular_status_color3);
            holder.setTextColorRes(R.id.minbuy_tv, R.color.textColor1);
            holder.setBackgroundRes(R.id.zhuan_tv, R.color.green1);
            seekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_style));
            seekbar.setThumb(context.getResources().getDrawable(R.drawable.seekbar_thumb));
        }
    }

    /**
     * Binds the compact product card: the maximum duration only, the remaining amount, a transfer
     * icon, a state image and a progress bar. It greys the name, the amount, the icon and the bar
     * when buying is not allowed.
     */
    public static void zhou(final Context context, ViewHolder holder, final ProductResponse productResponse) {

        holder.setText(R.id.name_tv, productResponse.getProductName());
        holder.setText(R.id.duration_tv, "最长期限" + productResponse.getDuration() + "天");
        holder.setText(R.id.freeAmount_tv, "剩余额度" + CommonUtil.conversionInt(productResponse.getFreeAmount()) + "元");

        if (productResponse.isTransferAsset()) {
            holder.setVisible(R.id.zhuan_iv, true);
        } else {
            holder.setVisible(R.id.zhuan_iv, false);
        }
        // stop is hidden before the state check, so only states 20 and 10 show it. State 30 keeps
        // it hidden and only replaces the remaining-amount text with 已售罄.
        holder.setVisible(R.id.stop, false);
        if (productResponse.getState() == 30) {//已售罄
            holder.setText(R.id.freeAmount_tv, "已售罄");
        } else if (productResponse.getState() == 20) {//已停售
            holder.setImageResource(R.id.stop, R.mipmap.icon_stop);
            holder.setVisible(R.id.stop, true);
        } else if (productResponse.getState() == 10) {
            holder.setImageResource(R.id.stop, R.mipmap.icon_stay);
            holder.setVisible(R.id.stop, true);
        }

        RoundCornerProgressBar progress = holder.getView(R.id.progress);
        // Unlike yue, the sold share is passed as a fraction rather than a percentage. Amount
        // 10000 with free amount 2500 gives 0.75, turned into a float by way of its String form.
        progress.setProgress(Float.parseFloat(String.valueOf((productResponse.getAmount().doubleValue() - productResponse.getFreeAmount().doubleValue()) / productResponse.getAmount().doubleValue())));
        holder.setOnClickListener(R.id.zhuan_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.strDialog(context, "转让标", AppConfig.redemptionNotice);
            }
        });
        // As in yue, a buyable product gets its colours and icon back after a reused holder was
        // greyed.
        if (!productResponse.isCanBuy()) {
            holder.setTextColorRes(R.id.name_tv, R.color.gray4);
            holder.setTextColorRes(R.id.freeAmount_tv, R.color.gray4);
            holder.setImageResource(R.id.zhuan_iv, R.mipmap.icon_zhuan_gray);
            // The bar colour is given as a colour int resolved from the resources, not as a
            // resource id.
            progress.setProgressColor(context.getResources().getColor(R.color.gray4));
        } else {
            holder.setTextColorRes(R.id.name_tv, R.color.textColor1);
            holder.setTextColorRes(R.id.freeAmount_tv, R.color.textColor1);
            holder.setImageResource(R.id.zhuan_iv, R.mipmap.icon_zhuan);
            progress.setProgressColor(context.getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Binds one pending withdrawal and sends a tap on the cancel link to callback. The time is
     * rebuilt from characters 0 to 9, a space, and everything from index 11 on, so the character
     * at index 10 is replaced: a value shaped yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm:ss.
     * createTime must be at least 11 characters long.
     */
    public static void withdrawing(final Context context, ViewHolder holder, final WithdrawItemResponse withdrawItemResponse,final TextProcessor callback) {
        holder.setText(R.id.time_tv, withdrawItemResponse.getCreateTime().substring(0, 10) + " " + withdrawItemResponse.getCreateTime().substring(11));
        holder.setText(R.id.amount_tv, "" + withdrawItemResponse.getAmount());
        holder.setText(R.id.plantime_tv, withdrawItemResponse.getWithdrawArriveMsg());
        holder.setText(R.id.cancelwithdraw_tv, withdrawItemResponse.getCancelWithdrawMsg());
        // The cancel link is shown only when isCanCancelWithdraw is true, but its click listener
        // is attached in both cases.
        if(withdrawItemResponse.isCanCancelWithdraw()){
            holder.setVisible(R.id.cancelwithdraw_tv,true);
        }else {
            holder.setVisible(R.id.cancelwithdraw_tv,false);
        }
        holder.setOnClickListener(R.id.cancelwithdraw_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The money-flow id is passed back in its toString form through onInput. This
                // method does no cancelling of its own.
                callback.onInput(withdrawItemResponse.getMoneyFlowId().toString());
            }
        });
    }

    /**
     * Binds one trade row, or the empty placeholder when layoutType is -1. In the placeholder case
     * none of the data fields are touched.
     */
    public static void record(final Context context, ViewHolder holder, final TradeResponse response) {
        if (response.getLayoutType() == -1) {
            holder.setVisible(R.id.nodata_ll, true);
            holder.setVisible(R.id.data_ll, false);
        } else {
            holder.setVisible(R.id.nodata_ll, false);
            holder.setVisible(R.id.data_ll, true);
            holder.setText(R.id.name_tv, response.getProductName());
            // Same time rebuild as in withdrawing: the character at index 10 becomes a space.
            holder.setText(R.id.time_tv, response.getCreateTime().substring(0, 10) + " " + response.getCreateTime().substring(11));
            holder.setText(R.id.money_tv, CommonUtil.d2(response.getAmount()));
            // result_tv shows the state description as it arrives. Its colour comes from the state
            // code below: 1 and 2 get the success colour, and any other code gets the error
            // colour.
            TextView result_tv = holder.getView(R.id.result_tv);
            result_tv.setText(response.getStateDescription());
            if(response.isUsedInterestCoupon()){
                holder.setVisible(R.id.addlilv_iv, true);
            }else {
                holder.setVisible(R.id.addlilv_iv, false);
            }
            if (response.getState() == 1||response.getState()==2) {//处理中/购买成功
                result_tv.setTextColor(context.getResources().getColor(R.color.success));
            } else {//购买失败
                result_tv.setTextColor(context.getResources().getColor(R.color.error));
            }
        }
    }

    /**
     * Binds a fixed-asset holding, or the empty placeholder when layoutType is -1. The data branch
     * fills the name, expected gains, end date and rate, and shows the coupon bubbles when a
     * coupon rate is present. It then styles everything by state: 0 in normal colours with the
     * next redemption date, 1 in light grey with the actual redemption date.
     */
    public static void regularList(final Context context, final ViewHolder holder, final FixedAssetsV2Response item) {
        if (item.getLayoutType() == -1) {//空布局
            holder.setVisible(R.id.nodata_ll, true);
            holder.setVisible(R.id.data_rl, false);
        } else {//数据布局
            holder.setVisible(R.id.nodata_ll, false);
            holder.setVisible(R.id.data_rl, true);
            // Views that are touched more than once are looked up into locals; the rest are set by
            // id through the holder.
            TextView desc_tv = holder.getView(R.id.desc_tv);
            TextView right_tv = holder.getView(R.id.right_tv);
            TextView count_tv = holder.getView(R.id.count_tv);
            TextView buy_money_tv = holder.getView(R.id.buy_money_tv);
            TextView interest_tv = holder.getView(R.id.interest_tv);
            TextView time_tv = holder.getView(R.id.time_tv);
            ImageView right_iv = holder.getView(R.id.right_iv);
            TextView redemption_time_tv = holder.getView(R.id.redemption_time_tv);
            TextView lilv_tv = holder.getView(R.id.lilv_tv);
            holder.setText(R.id.count_tv, item.getProductName());
            holder.setText(R.id.interest_tv, "到期收益：" + item.getExpectedGains() + "元");
            // Only the first ten characters of the end date are shown, so getEndDate must return
            // at least ten.
            holder.setText(R.id.time_tv, "到期兑付：" + item.getEndDate().substring(0, 10));
            // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means the minimum rate is above
            // zero. A zero minimum shows only the single rate, e.g. 0 and 8 give 当前利率：8%.
            if(item.getMinLilv().compareTo(BigDecimal.ZERO)==1){
                holder.setText(R.id.lilv_tv, "当前利率：" + item.getMinLilv()+"~"+ item.getLilv() + "%");
            }else{
                holder.setText(R.id.lilv_tv, "当前利率：" + item.getLilv() + "%");
            }

            //加息券
            if(item.getInterestCouponLilv().compareTo(BigDecimal.ZERO)==1){
                holder.setText(R.id.addlilv_tv, "+" + item.getInterestCouponLilv() + "%");//加息券利率
                holder.setText(R.id.addgains_tv, "+" + item.getInterestCouponExpectedGains() + "元");//加息券收益
                // Both bubbles are shown or hidden together, and the choice rests only on the
                // coupon rate, not on the coupon gains.
                holder.setVisible(R.id.addlilv_tv,true);
                holder.setVisible(R.id.addgains_tv,true);
            }else{
                holder.setVisible(R.id.addlilv_tv,false);
                holder.setVisible(R.id.addgains_tv,false);
            }

            if (item.getState() == 0) {  //持仓中
                // State 0 sets red bubble backgrounds, error-coloured bubble text and the main
                // colour on the transfer label. State 1 swaps all of these to grey, so the two
                // branches must keep setting the same views.
                holder.setBackgroundRes(R.id.zhuan_tv, R.color.main_color);
                holder.setTextColorRes(R.id.addlilv_tv, R.color.error);
                holder.setTextColorRes(R.id.addgains_tv, R.color.error);
                holder.setBackgroundRes(R.id.addlilv_tv, R.mipmap.qipao1_red);
                holder.setBackgroundRes(R.id.addgains_tv, R.mipmap.qipao2_red);

                // The redeemed amount is added in grey only when it is above zero; otherwise the
                // plain current principal is shown.
                if (item.getRedeemedAmount().compareTo(BigDecimal.ZERO) == 1)
                    buy_money_tv.setText(Html.fromHtml("在投本金：" + item.getCurrentAmount() + "元<font color=\"#cccccc\">(赎回" + item.getRedeemedAmount() + ")</font>"));
                else
                    buy_money_tv.setText("在投本金：" + item.getCurrentAmount() + "元");
                // The gains shown are the BigDecimal sum of the current gains and the coupon
                // gains, e.g. 12.50 plus 1.20 shows 13.70. Both getters must be non-null.
                right_tv.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">" + item.getCurrentGains().add(item.getInterestCouponCurrentGains())+ "</font>"));
                right_iv.setVisibility(View.GONE);
                count_tv.setTextColor(Color.BLACK);
                // 0xff8a8a8a is an ARGB int with full alpha, a mid grey.
                interest_tv.setTextColor(0xff8a8a8a);
                time_tv.setTextColor(0xff8a8a8a);
                desc_tv.setTextColor(0xff8a8a8a);
                lilv_tv.setTextColor(0xff8a8a8a);
                // The redemption line hides when there is no next redemption time. When there is
                // one, isCanRedeem picks either a highlighted colour with the 今日可赎回 note or plain
                // grey, and both show the first ten characters.
                if (item.getNextRedeemTime() == null) {
                    redemption_time_tv.setVisibility(View.GONE);
                } else {
                    redemption_time_tv.setVisibility(View.VISIBLE);
                    if (item.isCanRedeem()) {
                        redemption_time_tv.setText(Html.fromHtml("开放赎回：" + "<font color=\"#3bc5e4\">" + item.getNextRedeemTime().substring(0, 10) + "(今日可赎回)" + "</font>"));
                    } else {
                        redemption_time_tv.setText(Html.fromHtml("开放赎回：" + "<font color=\"#8a8a8a\">" + item.getNextRedeemTime().substring(0, 10) + "</font>"));
                    }
                }
            } else if (item.getState() == 1) {//已退出
                // Exited holdings show the original amount instead of the current principal and
                // label the gains 实际收益, all in #cccccc, and right_iv becomes visible.
                holder.setBackgroundRes(R.id.zhuan_tv, R.color.gray_a);
                holder.setTextColorRes(R.id.addlilv_tv, R.color.gray_no);
                holder.setTextColorRes(R.id.addgains_tv, R.color.gray_no);
                holder.setBackgroundRes(R.id.addlilv_tv, R.mipmap.qipao1_gray);
                holder.setBackgroundRes(R.id.addgains_tv, R.mipmap.qipao2_gray);
                buy_money_tv.setText(Html.fromHtml("<font color=\"#cccccc\">" + "投资本金：" + item.getAmount() + "元</font>"));
                right_tv.setText(Html.fromHtml("<font color=\"#cccccc\">" + "实际收益" + item.getCurrentGains().add(item.getInterestCouponCurrentGains()) + "</font>"));
                right_iv.setVisibility(View.VISIBLE);
                count_tv.setTextColor(Color.LTGRAY);
                interest_tv.setTextColor(Color.LTGRAY);
                time_tv.setTextColor(Color.LTGRAY);
                desc_tv.setTextColor(Color.LTGRAY);
                lilv_tv.setTextColor(Color.LTGRAY);
                // Here the redemption line reads getActualNextRedeemTime instead and hides when it
                // is null.
                if (item.getActualNextRedeemTime() == null) {
                    redemption_time_tv.setVisibility(View.GONE);
                } else {
                    redemption_time_tv.setVisibility(View.VISIBLE);
                    redemption_time_tv.setText(Html.fromHtml("<font color=\"#cccccc\">" + "实际赎回：" + item.getActualNextRedeemTime().substring(0, 10) + "</font>"));
                }
            }
            // Transfer-label visibility is set after the state styling, and it applies to both
            // states.
            if (item.isTransferAsset()) {
                holder.setVisible(R.id.zhuan_tv, true);
            } else {
                holder.setVisible(R.id.zhuan_tv, false);
            }
            holder.setOnClickListener(R.id.zhuan_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.strDialog(context, "转让标", AppConfig.redemptionNotice);
                }
            });
            // Tapping the description opens the agreement page in Html5Activity with a title under
            // "0", a fixed page address under "1", a fixed integer under "2" and the whole item
            // under "3". Passing item through putExtra requires FixedAssetsV2Response to be
            // Serializable or Parcelable.
            desc_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Html5Activity.class);
                    intent.putExtra("0", "投资协议");
                    intent.putExtra("1", "https://www.fundapp.example/h5_native/buyAgreeMent.html");
                    intent.putExtra("2", 100);
                    intent.putExtra("3", item);
                    context.startActivity(intent);
                }
            });
        }
    }

}
