/*
 * Splash screen that enlarges a start image over three seconds, then opens the login screen and
 * closes itself.
 */
package com.selderix.yunda_express.activity;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.util.PdaHelper;

public class WelcomeActivity extends BaseActivity {
    private ImageView iv_start;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initUI() {
        iv_start = (ImageView) this.findViewById(R.id.iv_start);
        initImage();

        PdaHelper.enableHomeKeyAndStatusBar(this, false, false);
        PdaHelper.getKaiLiSN(WelcomeActivity.this);


    }

    @Override
    protected void initValue() {

    }

    private void initImage(){

        // Scales from 1 to 2.1 on both axes around the image centre (pivot at 0.5 of its own
        // size); setFillAfter keeps the enlarged frame once the 3000 ms run ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1,2.1f,1,2.1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Calling finish after launching login removes the splash from the back stack.
                LoginActivity.launch(WelcomeActivity.this);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

        });
        iv_start.setImageResource(R.drawable.weclom);
        iv_start.startAnimation(scaleAnimation);
    }

    /**
     * Left empty so the back key cannot interrupt the splash before login opens.
     */
    @Override
    public void onBackPressed() {
    }

}
