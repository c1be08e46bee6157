package com.meltelin.douhui;

import static com.meltelin.douhui.Screens.PWD;
import static com.meltelin.douhui.Screens.TEL;
import static com.meltelin.douhui.Screens.click;
import static com.meltelin.douhui.Screens.next;
import static com.meltelin.douhui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.kuaike.bean.KindCodeTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        Screens.backend();
    }

    @Test
    public void logInImportsTheDictionaryAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account_id, TEL);
        type(login, R.id.login_password_id, PWD);
        click(login, R.id.login_bntn_login_ID);
        next(login, MainActivity.class);
        assertEquals(TEL, BaseBean.findFirst(LoginUser.class).getTelNum());
        assertFalse(BaseBean.find(KindCodeTab.class).isEmpty());
    }
}
