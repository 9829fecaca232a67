/*
 * Contract for a view that renders video onto a Surface and reports that surface's creation, size
 * changes and destruction to registered callbacks.
 */
package com.elronix.library.video;

import android.view.Surface;
import android.view.View;

public interface IRenderView {

    interface IRenderCallback {

        void onSurfaceCreate(Surface surface);

        void onSurfaceChanged(int w, int h);

        void onSurfaceDestroyed();

    }

    void addRenderCallback(IRenderCallback callback);

    View getView();

}
