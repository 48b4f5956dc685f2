/*
 * Exercises the home-side screens against a local server started fresh for each test: the FAQ list
 * and its answer page, the product list on Main's home tab, and feedback sent from the service
 * tab. Each test clicks as a user would, reads the intent the click started from the activity's
 * shadow, and builds the next screen from that same intent. The feedback test also hands the
 * screen's result back to Main by hand, since separately built activities do not pass results to
 * each other.
 */
package com.solrodor.easyclient.view.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.TestServer;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.view.activity.MainActivity;
import com.solrodor.easyclient.view.activity.WelcomeActivityTest;
import com.solrodor.easyclient.view.activity.money.ProductActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexActivitiesTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void faqListOpensTheAnswerOfAnItem() throws Exception {
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        final LinearLayout faqLl = activity.findViewById(R.id.faq_ll);
        // faq_ll is filled after the FAQ request answers; three children are expected, the first a
        // RecyclerView of questions.
        TestServer.await(() -> faqLl.getChildCount() == 3);
        RecyclerView rv = (RecyclerView) faqLl.getChildAt(0);
        // Measuring and laying out the list here makes it create the item views read below.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        assertEquals("收不到短信验证码怎么办？", ((TextView) rv.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        rv.getChildAt(0).performClick();

        // The item click starts FaqDetailActivity, and that intent carries what the detail page
        // shows, checked below against the title and answer texts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqDetailActivity.class.getName(), next.getComponent().getClassName());
        FaqDetailActivity detail = Robolectric.buildActivity(FaqDetailActivity.class, next).setup().get();
        assertEquals("收不到短信验证码怎么办？", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("请确认手机号正确，60秒后可重新获取。", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void aProductOfTheHomeTabOpensTheProductScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView products = main.findViewById(R.id.listview);
        // The home tab sends its product request two seconds after start, and moving the looper
        // clock on lets it go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.await(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        // getView builds a fresh row for position 0, and performItemClick runs the list's listener
        // as a tap on that row would.
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        // Extra "0" holds the product id; -1 as the fallback makes a missing extra fail the check.
        assertTrue(next.getIntExtra("0", -1) > 0);
    }

    @Test
    public void feedbackFromTheServiceTabIsSentWithThePictureCodeTheServerAsksFor() throws Exception {
        // Extra "0" set to 3 opens Main on the service tab, where feedback_btn lives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(App.appContext, MainActivity.class).putExtra("0", 3)).setup().get();
        main.findViewById(R.id.feedback_btn).performClick();
        // The feedback screen is started for a result, so its intent is read from the for-result
        // queue.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        DialogTuActivity activity = Robolectric.buildActivity(DialogTuActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.opinion_et)).setText("希望增加更多产品");
        activity.findViewById(R.id.fab).performClick();
        // Submitting makes the server ask for a picture code; the test waits for both the code
        // dialog and the code the server recorded.
        TestServer.await(() -> WelcomeActivityTest.shown(R.id.guid_et) != null && server.getLastCaptchaCode() != null);

        Dialog captcha = WelcomeActivityTest.shown(R.id.guid_et);
        ((EditText) captcha.findViewById(R.id.guid_et)).setText(server.getLastCaptchaCode());
        // With the recorded code typed in, pressing dialog_cancel ends the flow here: the screen
        // finishes and the dialog closes.
        captcha.findViewById(R.id.dialog_cancel).performClick();
        TestServer.await(activity::isFinishing);
        assertFalse(captcha.isShowing());
        // Main gets the result only when it is passed back by hand with the screen's code and
        // data; its handler then shows the thank-you toast.
        shadowOf(main).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
