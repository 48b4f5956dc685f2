/*
 * Lets the user pick an interest coupon for an order and returns the choice to the caller.
 * initView reads an id (extra "0", -1 if absent) and the currently selected coupon (extra "1"),
 * then loadCoupons fetches the list for that id. On code 0 the list is kept in couponList, the
 * previously selected coupon is flagged through markChecked, and setupAdapter builds the rows and
 * their click handling. Picking a usable coupon puts it under "coupon" in the launching intent and
 * finishes with RESULT_OK. The "not used" button also finishes with RESULT_OK but adds no such
 * extra.
 */
package com.solrodor.easyclient.view.activity.money;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.OnItemClickListener;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.InterestCouponForOrderEntry;
import com.solrodor.easyclient.model.response.InterestCouponForOrderOutput;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sel_add_lilv)
public class SelAddLilvActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.nodata_page)
    View noDataView;

    /**
     * Sent as the argument of the coupon list request. Its value comes from getIntExtra, so it is
     * -1 when the caller passed nothing.
     */
    private Integer couponId;
    private CommonAdapter adapter;
    /**
     * The coupon the caller passed in; null when the intent had none. Only its id is used, to
     * pre-check the matching row.
     */
    InterestCouponForOrderOutput selectedCoupon;
    List<InterestCouponForOrderOutput> couponList;

    /**
     * Walks the whole list and sets check on every coupon whose id equals id, so duplicate ids are
     * all marked. Both id and each coupon id must be non-null, because both are unboxed. Example:
     * ids [3, 7, 9] with id 7 marks only the second entry.
     */
    private void markChecked(Integer id) {
        for (int i = 0; i < couponList.size(); i++) {
            InterestCouponForOrderOutput coupon = couponList.get(i);
            if (coupon.getId().intValue() == id.intValue()) coupon.setCheck(true);
            // Writes the same object back at its index, so the list changes only by the flag set
            // above.
            couponList.set(i, coupon);
        }
    }

    @Event(value = R.id.back_btn)
    private void backClick(View v) {
        finish();
    }

    @Event(value = R.id.no_used_btn)
    private void noUseClick(View v) {
        // Returns the launching intent unchanged, so the caller gets RESULT_OK with no "coupon"
        // extra.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void loadCoupons() {
        showLoading(null);
        http.getInterestCouponlistFor0rder(couponId, new ResponseCallback<InterestCouponForOrderEntry>() {
            @Override
            public void onSuccess(InterestCouponForOrderEntry interestCouponForOrderEntry) {
                if (interestCouponForOrderEntry.getCode() == 0) {
                    if (interestCouponForOrderEntry.getBody() != null && interestCouponForOrderEntry.getBody().size() > 0) {
                        couponList = interestCouponForOrderEntry.getBody();
                        // Must run before setupAdapter, so the checked flag is already on the
                        // objects the adapter binds.
                        if (selectedCoupon != null) {
                            markChecked(selectedCoupon.getId());
                        }
                        setupAdapter();
                    } else {
                        // A missing or empty body shows the no-data page and builds no adapter.
                        VISIBLE(noDataView);
                    }
                } else {
                    // For a non-zero code the server message is shown through
                    // createProgressDialog, and the list is not built.
                    createProgressDialog(interestCouponForOrderEntry.getMsg());
                }
            }
        });
    }

    /**
     * 设置加息券适配器
     */
    final void setupAdapter() {
        // A new adapter is built on every successful load and replaces any earlier one on the
        // recycler.
        adapter = new CommonAdapter<InterestCouponForOrderOutput>(context, R.layout.item_seladdlilv, couponList) {
            @Override
            public void convert(ViewHolder vh, InterestCouponForOrderOutput couponOutput) {
                ((TextView) vh.getView(R.id.title_tv)).setText("+" + couponOutput.getRate() + "%");
                vh.setText(R.id.desc1_tv, "适用范围:" + couponOutput.getLimitDescription());
                vh.setText(R.id.desc2_tv, "有效时间:" + couponOutput.getStartUseTime() + "至" + couponOutput.getEndUseTime());
                vh.setText(R.id.desc3_tv, "使用条件:" + couponOutput.getActivateCondition());

                // The checkbox is set here only for flagged coupons; other rows are not touched at
                // this step.
                if (couponOutput.isCheck()) {
                    vh.setChecked(R.id.cb, true);
                }

                // State -1 marks an unusable coupon: the checkbox is hidden and the texts and left
                // panel use textColor3 and textColor4. Every other state gets the textColor2 and
                // regular_status_color1 styling.
                if (couponOutput.getSelectedState() == -1) {
                    vh.setVisible(R.id.cb, false);
                    vh.setTextColorRes(R.id.desc1_tv, R.color.textColor3);
                    vh.setTextColorRes(R.id.desc2_tv, R.color.textColor3);
                    vh.setTextColorRes(R.id.desc3_tv, R.color.textColor3);
                    vh.setBackgroundRes(R.id.left_ll, R.color.textColor4);
                } else {
                    vh.setVisible(R.id.cb, true);
                    vh.setTextColorRes(R.id.desc1_tv, R.color.textColor2);
                    vh.setTextColorRes(R.id.desc2_tv, R.color.textColor2);
                    vh.setTextColorRes(R.id.desc3_tv, R.color.textColor2);
                    vh.setBackgroundRes(R.id.left_ll, R.color.regular_status_color1);
                }
            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener<InterestCouponForOrderOutput>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, InterestCouponForOrderOutput couponOutput, int position) {
                // Clicks depend on the state: -1 shows a toast, 0 returns the coupon, and any
                // other value does nothing.
                if (couponOutput.getSelectedState() == -1) {
                    showToast("该加息券不可使用");
                } else if (couponOutput.getSelectedState() == 0) {
                    Intent intent = getIntent();
                    // The coupon goes back in the same intent that launched this screen, so the
                    // original "0" and "1" extras travel with it.
                    intent.putExtra("coupon", couponOutput);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, InterestCouponForOrderOutput couponOutput, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        titleTv.setText("选择加息卷");
        setSupportActionBar(toolbar);

        couponId = getIntent().getIntExtra("0", -1);
        // May be null. loadCoupons checks for null before calling markChecked.
        selectedCoupon = (InterestCouponForOrderOutput) getIntent().getSerializableExtra("1");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(32));

        // Called after the layout manager and decoration are set, so the adapter attached on
        // success lands on a configured recycler.
        loadCoupons();
    }

    @Override
    protected void initData() {

    }
}
