/*
 * Static helpers fill one recycler row each from a response object: the adapter passes a
 * ViewHolder and an item, and each method sets texts, visibility, colors and click listeners on
 * views looked up by id. Several row types treat a layoutType of -1 as a placeholder item that
 * shows the no-data block instead of the data views. Views are shown or hidden explicitly in each
 * branch, because a recycled holder keeps whatever the previous item set on it. Clicks either open
 * Html5Activity with an agreement URL, show a text dialog, or hand an id back to the caller
 * through a TextProcessor.
 */
package com.solrodor.easyclient.util;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.entry.BuyOrderRecordListEntry;
import com.solrodor.easyclient.model.response.FixedAssetListOutputV3;
import com.solrodor.easyclient.model.response.GiftPackageListResponse;
import com.solrodor.easyclient.model.response.ProductResponse;
import com.solrodor.easyclient.model.response.RecommendProductOutPut;
import com.solrodor.easyclient.model.response.TradeResponse;
import com.solrodor.easyclient.model.response.WithdrawItemResponse;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.widget.CircleImageView;

import java.net.URLEncoder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds no state; every method is static and touches views, so calls belong on the Android UI
 * thread that binds the adapter.
 */
public class ItemBinder {

    /*
     * 交易记录
     */
    public static void bindTrade(final Context context, ViewHolder holder, TradeResponse info) {
        // A layoutType of -1 marks a placeholder entry for an empty list; only the no-data block
        // is shown and none of the record fields are read.
        if (info.getLayoutType() == -1) {
            holder.setVisible(R.id.nodata_ll, true);
            holder.setVisible(R.id.data_ll, false);
        } else {
            holder.setVisible(R.id.nodata_ll, false);
            holder.setVisible(R.id.data_ll, true);
            holder.setText(R.id.name_tv, info.getProductName());
            // Rebuilds the timestamp as the first ten characters, a space, then everything from
            // index 11, so whatever separator sits at index 10 becomes a space; createTime must be
            // at least 11 characters long or substring throws.
            String time = info.getCreateTime().substring(0, 10) + " " + info.getCreateTime().substring(11);
            holder.setText(R.id.time_tv, time);
            holder.setText(R.id.money_tv, CommonUtil.formatAmount(info.getAmount()));
            TextView resultTV = holder.getView(R.id.result_tv);
            resultTV.setText(info.getStateDescription());
            // Both branches are needed so a recycled holder does not keep the coupon icon of an
            // earlier row.
            if (info.isUsedInterestCoupon()) {
                holder.setVisible(R.id.addlilv_iv, true);
            } else {
                holder.setVisible(R.id.addlilv_iv, false);
            }

            // State codes 0–2 and 9–11 get status color 1, codes 3–8 get status color 3, and any
            // other code falls back to the neutral text color, so a newly introduced state shows
            // neutral until it is added to one of the groups.
            if (info.getState() == 0 ||
                    info.getState() == 1 ||
                    info.getState() == 2 ||
                    info.getState() == 9 ||
                    info.getState() == 10 ||
                    info.getState() == 11) {
                resultTV.setTextColor(context.getResources().getColor(R.color.regular_status_color1));
            } else if (info.getState() == 3 ||
                    info.getState() == 4 ||
                    info.getState() == 5 ||
                    info.getState() == 6 ||
                    info.getState() == 7 ||
                    info.getState() == 8) {
                resultTV.setTextColor(context.getResources().getColor(R.color.regular_status_color3));
            } else {
                resultTV.setTextColor(context.getResources().getColor(R.color.textColor3));
            }
        }
    }

    /**
     * 购买记录
     */
    public static void bindBuyOrderRecord(Context context, ViewHolder holder, final BuyOrderRecordListEntry.BuyOrderRecordListOuput.BuyOrderRecordOuput info, int unRedemptionCount) {
        // Three layouts share one item view: -1 shows only the empty-state block, 2 shows only the
        // header with a count of 0, and any other value is a real record row.
        if (info.getLayoutType() == -1) {
            holder.setVisible(R.id.nodata_ll, true);
            holder.setVisible(R.id.item_ll, false);
            holder.setVisible(R.id.head_ll, false);
        } else if (info.getLayoutType() == 2) {
            holder.setText(R.id.buy_count_tv, "0");
            holder.setVisible(R.id.nodata_ll, false);
            holder.setVisible(R.id.item_ll, false);
            holder.setVisible(R.id.head_ll, true);
        } else {
            // Rows alternate background by adapter position: odd positions white, even positions
            // gray.
            if (holder.getPosition() % 2 == 1)
                holder.setBackgroundRes(R.id.item_ll, R.color.white);
            else
                holder.setBackgroundRes(R.id.item_ll, R.color.gray0);
            holder.setVisible(R.id.nodata_ll, false);
            holder.setVisible(R.id.item_ll, true);
            // Only the row at position 0 carries the header, filled with the unredeemed count
            // passed in by the caller; later rows hide it so recycled holders do not keep a stale
            // header.
            if (holder.getPosition() == 0) {
                holder.setText(R.id.buy_count_tv, "" + unRedemptionCount);
                holder.setVisible(R.id.head_ll, true);
            } else
                holder.setVisible(R.id.head_ll, false);
            // The amount goes through its string form into a double and is then turned into a
            // whole number by CommonUtil.roundToInt, so fractional parts are not displayed.
            int amountInt = CommonUtil.roundToInt(Double.parseDouble(info.getAmount().toString()));
            holder.setText(R.id.amount_tv, amountInt + "");
            holder.setText(R.id.phone_tv, info.getPhone());
            // Every space becomes a line break, so a date and time separated by a space are shown
            // on two lines.
            holder.setText(R.id.create_time_tv, info.getCreateTime().replaceAll(" ", "\n"));
        }
    }

    /**
     * 产品列表
     */
    public static void bindProduct(final Context context, ViewHolder holder, final ProductResponse info) {
        holder.setText(R.id.name_tv, info.getProductName());
        // A positive minimum duration shows a range, e.g. minimum 30 and duration 90 give
        // "30~90天"; otherwise only the single duration is shown.
        if (info.getMinDuration().intValue() > 0) {
            holder.setText(R.id.duration_tv, info.getMinDuration() + "~" + info.getDuration() + "天");
        } else {
            holder.setText(R.id.duration_tv, info.getDuration() + "天");
        }
        //募集中
        if (info.getProductObjSubType().intValue() == 1) {
            // The raising badge appears only for sub type 1 when the raising period ends within
            // one day, i.e. more than 0 and at most 86400 seconds remain; an ended or distant
            // period hides it.
            if (info.getDiffRaiseEndSecond().intValue() > 0 && info.getDiffRaiseEndSecond().intValue() <= 86400) {
                holder.setVisible(R.id.muji_tv, true);
            } else {
                holder.setVisible(R.id.muji_tv, false);
            }
        } else {
            holder.setVisible(R.id.muji_tv, false);
        }

        //剩余金额
        int freeAmountInt = CommonUtil.roundToInt(info.getFreeAmount().doubleValue());
        // This text may be replaced further down when the product state is 30.
        holder.setText(R.id.freeAmount_tv, "剩余" + freeAmountInt + "元");
        holder.setText(R.id.assetsname_tv, info.getAssetsCompanyName());
        //起投金额
        int minbuyInt = CommonUtil.roundToInt(info.getMinBuyAmount());
        holder.setText(R.id.minbuy_tv, minbuyInt + "元");

        //标签
        holder.setVisible(R.id.tag1_tv, false);
        // All four tag views are hidden first, then the loop reveals one view per tag in order;
        // tags beyond the fourth fall through the switch and are not shown, and a null list leaves
        // all four hidden.
        holder.setVisible(R.id.tag2_tv, false);
        holder.setVisible(R.id.tag3_tv, false);
        holder.setVisible(R.id.tag4_tv, false);
        if (info.getTags() != null) {
            for (int i = 0; i < info.getTags().size(); i++) {
                switch (i) {
                    case 0:
                        holder.setText(R.id.tag1_tv, info.getTags().get(0));
                        holder.setVisible(R.id.tag1_tv, true);
                        break;
                    case 1:
                        holder.setText(R.id.tag2_tv, info.getTags().get(1));
                        holder.setVisible(R.id.tag2_tv, true);
                        break;
                    case 2:
                        holder.setText(R.id.tag3_tv, info.getTags().get(2));
                        holder.setVisible(R.id.tag3_tv, true);
                        break;
                    case 3:
                        holder.setText(R.id.tag4_tv, info.getTags().get(3));
                        holder.setVisible(R.id.tag4_tv, true);
                        break;
                }
            }
        }

        // Picks one of three rate forms: a range minLilv~lilv when minLilv is positive, the base
        // rate plus a separate increase badge when maxLilvIncrease is positive, else the plain
        // rate; e.g. minLilv 0, base 6 and increase 1.5 give "6%" and "+1.5%". Both checks parse
        // toString output, so these values must have a numeric string form.
        if (Double.parseDouble(info.getMinLilv().toString()) > 0) {
            holder.setText(R.id.lilv_tv, info.getMinLilv() + "~" + info.getLilv() + "%");
            holder.setVisible(R.id.addlilv_tv, false);
        } else if (Double.parseDouble(info.getMaxLilvIncrease().toString()) > 0) {
            holder.setText(R.id.lilv_tv, info.getBaseLilv() + "%");
            holder.setText(R.id.addlilv_tv, "+" + info.getMaxLilvIncrease() + "%");
            holder.setVisible(R.id.addlilv_tv, true);
        } else {
            holder.setText(R.id.lilv_tv, info.getLilv() + "%");
            holder.setVisible(R.id.addlilv_tv, false);
        }
        // The transfer badge is shown only for transfer assets; its click handler is attached
        // below either way.
        if (info.isTransferAsset()) {
            holder.setVisible(R.id.zhuan_tv, true);
        } else {
            holder.setVisible(R.id.zhuan_tv, false);
        }
        // State 30 also overwrites the remaining-amount text with a sold-out label; states 20, 10
        // and 50 each choose another overlay icon, and any other state hides the overlay.
        if (info.getState() == 30) {
            holder.setText(R.id.freeAmount_tv, "已售罄");
            holder.setImageResource(R.id.stop, R.mipmap.icon_nomore);
            holder.setVisible(R.id.stop, true);
        } else if (info.getState() == 20) {
            holder.setImageResource(R.id.stop, R.mipmap.icon_stop);
            holder.setVisible(R.id.stop, true);
        } else if (info.getState() == 10) {
            holder.setImageResource(R.id.stop, R.mipmap.icon_stay);
            holder.setVisible(R.id.stop, true);
        } else if (info.getState() == 50) {
            holder.setImageResource(R.id.stop, R.mipmap.icon_isbuy);
            holder.setVisible(R.id.stop, true);
        } else {
            holder.setVisible(R.id.stop, false);
        }


        // Object types 1 and 4 are shown as expected-rate products with the progress bar and
        // bottom block hidden; every other type shows how much of the amount is already sold.
        MaterialProgressBar progressBar = holder.getView(R.id.progressbar);

        //普通标
        if (info.getProductObjType().intValue() != 1 && info.getProductObjType().intValue() != 4) {
            holder.setText(R.id.tv, "年化利率");
            holder.setVisible(R.id.progressbar, true);
            holder.setVisible(R.id.bottom_ll, true);
            holder.setVisible(R.id.serven_tv, false);
            // Progress is the sold share in percent: amount 1000 with 250 free gives (1000 - 250)
            // / 1000 * 100 = 75.
            int currentrate = CommonUtil.roundToInt((info.getAmount().doubleValue() - info.getFreeAmount().doubleValue()) / info.getAmount().doubleValue() * 100);
            ProgressHelper.setProgress(currentrate, progressBar);
        }
        //预期标
        else {
            holder.setText(R.id.tv, "预期年化利率");
            holder.setVisible(R.id.progressbar, false);
            holder.setVisible(R.id.bottom_ll, false);
            holder.setVisible(R.id.serven_tv, true);
        }

        //转让按钮
        holder.setOnClickListener(R.id.zhuan_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the transfer badge shows the redemption notice text kept in AppConfig.
                DialogHelper.showTextDialog(context, "转让标", AppConfig.redemptionNotice);
            }
        });

        // Products that cannot be bought are grayed out: texts, badges and the progress tint
        // switch to gray, and the raising badge is hidden even if it was made visible above, so
        // this block has to stay after the visibility logic. The else branch restores the active
        // colors, which a recycled holder would otherwise keep from an unavailable product.
        if (!info.isCanBuy()) {
            holder.setTextColorRes(R.id.duration_tv, R.color.textColor4);
            holder.setTextColorRes(R.id.lilv_tv, R.color.textColor4);
            holder.setTextColorRes(R.id.minbuy_tv, R.color.textColor4);
            holder.setBackgroundRes(R.id.zhuan_tv, R.color.backGround);

            holder.setTextColorRes(R.id.zhuan_tv, R.color.textColor4);
            holder.setBackgroundRes(R.id.serven_tv, R.color.backGround);
            holder.setTextColorRes(R.id.serven_tv, R.color.textColor4);
            progressBar.setProgressTintList(context.getResources().getColorStateList(R.color.gray_no));
            holder.setVisible(R.id.muji_tv, false);
            holder.setTextColorRes(R.id.addlilv_tv, R.color.textColor4);
        } else {
            holder.setTextColorRes(R.id.duration_tv, R.color.textColor1);
            holder.setTextColorRes(R.id.lilv_tv, R.color.regular_status_color3);
            holder.setTextColorRes(R.id.minbuy_tv, R.color.textColor1);
            holder.setBackgroundRes(R.id.zhuan_tv, R.color.green1);
            holder.setTextColorRes(R.id.zhuan_tv, R.color.regular_status_color1);
            holder.setBackgroundRes(R.id.serven_tv, R.color.orange1);
            holder.setTextColorRes(R.id.serven_tv, R.color.regular_status_color3);
            progressBar.setProgressTintList(context.getResources().getColorStateList(R.color.main_color));
            holder.setTextColorRes(R.id.addlilv_tv, R.color.regular_status_color3);
        }
    }

    /**
     * 推荐产品
     */
    public static void bindRecommendProduct(final Context context, ViewHolder holder, final RecommendProductOutPut info) {
        holder.setText(R.id.name_tv, info.getProductName());
        String time;
        // The duration here carries no unit; the unit text is added by the HTML below.
        if (info.getMinDuration().intValue() > 0) {
            time = info.getMinDuration() + "~" + info.getDuration();
        } else {
            time = info.getDuration() + "";
        }

        double minbuyDou = Double.parseDouble(info.getMinBuyAmount().toString());
        int minbuy = CommonUtil.roundToInt(minbuyDou);
        TextView tv = holder.getView(R.id.duration_tv);
        // Html.fromHtml renders the font tags, so the duration and minimum amount appear in the
        // dark color while the three dashes between the two phrases are set in white.
        tv.setText(Html.fromHtml("<font color=\"#2a2f34\">" + time + "</font>日投资期限" + "<font color=\"#ffffff\">---</font><font color=\"#2a2f34\">" + minbuy + "</font>元起投金额"));
        // Same three-way rate choice as bindProduct: range, base plus increase badge, or plain
        // rate.
        if (Double.parseDouble(info.getMinLilv().toString()) > 0) {
            holder.setText(R.id.lilv_tv, info.getMinLilv() + "~" + info.getLilv() + "%");
            holder.setVisible(R.id.addlilv_tv, false);
        } else if (Double.parseDouble(info.getMaxLilvIncrease().toString()) > 0) {
            holder.setText(R.id.lilv_tv, info.getBaseLilv() + "%");
            holder.setText(R.id.addlilv_tv, "+" + info.getMaxLilvIncrease() + "%");
            holder.setVisible(R.id.addlilv_tv, true);
        } else {
            holder.setText(R.id.lilv_tv, info.getLilv() + "%");
            holder.setVisible(R.id.addlilv_tv, false);
        }
    }

    /**
     * 提现记录
     */
    public static void bindWithdrawItem(final Context context, ViewHolder holder, final WithdrawItemResponse info, final TextProcessor textProcessor) {
        // Same reshaping as in bindTrade: index 10 is replaced with a space, and createTime needs
        // at least 11 characters.
        String time = info.getCreateTime().substring(0, 10) + " " + info.getCreateTime().substring(11);
        holder.setText(R.id.time_tv, time);
        // Unlike other rows, the withdrawal amount is shown as its plain string form without
        // rounding.
        holder.setText(R.id.amount_tv, info.getAmount() + "");
        holder.setText(R.id.plantime_tv, info.getWithdrawArriveMsg());
        holder.setText(R.id.cancelwithdraw_tv, info.getCancelWithdrawMsg());
        if (info.isCanCancelWithdraw()) {
            holder.setVisible(R.id.cancelwithdraw_tv, true);
        } else {
            holder.setVisible(R.id.cancelwithdraw_tv, false);
        }
        // The listener is attached whether or not the cancel link is visible; a tap passes the
        // money flow id as a string to the caller's TextProcessor, leaving the cancel action
        // itself to the caller.
        holder.setOnClickListener(R.id.cancelwithdraw_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textProcessor.onInput(info.getMoneyFlowId().toString());
            }
        });
    }

    /**
     * 固定资产列表
     */
    public static void bindFixedAssetList(final Context context, ViewHolder holder, final FixedAssetListOutputV3 info) {
        if (info.getLayoutType() == -1) {
            holder.setVisible(R.id.nodata_ll, true);
            holder.setVisible(R.id.data_ll, false);
        } else {
            holder.setVisible(R.id.nodata_ll, false);
            holder.setVisible(R.id.data_ll, true);
            // These views are used directly rather than through holder setters, since they need an
            // image resource, HTML text and a custom click listener.
            TextView currentgains_tv = holder.getView(R.id.currentgains_tv);
            CircleImageView circle_iv = holder.getView(R.id.circle_iv);
            LinearLayout agreement_ll = holder.getView(R.id.agreement_ll);
            holder.setText(R.id.name_tv, info.getProductName());
            holder.setText(R.id.days_tv, info.getStateLastDaysStr());
            holder.setText(R.id.status_tv, info.getStateName());
            // The status dot color follows the state: 1, 3 or 6, 2 or 5, 4 and 7 each map to a
            // color; any other state sets no color on the dot.
            if (info.getState() == 1) {
                circle_iv.setImageResource(R.color.regular_status_color2);
            } else if (info.getState() == 3 || info.getState() == 6) {
                circle_iv.setImageResource(R.color.regular_status_color3);
            } else if (info.getState() == 2 || info.getState() == 5) {
                circle_iv.setImageResource(R.color.regular_status_color1);
            } else if (info.getState() == 4) {
                circle_iv.setImageResource(R.color.textColor4);
            } else if (info.getState() == 7) {
                circle_iv.setImageResource(R.color.textColor1);
            }
            // Product object states 1 and 6 render the row muted, with the principal labelled as
            // investment principal, gray name, gray agreement text and a gray arrow; other states
            // label it as principal in force and use active colors. The gains amount is colored
            // inline through a font tag.
            if (info.getProductObjState() == 1 ||
                    info.getProductObjState() == 6) {
                holder.setText(R.id.buy_money_tv, "投资本金:" + info.getAmount() + "元");
                holder.setTextColorRes(R.id.name_tv, R.color.textColor3);
                currentgains_tv.setText(Html.fromHtml("持仓收益:" + "<font color=\"#959DA4\">" + info.getCurrentGains() + "</font>元"));
                holder.setTextColorRes(R.id.agreement_tv, R.color.textColor3);
                holder.setImageResource(R.id.agreement_iv, R.mipmap.arrow_right_gray);
            } else {
                holder.setText(R.id.buy_money_tv, "在投本金:" + info.getAmount() + "元");
                holder.setTextColorRes(R.id.name_tv, R.color.textColor1);
                currentgains_tv.setText(Html.fromHtml("持仓收益:" + "<font color=\"#FF750C\">" + info.getCurrentGains() + "</font>元"));
                // A raw opaque ARGB value is used here instead of a color resource.
                holder.setTextColor(R.id.agreement_tv, 0xff194d7d);
                holder.setImageResource(R.id.agreement_iv, R.mipmap.arrow_right_bule);
            }
            // The agreement link opens Html5Activity with extra "0" holding the agreement title
            // text and extra "1" holding the agreement URL.
            agreement_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Html5Activity.class);
                    intent.putExtra("0", "收益权转让和服务协议");

                    String url = AppConfig.buyAgreementUrl;
                    try {
                        // Only the real name is URL-encoded; amount, rates and times are appended
                        // as their plain string forms. If reading the user info or encoding
                        // throws, the catch still passes the URL built so far, so the page opens
                        // with fewer query parameters rather than not at all.
                        url += "?RealName=" + URLEncoder.encode(App.settings.getUserInfo().getRealName(), "UTF-8");
                        url += "&Amount=" + info.getAmount();

                        url += "&MinLilv=" + info.getMinLilv();
                        url += "&Lilv=" + info.getLilv();

                        url += "&CreateTime=" + info.getCreateTime();
                        url += "&EndTime=" + info.getEndTime();
                        intent.putExtra("1", url);
                    } catch (Exception e) {
                        intent.putExtra("1", url);
                        e.printStackTrace();
                    }

                    context.startActivity(intent);
                }
            });
        }
    }

    /***礼包*/
    public static void bindGiftPackage(final Context context, ViewHolder holder, final GiftPackageListResponse info) {
        // Type 4 is bound from getExpMoney, type 5 from getRedPacket and type 7 from
        // getInterestCoupon; any other type leaves the holder exactly as the previous item set it.
        if (info.getType() == 4) {
            holder.setVisible(R.id.tv3, true);
            holder.setVisible(R.id.tv4, true);
            holder.setVisible(R.id.tv5, false);
            holder.setVisible(R.id.tv6, false);
            // The title shows the amount as a whole number from CommonUtil.roundToInt.
            holder.setText(R.id.title_tv, CommonUtil.roundToInt(info.getExpMoney().getAmount().doubleValue()) + "");
            holder.setText(R.id.desc_tv, "理财金");
            holder.setText(R.id.tv1, "有效日期:" + info.getExpMoney().getStartTime() + "至" + info.getExpMoney().getEndTime());
            holder.setText(R.id.tv2, "投资期限:" + info.getExpMoney().getInvestTimes() + "天");
            holder.setText(R.id.tv3, "年化利率:" + info.getExpMoney().getRate() + "%");
            holder.setText(R.id.tv4, "激活条件:" + info.getExpMoney().getActivateCondition());
            // Text colors are reset to the normal color first, so only sub-state 3 below turns
            // them gray.
            holder.setTextColorRes(R.id.tv1, R.color.textColor2);
            holder.setTextColorRes(R.id.tv2, R.color.textColor2);
            holder.setTextColorRes(R.id.tv3, R.color.textColor2);
            holder.setTextColorRes(R.id.tv4, R.color.textColor2);
            // Sub-state 0 shows no badge; 1 shows the invalid_name badge and reveals the interest
            // period and earned gains in tv5 and tv6; 2 shows the icon_isuse badge; 3 grays the
            // card out. Any other sub-state leaves the badge and background as the holder last had
            // them.
            if (info.getExpMoney().getState() == 0) {
                holder.setBackgroundRes(R.id.left_ll, R.color.regular_status_color3);
                holder.setVisible(R.id.state_iv, false);
            } else if (info.getExpMoney().getState() == 1) {
                holder.setBackgroundRes(R.id.left_ll, R.color.regular_status_color3);
                holder.setImageResource(R.id.state_iv, R.mipmap.invalid_name);
                holder.setVisible(R.id.state_iv, true);
                holder.setText(R.id.tv5, "计息期间:" + info.getExpMoney().getStartInterestTime() + "至" + info.getExpMoney().getEndInterestTime());
                holder.setText(R.id.tv6, "已赚收益:" + info.getExpMoney().getGains());
                holder.setVisible(R.id.tv5, true);
                holder.setVisible(R.id.tv6, true);

            } else if (info.getExpMoney().getState() == 2) {
                holder.setBackgroundRes(R.id.left_ll, R.color.regular_status_color3);
                holder.setImageResource(R.id.state_iv, R.mipmap.icon_isuse);
                holder.setVisible(R.id.state_iv, true);
            } else if (info.getExpMoney().getState() == 3) {
                holder.setBackgroundRes(R.id.left_ll, R.color.textColor4);
                holder.setVisible(R.id.state_iv, false);
                holder.setTextColorRes(R.id.tv1, R.color.textColor3);
                holder.setTextColorRes(R.id.tv2, R.color.textColor3);
                holder.setTextColorRes(R.id.tv3, R.color.textColor3);
                holder.setTextColorRes(R.id.tv4, R.color.textColor3);
            }
        } else if (info.getType() == 5) {
            // Only tv1 and tv2 are used for this type; tv3 to tv6 are hidden so recycled holders
            // do not show leftovers.
            holder.setVisible(R.id.tv3, false);
            holder.setVisible(R.id.tv4, false);
            holder.setVisible(R.id.tv5, false);
            holder.setVisible(R.id.tv6, false);
            holder.setText(R.id.title_tv, CommonUtil.roundToInt(info.getRedPacket().getAmount().doubleValue()) + "");
            holder.setText(R.id.desc_tv, "现金红包");
            holder.setText(R.id.tv1, "领取日期:" + info.getRedPacket().getCreateTime());
            holder.setText(R.id.tv2, "红包已以现金形式发放至账户余额");
            holder.setTextColorRes(R.id.tv1, R.color.textColor2);
            holder.setTextColorRes(R.id.tv2, R.color.textColor2);
            holder.setBackgroundRes(R.id.left_ll, R.color.regular_status_color4);
            holder.setImageResource(R.id.state_iv, R.mipmap.icon_isuse);
            holder.setVisible(R.id.state_iv, true);
        } else if (info.getType() == 7) {
            holder.setVisible(R.id.tv3, true);
            holder.setVisible(R.id.tv4, false);
            holder.setVisible(R.id.tv5, false);
            holder.setVisible(R.id.tv6, false);
            // The title shows the coupon rate with a plus sign, e.g. a rate of 1.5 gives "+1.5%".
            holder.setText(R.id.title_tv, "+" + info.getInterestCoupon().getRate().toString() + "%");
            holder.setText(R.id.desc_tv, "加息券");
            holder.setText(R.id.tv1, "适用范围:" + info.getInterestCoupon().getLimitDescription());
            holder.setText(R.id.tv2, "有效日期:" + info.getInterestCoupon().getStartUseTime() + "至" + info.getInterestCoupon().getEndUseTime());
            holder.setText(R.id.tv3, "使用条件:" + info.getInterestCoupon().getActivateCondition());
            holder.setTextColorRes(R.id.tv1, R.color.textColor2);
            holder.setTextColorRes(R.id.tv2, R.color.textColor2);
            holder.setTextColorRes(R.id.tv3, R.color.textColor2);
            // Sub-state 0 shows no badge, 1 shows the icon_isuse badge, and 2 or 3 gray the card
            // out; other sub-states leave the badge and background untouched.
            if (info.getInterestCoupon().getState() == 0) {
                holder.setBackgroundRes(R.id.left_ll, R.color.regular_status_color1);
                holder.setVisible(R.id.state_iv, false);
            } else if (info.getInterestCoupon().getState() == 1) {
                holder.setBackgroundRes(R.id.left_ll, R.color.regular_status_color1);
                holder.setImageResource(R.id.state_iv, R.mipmap.icon_isuse);
                holder.setVisible(R.id.state_iv, true);
            } else if (info.getInterestCoupon().getState() == 2 || info.getInterestCoupon().getState() == 3) {
                holder.setBackgroundRes(R.id.left_ll, R.color.textColor4);
                holder.setVisible(R.id.state_iv, false);
                holder.setTextColorRes(R.id.tv1, R.color.textColor3);
                holder.setTextColorRes(R.id.tv2, R.color.textColor3);
                holder.setTextColorRes(R.id.tv3, R.color.textColor3);
            }
        }
    }
}
