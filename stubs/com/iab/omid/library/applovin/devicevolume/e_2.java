// Stand-in for OMID's volume observer factory.
package com.iab.omid.library.applovin.devicevolume;

import android.content.Context;
import android.os.Handler;

public final class e_2 {
    public d a(Handler handler, Context context, a calculator, c_2 listener) {
        return new d(handler, context, calculator, listener);
    }
}
