/*
 * Ordinals HOME 0, COLLECT 1, RELEASE 2 are compared against integer list types.
 */
package com.melmetro.southernfarmers.ui.shortVideo.entity;

public enum ShortVideoListType {

    HOME,
    COLLECT,
    RELEASE
}
