// Stand-in for Play Billing's BillingClientImpl: connects to the stand-in store, runs tasks on a worker thread.
package h;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.ConnectionTask;
import billing.StoreService;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class b_2 extends a {
    // the purchases listener's holder
    public static final class Holder {
        public final k_2 d;

        Holder(k_2 listener) {
            d = listener;
        }
    }

    public final String b = "7.1.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Holder d;
    public final Context e;
    public final q_2 f = new N.e_2();
    // features of a current store: all supported, alternative billing off
    public boolean i = true, k = true, l = true, m = true, n = true, o = true, p = true, s = false;
    // 0 disconnected, 2 connected
    public volatile int state;
    public volatile StoreService service;

    public b_2(Context context, k_2 purchasesListener) {
        e = context;
        d = new Holder(purchasesListener);
    }

    @Override
    public void a(c_2 listener) {
        if (!b()) {
            // Connecting here is immediate and local, while the real BillingClient binds to the
            // Play Store's billing service and reports setup only once that bind completes.
            service = new StoreService(e.getPackageName());
            state = 2;
        }
        new ConnectionTask(this, listener).finish(r.f);
    }

    public boolean b() {
        return state == 2 && service != null;
    }

    public Handler c() {
        return c;
    }

    // tells the purchases listener a launch result on the main thread
    public void d(f_2 result) {
        c.post(() -> d.d.onPurchasesUpdated(result, null));
    }

    // the result for a task that could not be started
    public f_2 e() {
        return b() ? r.a(6, "The task could not be started.") : r.g;
    }

    // runs the task on a worker thread; after timeoutMillis it is cancelled and onTimeout runs on handler
    public <T> Future<T> g(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (!b()) {
            return null;
        }
        Runnable[] timer = new Runnable[1];
        FutureTask<T> future = new FutureTask<T>(task) {
            @Override
            protected void done() {
                handler.removeCallbacks(timer[0]);
            }
        };
        timer[0] = () -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        };
        handler.postDelayed(timer[0], timeoutMillis);
        Thread worker = new Thread(future, "billing-task");
        worker.setDaemon(true);
        worker.start();
        return future;
    }
}
