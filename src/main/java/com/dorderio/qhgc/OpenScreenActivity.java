/*
 * Runs as the splash screen: it sets up analytics, obtains location permission on Android 6.0 and
 * later, shows a full-screen ad, then moves on to MainActivity. Control flows from onCreate to
 * getPermission (or straight to initFullScreenAD on older systems), then to SQInit and
 * SQFullScreen. The ad's dismiss and fail callbacks, and a failed SDK init, all call next().
 * canIntent coordinates next() with the lifecycle so that MainActivity starts only while this
 * activity is in the foreground.
 */
package com.dorderio.qhgc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.shenqi.sdk.listener.FullScreenListener;
import com.shenqi.sdk.listener.IInitListener;
import com.shenqi.sqsdk.SQFullScreen;
import com.shenqi.sqsdk.SQInit;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class OpenScreenActivity extends Activity {

    private FrameLayout container;

    SQFullScreen sqFullScreen;

    /**
     * Trace: onResume sets this true, and a later ad dismissal calls next(), which starts
     * MainActivity. If the activity is paused (false) when the ad ends, next() sets it true
     * instead, and the next onResume performs the switch.
     */
    public boolean canIntent = false;
    ConstraintLayout view;

    /**
     * Only fine location is checked; mPermissionList collects the entries not yet granted.
     */
    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    List<String> mPermissionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//全屏相关属性的获取
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

//设置加载的布局
        setContentView(R.layout.activity_open_screen);
        container = findViewById(R.id.fullscreen_container);
        view = findViewById(R.id.act_open_screen_layout);
        //umeng
        UMConfigure.init(this, Contants.UMengAppKey, Contants.PlatformFlag, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setProcessEvent(true);//支持多进程
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The profile is signed in with PlatformFlag as the provider and the device id from
        // AppUtils as the account.
        MobclickAgent.onProfileSignIn(Contants.PlatformFlag, AppUtils.getUniqueID(this));
        UMGameAgent.init(this);

        // Runtime permissions exist from API 23 (Android 6.0), so older systems go straight to the
        // ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测权限
            getPermission();

        } else {
            initFullScreenAD();
        }

    }

    private void initFullScreenAD() {
        SQInit.Init(this, Contants.fullScreenADID,new IInitListener() {
            @Override
            public void onInit(int code, String msg) {
                if (code == 0) {
                    // The ad renders into the container from the splash layout.
                    sqFullScreen = new SQFullScreen(OpenScreenActivity.this, container, Contants.fullScreenADID, new FullScreenListener() {
                        @Override
                        public void onFullScreenAdShow() {
                            MobclickAgent.onEvent(OpenScreenActivity.this, Contants.um_openScreenAD);

                        }

                        @Override
                        public void onFullScreenAdFailed(String errMSg) {
                            // A failure ends the splash through next(), just as a dismissal does.
                            next();
                            Contants.ToastShow(OpenScreenActivity.this,"Message: "+errMSg);

                        }

                        @Override
                        public void onFullScreenAdDismiss() {
                            next();
                        }
                    }, 5000);
                }else{
                    // A non-zero init code skips the ad entirely and moves on.
                    Toast.makeText(OpenScreenActivity.this,"初始化失败",Toast.LENGTH_SHORT).show();
                    next();
                }
            }
        });

    }


    /**
     * Starts MainActivity and finishes only when canIntent is set; otherwise it records the
     * request so the next onResume performs it.
     */
    private void next() {
        if (canIntent){
            startActivity(new Intent(OpenScreenActivity.this, MainActivity.class));
            finish();
        }
        else
            canIntent = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
        canIntent = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
        // A switch requested while paused happens here, and setting canIntent afterwards lets a
        // later next() switch immediately.
        if (canIntent)
            intentNext();
        canIntent = true;
    }

    /**
     * Its only caller runs it when canIntent is already true, so it always starts MainActivity and
     * finishes.
     */
    private void intentNext() {
        if (canIntent) {
            startActivity(new Intent(OpenScreenActivity.this, MainActivity.class));
            finish();
        } else {
            canIntent = true;
        }
    }

    /**
     * Collects the ungranted permissions. If none are missing it goes to the ad; otherwise it
     * requests them with code 101, which onRequestPermissionsResult handles.
     */
    private void getPermission() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {
            initFullScreenAD();
        } else {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 101);
        }
    }

    /**
     * For a denied permission where the system would still show a rationale, it asks again and
     * stops. A grant, a denial without a rationale, or an empty result array falls through to
     * loading the ad.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 101) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        getPermission();
                        return;
                    }
                }
            }
            initFullScreenAD();
        }
    }

    /**
     * While the full-screen ad object exists, key events go only to it and its return value is
     * used, so default handling such as Back is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (sqFullScreen != null) {
            return sqFullScreen.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sqFullScreen != null) {
            sqFullScreen.onDestory();
        }

    }

}
