package com.draledor.gas;

import android.content.Intent;
import android.widget.EditText;

import com.draledor.gas.base.activity.LoginActivity;
import com.draledor.gas.base.activity.MainActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginJobTest extends ServerTestBase {

    private LoginActivity login(String name, String password) {
        LoginActivity activity = open(LoginActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(password);
        ShadowToast.reset();
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void rightPasswordOpensTheMainScreenWithThreeTabs() {
        LoginActivity activity = login("zhangsan", "123456");
        Intent next = waitForStarted(activity, MainActivity.class);
        MainActivity main = open(MainActivity.class, next);
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.tablayout_ct)).getTabCount());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity activity = login("zhangsan", "000000");
        String toast = waitForToast();
        assertTrue(toast, toast.contains("密码"));
        assertTrue(!activity.isFinishing());
    }
}
