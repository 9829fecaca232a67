/*
 * Load callbacks: failure reports the path, success the resource.
 */
package com.calnorio.library.utils.image;

public interface ImageLoaderRequestListener<R> {

    boolean onLoadFailed(String path, boolean isFirstResource);

    boolean onResourceReady(R resource, boolean isFirstResource);

}
