// Replacement: ConvenientBanner page holder (com.bigkoo.convenientbanner).
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 类描述：轮播页
 * createView is called once per page; UpdateUI binds the page to its item.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
