/*
 * Plays short prompt sounds through one shared SoundPool. Each play method records a type code,
 * unloads its own previous sample, loads the sound again and returns. SoundPool then calls
 * onLoadComplete, which plays the loaded sample once at full volume, so playback starts only after
 * the asynchronous load finishes. A load counter triggers release, which swaps in a fresh pool and
 * map after a little over 200 loads. getInstance supplies the application context that every
 * resource load relies on.
 */
package com.selderix.yunda_express.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放提示音
 */
public class SoundUtil implements SoundPool.OnLoadCompleteListener {
    /**
     * Created lazily on the first getInstance call; the creation is not synchronized.
     */
    private static SoundUtil instance;
    /**
     * Static and set only by getInstance; the load calls use it, so building the object with the
     * constructor alone leaves it null.
     */
    private static Context mContext;
    private SoundPool soundPool = null;
    /**
     * Maps a per-method key such as "error" to the sample ID it last loaded, so at most one sample
     * per key stays loaded.
     */
    private Map<String, Integer> soundIDMap;
    /**
     * Type of the most recent request. onLoadComplete plays the sample that finished loading.
     */
    private int playSoundType;
    /**
     * Counts loads since the last release, across all play methods; it is checked before each
     * load.
     */
    private int playCount;

    public SoundUtil(Context context) {
        // A single stream on the music stream, so at most one sound plays at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        // Registering this object is what turns each completed load into playback.
        soundPool.setOnLoadCompleteListener(SoundUtil.this);
        soundIDMap = new HashMap<String, Integer>();
    }

    /**
     * After the first call, the context passed in only refreshes mContext; the instance itself is
     * kept.
     */
    public static SoundUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SoundUtil(context.getApplicationContext());
        }
        mContext = context.getApplicationContext();
        return instance;
    }

    public void playErrorSound() {
        try {
            playSoundType = 1;
            // Unloading the old sample first keeps repeated error sounds from piling up samples in
            // the pool.
            if (soundIDMap.containsKey("error")) {
                soundPool.unload(soundIDMap.get("error"));
                soundIDMap.remove("error");
            }
            // When playCount reaches 201, this call releases and resets it to 0, and the increment
            // below makes it 1, so the 202nd load lands in a fresh pool.
            if (playCount > 200) {
                release();
            }
            playCount++;
            // load returns a sample ID at once; the sound plays later in onLoadComplete.
            soundIDMap.put("error",
                    soundPool.load(mContext, R.raw.wrong, 1));
        } catch (Exception e) {
            LogUtil.error("[playErrorSound]"+e.getMessage());
        }
    }

    public void playSuccessSound() {
        try {
            playSoundType = 2;
            if (soundIDMap.containsKey("success")) {
                soundPool.unload(soundIDMap.get("success"));
                soundIDMap.remove("success");
            }
            if (playCount > 200) {
                release();
            }
            playCount++;
            soundIDMap.put("success",
                    soundPool.load(mContext, R.raw.beep, 1));
        } catch (Exception e) {
            LogUtil.error("[playSuccessSound]"+e.getMessage());
        }
    }

    public void playYunSound() {
        try {
            playSoundType = 5;
            if (soundIDMap.containsKey("yun")) {
                soundPool.unload(soundIDMap.get("yun"));
                soundIDMap.remove("yun");
            }
            if (playCount > 200) {
                release();
            }
            playCount++;
            soundIDMap.put("yun",
                    soundPool.load(mContext, R.raw.newyun, 1));
        } catch (Exception e) {
            LogUtil.error("[playYunSound]"+e.getMessage());
        }
    }

    public void playYueSound() {
        try {
            playSoundType = 6;
            if (soundIDMap.containsKey("yue")) {
                soundPool.unload(soundIDMap.get("yue"));
                soundIDMap.remove("yue");
            }
            if (playCount > 200 ) {
                release();
            }
            playCount++;
            soundIDMap.put("yue",
                    soundPool.load(mContext, R.raw.yue, 1));
        } catch (Exception e) {
            LogUtil.error("[playYueSound]"+e.getMessage());
        }
    }

    public void playAnSound() {
        try {
            playSoundType = 7;
            if (soundIDMap.containsKey("an")) {
                soundPool.unload(soundIDMap.get("an"));
                soundIDMap.remove("an");
            }
            if (playCount > 200) {
                release();
            }
            playCount++;
            soundIDMap.put("an",
                    soundPool.load(mContext, R.raw.an, 1));
        } catch (Exception e) {
            LogUtil.error("[playAnSound]"+e.getMessage());
        }
    }

    public void playYunAndAnSound() {
        try {
            playSoundType = 8;
            if (soundIDMap.containsKey("anAndYun")) {
                soundPool.unload(soundIDMap.get("anAndYun"));
                soundIDMap.remove("anAndYun");
            }
            if (playCount > 200) {
                release();
            }
            playCount++;
            soundIDMap.put("anAndYun",
                    soundPool.load(mContext, R.raw.yunandan, 1));
        } catch (Exception e) {
            LogUtil.error("[playYunAndAnSound]"+e.getMessage());
        }
    }

    /**
     * Loads whatever raw resource ID is passed in, under the "customs" key.
     */
    public void playSound(int voiceFile) {
        try {
            playSoundType = 3;
            if (soundIDMap.containsKey("customs")) {
                soundPool.unload(soundIDMap.get("customs"));
                soundIDMap.remove("customs");
            }
            if (playCount > 200) {
                release();
            }
            playCount++;
            soundIDMap.put("customs",
                    soundPool.load(mContext, voiceFile, 1));
        } catch (Exception e) {
            LogUtil.error("[playSound]"+e.getMessage());
        }
    }

    /**
     * Loads from the file's absolute path; a null file throws inside the try and is only logged.
     */
    public void playSound(File wavFile) {
        try {
            playSoundType = 4;
            if (soundIDMap.containsKey("wavfile")) {
                soundPool.unload(soundIDMap.get("wavfile"));
                soundIDMap.remove("wavfile");
            }
            if (playCount > 200) {
                release();
            }
            playCount++;
            soundIDMap.put("wavfile",
                    soundPool.load(wavFile.getAbsolutePath(), 1));
        } catch (Exception e) {
            LogUtil.error("[playSound]"+e.getMessage());
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        try {
            // Every case plays the same way: left and right volume 1, priority 1, no loop and
            // normal rate. A type outside 1 to 8 plays nothing, and the status argument is not
            // checked.
            switch (playSoundType) {
                case 1:
                    // 错误声音
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    break;
                case 2:
                    //成功声音
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    break;
                case 3:
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    break;
                case 4:
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    break;
                case 5:
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    break;
                case 6:
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    break;
                case 7:
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    break;
                case 8:
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                    break;
            }
        } catch (Exception e) {
            LogUtil.error("[onLoadComplete]"+e.getMessage());
        }
    }

    /**
     * Releasing invalidates all sample IDs, so the map is replaced along with the pool and the
     * counter is reset; the new pool needs this object registered as its listener again.
     */
    public void release() {
        if(soundPool != null){
            soundPool.release();
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
            soundPool.setOnLoadCompleteListener(SoundUtil.this);
            soundIDMap = new HashMap<String, Integer>();
            playCount = 0;
        }
    }
}
