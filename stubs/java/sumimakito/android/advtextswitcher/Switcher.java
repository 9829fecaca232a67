// Replacement: AdvTextSwitcher's timer (sumimakito.android.advtextswitcher).
package sumimakito.android.advtextswitcher;

import android.os.Handler;
import android.os.Looper;

/**
 * 类描述：文字轮播计时器
 * start() calls next() on the attached switcher every duration ms on the main thread; pause()
 * and remove() cancel the pending step, so repeated attach/remove/start never stack timers.
 */
public class Switcher {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdvTextSwitcher advTextSwitcher;
    private int duration = 1000;
    private boolean paused = true;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (paused || advTextSwitcher == null) {
                return;
            }
            advTextSwitcher.next();
            handler.postDelayed(this, duration);
        }
    };

    public Switcher() {
    }

    public Switcher setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Switcher attach(AdvTextSwitcher advTextSwitcher) {
        pause();
        this.advTextSwitcher = advTextSwitcher;
        return this;
    }

    public void remove() {
        handler.removeCallbacks(step);
    }

    public void start() {
        paused = false;
        handler.removeCallbacks(step);
        handler.postDelayed(step, duration);
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(step);
    }
}
