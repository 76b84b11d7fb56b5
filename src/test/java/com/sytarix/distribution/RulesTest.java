/*
 * Checks the app's fixed rules one at a time. These are server error codes and their messages, and
 * the Rx step that unwraps a NetResult or fails with its code's message. They also cover the
 * empty-text and user-name checks, the request signature and the stored user id. Each test calls
 * the static helper directly with chosen inputs, and only getUserId reads state from the
 * Robolectric application.
 */
package com.sytarix.distribution;

import android.widget.EditText;

import com.alnora.util.LiSharePreference;
import com.google.gson.Gson;
import com.sytarix.distribution.network.result.NetException;
import com.sytarix.distribution.network.result.NetResult;
import com.sytarix.distribution.network.scheduler.NetResultFunc;
import com.sytarix.distribution.utils.common.CheckIsNull;
import com.sytarix.distribution.utils.common.CheckUserName;
import com.sytarix.distribution.utils.common.GetSign;
import com.sytarix.distribution.utils.common.GetUserId;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTest {

    @Test
    public void netExceptionNamesEveryServerCode() {
        // codes and messages are parallel arrays. Each code, including 8 at the end, must produce
        // the message at the same index.
        int[] codes = {-1, 1, 2, 3, 4, 5, 6, 7, 14, 40002, 40003, 8};
        String[] messages = {"系统未知错误", "参数错误", "手机号码为空", "验证码发送失败", "手机号码已被注册", "验证码错误",
                "没有该用户", "密码错误", "用户未登陆", "非法请求", "查询订单为空", "未知错误"};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(messages[i], new NetException(codes[i]).getMessage());
        }
    }

    @Test
    public void netResultFuncPassesDataAndTurnsCodesIntoErrors() {
        List<Object> seen = new ArrayList<>();
        for (String json : new String[]{"{\"code\":0,\"data\":\"ok\"}", "{\"code\":7,\"data\":\"ok\"}"}) {
            // Gson builds a raw NetResult from each string, the first with code 0 and the second
            // with code 7.
            NetResult<String> result = new Gson().fromJson(json, NetResult.class);
            // Code 0 passes its data on. Code 7 becomes an error whose message is that code's
            // text, 密码错误, matching the first test.
            Observable.just(result).map(new NetResultFunc<>()).subscribe(seen::add, e -> seen.add(e.getMessage()));
        }
        assertEquals(Arrays.asList("ok", "密码错误"), seen);
    }

    @Test
    public void checkIsNullTakesBlankAndNullTextAsEmpty() {
        // Null, whitespace-only text and the word null in either case all count as empty. Text
        // that has content between its spaces does not.
        for (String empty : new String[]{null, "", "  ", "null", "NULL"}) {
            assertTrue(empty, CheckIsNull.strIsNull(empty));
        }
        assertFalse(CheckIsNull.strIsNull(" a "));
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        assertTrue(CheckIsNull.editTextIsNull(editText));
        editText.setText("13800000000");
        assertFalse(CheckIsNull.editTextIsNull(editText));
    }

    @Test
    public void checkUserNameTellsMobilesFromEmails() {
        assertTrue(CheckUserName.isMobile("13800000000"));
        // A mobile number here is 11 digits starting with 1. Ten or twelve digits, a leading 2, or
        // a letter all fail.
        for (String notMobile : new String[]{null, "1380000000", "138000000001", "23800000000", "1380000000a"}) {
            assertFalse(notMobile, CheckUserName.isMobile(notMobile));
        }
        assertTrue(CheckUserName.isEmail("demo.user+1@mail.example.com"));
        for (String notEmail : new String[]{null, "demo@example", "demo.example.com", "@example.com", "13800000000"}) {
            assertFalse(notEmail, CheckUserName.isEmail(notEmail));
        }
    }

    @Test
    public void getSignIsUpperMd5OfSortedPairsAndSecret() {
        List<String> pairs = Arrays.asList("b=2", "a=1");
        // The expected hashes are fixed values. The list is passed unsorted and must come back
        // unchanged, so any sorting happens on a copy.
        assertEquals("83CEB180BFB32D5086A6C320DAD5B3ED", GetSign.getSign(pairs));
        assertEquals(Arrays.asList("b=2", "a=1"), pairs);
        // Passing a second argument in place of the default secret changes the hash.
        assertEquals("671DA64007488448ACC0ECE0AF850F2F", GetSign.getSign(pairs, "other"));
        assertNotEquals(GetSign.getSign(pairs), GetSign.getSign(Arrays.asList("a=1", "b=3")));
    }

    @Test
    public void getUserIdIsZeroWithoutAStoredUser() {
        assertEquals(0, GetUserId.getUserId(RuntimeEnvironment.getApplication()));
        // After a logout the rows are gone but the saved id stays.
        LiSharePreference.getLiSharePreference(RuntimeEnvironment.getApplication()).setInt("user_id", 1);
        // Setting user_id in the shared preferences alone still yields 0, so that preference by
        // itself does not decide the result.
        assertEquals(0, GetUserId.getUserId(RuntimeEnvironment.getApplication()));
    }
}
