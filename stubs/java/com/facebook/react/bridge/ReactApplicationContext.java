// Stand-in: React Native's application-wide context (com.facebook.react).
package com.facebook.react.bridge;

import android.content.Context;

/**
 * 类描述：RN 应用上下文
 * Wraps the application context.
 */
public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
