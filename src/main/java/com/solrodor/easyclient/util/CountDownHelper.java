/*
 * Counts down on a Handler bound to the constructing thread's Looper. Configure it with
 * setTotalTime, setIntervalTime and setListener, then call start. Each tick reschedules itself
 * with a what-1 message until the end time passes; then onFinish fires and stop runs. stop nulls
 * the handler, so a stopped instance can never run again, and a new one is needed.
 */
package com.solrodor.easyclient.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class CountDownHelper {
    private long totalTime = -1;//总共的时间
    private long endTime;//根据总时间计算得出的到期的系统时间
    private long remainingTime;//剩余的时间
    private long intervalTime = 0;//时间间隔
    private CountDownListener listener;
    private boolean finished = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A what-1 message drives one tick. A what-2 message sets finished so that queued
            // ticks are ignored.
            switch(msg.what) {
            case 1:
                if(!finished) {
                    tick();
                }
                break;
            case 2:
                finished = true;
                break;
            }
        }

    };

    private void tick() {
        // Example with total 60000 and interval 1000: the first tick sees 60000 left, calls
        // onTick(60000) and schedules the next tick about 1000 ms later.
        remainingTime = endTime - SystemClock.elapsedRealtime();
        if(remainingTime <= 0) {
            if(listener != null) {
                listener.onFinish();
                this.stop();
            }
        } else if(remainingTime < intervalTime || intervalTime <= 0) {
			if (handler != null) {
				handler.sendEmptyMessageDelayed(1, remainingTime);
			}
        } else {
            long lastTime = SystemClock.elapsedRealtime();
            if(listener != null) {
                listener.onTick(remainingTime);
            }

            // take into account user's onTick taking time to execute
            long delay = lastTime + intervalTime - SystemClock.elapsedRealtime();

            // special case: user's onTick took more than interval to
            // complete, skip to next interval
            while(delay < 0) delay += intervalTime;
			if (handler != null) {
				handler.sendEmptyMessageDelayed(1, delay);
			}
        }
    }

    /**
     * intervalTime > 0 alone passes this check even with totalTime still -1. In that case endTime
     * is already past, and the first tick finishes at once.
     */
    public void start() {
        if(totalTime > 0 || intervalTime > 0) {
            endTime = SystemClock.elapsedRealtime() + totalTime;
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
        } else {
            throw new RuntimeException("you must set the totalTime > 0 or intervalTime >0");
        }
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public interface CountDownListener {
        void onTick(long remainTime);

        void onFinish();
    }

    /**
     * Removes pending ticks and drops the handler, so later start calls send nothing.
     */
    public void stop() {
		if (handler != null) {
			handler.removeMessages(1);
			handler = null;
		}
    }
}
