/*
 * Holds one public, mutable name string with no accessors.
 */
package com.melmetro.southernfarmers.ui.shortVideo.entity;

public class ShortVideoDetailResult {

    public String name;
}
