package com.calnorio.library.utils.voice;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 类描述：来电状态监听
 * Reports the call state to one listener: off-hook (in a call), idle and ringing. Registration
 * needs no extra work from the caller; where the system refuses it (no phone-state permission),
 * nothing is reported.
 */
public class PhoneStateManger {

    private static final String TAG = PhoneStateManger.class.getSimpleName();

    private final TelephonyManager mTelephonyManager;
    private OnPhoneStateChangeListener mOnPhoneStateChangeListener;

    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            OnPhoneStateChangeListener listener = mOnPhoneStateChangeListener;
            if (listener == null) {
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    listener.stateOff();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    listener.stateRinging();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                default:
                    listener.stateIdel();
                    break;
            }
        }
    };

    public PhoneStateManger(Context context) {
        mTelephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 注册来电监听
     */
    public void registPhoneStateListener() {
        listen(PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * 注销来电监听
     */
    public void unRegistPhoneStateListener() {
        listen(PhoneStateListener.LISTEN_NONE);
    }

    private void listen(int events) {
        if (mTelephonyManager == null) {
            return;
        }
        try {
            mTelephonyManager.listen(mPhoneStateListener, events);
        } catch (SecurityException e) {
            Log.w(TAG, "call state not available: " + e.getMessage());
        }
    }

    public void setOnPhoneStateChangeListener(OnPhoneStateChangeListener listener) {
        mOnPhoneStateChangeListener = listener;
    }

    public interface OnPhoneStateChangeListener {
        //通话中
        void stateOff();

        //空闲
        void stateIdel();

        //响铃
        void stateRinging();
    }
}
