/*
 * Robolectric tests drive MainActivity through its signed-out and signed-in pages against a local
 * HTTP login server that is started for each test. Before each test, LoginService serves one
 * account and icp.server points HttpHelper at it. After each test, the server stops and the static
 * login state and animations are reset, so no test leaks into the next. Helpers build MainActivity
 * with a chosen login flag, click views, and check which activity a click starts or which toast a
 * sign-in attempt leaves.
 */
package com.galvedor.icp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.View;
import android.widget.*;

import beian.miit.gov.R;

import com.galvedor.icp.activity.*;
import com.galvedor.icp.application.MyApplication;
import com.galvedor.icp.ui.*;
import com.nineoldandroids.animation.ValueAnimator;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import stub.LoginService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * This number passes isMobile, since it is 1 followed by ten digits.
	 */
	private static final String PHONE = "13800138000";
	private HttpServer service;
	private Activity activity;

	@Before
	public void start() throws Exception {
		// The stub binds to port 0, so the system picks a free port, which is read back to build
		// icp.server.
		service = LoginService.start(Map.of(PHONE, "secret"));
		System.setProperty("icp.server", "http://127.0.0.1:" + service.getAddress().getPort());
	}

	@After
	public void stop() {
		service.stop(0);
		// These fields are static and outlive the activity, so they are reset here to start the
		// next test signed out.
		MyApplication.login = false;
		MyApplication.currentUser = null;
		// Clears animator state, which is shared statically, so the my-record toggle leaves
		// nothing behind for later tests.
		ValueAnimator.clearAllAnimations();
	}

	/**
	 * The flag must be set before the activity is built, because MainActivity reads it only in
	 * onCreate; callers pass 0 as the id when they only need the activity.
	 */
	private View main(boolean login, int id) {
		MyApplication.login = login;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return view(id);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	/**
	 * getNextStartedActivity takes the intent off the queue, so each call checks only the newest
	 * start; if no activity was started, next is null and the test fails.
	 */
	private Intent opens(int id, Class<?> screen) {
		view(id).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	// waits for the worker thread's answer, which closes the dialog
	private String login(String phone, String password) throws InterruptedException {
		((EditText) main(false, R.id.login_edit_phone)).setText(phone);
		((EditText) view(R.id.login_edit_password)).setText(password);
		view(R.id.login_btn_submit).performClick();
		// When validation rejects the input, no dialog is shown, this is null, and the loop is
		// skipped.
		Dialog dialog = ShadowDialog.getLatestDialog();
		// At most 500 rounds of 10 ms, about five seconds; idling the main looper runs the
		// callback that HttpHelper posted.
		for (int i = 0; i < 500 && dialog != null && dialog.isShowing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void mainActivityShowsLoginPageThenMinePage() {
		// Each page lacks the other page's view, so each lookup is null.
		assertNull(main(false, R.id.my_record));
		assertNull(main(true, R.id.login_btn_submit));
	}

	@Test
	public void invalidInputShowsItsToastAndSendsNothing() throws Exception {
		// Each case passes the earlier checks and fails one: "12345" is not blank but fails the
		// mobile check, and PHONE with "" reaches the password check.
		assertEquals("手机号不能为空", login(" ", "secret"));
		assertEquals("手机号不合法", login("12345", "secret"));
		assertEquals("密码不能为空", login(PHONE, ""));
		// No dialog means that no invalid input started a request.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void loginAnswers() throws Exception {
		// For a wrong password the stub answers state 1 with this message, which the page shows as
		// a toast.
		assertEquals("手机号或密码错误", login(PHONE, "wrong"));
		// The right password makes the stub answer state 3 with the phone as data, which leads to
		// the restart, the flag, the user and the saved credentials checked below.
		login(PHONE, "secret");
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(MyApplication.login);
		assertEquals(PHONE, MyApplication.currentUser.phone);
		SharedPreferences prefs = activity.getSharedPreferences("config", 0);
		assertEquals(PHONE, prefs.getString(MineNoSession.LOGMOBILE, null));
		assertEquals("secret", prefs.getString(MineNoSession.LOGPASSWORD, null));
		// With the server stopped the connection fails, so the failure path gives the
		// network-error toast.
		service.stop(0);
		assertEquals("网络连接失败", login(PHONE, "secret"));
	}

	@Test
	public void entriesOpenTheirScreens() {
		// Checks the signed-out entries first, then rebuilds the activity signed in.
		main(false, 0);
		opens(R.id.nav_button, RegisterActivity.class);
		opens(R.id.login_img_resetpassword, LostPass.class);
		main(true, 0);
		opens(R.id.set, SetingActivity.class);
		opens(R.id.im_ywc, CompletedRecordActivity.class);
		// The two entries open the same screen and differ only by the "type" extra, 2 here and 1
		// below; a result of 0 would mean the extra was missing.
		assertEquals(2, opens(R.id.im_histroy, RecordQueryActivity.class).getIntExtra("type", 0));
		opens(R.id.record_binding, RecordbindActivity.class);
		assertEquals(1, opens(R.id.record_query, RecordQueryActivity.class).getIntExtra("type", 0));
		opens(R.id.check_material, CheckMaterial.class);
	}

	/**
	 * Idles the main looper for one second so the toggle can finish, checks the arrow drawable and
	 * the line's visibility, then returns the content's height.
	 */
	private int clickMyRecord(int arrow, int lineVisibility) {
		view(R.id.my_record).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(arrow, shadowOf(((ImageView) view(R.id.my_record_arrow)).getDrawable()).getCreatedFromResId());
		assertEquals(lineVisibility, view(R.id.line).getVisibility());
		return view(R.id.my_record_content).getLayoutParams().height;
	}

	@Test
	public void myRecordExpandsAndCollapses() {
		main(true, 0);
		// The first click expands the content to a positive height and the second collapses it to
		// 0.
		assertTrue(clickMyRecord(R.drawable.arrow_up, View.VISIBLE) > 0);
		assertEquals(0, clickMyRecord(R.drawable.arrow_down, View.GONE));
	}

	@Test
	public void moreShowsEachState() {
		// MoreUI is tested on its own, on a plain Activity.
		MoreUI more = new MoreUI(Robolectric.setupActivity(Activity.class));
		// Each row gives a state, then the visibility expected for the loading view and for the
		// error view; UN_KNOW hides both.
		int[][] cases = {{MoreUI.HAS_MORE, View.VISIBLE, View.INVISIBLE}, {MoreUI.HAS_NO_MORE, View.INVISIBLE, View.VISIBLE},
				{MoreUI.UN_KNOW, View.INVISIBLE, View.INVISIBLE}};
		for (int[] c : cases) {
			more.refreshView(c[0]);
			assertEquals(c[1], more.getRootView().findViewById(R.id.rl_more_loading).getVisibility());
			assertEquals(c[2], more.getRootView().findViewById(R.id.rl_more_error).getVisibility());
		}
	}
}
