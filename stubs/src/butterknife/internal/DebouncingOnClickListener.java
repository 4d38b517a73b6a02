// Stand-in for the ButterKnife 8.8.1 runtime (butterknife.internal.DebouncingOnClickListener): a click
// listener that lets one click through per main-looper turn and hands it to doClick.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final int ENABLE_AGAIN = 1;
    /** Shared by all listeners, as in the library: a click anywhere blocks the others until it is re-enabled. */
    private static Handler mainHandler;

    @Override
    public final void onClick(View v) {
        Looper mainLooper = Looper.getMainLooper();
        if (mainHandler == null || mainHandler.getLooper() != mainLooper) {
            mainHandler = new Handler(mainLooper);
        }
        // Clicks stay disabled while the re-enable message waits on the main looper, so a double
        // tap within the same frame reaches doClick once.
        if (!mainHandler.hasMessages(ENABLE_AGAIN)) {
            mainHandler.sendEmptyMessage(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
