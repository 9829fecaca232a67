/*
 * Callbacks that a host activity implements so PointsModule can close it or finish it with a jump
 * code.
 */
package com.melmetro.southernfarmers.ui.pointsMall.bridge;

public interface RNListener {
    void RnFinish();

    void jumpTo(int num);
}
