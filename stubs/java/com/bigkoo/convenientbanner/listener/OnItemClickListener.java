// Replacement: ConvenientBanner page click listener (com.bigkoo.convenientbanner).
package com.bigkoo.convenientbanner.listener;

/**
 * 类描述：轮播页点击
 * position indexes the list given to setPages (the real index also while looping).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
