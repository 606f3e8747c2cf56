/*
 * Holds shared static settings for the activities: analytics event names, the analytics app key,
 * the channel flag, ad unit IDs for the SQ SDK, and a short-toast helper. Every field is a public
 * non-final static, so any code can reassign it at runtime.
 */
package com.dorderio.qhgc;

import android.content.Context;
import android.widget.Toast;

public class Contants {

    /**
     * Used as the channel in UMConfigure.init and as the provider in
     * MobclickAgent.onProfileSignIn.
     */
    public static String PlatformFlag = "ML";


    public static String um_openScreenAD = "ad_openScreen";
    public static String um_bannerAD = "ad_banner";
    public static String um_videoAD = "ad_video";
    public static String um_videoAD_pos = "ad_video_pos";
    public static String um_interstitialAD = "ad_interstitial";

    public static String um_StageLv = "gm_stageLv";//过关
    public static String um_WeaponLv = "gm_WeaponLv";//武器等级

    public static String um_interstitialAD_click = "ad_interstitial_click";
    public static String um_bannerAD_click = "ad_banner_click";

    public static String UMengAppKey = "YOUR_UMENG_APP_KEY";


    public static String bannerADID = "YOUR_BANNER_AD_ID"; //banner
    public static String interstitialADID = "YOUR_INTERSTITIAL_AD_ID";//插屏广告应用id
    public static String videoADID = "YOUR_VIDEO_AD_ID";//视频广告id
    public static String videoInterstitialADID = "YOUR_VIDEO_INTERSTITIAL_AD_ID";//视频插屏广告id
    public static String fullScreenADID = "YOUR_FULL_SCREEN_AD_ID";//全屏广告id

    /**
     * Shows msg as a short toast in the given context.
     */
    public static void ToastShow(final  Context context, final  String msg){
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();

    }
}
