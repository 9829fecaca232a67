// Stand-in: React Native's native view manager (com.facebook.react); no views are rendered.
package com.facebook.react.uimanager;

import android.view.View;

/**
 * 类描述：原生视图管理
 */
public abstract class ViewManager<T extends View, C> {

    public abstract String getName();
}
