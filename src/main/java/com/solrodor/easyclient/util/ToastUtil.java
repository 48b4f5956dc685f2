/*
 * Shows messages through one shared Toast that is reused when possible, so a new message replaces
 * the old one instead of queuing behind it. Both overloads are synchronized on the class; the one
 * without a context uses App.appContext.
 */
package com.solrodor.easyclient.util;

import android.content.Context;
import android.widget.Toast;

import com.solrodor.easyclient.application.App;

import java.lang.reflect.Method;

/**
 * Toast统一管理类
 */

public class ToastUtil {

    private static Toast toast = null; //全局唯一的Toast

    /**
     * 显示Toast
     * @param context
     * @param message
     */
    public synchronized static void showToast(Context context, Object message)
    {
        boolean needShow;
        if (toast == null)
        {
            needShow = true;
        }
        else
        {
            needShow = false;
            try
            {
                // Hides the current toast through the platform's internal mTN field by reflection;
                // if that fails, the trace is printed and the toast is still updated.
                Object tn = Toast.class.getDeclaredField("mTN").get(toast);

                Method hide = tn.getClass().getMethod("hide");
                hide.setAccessible(true);
                hide.invoke(tn);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // A new toast is made when the old one has no view or belongs to a different context,
            // so switching between App.appContext and an activity recreates it.
            if (toast.getView() == null || toast.getView().getContext() != context)
            {
                needShow = true;
            }
        }

        if (needShow)
        {
            // "" + message turns any object into text, so a null message shows as "null".
            toast = Toast.makeText(context,  "" + message, Toast.LENGTH_SHORT);
        }
        else
        {
            toast.setText("" + message);
        }
        toast.show();
    }



    /**
     * 显示Toast
     * @param message
     */
    public synchronized static void showToast(Object message)
    {
        showToast(App.appContext, message);
    }
}
