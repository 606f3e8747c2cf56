/*
 * Hosts the Egret game runtime and connects it to native ads and analytics. onCreate configures
 * and initializes EgretNativeAndroid, then lays a bottom banner container over the game view.
 * setExternalInterfaces registers named handlers that JS calls with a string message. The ad
 * handlers keep SQ SDK objects in sqVideo and sqBanner, and each one destroys and nulls its object
 * when the ad closes or fails, so at most one of each is alive. Results go back to JS through
 * sendAck, and lifecycle callbacks forward pause, resume and destroy to the engine, analytics and
 * any live ad objects.
 */
package com.dorderio.qhgc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.shenqi.sdk.listener.BannerListener;
import com.shenqi.sdk.listener.VideoListener;
import com.shenqi.sqsdk.SQBanner;
import com.shenqi.sqsdk.SQInterstitial;
import com.shenqi.sqsdk.SQVideo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private final String TAG = "MainActivity";

    private EgretNativeAndroid nativeAndroid;

    SQBanner sqBanner;
    SQInterstitial sqInterstitial;
    SQVideo sqVideo;
    /**
     * Bottom overlay that the banner renders into; it is INVISIBLE except while a banner is
     * showing.
     */
    FrameLayout viewGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("mmmmmm","start");
        /**
         * 1.创建 EgretNativeAndroid 对象
         */
        nativeAndroid = new EgretNativeAndroid(this);

        /**
         * 2.检测运行白鹭引擎的必要条件 OpenGL ES 2.0 版来运行
         */
        if (!nativeAndroid.checkGlEsVersion()) {
            // Returning here skips all later setup, including the bridge handlers, the banner
            // container and game analytics init.
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * 3.在创建 EgretView 之前配置 EgretNativeAndroid
         */
        /**
         * 配置参数1: 是否开启 FPS 显示
         */
        nativeAndroid.config.showFPS = false;
        /**
         * 配置参数2: FPS 日志显示时长
         */
        nativeAndroid.config.fpsLogTime = 30;
        /**
         * 配置参数3: 是否禁用原生渲染
         */
        nativeAndroid.config.disableNativeRender = false;
        /**
         * 配置参数4: 是否清除缓存
         */
        nativeAndroid.config.clearCache = false;
        /**
         * 配置参数5: 设置加载超时时间
         */
        nativeAndroid.config.loadingTimeout = 0;

        // The bridge handlers are registered before initialize() starts the engine.
        setExternalInterfaces();

        /**
         * 4.初始化 Native 。注意：该方法必须在创建 EgretView 之前调用
         */
        if (!nativeAndroid.initialize("http://tool.egret-labs.org/Weiduan/game/index.html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * 5.将 EgretNativeAndroid 提供的内容显示到屏幕上
         */
        setContentView(nativeAndroid.getRootFrameLayout());

        // Added after setContentView, so the container is layered above the engine's root layout;
        // it starts hidden because no banner exists yet.
        viewGroup = addBannerLayout();
        viewGroup.setVisibility(View.INVISIBLE);
        UMGameAgent.init(this);

        Log.i("mmmmm","end");
    }

    /**
     * Creates a full-width, content-height FrameLayout anchored to the bottom edge and adds it on
     * top of the current content via addContentView; the caller keeps it as viewGroup.
     */
    private FrameLayout addBannerLayout() {
        //初始化容器布局
        FrameLayout viewGroup = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
//设置布局在底部
        lp.gravity = Gravity.BOTTOM;
        addContentView(viewGroup, lp);
        return viewGroup;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine and game analytics pause with the activity, and onResume resumes both in the
        // same order.
        nativeAndroid.pause();
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        UMGameAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks the engine to exit the game, and the key event still continues to the default
        // Activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            nativeAndroid.exitGame();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each callback receives the string JS sent with the call; several handlers ignore it, while
     * the stage handlers use it as the level identifier.
     */
    private void setExternalInterfaces() {
        /**
         * 通过这种方式调用 save 方法， 用于从 JS 接收消息
         */
        nativeAndroid.setExternalInterface("save", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                savePlayerInfo(message);
            }
        });

        /**
         * 通过这种方式调用 read 方法，用于从 JS 请求信息
         */
        nativeAndroid.setExternalInterface("read", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // The incoming message is ignored, and the stored player info ("" if nothing was
                // saved) is pushed to the JS function sendToJS.
                nativeAndroid.callExternalInterface("sendToJS", getPlayerInfo());
            }
        });

        /**
         * 通过这种方式调用 playVideo 方法，播放广告
         */
        nativeAndroid.setExternalInterface("playVideo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // message passes through as the ad position, which is logged with um_videoAD_pos
                // only when the video plays to completion.
                playVideo(message, new CallbackInterface() {
                    @Override
                    public void onCbFunc(boolean ret, String errmsg) {
                        // On failure the video object is released here, because playVideo's
                        // failure callbacks do not release it; on close, playVideo has already
                        // nulled it.
                        if (!ret) {
                            if (sqVideo != null) {
                                sqVideo.onDestory();
                                sqVideo = null;
                            }
                        }
                        // The ack goes to the JS function also named playVideo.
                        sendAck("playVideo", ret, errmsg);
                    }
                });
            }
        });

        /**
         * 通过这种方式调用 showBanner 方法，显示横幅广告
         */
        nativeAndroid.setExternalInterface("showBanner", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                showBanner(new CallbackInterface() {
                    @Override
                    public void onCbFunc(boolean ret, String errmsg) {
                        // This ack can fire more than once for a single request: true when the
                        // banner shows, true again when it closes, or false on an error.
                        sendAck("showBanner", ret, errmsg);
                    }
                });
            }
        });

        /**
         * 通过这种方式调用 hideBanner 方法，隐藏横幅广告
         */
        nativeAndroid.setExternalInterface("hideBanner", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                hideBanner(new CallbackInterface() {
                    @Override
                    public void onCbFunc(boolean ret, String errmsg) {
                        sendAck("hideBanner", ret, errmsg);
                    }
                });
            }
        });
        /**
         * 通过这种方式调用 showInterAd 方法，显示插屏广告
         */
        nativeAndroid.setExternalInterface("showInterAd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Interstitials run in a separate activity that finishes itself, and no ack is
                // sent back to JS for this request.
                startActivity(new Intent(MainActivity.this,InActivity.class));
            }
        });

        /**
         * 通过这种方式调用 enterStage 方法，进入关卡
         */
        nativeAndroid.setExternalInterface("enterStage", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // message is the level identifier that the start, finish and fail level tracking
                // share.
                UMGameAgent.startLevel(message);

            }
        });

        /**
         * 通过这种方式调用 finishStage 方法，过关
         */
        nativeAndroid.setExternalInterface("finishStage", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                UMGameAgent.finishLevel(message);
                // The event value is the device id, an underscore and the level; for example,
                // message "5" logs "<device id>_5", so values are per device and level.
                MobclickAgent.onEvent(MainActivity.this, Contants.um_StageLv, AppUtils.getUniqueID(MainActivity.this) + "_" + message);
            }
        });

        /**
         * 通过这种方式调用 failStage 方法，失败
         */
        nativeAndroid.setExternalInterface("failStage", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                UMGameAgent.failLevel(message);
            }
        });

        /**
         * 通过这种方式调用 maxWeapon 方法，最大武器
         */
        nativeAndroid.setExternalInterface("maxWeapon", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // message must be an integer string, because Integer.valueOf throws
                // NumberFormatException for input such as "" or "3.0".
                UMGameAgent.setPlayerLevel(Integer.valueOf(message));
                MobclickAgent.onEvent(MainActivity.this, Contants.um_WeaponLv, AppUtils.getUniqueID(MainActivity.this) + "_" + message);
            }
        });
    }

    /**
     * Result callback for an ad request: ret is success, and errmsg is the SDK error text, or null
     * on success.
     */
    interface CallbackInterface {
        public void onCbFunc(boolean ret, String errmsg);
    }

    /**
     * Builds {"isSuccess": ..., "errMsg": ...} and calls the JS function named apiName with it.
     * JSONObject.put with a null value removes the key, so a success with a null errmsg sends only
     * {"isSuccess":true}. Any exception is swallowed, and in that case JS receives no ack.
     */
    private void sendAck(String apiName, boolean isSucess, String errmsg) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("isSuccess", isSucess);
            ret.put("errMsg", errmsg);
            nativeAndroid.callExternalInterface(apiName, ret.toString());
        } catch (Exception e) {

        }
    }

    /**
     * Stores the JS string unchanged under "playerInfo" in this activity's private preferences,
     * replacing any earlier value; commit() writes synchronously.
     */
    public void savePlayerInfo(String info) {
        SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("playerInfo", info);
        editor.commit();
    }

    /**
     * Returns the last saved string, or "" if nothing has been saved yet.
     */
    public String getPlayerInfo() {
        SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
        return sp.getString("playerInfo", "");
    }

    /**
     * Loads and plays one video. Any previous SQVideo is destroyed first, then a new one is
     * created and fetcgedVideo starts loading; the listener plays it once it is ready. callback
     * receives false with the SDK message on a load or play failure, and true when the video
     * closes, whether or not it finished.
     */
    private void playVideo(final String msg, final CallbackInterface callback) {
        if (sqVideo != null)
            sqVideo.onDestory();
        sqVideo = new SQVideo(this, Contants.videoADID, new VideoListener() {
            @Override
            public void onVideoAdFailed(final String errMsg) {
                callback.onCbFunc(false, errMsg);
            }

            @Override
            public void onVideoAdReady() {
                // Playback starts only if the SDK also reports the video ready, and otherwise this
                // callback reports nothing.
                if (sqVideo.isVideoReady()) {
                    sqVideo.playVideoAd(MainActivity.this);
                }
            }

            @Override
            public void onVideoAdClose() {
                // Success is reported before the object is released, and the banner is also hidden
                // without sending an ack to JS.
                callback.onCbFunc(true, null);
                if (sqVideo != null) {
                    sqVideo.onDestory();
                    sqVideo = null;
                }
                hideBanner(null);
            }

            @Override
            public void onVideoAdPlayFailed(final String errMsg) {
                callback.onCbFunc(false, errMsg);
            }

            @Override
            public void onVideoAdPlayComplete() {
                // Completion is the only place these video events are logged, so a video closed
                // early is acked as success but not counted.
                MobclickAgent.onEvent(MainActivity.this, Contants.um_videoAD);
                MobclickAgent.onEvent(MainActivity.this, Contants.um_videoAD_pos, msg);
            }
        });
        sqVideo.fetcgedVideo();
    }

    /**
     * Replaces any current banner: hideBanner(null) empties the container and destroys the old
     * SQBanner before a new one is created to render into viewGroup. The container becomes visible
     * only in onAdShow.
     */
    private void showBanner(final CallbackInterface callback) {
        hideBanner(null);
        sqBanner = new SQBanner(this, Contants.bannerADID, viewGroup, new BannerListener() {
            @Override
            public void onAdError(final String errMsg) {
                // An error, like a close, leaves the container empty and hidden and releases the
                // banner, the same end state hideBanner produces.
                callback.onCbFunc(false, errMsg);
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.INVISIBLE);
                if (sqBanner != null) {
                    sqBanner.onDestory();
                    sqBanner = null;
                }
            }

            @Override
            public void onAdClose() {
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.INVISIBLE);
                callback.onCbFunc(true, null);
                if (sqBanner != null) {
                    sqBanner.onDestory();
                    sqBanner = null;
                }
            }

            @Override
            public void onAdShow() {
                viewGroup.setVisibility(View.VISIBLE);
                callback.onCbFunc(true, null);
                MobclickAgent.onEvent(MainActivity.this, Contants.um_bannerAD);

            }

            @Override
            public void onAdClick() {
                MobclickAgent.onEvent(MainActivity.this, Contants.um_bannerAD_click);
            }
        });
    }

    /**
     * Empties and hides the container, reports success to callback when one is given (it is null
     * for the internal calls from showBanner and video close), then destroys the banner. It acks
     * success even when no banner was alive.
     */
    private void hideBanner(CallbackInterface callback) {
        viewGroup.removeAllViews();
        viewGroup.setVisibility(View.INVISIBLE);
        if (callback != null)
            callback.onCbFunc(true, null);
        if (sqBanner != null) {

            sqBanner.onDestory();
            sqBanner = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the analytics profile and signals process shutdown to analytics before the live ad
        // objects are destroyed.
        MobclickAgent.onProfileSignOff();
        MobclickAgent.onKillProcess(this);
        Log.i("XXXX", "destroy");
        if (sqVideo != null)
            sqVideo.onDestory();
        if (sqBanner != null)
            sqBanner.onDestory();
    }

}
