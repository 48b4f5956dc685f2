/*
 * Shows the FAQ screen: once the view is set up it fetches the FAQ list over the network and, for
 * each category in the response, stacks a new RecyclerView into the faq_ll container. Each list
 * shows its items' titles, and tapping an item opens FaqDetailActivity with that item's title and
 * content. Loading starts in initView, so initData has nothing to do. A non-OK request result or a
 * non-zero response code produces a toast instead of lists.
 */
package com.solrodor.easyclient.view.activity.index;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.OnItemClickListener;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.FAQLsitEntry;
import com.solrodor.easyclient.model.response.FAQOutput;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_answer)

public class  AnswerActivity extends BaseActivity{


    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.faq_ll)
    private LinearLayout faqLl;

    @Override
    protected void initView() {
        titleTv.setText("投资指南");
        setSupportActionBar(toolbar);
        // Loading starts only after the toolbar is in place, and runs once for each time the view
        // is initialised.
        loadFaqList();
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.back_iv)
    private void backClick(View view){
        finish();
    }

    private void loadFaqList(){
        showLoading(null);
        http.getFaqList(new ResultCallback<FAQLsitEntry>() {
            @Override
            public void onResult(FAQLsitEntry result, RequestResult requestResult) {
                // The loading indicator is closed as the first step of the callback, so it goes
                // away whatever the outcome.
                dismissProgressDialog();
                switch (requestResult){
                    case OK:
                        // Code 0 is the only success value checked; any other code shows the
                        // server's message and builds no lists.
                        if(result.getCode()==0){
                            // one list per FAQ category, stacked vertically
                            for (int i = 0; i <result.getBody().getFAQList().size() ; i++) {
                                // Lists are created in code, so their number equals the number of
                                // categories returned; nothing removes earlier lists from faq_ll.
                                RecyclerView rv=new RecyclerView(context);
                                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                // The first list sits flush at the top and every later one gets a
                                // 20-pixel top margin, since setMargins takes pixels. For example,
                                // three categories give gaps before the second and third lists
                                // only.
                                if(i>0){
                                    params.setMargins(0,20,0,0);
                                }
                                faqLl.addView(rv,params);
                                rv.setLayoutManager(new LinearLayoutManager(context));
                                rv.setItemAnimator(new DefaultItemAnimator());
                                rv.addItemDecoration(new SpaceItemDecoration(2));
                                // Each adapter is fed the inner question list of category i and
                                // binds only the title into item_faq's title_tv.
                                CommonAdapter<FAQOutput> commonAdapter=new CommonAdapter<FAQOutput>(context,R.layout.item_faq,result.getBody().getFAQList().get(i).getFAQList()) {
                                    @Override
                                    public void convert(ViewHolder holder, FAQOutput item) {
                                        holder.setText(R.id.title_tv,item.getTitle());
                                    }
                                };
                                commonAdapter.setOnItemClickListener(new OnItemClickListener<FAQOutput>() {
                                    @Override
                                    public void onItemClick(ViewGroup parent, View view, FAQOutput item, int position) {
                                       // The title and content are passed in that order as
                                       // positional values.
                                       openActivity(FaqDetailActivity.class,new Object[]{item.getTitle(),item.getContent()});
                                    }
                                    @Override
                                    public boolean onItemLongClick(ViewGroup parent, View view, FAQOutput item, int position) {
                                        // Returning false leaves long presses unconsumed.
                                        return false;
                                    }
                                });
                                rv.setAdapter(commonAdapter);
                            }
                        }else{
                            showToast(result.getMsg());
                        }
                        break;
                    default:
                        // Any request result other than OK is passed straight to showToast.
                        showToast(requestResult);
                        break;
                }
            }
        });
    }
}
