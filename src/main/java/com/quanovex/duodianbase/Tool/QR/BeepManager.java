/*
 * Creates a ToneGenerator lazily on the first beep and reuses it until close releases it. Both
 * methods are synchronized, so a beep and a close cannot race on the generator field.
 */
package com.quanovex.duodianbase.Tool.QR;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫码成功的提示音: 手机为静音或振动模式时不响
 */
public class BeepManager {
    private static final int BEEP_VOLUME = 80;
    private static final int BEEP_DURATION_MS = 150;

    private final Activity mActivity;
    private ToneGenerator mToneGenerator;

    public BeepManager(Activity activity) {
        mActivity = activity;
        // 音量键调节提示音所在的媒体音量
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void playBeepSound() {
        AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes skip the beep; if the audio service is unavailable, the beep is
        // still attempted.
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        try {
            if (mToneGenerator == null) {
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, BEEP_VOLUME);
            }
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS);
        } catch (RuntimeException e) {
            // 音频设备不可用时不响
            mToneGenerator = null;
        }
    }

    public synchronized void close() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            // Cleared so that a later playBeepSound recreates the generator instead of touching a
            // released one.
            mToneGenerator = null;
        }
    }
}
