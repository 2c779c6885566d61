/*
 * Shows a full-screen camera preview on a SurfaceView and writes one JPEG capture to the path the
 * caller passed, returning result code 1 when the file was written. The Camera lives on
 * YUNDAApplication and is shared: it is opened only while that field is null and is reused
 * otherwise. onResume either sets up the camera at once or registers this activity as the surface
 * callback, so that surfaceCreated runs initCamera, which opens the camera, applies parameters and
 * starts the preview. surfaceChanged then enables capture, and takePicture, reached from the
 * button or the scan key, hands the JPEG to picCallback, which saves it, sets the result and
 * finishes.
 */
package com.selderix.yunda_express.activity.additionalTools.questionpiece;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.util.PdaHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class TakePictureActivity extends Activity implements SurfaceHolder.Callback {
    //摄像头用于显示的区域
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurHolder;
    /**
     * Tells onResume whether the surface still exists: if it does, the camera is set up directly;
     * if not, setup waits for surfaceCreated. surfaceCreated sets it and surfaceDestroyed clears
     * it.
     */
    private boolean hasSurface = false;
    /**
     * initCamera starts the preview only while this is false; takePicture sets it false when a
     * capture begins.
     */
    private boolean priviewRunning = false;
    private Button btnExit, btnScan;
    private Camera.Parameters parameters;
    private String imageFile = "";
    /**
     * One-shot capture guard: takePicture clears it so a second press before the JPEG callback
     * cannot start another capture, and onResume sets it back to true.
     */
    private boolean isTrue = true;
    private boolean light;//闪光灯
    /**
     * Armed by the key-up of Enter or key code 120. onKeyDown fires a capture only when it is
     * armed and then disarms it, so each capture needs a key-up followed by a key-down.
     */
    private boolean isScanKeyCode = false;
    /**
     * Stays false until surfaceChanged runs, so takePicture refuses to capture before the surface
     * has reported its format and size.
     */
    private boolean isTakePicture = false;

    /**
     * 拍照，照片写到imageFilePath；成功时resultCode为1
     */
    public static void launch(Activity activity, int requestCode, String imageFilePath, boolean light) {
        Intent intent = new Intent(activity, TakePictureActivity.class);
        intent.putExtra("imageFilePath", imageFilePath);
        intent.putExtra("light", light);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.scanmain);

        btnExit = (Button) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 2 lets the caller tell an explicit exit apart from a saved photo
                // (1).
                setResult(2);
                finish();
            }
        });
        btnScan = (Button) findViewById(R.id.btnScan);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled only when takePicture will accept the request, so a press
                // that is ignored because the preview is not ready leaves the button usable.
                if (YUNDAApplication.getInstance().mCamera != null && isTrue && isTakePicture) {
                    btnScan.setEnabled(false);
                }
                // 拍照
                takePicture();
            }
        });
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        mSurHolder = mSurfaceView.getHolder();
        Intent intent = getIntent();
        imageFile = intent.getStringExtra("imageFilePath");
        light = intent.getBooleanExtra("light", false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == 120) {//扫描按鈕
            isScanKeyCode = true;
        }
        // Returning true consumes every key-up, including keys this method does not handle.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only finishes, so the caller receives the default RESULT_CANCELED unless a result
        // was set earlier.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键处理
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == 120) {//扫描按鈕
            if (isScanKeyCode) {
                takePicture();
                isScanKeyCode = false;
            }
        }
        // Returning true consumes every key-down, so keys other than Back and the scan keys do
        // nothing on this screen.
        return true;
    }

    /**
     * 打开摄像头设置参数
     *
     * @throws IOException
     */
    public void openDriver(SurfaceHolder surfaceHolder) throws IOException {
        // The camera is opened once and kept on the application object; a camera left there by an
        // earlier instance is reused, and only the preview display and parameters are applied
        // again.
        if (YUNDAApplication.getInstance().mCamera == null) {
            try {
                YUNDAApplication.getInstance().mCamera = Camera.open();
            } catch (Exception e) {
                LogUtil.error("openDriver错误：" + e.getMessage());
            }
            // Camera.open can fail by throwing or by returning null; this check covers both. The
            // NullPointerException leaves openDriver and is logged by initCamera, so the preview
            // never starts.
            if (YUNDAApplication.getInstance().mCamera == null) {
                throw new NullPointerException("device no support camera");
            }
        }
        // A failure to attach the surface is only logged, and the parameters are still applied.
        try {
            // 初始化预览
            YUNDAApplication.getInstance().mCamera.setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
            LogUtil.error("openDriver错误：" + e.getMessage());
        }

        setCameraParameters();
    }

    /**
     * Looks the method up by reflection and ignores any exception, so on failure the preview
     * orientation is simply left unchanged. Callers pass 90 or 270.
     */
    protected void setDisplayOrientation(Camera camera, int angle) {
        Method downPolymorphic;
        try {
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation",
                    int.class);
            if (downPolymorphic != null)
                downPolymorphic.invoke(camera, angle);
        } catch (Exception e1) {
        }
    }

    /**
     * 选择最优尺寸
     * @param sizes
     * @param targetRatio 目标宽高比
     * @return
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, double targetRatio) {
        // A preview size counts as the same shape when its width/height ratio is within 0.05 of
        // targetRatio.
        final double ASPECT_TOLERANCE = 0.05;
        if (sizes == null)
            return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        Display display = this.getWindowManager().getDefaultDisplay();
        //获取手机显示屏短的那边
        int targetHeight = Math.min(display.getHeight(), display.getWidth());
        if (targetHeight <= 0) {
            WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
            targetHeight = display.getHeight();
        }

        // Try to find an size match aspect ratio and size
        // 寻找宽高比匹配且高度最接近的尺寸
        for (Camera.Size size : sizes) {
            // Example: with targetRatio 1.333 and a target of 480, 1280x720 (1.778) is skipped and
            // 640x480 (1.333) wins with a difference of 0.
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            // The comparison is strict, so when two sizes are equally close the first one in the
            // list is kept.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the
        // requirement
        // 挑选高度最接近的
        if (optimalSize == null) {
            // Runs only when no size is within the ratio tolerance. It then picks purely by the
            // height closest to the target, and an empty list still leaves null.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }


        // Returns null when sizes is null or empty.
        return optimalSize;
    }

    private void setCameraParameters() {
        // 获取摄像头参数
        parameters = YUNDAApplication.getInstance().mCamera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        Camera.Size size1 = parameters.getPictureSize();
        // The preview shape follows the current picture size, so the preview frames the same area
        // as the saved JPEG; for example, 3264x2448 gives 1.333.
        double ratio = (double) size1.width / (double) size1.height;
        Camera.Size previewSize = getOptimalPreviewSize(previewSizes, ratio);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setJpegQuality(100);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);// 设置对焦模式为持续对焦
        // On devices that PdaHelper flags this way, the JPEG is tagged with rotation 90 and the
        // preview is turned 270; all other devices get a 90 preview and no rotation tag.
        if (PdaHelper.getInstance().is63100Device()) {
            parameters.setRotation(90);
        }
        if (light) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        YUNDAApplication.getInstance().mCamera.setParameters(parameters);
        YUNDAApplication.getInstance().mCamera.autoFocus(null);
        // 保证预览方向正确
        if (PdaHelper.getInstance().is63100Device()) {
            setDisplayOrientation(YUNDAApplication.getInstance().mCamera, 270);
        } else {
            setDisplayOrientation(YUNDAApplication.getInstance().mCamera, 90);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag makes camera setup run once for each surface lifetime, even if surfaceCreated
        // is called again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    public final class AutoFocusCallback implements Camera.AutoFocusCallback {
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {// 聚焦成功后清除预览回调
                YUNDAApplication.getInstance().mCamera.setOneShotPreviewCallback(null);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview is stopped; the Camera object stays on the application so the next
        // setup can reuse it.
        if (YUNDAApplication.getInstance().mCamera != null) {
            YUNDAApplication.getInstance().mCamera.stopPreview();
        }
        if (hasSurface) {
            hasSurface = false;
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Capture becomes possible only from here on, after the surface has its format and size.
        isTakePicture = true;
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            LogUtil.error("surfaceChanged错误：" + e.getMessage());
        }

    }

    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

        public void onShutter() {
        }
    };

    /**
     * 拍照函数
     */
    public void takePicture() {
        // All three must hold: a camera exists, no capture is in flight, and the surface has
        // changed at least once.
        if (YUNDAApplication.getInstance().mCamera != null && isTrue && isTakePicture) {
            isTrue = false;
            priviewRunning = false;
            // Only the JPEG callback is supplied; the raw and postview callbacks are null, so the
            // saved file holds JPEG data.
            YUNDAApplication.getInstance().mCamera.takePicture(shutterCallback, null, null, picCallback);

        }
    }

    // 原始图像数据的回调
    private Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            File pictureFile = new File(imageFile);
            try {
                FileOutputStream filecon = new FileOutputStream(pictureFile.getPath());
                filecon.write(data);
                filecon.close();
            } catch (Exception error) {
            }
            setResult(1);
            finish();
        }
    };

    // 对jpeg图像数据的回调,最重要的一个回调
    private Camera.PictureCallback picCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            // A write error is logged and gives RESULT_CANCELED; finish follows either way.
            YUNDAApplication.getInstance().mCamera.stopPreview();
            File pictureFile = new File(imageFile);
            boolean saved = false;

            try {
                FileOutputStream filecon = new FileOutputStream(pictureFile.getPath());

                // The inner finally closes the stream even if the write throws; saved then stays
                // false, so the result becomes RESULT_CANCELED.
                try {
                    filecon.write(data);
                } finally {
                    filecon.close();
                }
                saved = true;

            } catch (Exception error) {
                LogUtil.error("onPictureTaken错误：" + error.getMessage());
            }
            // setResult has to come before finish for the caller to receive it.
            setResult(saved ? 1 : RESULT_CANCELED);
            finish();
        }

    };
    // 后台保存图片
    class TakePicTask extends AsyncTask<byte[], String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(byte[]... params) {
            File pictureFile = new File(imageFile);
            try {
                FileOutputStream filecon = new FileOutputStream(pictureFile.getPath());

                filecon.write(params[0]);
                filecon.close();

            } catch (Exception error) {
                LogUtil.error("TakePicTask错误：" + error.getMessage());
            }
            return pictureFile.getPath();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            btnScan.setEnabled(true);
            setResult(1);
            finish();
        }
    }

    private Camera.PreviewCallback peCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            File pictureFile = new File(imageFile);
            try {
                FileOutputStream filecon = new FileOutputStream(pictureFile.getPath());
                filecon.write(data);
                filecon.close();

            } catch (Exception error) {
                LogUtil.error("peCallback错误：" + error.getMessage());
            }
            setResult(1);
            finish();

        }
    };

    /**
     * 初始化照相机
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // openDriver has already chosen the flash mode from light; it is set again here and pushed
        // to the camera before the preview starts. Any exception, including the one for a missing
        // camera, is only logged.
        try {
            openDriver(surfaceHolder);
            if (light) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            YUNDAApplication.getInstance().mCamera.setParameters(parameters);
            // Camera imported or opened. Surface created.
            if (!priviewRunning) {
                YUNDAApplication.getInstance().mCamera.startPreview();
            }
        } catch (Exception e) {
            LogUtil.error("initCamera错误：" + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // On the first resume the surface does not exist yet, so this activity registers for
        // surface callbacks. After a pause in which the surface survived, the camera is set up
        // again directly.
        super.onResume();
        btnScan.setFocusable(true);
        btnScan.setFocusableInTouchMode(true);
        btnScan.requestFocus();
        // Re-arms capture, because a capture started before the pause leaves isTrue false.
        isTrue = true;
        mSurHolder = mSurfaceView.getHolder();
        if (hasSurface) {
            initCamera(mSurHolder);
        } else {
            mSurHolder.addCallback(this);
            mSurHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }
}
