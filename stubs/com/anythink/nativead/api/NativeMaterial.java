// Stand-in for the material of a TopOn (AnyThink) self-rendered native ad: placeholder texts and a
// plain coloured view as its image.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NativeMaterial {
    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad description";
    }

    public String getCallToAction() {
        return "Open";
    }

    public View getMediaView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
