/*
 * Runs the main cooler screen. The screen shows RAM and CPU percentages, a temperature reading and
 * an 11-point line graph, and refreshes them every 1500 ms while the activity is resumed. It also
 * hosts a navigation drawer menu, buttons that open the overheating, device-info, call-block and
 * photo-vault screens, native, interstitial and rewarded ads, and purchases made through
 * billingProcessor. The UP ads SDK is tried first for interstitials and rewarded video, and AdMob
 * is loaded only when the UP load fails. initGraph and the update runnable share temperatureValue
 * and pointIndex, so each new point continues from the last one. billingReady gates purchases, and
 * exitRequested carries a back press across an interstitial's close callback.
 */
package com.eltadex.phonecooler.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.anjlab.android.iab.v3.c;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.activity.info.InfoActivity;
import com.eltadex.phonecooler.activity.present.CoolerPresentActivity;
import com.eltadex.phonecooler.adapter.MenuAdapter;
import com.eltadex.phonecooler.model.MenuItem;
import com.eltadex.phonecooler.customview.RegularTextView;
import com.eltadex.phonecooler.preferences.AppPreferences;
import com.eltadex.phonecooler.util.DateUtil;
import com.eltadex.phonecooler.util.DeviceInfo;
import com.eltadex.phonecooler.preferences.TemperatureHelper;
import com.eltadex.phonecooler.homesearch.HomeFlashCoolerService;
import com.eltadex.phonecooler.shop.MoreSettings;
import com.eltadex.phonecooler.shop.callblock.view.CallBlockListActivity;
import com.eltadex.phonecooler.shop.privatephoto.view.PrivatePhotosActivity;
import com.up.ads.UPAdsSdk;
import com.up.ads.UPInterstitialAd;
import com.up.ads.UPRewardVideoAd;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Handles clicks for the header and card views through onClick. It implements c.b_2, whose methods
 * a(), a(String, TransactionDetails), a(int, Throwable) and b() are overridden near the end of
 * this class.
 */
public class MainCoolerActivity extends AppCompatActivity implements View.OnClickListener, c.b_2 {

    private DrawerLayout drawerLayout;
    private ImageView giftBoxIcon, upgradeIcon, homeIcon;
    private TextView deviceNameText, dateText;
    private ListView menuListView;
    private LinearLayout myDeviceLayout;

    private ArrayList<MenuItem> menuItems;
    private MenuAdapter menuAdapter;
    private RegularTextView temperatureText, tempStatusText, ramText, cpuText;
    private ImageView tempStatusIcon;
    private ProgressBar ramProgressBar, cpuProgressBar;

    private GraphView temperatureGraph;
    private LineGraphSeries<DataPoint> graphSeries;

    /**
     * X coordinate of the next graph point. It is incremented before every append, so it is 10
     * after initGraph and the first timer tick plots at x = 11.
     */
    private int pointIndex = 0;
    /**
     * Latest temperature in Celsius, since it is converted with toFahrenheit for display. Each new
     * value is computed by TemperatureHelper from the previous one. The starting 35 lies inside
     * the graph's fixed 28 to 38 vertical range.
     */
    private double temperatureValue = 35;
    /**
     * Placeholder values shown by initTempViews. The first runnable tick replaces them with
     * DeviceInfo readings, and that tick runs right away in onResume.
     */
    private int ramPercent = 42, cpuPercent = 10;

    private View overheatingButton;
    private Context context;
    /**
     * A new Handler and Runnable are created on every onResume. stopTemperatureUpdates removes
     * only the current pair, so both must be replaced together.
     */
    private Handler handler;
    private Runnable updateRunnable;
    private LinearLayout navNativeAdContainer;
    private LinearLayout nativeAdContainer;

    /**
     * Delay in milliseconds between two refreshes of the RAM, CPU and temperature views.
     */
    private int updateIntervalMs = 1500;
    /**
     * Counters that only feed the debug log lines in the update runnable.
     */
    private int chartUpdateCount = 0, ramUpdateCount=0;
    /**
     * Stays null until the UP interstitial fails to load and loadAdmobInterstitial runs. For that
     * reason showInterstitial and onBackPressed check it for null.
     */
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Set by onBackPressed when it shows the AdMob interstitial instead of leaving at once.
     * onAdClosed then continues into showRateOrExit, which resets the flag.
     */
    private boolean exitRequested = false;

    private ImageView detectNowIcon;
    private TextView detectNowText;
    private View callBlockView, photoVaultView;

    private c billingProcessor;
    /**
     * Stays false until the b() callback runs. purchaseCallLock and purchasePhotoVault show a
     * toast instead of buying while it is false.
     */
    private boolean billingReady = false;
    private UPInterstitialAd upInterstitialAd;
    private UPRewardVideoAd upRewardVideoAd;

    /**
     * Every init method looks views up with findViewById, so setContentView must come first.
     * drawerLayout, set in initDrawer, is later used by the menu clicks and by the update
     * runnable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_phonecooler);
        context = this;
        initDrawer();
        initMenu();
        initDate();
        initGraph();
        initTempViews();
        initOverheating();
        initCallBlockAndVault();
        initBilling();

        try {
            // The UP SDK is set up at most once per process. In both branches of the region
            // callback, init uses the same global zone.
            if (!UPAdsSdk.isInited()) {
                UPAdsSdk.isEuropeanUnionUser(this, new UPAdsSdk.UPEuropeanUnionUserCheckCallBack() {
                    @Override
                    public void isEuropeanUnionUser(boolean isEuropeanUnionUser) {
                        if (isEuropeanUnionUser) {
                            UPAdsSdk.updateAccessPrivacyInfoStatus(context, AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusAccepted);
                            UPAdsSdk.init(context, UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneForeign);
                        } else {
                            UPAdsSdk.init(context, UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneForeign);
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created here, before loadUpInterstitial reads it at the non-premium branch below, and
        // also before showInterstitial can ever run.
        upInterstitialAd = new UPInterstitialAd(this,getString(R.string.INTER_UP));

        upRewardVideoAd = UPRewardVideoAd.getInstance(this);
        // When the UP rewarded video fails to load, the callback falls back to loading the AdMob
        // rewarded video. rewardedVideoAd is assigned below, before upRewardVideoAd.load, so this
        // callback never sees it null.
        UPRewardVideoLoadCallback upRewardVideoLoadCallback = new UPRewardVideoLoadCallback() {
            @Override
            public void onLoadSuccessed() {

            }

            @Override
            public void onLoadFailed() {
                rewardedVideoAd.loadAd(getString(R.string.VIDEO_G), new AdRequest.Builder().build());
            }
        };

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloads after each close so the next gift-box tap has an AdMob video ready. The
                // first AdMob load only happens through the UP failure fallback above.
                rewardedVideoAd.loadAd(getString(R.string.VIDEO_G), new AdRequest.Builder().build());
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        // Rewarded video loads for every user. The premium check below only guards the native ads
        // and interstitials.
        upRewardVideoAd.load(upRewardVideoLoadCallback);

        // Premium users get no native ads and no interstitial loads. showInterstitial can still
        // show an upInterstitialAd if it reports ready.
        if (!AppPreferences.isPremium(this)) {
            initNavNativeAd();
            loadUpInterstitial();
            initNativeAd();
        }

        // Runs last, so the overlay-permission dialog can appear over a screen that is already
        // filled in.
        startCoolerService();
    }

    /**
     * From Android M on, the service starts only after overlay permission exists. Otherwise a
     * dialog offers to open the system settings page with request code 6868, and onActivityResult
     * handles that code. Below M there is no runtime check, so the service starts directly.
     */
    private void startCoolerService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getBaseContext())) {
                // The package URI opens the overlay settings page for this app itself rather than
                // the general list.
                final Intent grantPermissionIntent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage(R.string.grant_permission)
                        .setPositiveButton("ACTIVE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                startActivityForResult(grantPermissionIntent, 6868);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                alert.create().show();
            } else {
                startService(new Intent(getApplicationContext(), HomeFlashCoolerService.class));
            }
        } else {
            startService(new Intent(getApplicationContext(), HomeFlashCoolerService.class));
        }
    }

    private void initBilling() {
        // Passes this activity, which implements c.b_2, as the third argument. Its a and b
        // overrides near the end of the class therefore receive the processor's callbacks.
        billingProcessor = c.a(this, getString(R.string.BASE64_LICENSE_KEY), this);
        billingProcessor.c();
    }

    private void initNavNativeAd() {
        navNativeAdContainer = (LinearLayout) findViewById(R.id.llNavNative);
        loadNavNativeAd();
    }

    /**
     * Makes one native request that can be filled by either an app-install ad or a content ad.
     * Whichever format arrives is inflated into a small layout and replaces all children of the
     * drawer container. removeAllViews keeps a later delivery from stacking under an earlier one.
     */
    private void loadNavNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.NATIVE_L_G));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                // Any exception while inflating or populating the app-install ad is swallowed, and
                // the container keeps its old contents. The content-ad listener below has no such
                // guard.
                try {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.native_advanced_app_install_small, null);
                    populateAppInstallAd(appInstallAd, adView);
                    navNativeAdContainer.removeAllViews();
                    navNativeAdContainer.addView(adView);
                } catch (Exception e) {
                }
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.native_advanced_content_small, null);
                populateContentAd(contentAd, adView);
                navNativeAdContainer.removeAllViews();
                navNativeAdContainer.addView(adView);
            }
        });

        // Video creatives inside native ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The failure listener does nothing, so on a failed load the container keeps whatever the
        // layout put there.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Tries the UP interstitial first. Only its failure callback creates and loads the AdMob
     * interstitial, so interstitialAd stays null while UP succeeds.
     */
    private void loadUpInterstitial() {
        UPInterstitialLoadCallback upInterstitialLoadCallback = new UPInterstitialLoadCallback() {
            @Override
            public void onLoadSuccessed(String osr) {
                if (osr.equals("inter_aaa")) {

                }
            }

            @Override
            public void onLoadFailed(String osr) {
                loadAdmobInterstitial();
            }
        };
        upInterstitialAd.load(upInterstitialLoadCallback);
    }

    /**
     * Builds a fresh AdMob interstitial on each call. Its close listener reloads right away so the
     * next show has an ad. If the close ended a back press, the listener continues the exit flow.
     */
    private void loadAdmobInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.INTER_G));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
                if (exitRequested) {
                    showRateOrExit();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Prefers a ready UP interstitial and falls back to a loaded AdMob one. If neither is ready it
     * does nothing. Callers start their next screen right after this call either way.
     */
    private void showInterstitial() {
        if (upInterstitialAd != null && upInterstitialAd.isReady()) {
            upInterstitialAd.show();
        } else if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    private void initNativeAd() {
        nativeAdContainer = (LinearLayout) findViewById(R.id.llNative1);
        loadNativeAd();
    }

    /**
     * Same flow as loadNavNativeAd, with the same ad unit. It uses the larger layouts and fills
     * llNative1, and neither listener guards against exceptions.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.NATIVE_L_G));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.native_advanced_app_install, null);
                populateAppInstallAd(appInstallAd, adView);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.native_advanced_content, null);
                populateContentAd(contentAd, adView);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view, then fills each view from the ad. setNativeAd
     * comes last, after every asset view is registered. Optional assets that are null are hidden
     * with INVISIBLE rather than GONE, so the layout keeps its shape.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        // When the ad carries video, the MediaView is shown and the still image is hidden.
        // Otherwise the first entry of getImages() fills the image view and the MediaView is
        // hidden.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());
        }

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Binding happens only after every asset view is registered and filled.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Follows the same register-then-fill order as the app-install version. The main image is set
     * only when the image list is non-empty. The logo is hidden with INVISIBLE when the ad has
     * none.
     */
    private void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle gets a null toolbar. The drawer is opened by homeIcon in onClick instead, and
        // the toggle only follows drawer state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        homeIcon = (ImageView) findViewById(R.id.ivHome);
        homeIcon.setOnClickListener(this);

        giftBoxIcon = (ImageView) findViewById(R.id.img_gift_box);
        // The timer runs for 60 seconds and ticks each second, which makes the gift icon blink.
        // Integer division gives the whole seconds left, and every fifth second hides the icon.
        // For example, l = 55000 gives 55, which hides it, and l = 54000 gives 54, which shows it.
        // After onFinish the icon keeps the state set by the last tick.
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                long remain = l / 1000;
                if (remain % 5 == 0) {
                    giftBoxIcon.setVisibility(View.INVISIBLE);
                } else {
                    giftBoxIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
        giftBoxIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nextInt(2) returns 0 or 1, so rand % 2 == 0 means rand was 0. GiftBoxActivity
                // opens only for that half of taps, and only while neither paid feature is
                // enabled. Every other tap shows a ready rewarded video, UP first and AdMob
                // second. If neither video is ready, the tap does nothing.
                Random random = new Random();
                int rand = random.nextInt(2);
                if (rand % 2 == 0 && (!MoreSettings.isCallBlockEnabled(getApplicationContext()) && !MoreSettings.isPrivatePhotosEnabled(getApplicationContext()))) {
                    startActivity(new Intent(MainCoolerActivity.this, GiftBoxActivity.class));
                } else {
                    if (upRewardVideoAd != null && upRewardVideoAd.isReady()) {
                        upRewardVideoAd.show(getString(R.string.VIDEO_UP));
                    } else {
                        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                            rewardedVideoAd.show();
                        }
                    }

                }
            }
        });

        upgradeIcon = (ImageView) findViewById(R.id.ivUpgrade);
        upgradeIcon.setOnClickListener(this);

        // The icon reflects premium status at creation time only. It is not refreshed when the
        // activity resumes.
        if (AppPreferences.isPremium(this)) {
            upgradeIcon.setImageResource(R.drawable.ic_upgraded_diamond);
        } else {
            upgradeIcon.setImageResource(R.drawable.ic_upgrade_red);
        }
    }

    private void initMenu() {
        myDeviceLayout = (LinearLayout) findViewById(R.id.llMyDevice);
        myDeviceLayout.setOnClickListener(this);

        deviceNameText = (TextView) findViewById(R.id.tvDeviceName);
        String deviceName = Build.MODEL;
        deviceNameText.setText(deviceName);

        menuListView = (ListView) findViewById(R.id.lvMenu);
        menuItems = new ArrayList<MenuItem>();
        // The order of these five items fixes positions 0 to 4 in the onItemClick switch below.
        // Reordering one means reordering the other.
        menuItems.add(new MenuItem(R.string.history, R.drawable.ic_nav_history));
        menuItems.add(new MenuItem(R.string.upgrade, R.drawable.ic_nav_upgrade));
        menuItems.add(new MenuItem(R.string.settings, R.drawable.ic_nav_setting));
        menuItems.add(new MenuItem(R.string.information, R.drawable.ic_nav_information));
        menuItems.add(new MenuItem(R.string.tips, R.drawable.ic_nav_tip));

        menuAdapter = new MenuAdapter(this, menuItems);
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                switch (position) {
                    case 0:
                        startActivity(new Intent(MainCoolerActivity.this, LogCoolerActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(MainCoolerActivity.this, UpgradeProActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainCoolerActivity.this, SettingsActivity.class));
                        break;
                    case 3:
                        // The Information item tries an interstitial before opening InfoActivity,
                        // just like the overheating and device cards.
                        showInterstitial();
                        startActivity(new Intent(MainCoolerActivity.this, InfoActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(MainCoolerActivity.this, CoolerPresentActivity.class));
                        break;
                }
                // Runs after every item click, so the drawer closes even when a new activity has
                // just started on top.
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

    }

    private void initDate() {
        dateText = (RegularTextView) findViewById(R.id.tvDate);
        // The date is set once at creation and is not refreshed later.
        dateText.setText(DateUtil.formatToday());
    }

    private void initOverheating() {
        overheatingButton = findViewById(R.id.btnOverheating);
        overheatingButton.setOnClickListener(this);

        detectNowIcon = (ImageView) findViewById(R.id.ivDetectNow);
        detectNowText = (TextView) findViewById(R.id.tvDetectNow);
    }

    private void initCallBlockAndVault() {
        callBlockView = findViewById(R.id.vCallBlock);
        callBlockView.setOnClickListener(this);

        photoVaultView = findViewById(R.id.vPhotoVault);
        photoVaultView.setOnClickListener(this);

    }

    /**
     * Both axes are fixed. X spans 0 to 9 and Y spans 28 to 38, and appendData with scrollToEnd
     * moves the window to the newest points. Labels are hidden and the grid uses the trans color,
     * so only the white line with its point markers stands out.
     */
    private void initGraph() {
        temperatureGraph = (GraphView) findViewById(R.id.graph);
        temperatureGraph.getViewport().setXAxisBoundsManual(true);
        temperatureGraph.getViewport().setYAxisBoundsManual(true);
        temperatureGraph.getViewport().setMinX(0);
        temperatureGraph.getViewport().setMaxX(9);
        temperatureGraph.getViewport().setMinY(28);
        temperatureGraph.getViewport().setMaxY(38);

        GridLabelRenderer gridLabel = temperatureGraph.getGridLabelRenderer();
        gridLabel.setHighlightZeroLines(false);
        temperatureGraph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        temperatureGraph.getGridLabelRenderer().setVerticalLabelsVisible(false);

        temperatureGraph.getGridLabelRenderer().setNumVerticalLabels(10);
        temperatureGraph.getGridLabelRenderer().setNumHorizontalLabels(10);

        temperatureGraph.getGridLabelRenderer().setGridColor(getResources().getColor(R.color.trans));
        temperatureGraph.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.BOTH);

        graphSeries = new LineGraphSeries<DataPoint>();

        graphSeries.setDrawDataPoints(true);
        graphSeries.setDrawBackground(false);
        graphSeries.setColor(getResources().getColor(R.color.white));
        temperatureGraph.addSeries(graphSeries);


        // Seeds ten points at x = 1 to 10. Each temperature is derived from the previous one, and
        // the cool flag is read again on every step.
        for (int i = 0; i < 10; i++) {
            if (AppPreferences.isPhoneCool(this)) {
                temperatureValue = TemperatureHelper.nextCoolTemperature(temperatureValue);
            } else {
                temperatureValue = TemperatureHelper.nextHotTemperature(temperatureValue);
            }
            pointIndex++;
            // appendData scrolls to the end and keeps at most 11 points, dropping the oldest once
            // that count is passed.
            graphSeries.appendData(new DataPoint(pointIndex, temperatureValue), true, 11);
        }

    }

    private void initTempViews() {
        temperatureText = (RegularTextView) findViewById(R.id.tvTemp);
        tempStatusIcon = (ImageView) findViewById(R.id.ivTempStatus);
        tempStatusText = (RegularTextView) findViewById(R.id.tvTempStatus);
        ramText = (RegularTextView) findViewById(R.id.tvRAM);
        cpuText = (RegularTextView) findViewById(R.id.tvCPU);
        ramProgressBar = (ProgressBar) findViewById(R.id.pbRAM);
        cpuProgressBar = (ProgressBar) findViewById(R.id.pbCPU);

        // Shows the placeholder percentages until the first update tick replaces them.
        ramText.setText(ramPercent + "%");
        cpuText.setText(cpuPercent + "%");
        ramProgressBar.setProgress(ramPercent);
        cpuProgressBar.setProgress(cpuPercent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //handler to update chart
        startTemperatureUpdates();
    }

    /**
     * The runnable reschedules itself at its end, so the loop keeps going until onPause removes
     * it. The first run is posted with zero delay so the screen refreshes as soon as the activity
     * resumes.
     */
    private void startTemperatureUpdates() {
        handler = new Handler();
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("myLog", "RAM: " + ramUpdateCount++);
                //set ram & cpu
                ramPercent = DeviceInfo.getMemoryUsagePercent(context);
                cpuPercent = DeviceInfo.getCpuUsagePercent();

                ramText.setText(ramPercent + "%");
                cpuText.setText(cpuPercent + "%");
                ramProgressBar.setProgress(ramPercent);
                cpuProgressBar.setProgress(cpuPercent);
                Log.d("myLog", "Chart: " + chartUpdateCount++);
                // The cool flag is read on every tick. It chooses whether the temperature moves by
                // the cool or the hot helper step, and it sets the green or orange background,
                // icons, status text and detect-now colors to match.
                if (AppPreferences.isPhoneCool(context)) {
                    temperatureValue = TemperatureHelper.nextCoolTemperature(temperatureValue);
                    drawerLayout.setBackgroundResource(R.drawable.draw_bg_green_gradient);
                    tempStatusIcon.setImageResource(R.drawable.ic_main_temp_ok);
                    tempStatusText.setText(getString(R.string.your_phone_ok));
                    detectNowIcon.setImageResource(R.drawable.ic_main_detect_now);
                    detectNowText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    temperatureValue = TemperatureHelper.nextHotTemperature(temperatureValue);
                    drawerLayout.setBackgroundResource(R.drawable.draw_bg_orange_gradient);
                    tempStatusIcon.setImageResource(R.drawable.ic_main_too_hot);
                    tempStatusText.setText(getString(R.string.your_phone_hot));
                    detectNowIcon.setImageResource(R.drawable.ic_main_detect_warning);
                    detectNowText.setTextColor(getResources().getColor(R.color.white));
                }

                // The Celsius branch shows the raw double, for example 35.0°C. The Fahrenheit
                // branch converts through TemperatureHelper. openDeviceInfo and openOverHeating
                // send this displayed text, suffix included, to the next screen.
                if (AppPreferences.isCelsius(context)) {
                    temperatureText.setText(temperatureValue + "°C");
                } else {
                    temperatureText.setText(TemperatureHelper.toFahrenheit(temperatureValue) + "°F");

                }
                // Worked example: after initGraph, pointIndex is 10 and the graph holds x = 1 to
                // 10. The first tick appends x = 11, making 11 points. The second tick appends x =
                // 12, and with the cap at 11 the point at x = 1 is dropped.
                pointIndex++;
                graphSeries.appendData(new DataPoint(pointIndex, temperatureValue), true, 11);
                // Posting this same runnable again keeps a single chain alive.
                // stopTemperatureUpdates can then cancel it with one removeCallbacks call.
                handler.postDelayed(this, updateIntervalMs);
            }
        };
        handler.postDelayed(updateRunnable, 0);
    }

    private void stopTemperatureUpdates() {
        // Relies on onResume having created handler. Android always calls onResume before onPause,
        // so the field is set by the time this runs.
        handler.removeCallbacks(updateRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTemperatureUpdates();
    }

    @Override
    public void onBackPressed() {
        // A first back press with the drawer open only closes the drawer. Otherwise the exit flow
        // starts. A non-premium user with a loaded AdMob interstitial sees the ad first, and
        // exitRequested lets onAdClosed resume the flow. A UP interstitial is never used here.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            exitRequested = true;
            if (!AppPreferences.isPremium(this) && interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                showRateOrExit();
            }
        }
    }

    private void showRateOrExit() {
        exitRequested = false;
        // The rate dialog appears only when no rating is stored and the launch count is odd. For
        // example, launch 3 with no rating shows the rate dialog, and launch 4 shows the exit
        // dialog. Once any star is tapped the stored value is non-zero, so the exit dialog shows
        // from then on.
        if (AppPreferences.getRateStars(context) == 0 && AppPreferences.getLaunchCount(context) % 2 != 0) {
            showRateDialog();
        } else {
            showExitDialog();
        }
    }

    private void showRateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        // The dialog cannot be dismissed by back or by an outside touch. The user must tap a star
        // or the close icon, and each of those paths finishes the activity.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final ImageView star1 = (ImageView) dialog.findViewById(R.id.ivStar1);
        final ImageView star2 = (ImageView) dialog.findViewById(R.id.ivStar2);
        final ImageView star3 = (ImageView) dialog.findViewById(R.id.ivStar3);
        final ImageView star4 = (ImageView) dialog.findViewById(R.id.ivStar4);
        final ImageView star5 = (ImageView) dialog.findViewById(R.id.ivStar5);

        if (AppPreferences.getRateStars(this) == 1) {
            star1.setImageResource(R.drawable.ic_rate_on);
            star2.setImageResource(R.drawable.ic_rate_off);
            star3.setImageResource(R.drawable.ic_rate_off);
            star4.setImageResource(R.drawable.ic_rate_off);
            star5.setImageResource(R.drawable.ic_rate_off);
        }

        if (AppPreferences.getRateStars(this) == 2) {
            star1.setImageResource(R.drawable.ic_rate_on);
            star2.setImageResource(R.drawable.ic_rate_on);
            star3.setImageResource(R.drawable.ic_rate_off);
            star4.setImageResource(R.drawable.ic_rate_off);
            star5.setImageResource(R.drawable.ic_rate_off);
        }

        if (AppPreferences.getRateStars(this) == 3) {
            star1.setImageResource(R.drawable.ic_rate_on);
            star2.setImageResource(R.drawable.ic_rate_on);
            star3.setImageResource(R.drawable.ic_rate_on);
            star4.setImageResource(R.drawable.ic_rate_off);
            star5.setImageResource(R.drawable.ic_rate_off);
        }
        if (AppPreferences.getRateStars(this) == 4) {
            star1.setImageResource(R.drawable.ic_rate_on);
            star2.setImageResource(R.drawable.ic_rate_on);
            star3.setImageResource(R.drawable.ic_rate_on);
            star4.setImageResource(R.drawable.ic_rate_on);
            star5.setImageResource(R.drawable.ic_rate_off);
        }
        if (AppPreferences.getRateStars(this) == 5) {
            star1.setImageResource(R.drawable.ic_rate_on);
            star2.setImageResource(R.drawable.ic_rate_on);
            star3.setImageResource(R.drawable.ic_rate_on);
            star4.setImageResource(R.drawable.ic_rate_on);
            star5.setImageResource(R.drawable.ic_rate_on);
        }

        // Each star tap saves its count and lights that many stars. One to three stars lead to the
        // feedback email, while four and five lead to the store page. Both routes end in finish.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.setRateStars(MainCoolerActivity.this, 1);
                star1.setImageResource(R.drawable.ic_rate_on);
                star2.setImageResource(R.drawable.ic_rate_off);
                star3.setImageResource(R.drawable.ic_rate_off);
                star4.setImageResource(R.drawable.ic_rate_off);
                star5.setImageResource(R.drawable.ic_rate_off);
                sendFeedbackEmail();
            }
        });

        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.setRateStars(MainCoolerActivity.this, 2);
                star1.setImageResource(R.drawable.ic_rate_on);
                star2.setImageResource(R.drawable.ic_rate_on);
                star3.setImageResource(R.drawable.ic_rate_off);
                star4.setImageResource(R.drawable.ic_rate_off);
                star5.setImageResource(R.drawable.ic_rate_off);
                sendFeedbackEmail();
            }
        });

        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.setRateStars(MainCoolerActivity.this, 3);
                star1.setImageResource(R.drawable.ic_rate_on);
                star2.setImageResource(R.drawable.ic_rate_on);
                star3.setImageResource(R.drawable.ic_rate_on);
                star4.setImageResource(R.drawable.ic_rate_off);
                star5.setImageResource(R.drawable.ic_rate_off);
                sendFeedbackEmail();
            }
        });

        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.setRateStars(MainCoolerActivity.this, 4);
                star1.setImageResource(R.drawable.ic_rate_on);
                star2.setImageResource(R.drawable.ic_rate_on);
                star3.setImageResource(R.drawable.ic_rate_on);
                star4.setImageResource(R.drawable.ic_rate_on);
                star5.setImageResource(R.drawable.ic_rate_off);
                openStoreRating();
            }
        });

        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.setRateStars(MainCoolerActivity.this, 5);
                star1.setImageResource(R.drawable.ic_rate_on);
                star2.setImageResource(R.drawable.ic_rate_on);
                star3.setImageResource(R.drawable.ic_rate_on);
                star4.setImageResource(R.drawable.ic_rate_on);
                star5.setImageResource(R.drawable.ic_rate_on);
                openStoreRating();
            }
        });

        ImageView iconClose = (ImageView) dialog.findViewById(R.id.ivClose);
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing the rate dialog also ends this activity, so it acts as an exit without
                // rating.
                finish();
            }
        });

        dialog.show();

    }

    /**
     * Builds a send intent with recipient, subject and body taken from string resources. The
     * message/rfc822 type limits the chooser to mail-capable apps. If no app can handle it, a
     * toast is shown. The activity finishes either way.
     */
    private void sendFeedbackEmail() {

        Intent sendEmailToFeedbackIntent = new Intent(Intent.ACTION_SEND);
        sendEmailToFeedbackIntent.setType("message/rfc822");
        sendEmailToFeedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email)});
        sendEmailToFeedbackIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
        sendEmailToFeedbackIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_content));
        try {
            startActivity(Intent.createChooser(sendEmailToFeedbackIntent, getString(R.string.send)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
        }

        finish();
    }

    /**
     * Tries the market: scheme first so an installed store app opens the listing. If no app
     * handles that scheme, it opens the web listing in a browser, and the activity finishes
     * afterwards.
     */
    private void openStoreRating() {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        finish();
    }

    /**
     * No dismisses the dialog and keeps the user on the main screen. Yes dismisses it and finishes
     * the activity. The dialog cannot be cancelled any other way.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView noButton = (TextView) dialog.findViewById(R.id.tvNo);
        TextView yesButton = (TextView) dialog.findViewById(R.id.tvYes);
        ImageView ivIcon = (ImageView) dialog.findViewById(R.id.ivIcon);
        TextView tvName = (TextView) dialog.findViewById(R.id.tvName);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Both the overheating card and the device card call showInterstitial before starting their
     * screen, so an ad, when ready, appears on top of the new activity's start.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOverheating:
                showInterstitial();
                openOverHeating();
                break;
            case R.id.ivHome:
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case R.id.ivUpgrade:
                startActivity(new Intent(this, UpgradeProActivity.class));
                break;
            case R.id.llMyDevice:
                showInterstitial();
                openDeviceInfo();
                break;
            case R.id.vCallBlock:
                openCallBlock();
                break;
            case R.id.vPhotoVault:
                openPhotoVault();
                break;
        }
    }

    /**
     * The drawer is closed because llMyDevice sits inside it. The displayed temperature text, unit
     * suffix included, travels as the cpu_temp extra.
     */
    private void openDeviceInfo() {
        drawerLayout.closeDrawer(Gravity.START);
        Intent deviceInfoIntent = new Intent(this, DeviceInfoActivity.class);
        deviceInfoIntent.putExtra("cpu_temp", temperatureText.getText().toString());
        startActivity(deviceInfoIntent);
    }

    /**
     * Sends the displayed temperature text and the RAM and CPU percentages from the latest tick.
     * Before the first tick these are the placeholder values 42 and 10.
     */
    private void openOverHeating() {
        Intent optimizeIntent = new Intent(this, OverHeatingActivity.class);
        optimizeIntent.putExtra("temperature", temperatureText.getText().toString());
        optimizeIntent.putExtra("cpu_percent", cpuPercent);
        optimizeIntent.putExtra("ram_percent", ramPercent);
        startActivity(optimizeIntent);
    }

    /**
     * MoreSettings.isCallBlockEnabled is the gate. The purchase callback a(String,
     * TransactionDetails) sets that flag, so after a purchase the next tap opens the list
     * directly.
     */
    private void openCallBlock() {
        if (MoreSettings.isCallBlockEnabled(this)) {
            startActivity(new Intent(this, CallBlockListActivity.class));
        } else {
            showCallBlockPurchaseDialog();
        }
    }

    private void openPhotoVault() {
        if (MoreSettings.isPrivatePhotosEnabled(this)) {
            startActivity(new Intent(this, PrivatePhotosActivity.class));
        } else {
            showPhotoVaultPurchaseDialog();
        }
    }

    /**
     * Uses the same dialog layout as the photo-vault offer, with call-block texts. The purchase
     * button dismisses the dialog before starting the purchase.
     */
    private void showCallBlockPurchaseDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call_and_photo);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tittle = (TextView) dialog.findViewById(R.id.tvName);
        TextView description = (TextView) dialog.findViewById(R.id.tvDes);
        TextView purchaseButton = (TextView) dialog.findViewById(R.id.tvGreat);
        tittle.setText(getString(R.string.call_block));
        description.setText(getString(R.string.call_block_des));

        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                purchaseCallLock();
            }
        });

        dialog.show();
    }

    /**
     * Until b() has set billingReady, no purchase is started and a toast is shown instead.
     */
    private void purchaseCallLock() {
        if (billingReady)
            billingProcessor.a(this, getString(R.string.SKU_CALL_LOCK));
        else
            Toast.makeText(this, getString(R.string.billing_not_initialized), Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the call-block dialog layout with photo-vault texts. The purchase button dismisses the
     * dialog and then calls purchasePhotoVault.
     */
    private void showPhotoVaultPurchaseDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call_and_photo);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tittle = (TextView) dialog.findViewById(R.id.tvName);
        TextView description = (TextView) dialog.findViewById(R.id.tvDes);
        TextView purchaseButton = (TextView) dialog.findViewById(R.id.tvGreat);
        tittle.setText(getString(R.string.photo_vault_tittle));
        description.setText(getString(R.string.photo_vault_des));

        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                purchasePhotoVault();
            }
        });

        dialog.show();
    }

    /**
     * Works like purchaseCallLock but passes the SKU_PHOTO_VAULT id.
     */
    private void purchasePhotoVault() {
        if (billingReady)
            billingProcessor.a(this, getString(R.string.SKU_PHOTO_VAULT));
        else
            Toast.makeText(this, getString(R.string.billing_not_initialized), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a() {

    }

    /**
     * The thank-you toast shows for any productId. Only ids equal to one of the two SKU strings
     * turn on a feature flag, which openCallBlock and openPhotoVault read on their next tap.
     */
    @Override
    public void a(@NonNull String productId, @Nullable TransactionDetails details) {
        Toast.makeText(this, getString(R.string.thank_you_purchased), Toast.LENGTH_SHORT).show();
        if (productId.equals(getString(R.string.SKU_CALL_LOCK))) {
            MoreSettings.setCallBlockEnabled(this, true);
        }

        if (productId.equals(getString(R.string.SKU_PHOTO_VAULT))) {
            MoreSettings.setPrivatePhotosEnabled(this, true);
        }

    }

    /**
     * Every error reported here gets the same generic toast. The code and throwable are not used.
     */
    @Override
    public void a(int i, @Nullable Throwable throwable) {
        Toast.makeText(this, getString(R.string.billing_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * billingReady is set before the subscription check. Purchases are therefore enabled even if
     * the lookup throws. Any exception in the lookup chain is caught and printed, and the stored
     * subscribed flag then keeps its previous value.
     */
    @Override
    public void b() {
        billingReady = true;
        try {
            // an auto-renewing monthly or yearly subscription marks the user as subscribed
            if (billingProcessor.d(this.getString(R.string.SUBSCRIPTION_ID_MONTH)).e.c.h) {
                AppPreferences.setSubscribed(this, true);
            } else if (billingProcessor.d(this.getString(R.string.SUBSCRIPTION_ID_YEAR)).e.c.h) {
                AppPreferences.setSubscribed(this, true);
            } else {
                AppPreferences.setSubscribed(this, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When billingProcessor.a returns true it has taken the result, and super is skipped. The 6868
     * check runs in either case. If overlay permission is still missing, startCoolerService shows
     * the permission dialog again. If it was granted, the service starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingProcessor.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 6868 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getBaseContext())) {
                startCoolerService();
            } else {
                startService(new Intent(this, HomeFlashCoolerService.class));
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The processor is null only if onCreate failed before initBilling. d() is called while
        // the activity is still alive, before super.onDestroy.
        if (billingProcessor != null) {
            billingProcessor.d();
        }

        super.onDestroy();
    }
}
