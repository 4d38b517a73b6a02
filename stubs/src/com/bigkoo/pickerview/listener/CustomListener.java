// Stand-in for com.bigkoo.pickerview 3.x (listener.CustomListener): gets the inflated custom layout so the
// caller can wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
