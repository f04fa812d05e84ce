// Stand-in for the TopOn (AnyThink) ad SDK's list of the self-rendered views a native ad reacts to.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {
    List<View> clickViews = new ArrayList<>();
    View closeView;

    public void setClickViewList(List<View> views) {
        clickViews = views;
    }

    public void setCloseView(View view) {
        closeView = view;
    }
}
