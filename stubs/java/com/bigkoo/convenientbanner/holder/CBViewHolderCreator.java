// Replacement: ConvenientBanner holder factory (com.bigkoo.convenientbanner).
package com.bigkoo.convenientbanner.holder;

/**
 * 类描述：轮播页工厂
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
