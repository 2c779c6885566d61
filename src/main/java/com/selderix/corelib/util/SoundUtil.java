/*
 * Plays short sounds through one shared SoundPool: fixed error and success clips, any raw
 * resource, or a file path. Each play call records its kind in playSoundType, unloads the previous
 * sample stored under the same map key, and starts an asynchronous load. The pool then calls
 * onLoadComplete, which plays whatever sample finished loading. After more than 200 loads, release
 * tears down and rebuilds the pool. Resource loads use the Context passed to the latest
 * getInstance call.
 */
package com.selderix.corelib.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.selderix.corelib.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SoundUtil implements SoundPool.OnLoadCompleteListener {

    private static Context mContext;
    private SoundPool soundPool = null;
    private Map<String, Integer> soundIDMap;
    /**
     * Counts loads since the pool was last rebuilt, and release resets it to zero.
     */
    private int playCount;
    /**
     * Set by each play method (1 error, 2 success, 3 resource, 4 file) and read in onLoadComplete.
     * It stays 0 until the first play call.
     */
    private int playSoundType;
    private static SoundUtil instance;

    /**
     * The context argument is not kept here, because getInstance stores it in mContext instead.
     */
    public SoundUtil(Context context) {
        // 最多同时播放1个声音
        this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        this.soundPool.setOnLoadCompleteListener(this);
        this.soundIDMap = new HashMap<>();
    }

    public static SoundUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SoundUtil(context);
        }
        mContext = context;
        return instance;
    }

    /**
     * 播放出错铃声
     */
    public void playErrorSound() {
        try {
            this.playSoundType = 1;
            if (this.soundIDMap.containsKey("error")) {
                this.soundPool.unload(this.soundIDMap.get("error"));
                this.soundIDMap.remove("error");
            }

            // The check comes before the increment, so the pool is rebuilt on the call that finds
            // 201 loads already counted. That is the 202nd load, after which the count restarts at
            // 1.
            if (this.playCount > 200) {
                release();
            }
            ++this.playCount;
            // load returns at once with a sample ID, and the sound plays only later, when
            // onLoadComplete fires.
            this.soundIDMap.put("error", this.soundPool.load(mContext, R.raw.wrong, 1));
        } catch (Exception e) {
            LogUtil.error("[playErrorSound]" + e.getMessage());
        }
    }

    /***
     * 播放成功铃声
     */
    public void playSuccessSound() {
        try {
            this.playSoundType = 2;
            if (this.soundIDMap.containsKey("success")) {
                this.soundPool.unload(this.soundIDMap.get("success"));
                this.soundIDMap.remove("success");
            }

            if (this.playCount > 200) {
                release();
            }

            ++this.playCount;
            this.soundIDMap.put("success", this.soundPool.load(mContext, R.raw.beep, 1));
        } catch (Exception e) {
            LogUtil.error("[playSuccessSound]" + e.getMessage());
        }
    }

    /**
     * 播放自定义铃声
     */
    public void playSound(int resId) {
        try {
            this.playSoundType = 3;
            if (this.soundIDMap.containsKey("customs")) {
                this.soundPool.unload(this.soundIDMap.get("customs"));
                this.soundIDMap.remove("customs");
            }

            if (this.playCount > 200) {
                release();
            }

            ++this.playCount;
            this.soundIDMap.put("customs", this.soundPool.load(mContext, resId, 1));
        } catch (Exception e) {
            LogUtil.error("[playSound]" + e.getMessage());
        }
    }


    /**
     * 播放自定义铃声
     */
    public void playSound(File wavFile) {
        try {
            this.playSoundType = 4;
            if (this.soundIDMap.containsKey("wavfile")) {
                this.soundPool.unload(this.soundIDMap.get("wavfile"));
                this.soundIDMap.remove("wavfile");
            }

            if (this.playCount > 200) {
                release();
            }

            ++this.playCount;
            this.soundIDMap.put("wavfile", this.soundPool.load(wavFile.getAbsolutePath(), 1));
        } catch (Exception e) {
            LogUtil.error("[playSound]" + e.getMessage());
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        try {
            switch (this.playSoundType) {
                case 1:
                    soundPool.play(sampleId, 1.0F, 1.0F, 1, 0, 1.0F);
                    break;
                case 2:
                    soundPool.play(sampleId, 1.0F, 1.0F, 1, 0, 1.0F);
                    break;
                case 3:
                    soundPool.play(sampleId, 1.0F, 1.0F, 1, 0, 1.0F);
                    break;
                case 4:
                    soundPool.play(sampleId, 1.0F, 1.0F, 1, 0, 1.0F);
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil.error("[onLoadComplete]" + e.getMessage());
        }

    }

    /**
     * 释放SoundPool
     */
    public void release() {
        // Besides freeing the old pool, this installs a fresh one with the same settings and
        // listener and forgets every stored sample ID, since IDs from the released pool no longer
        // apply.
        if (this.soundPool != null) {
            this.soundPool.release();
            this.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
            this.soundPool.setOnLoadCompleteListener(this);
            this.soundIDMap = new HashMap<>();
            this.playCount = 0;
        }
    }

}
