package com.draledor.gas;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draledor.gas.base.activity.MainActivity;
import com.draledor.gas.base.bean.MyLocalMedia;
import com.draledor.gas.base.util.Constants;
import com.draledor.gas.check.activity.CheckPlanDetialActivity;
import com.draledor.gas.check.activity.ContractActivity;
import com.draledor.gas.check.activity.SecurityTaskReportActivity;
import com.draledor.gas.check.activity.SecurityTaskStartActivity;
import com.draledor.gas.check.bean.CheckDictionaryBean;
import com.draledor.gas.check.bean.CustomerBean;
import com.draledor.gas.check.bean.PlanDetailBean;
import com.draledor.gas.check.service.UploadLocationService;
import com.draledor.gas.check.utils.PrefUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 15: one visit of a plan detail: state, remark, location, contract, save, upload with photos. */
public class VisitJobTest extends ServerTestBase {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens a screen after closing the finished ones, so that they leave EventBus as on a device. */
    private <T extends Activity> T show(Class<T> type, Intent intent) {
        closeScreens(true);
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        closeScreens(false);
    }

    private void closeScreens(boolean finishedOnly) {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed() && (screen.get().isFinishing() || !finishedOnly)) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** Logs in and lets the safety tab download the check dictionaries and the city plans. */
    @Before
    public void downloadPlans() {
        logIn("zhangsan", "123456");
        MainActivity main = show(MainActivity.class, new Intent());
        TextView count = main.findViewById(R.id.tv_task_count);
        waitFor("the plans and dictionaries", () -> count.getText().toString().equals("共2个计划\n共5个明细")
                && LitePal.count(CheckDictionaryBean.class) > 0);
    }

    /** Opens plan P2024001 and, in its list, the visit of the named customer. */
    private SecurityTaskStartActivity openVisit(String customer) {
        PrefUtils.putString("plan_code", "P2024001");
        CheckPlanDetialActivity details = show(CheckPlanDetialActivity.class, new Intent());
        RecyclerView rv = details.findViewById(R.id.rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_owner)).getText().toString().contains(customer)) {
                row.performClick();
                return show(SecurityTaskStartActivity.class, waitForStarted(details, SecurityTaskStartActivity.class));
            }
        }
        throw new AssertionError("no row for " + customer);
    }

    private static void choose(SecurityTaskStartActivity visit, String state) {
        Spinner spinner = visit.findViewById(R.id.spinnerarrive);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((CheckDictionaryBean) spinner.getItemAtPosition(i)).getName().equals(state)) {
                spinner.setSelection(i);
            }
        }
        idle();
        idle();
    }

    /** Taps the photo grid's add cell and picks one new picture in the gallery. */
    private static void addPhoto(SecurityTaskStartActivity visit) throws Exception {
        File png = new File(visit.getCacheDir(), "visit" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = visit.findViewById(R.id.rv_df);
        idle();
        // the picker ignores a tap within 600 ms of its last one, whose time may come from another test
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setRealPath(png.getPath());
        media.setCompressPath(png.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        media.setWidth(48);
        media.setHeight(48);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));
        idle();
    }

    private static PlanDetailBean detail(String code) {
        return LitePal.where("code = ?", code).findFirst(PlanDetailBean.class);
    }

    /** The detail as the server now hands it out in a fresh plan download. */
    private static JsonObject serverDetail(String code) throws Exception {
        URL url = new URL(server.baseUrl() + "/GasSafeCheck/api/AppApi/GetPlan?code=&flag=0&Token=" + PrefUtils.getString("token"));
        try (InputStream in = url.openStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement plan : reply.getAsJsonArray("data")) {
                for (JsonElement d : plan.getAsJsonObject().getAsJsonArray("plan_detail_list")) {
                    if (d.getAsJsonObject().get("code").getAsString().equals(code)) {
                        return d.getAsJsonObject();
                    }
                }
            }
        }
        throw new AssertionError("no detail " + code + " on the server");
    }

    private static void upload(SecurityTaskStartActivity visit) throws InterruptedException {
        CheckVisit.notTwiceInASecond();
        ShadowToast.reset();
        click(visit, R.id.btn_upload);
    }

    @Test
    public void anAbsentCustomersVisitIsUploadedWithItsPhotoAndLocation() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2785);
        fix.setLongitude(120.1655);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Robolectric.buildService(UploadLocationService.class).create();
        idle();
        assertEquals("30.2785", PrefUtils.getString("lat"));

        SecurityTaskStartActivity visit = openVisit("刘一");
        choose(visit, "无人在家");
        assertEquals(View.VISIBLE, visit.findViewById(R.id.ll_pic).getVisibility());
        ((EditText) visit.findViewById(R.id.et_remark)).setText("敲门无人应答");
        addPhoto(visit);
        assertEquals(1, LitePal.where("plan_detail_code = ? and img_type_code = ?", "P2024001-01", "accessory_photo").count(MyLocalMedia.class));
        upload(visit);
        assertEquals("上传成功", waitForToast());
        assertTrue(visit.isFinishing());

        JsonObject sent = serverDetail("P2024001-01");
        assertEquals("20", sent.get("visit_code").getAsString());
        assertEquals("敲门无人应答", sent.get("remark").getAsString());
        assertEquals("1", sent.get("interrupt_count").getAsString());
        double lat = sent.getAsJsonObject("customer").get("latitude").getAsDouble();
        assertTrue("WGS-84 of the fix: " + lat, lat != 30.2785 && Math.abs(lat - 30.2785) < 0.01);
        assertEquals("1", detail("P2024001-01").getInterrupt_count());
        assertEquals(0, LitePal.where("plan_detail_code = ?", "P2024001-01").count(MyLocalMedia.class));
    }

    @Test
    public void uploadNeedsAVisitPhotoAndAnUncheckedVisitIsNotSaved() throws Exception {
        SecurityTaskStartActivity visit = openVisit("陈二");
        choose(visit, "无人在家");
        upload(visit);
        assertEquals("请先上传到访图片", waitForToast());
        assertFalse(visit.isFinishing());

        choose(visit, "未检");
        click(visit, R.id.btn_save);
        assertEquals("请选择到访状态", waitForToast());
        assertNull(detail("P2024001-02").getIsCheckSaved());
        assertEquals("0", serverDetail("P2024001-02").get("interrupt_count").getAsString());
    }

    @Test
    public void aSavedVisitWaitsForUploadAndIsShownAgainWhenReopened() {
        SecurityTaskStartActivity visit = openVisit("孙三");
        choose(visit, "拒绝安检");
        ((EditText) visit.findViewById(R.id.et_remark)).setText("用户拒绝入户");
        click(visit, R.id.btn_save);
        assertTrue(visit.isFinishing());
        PlanDetailBean saved = detail("P2024001-03");
        assertEquals("21", saved.getVisit_code());
        assertEquals("0", saved.getIsUpload());
        assertEquals("0", saved.getPlan_area_flag());

        SecurityTaskStartActivity again = openVisit("孙三");
        assertEquals("拒绝安检", ((CheckDictionaryBean) ((Spinner) again.findViewById(R.id.spinnerarrive)).getSelectedItem()).getName());
        assertEquals("用户拒绝入户", ((EditText) again.findViewById(R.id.et_remark)).getText().toString());
    }

    @Test
    public void theContractIsOfferedUntilSignedThenTheCheckStarts() {
        SecurityTaskStartActivity visit = openVisit("刘一");
        click(visit, R.id.btn_start);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        Intent toContract = waitForStarted(visit, ContractActivity.class);
        assertEquals("01", toContract.getStringExtra(Constants.CUSTOMER_TYPE_CODE));
        ContractActivity contract = show(ContractActivity.class, toContract);
        click(contract, R.id.btn_agree);
        assertEquals("1", LitePal.where("plan_detail_code = ?", "P2024001-01").findFirst(CustomerBean.class).getFlag_contract());

        click(visit, R.id.btn_start);
        assertEquals("正常", waitForStarted(visit, SecurityTaskReportActivity.class).getStringExtra(Constants.VISIT_NAME));
    }

    @Test
    public void aRefusedSignatureUploadsWithoutAVisitPhotoAndASecondUploadIsRefused() throws Exception {
        SecurityTaskStartActivity visit = openVisit("陈二");
        choose(visit, "拒绝签字");
        MyLocalMedia extra = new MyLocalMedia();
        extra.setPlan_code("P2024001");
        extra.setPlan_detail_code("P2024001-02");
        extra.setCustomer_code("C1002");
        extra.setImg_type_code("accessory_extend1");
        File png = new File(visit.getCacheDir(), "extend1.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{1, 2, 3});
        }
        extra.setRealPath(png.getPath());
        extra.setCompressPath(png.getPath());
        extra.save();
        upload(visit);
        assertEquals("上传成功", waitForToast());
        assertEquals("11", serverDetail("P2024001-02").get("visit_code").getAsString());

        SecurityTaskStartActivity again = openVisit("陈二");
        choose(again, "无人在家");
        addPhoto(again);
        upload(again);
        assertEquals("该计划明细已完成，请勿重复安检", waitForToast());
        assertTrue(again.isFinishing());
        assertEquals("1", detail("P2024001-02").getIsUpload());
        assertEquals(0, LitePal.where("plan_detail_code = ?", "P2024001-02").count(MyLocalMedia.class));
    }
}
