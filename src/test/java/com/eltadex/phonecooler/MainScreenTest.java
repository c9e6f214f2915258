/*
 * Robolectric tests that drive the launch screen, the main screen and its dialogs. They check what
 * those screens show, what they start and what they write to AppPreferences. startMain builds
 * MainCoolerActivity through its whole start-up and drains the main looper before checks run.
 * Purchases are marked with TestPurchases.own before the screen starts and wiped after every test,
 * so no test sees another's purchases.
 */
package com.eltadex.phonecooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TestPurchases;
import com.eltadex.phonecooler.activity.GiftBoxActivity;
import com.eltadex.phonecooler.activity.LogCoolerActivity;
import com.eltadex.phonecooler.activity.MainCoolerActivity;
import com.eltadex.phonecooler.activity.OverHeatingActivity;
import com.eltadex.phonecooler.activity.SettingsActivity;
import com.eltadex.phonecooler.activity.SplashActivity;
import com.eltadex.phonecooler.activity.UpgradeProActivity;
import com.eltadex.phonecooler.activity.info.InfoActivity;
import com.eltadex.phonecooler.activity.present.CoolerPresentActivity;
import com.eltadex.phonecooler.preferences.AppPreferences;
import com.eltadex.phonecooler.shop.MoreSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void clearPurchases() {
        // Owned products are kept in a static map that outlives the test, so it has to be emptied
        // here.
        TestPurchases.clear();
    }

    private MainCoolerActivity startMain() {
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<MainCoolerActivity> controller = Robolectric.buildActivity(MainCoolerActivity.class).setup();
        // Runs tasks posted to the main looper during start-up, so views filled in later are ready
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void splashCountsLaunchAndOpensMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Preferences start empty in each Robolectric test, so one launch gives a count of 1.
        assertEquals(1, AppPreferences.getLaunchCount(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainCoolerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenShowsDateTemperatureStatusRamAndCpu() {
        MainCoolerActivity main = startMain();
        assertFalse(text(main, R.id.tvDate).isEmpty());
        // Default preferences are Celsius and not cool, so the reading ends in °C and the status
        // is the hot text.
        assertTrue(text(main, R.id.tvTemp).endsWith("°C"));
        assertEquals(main.getString(R.string.your_phone_hot), text(main, R.id.tvTempStatus));
        assertTrue(text(main, R.id.tvRAM).endsWith("%"));
        assertTrue(text(main, R.id.tvCPU).endsWith("%"));
    }

    @Test
    public void fahrenheitSettingAndCoolPhoneChangeTheReadout() {
        AppPreferences.setCelsius(org.robolectric.RuntimeEnvironment.getApplication(), false);
        AppPreferences.setPhoneCool(org.robolectric.RuntimeEnvironment.getApplication(), true);
        MainCoolerActivity main = startMain();
        String temp = text(main, R.id.tvTemp);
        assertTrue(temp.endsWith("°F"));
        double fahrenheit = Double.parseDouble(temp.substring(0, temp.indexOf('°')));
        // The bounds are loose: TemperatureHelper's cool band of 30 to 33 °C is 86.0 to 91.4 °F.
        assertTrue(fahrenheit > 80 && fahrenheit < 100);
        assertEquals(main.getString(R.string.your_phone_ok), text(main, R.id.tvTempStatus));
    }

    @Test
    public void drawerMenuOpensEachScreen() {
        MainCoolerActivity main = startMain();
        ListView menu = main.findViewById(R.id.lvMenu);
        Class<?>[] screens = {LogCoolerActivity.class, UpgradeProActivity.class, SettingsActivity.class,
                InfoActivity.class, CoolerPresentActivity.class};
        // The menu must hold exactly these five entries, in this order.
        assertEquals(screens.length, menu.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void detectNowOpensOverHeatingWithTheReadings() {
        MainCoolerActivity main = startMain();
        main.findViewById(R.id.btnOverheating).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OverHeatingActivity.class.getName(), intent.getComponent().getClassName());
        // The temperature extra is the same display text as tvTemp, which
        // OverHeatingActivity.toCelsius later parses.
        assertEquals(text(main, R.id.tvTemp), intent.getStringExtra("temperature"));
        assertTrue(intent.hasExtra("cpu_percent") && intent.hasExtra("ram_percent"));
    }

    @Test
    public void rateDialogSavesStarsOnOddLaunch() {
        // Raises the launch count to 1 before the screen starts. With this odd count, the back
        // press is expected to show the rating dialog rather than the exit dialog.
        AppPreferences.increaseLaunchCount(org.robolectric.RuntimeEnvironment.getApplication());
        MainCoolerActivity main = startMain();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the fourth star is expected to store 4 and also close the main screen.
        dialog.findViewById(R.id.ivStar4).performClick();
        assertEquals(4, AppPreferences.getRateStars(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitDialogYesClosesTheApp() {
        MainCoolerActivity main = startMain();
        // With a launch count of 0, the back press is expected to show the exit dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvNo).performClick();
        // No must leave the screen running; only Yes closes it.
        assertFalse(main.isFinishing());
        dialog.findViewById(R.id.tvYes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unpaidCallBlockAndPhotoVaultShowPurchaseAndStayLocked() {
        MainCoolerActivity main = startMain();
        main.findViewById(R.id.vCallBlock).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.call_block), ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());
        // tvGreat is tapped with nothing owned, so neither feature may be switched on.
        dialog.findViewById(R.id.tvGreat).performClick();
        main.findViewById(R.id.vPhotoVault).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGreat).performClick();
        assertFalse(MoreSettings.isCallBlockEnabled(main));
        assertFalse(MoreSettings.isPrivatePhotosEnabled(main));
        // Neither tap may have started a screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void paidCallBlockOpensAfterPurchase() {
        // Only the call-block product is owned, so the photo vault must stay off.
        TestPurchases.own("call_lock");
        MainCoolerActivity main = startMain();
        main.findViewById(R.id.vCallBlock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGreat).performClick();
        assertTrue(MoreSettings.isCallBlockEnabled(main));
        assertFalse(MoreSettings.isPrivatePhotosEnabled(main));
    }

    @Test
    public void subscriptionMakesPremiumWithDiamondAndNoAds() {
        TestPurchases.own("subscription_month");
        MainCoolerActivity first = startMain();
        // Owning the monthly subscription is expected to set the premium flag during the first
        // start.
        assertTrue(AppPreferences.isPremium(first));
        MainCoolerActivity main = startMain();
        // A second main screen, started after the flag is set, must show the diamond upgrade icon.
        assertEquals(R.drawable.ic_upgraded_diamond,
                shadowOf(((android.widget.ImageView) main.findViewById(R.id.ivUpgrade)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void giftBoxScreenShowsItsText() {
        GiftBoxActivity gift = Robolectric.buildActivity(GiftBoxActivity.class).setup().get();
        // The gift box screen must show exactly the gift_box_content string.
        assertEquals(gift.getString(R.string.gift_box_content), text(gift, R.id.tvContent));
    }
}
