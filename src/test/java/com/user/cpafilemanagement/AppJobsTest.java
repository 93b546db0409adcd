/*
 * Drives each screen of the app through Robolectric against a local HttpServer that is started
 * before each test, with SERVER_URL pointed at it. The server records each request into requests
 * and answers with the next queued reply, or a 500 when none is queued. The gate latch can hold it
 * before it answers. Tests queue replies before the action that sends the request, take the
 * request to check what was sent, and use waitUntil to idle the main looper until the background
 * answer reaches the views.
 */
package com.user.cpafilemanagement;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.user.cpafilemanagement.Model.Result;
import com.user.cpafilemanagement.fragment.PendingAppFragment;
import com.user.cpafilemanagement.fragment.PendingDocFragment;
import com.user.cpafilemanagement.fragment.UploadDocFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/** Each job of the app, run through its activities and fragments against a server of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * One application row reused by the list tests. Variants come from replace: APP-4 becomes
     * APP-5, or each quoted 1 becomes 3. The second change touches only categoryid, since
     * applicationid is 11.
     */
    static final String ROW = "{\"categoryid\":\"1\",\"applicationid\":\"11\",\"lsno\":\"LS-4\",\"applicantname\":\"Asha\","
            + "\"applicationno\":\"APP-4\",\"recivecedtime\":\"10:15\",\"filerecivecedate\":\"2026-12-01\",\"applicationuniqueid\":\"CPA-4\"}";

    HttpServer server;
    /** The answers the server gives in turn; with none left it answers 500. */
    final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    /** Each request as {path and query, body}. */
    final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    /** Until it is counted down the server holds the request it has taken, and those behind it wait. */
    volatile CountDownLatch gate = new CountDownLatch(0);
    ActivityController<MainActivity> mainController;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so tests never clash on a fixed one; the real
        // port is read back below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before waiting on the gate, so a test can see a request arrive while its
            // answer is still held.
            requests.add(new String[]{exchange.getRequestURI().toString(), new String(exchange.getRequestBody().readAllBytes(), UTF_8)});
            try {
                // The initial latch has count zero and lets each request straight through. A latch
                // that is never counted down holds a request for at most five seconds before it is
                // answered anyway.
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // poll returns null on an empty queue, which gives the 500 with body error; AppUtill
            // turns that into a null result, and Retrofit reports it as a failure.
            String reply = replies.poll();
            byte[] body = (reply == null ? "error" : reply).getBytes(UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The static address the app reads now points at this test's server.
        AppUtill.SERVER_URL = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainScreen() throws Exception {
        replies.add("{\"success\":\"1\",\"categoryid\":\"3\"}");
        LoginActivity login = login("staff", "staff123");
        JSONObject sent = takeRequest("login");
        assertEquals("staff", sent.getString("username"));
        assertEquals("staff123", sent.getString("password"));

        // finish runs in the callback on the main looper, so the looper is idled until the
        // activity is finishing before the started activity and saved preferences are checked.
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = login.getSharedPreferences("Login", Context.MODE_PRIVATE);
        assertEquals("staff", prefs.getString("id", null));
        assertEquals("staff123", prefs.getString("password", null));
        assertEquals("3", prefs.getString("categoryid", null));
    }

    @Test
    public void loginWithAnEmptyFieldOrRefusedOpensNothing() throws Exception {
        LoginActivity login = login("staff", "");
        // The toast is already there because the check runs on the click, before any request
        // thread starts.
        assertEquals("Please enter username and password", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());

        replies.add("{\"success\":\"0\",\"message\":\"Invalid username or password\"}");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        takeRequest("login");
        waitUntil(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(login.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("id", null));
    }

    @Test
    public void pendingDocumentListShowsApplicationNumbers() throws Exception {
        // The rows differ only in application number; with ROW's category 1, each row shows its
        // application number and hides the LS number block.
        MainActivity main = startMain("{\"pendingdocumentdata\":[" + ROW + "," + ROW.replace("APP-4", "APP-5") + "]}");
        RecyclerView list = main.findViewById(R.id.rvPendDocList);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("APP-5", text(row(list, 1), R.id.tv_app_no));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_ls_no).getVisibility());
    }

    @Test
    public void pendingDocumentRowOfCategoryThreeShowsItsLsNo() throws Exception {
        // Category 3 swaps which block is visible: the LS number shows and the application number
        // hides.
        MainActivity main = startMain("{\"pendingdocumentdata\":[" + ROW.replace("\"1\"", "\"3\"") + "]}");
        RecyclerView list = main.findViewById(R.id.rvPendDocList);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("LS-4", text(row(list, 0), R.id.tv_ls_no));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_ls_no).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_app_no).getVisibility());
    }

    @Test
    public void uploadSendsThePickedFileForAFormType() throws Exception {
        MainActivity main = startMain("{\"pendingdocumentdata\":[" + ROW + "]}");
        RecyclerView apps = main.findViewById(R.id.rvPendDocList);
        waitUntil(() -> apps.getAdapter() != null);
        // Queued before the upload click, because the upload screen asks for form types as soon as
        // its view is created.
        replies.add("{\"success\":\"1\",\"forms\":[{\"formtypeid\":\"1\",\"formtypename\":\"Application Form\"},"
                + "{\"formtypeid\":\"2\",\"formtypename\":\"Identity Proof\"}]}");
        row(apps, 0).findViewById(R.id.btnUpload).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof UploadDocFragment);
        assertEquals("11", takeRequest("formtypelist").getString("applicationid"));

        RecyclerView forms = main.findViewById(R.id.rvFormList);
        waitUntil(() -> forms.getAdapter() != null);
        assertEquals("Identity Proof", text(row(forms, 1), R.id.tv_form_name));
        row(forms, 1).findViewById(R.id.btnChoose).performClick();
        // Robolectric records the picker intent rather than starting a picker; receiveResult below
        // answers it as the picker would.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A file URI ending in scan.pdf, which becomes both the cache copy's name and the filename
        // of the image part.
        File picked = new File(main.getFilesDir(), "scan.pdf");
        Files.write(picked.toPath(), "scanned page".getBytes(UTF_8));
        replies.add("{\"success\":\"1\",\"message\":\"Document Uploaded Successfully\",\"imageId\":\"7\"}");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Polled directly instead of through takeRequest, because this body is multipart and not
        // JSON.
        String[] upload = requests.poll(5, TimeUnit.SECONDS);
        assertEquals("/ws_services.php?action=uploaddocument", upload[0]);
        // In multipart, a blank line separates each part's headers from its value, so these
        // patterns pin a part's name to its exact value; (?s) lets .* cross line breaks.
        assertTrue(upload[1].matches("(?s).*name=\"applicationid\".*\r\n\r\n11\r\n.*"));
        assertTrue(upload[1].matches("(?s).*name=\"formtypeid\".*\r\n\r\n2\r\n.*"));
        assertTrue(upload[1].matches("(?s).*name=\"image\"; filename=\"scan.pdf\".*\r\n\r\nscanned page\r\n.*"));

        waitUntil(() -> "Document Uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Only the second form, the one picked, is marked; the first keeps its choose label.
        assertEquals("Uploaded", text(row(forms, 1), R.id.btnChoose));
        assertEquals("Choose File", text(row(forms, 0), R.id.btnChoose));
    }

    @Test
    public void submitOpensPendingApplicationOnSuccess() throws Exception {
        MainActivity main = startMain("{\"pendingdocumentdata\":[" + ROW + "]}");
        RecyclerView apps = main.findViewById(R.id.rvPendDocList);
        waitUntil(() -> apps.getAdapter() != null);
        // This answers the submit request. The pending application list opened next finds no reply
        // and gets a 500, which the test only takes.
        replies.add("{\"success\":\"1\"}");
        row(apps, 0).findViewById(R.id.btnSubmit).performClick();
        JSONObject sent = takeRequest("submitdocument");
        assertEquals("11", sent.getString("applicationid"));
        assertEquals("staff123", sent.getString("password"));

        waitUntil(() -> "Document Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PendingAppFragment);
        takeRequest("pendingaaplicationlist");
    }

    @Test
    public void submitThatFailsShowsAMessageAndStays() throws Exception {
        MainActivity main = startMain("{\"pendingdocumentdata\":[" + ROW + "]}");
        RecyclerView apps = main.findViewById(R.id.rvPendDocList);
        waitUntil(() -> apps.getAdapter() != null);
        // No reply is queued, so submitdocument is answered 500 and the screen stays on the
        // pending document list.
        row(apps, 0).findViewById(R.id.btnSubmit).performClick();
        takeRequest("submitdocument");
        waitUntil(() -> "Document Not Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PendingDocFragment);
    }

    @Test
    public void pendingApplicationList() throws Exception {
        View row = openList(R.id.btnPendingApp, "pendingaaplicationlist", "pendingapplicationdata");
        assertEquals("APP-4", text(row, R.id.tv_app_no));
        assertEquals("LS-4", text(row, R.id.tv_ls_no));
        assertEquals("CPA-4", text(row, R.id.tv_app_id));
    }

    @Test
    public void inProcessList() throws Exception {
        View row = openList(R.id.btnInProcess, "inprocesslist", "inprocessdata");
        assertEquals("Asha", text(row, R.id.tv_app_name));
        assertEquals("2026-12-01", text(row, R.id.tv_rcv_date));
    }

    @Test
    public void processedList() throws Exception {
        View row = openList(R.id.btnProcessed, "processedlist", "processeddata");
        assertEquals("Asha", text(row, R.id.tv_app_name));
        assertEquals("10:15", text(row, R.id.tv_rcv_time));
    }

    @Test
    public void queryResolvedList() throws Exception {
        View row = openList(R.id.btnQueryRes, "queryresolvedlist", "queryresolveddata");
        assertEquals("Asha", text(row, R.id.tv_app_name));
        assertEquals("LS-4", text(row, R.id.tv_ls_no));
    }

    @Test
    public void rejectedList() throws Exception {
        View row = openList(R.id.btnRejected, "rejectedapplicationlist", "rejecteddata");
        assertEquals("CPA-4", text(row, R.id.tv_app_id));
        assertEquals("10:15", text(row, R.id.tv_rcv_time));
    }

    @Test
    public void rotatingBeforeAnAnswerClosesTheScreensDialogAndLoadsItAgain() throws Exception {
        String pending = "{\"pendingdocumentdata\":[" + ROW + "]}";
        startMain(pending);
        // Each screen is visited in turn, ending on pending documents. Each one's load is held by
        // the gate, the activity is recreated before the answer, and the screen then loads again.
        for (int button : new int[]{R.id.btnPendingApp, R.id.btnInProcess, R.id.btnProcessed,
                R.id.btnQueryRes, R.id.btnRejected, R.id.btnPendingDoc}) {
            // A new latch of one holds the next request until rotateBeforeTheAnswer counts it
            // down; it is replaced each time because a latch cannot be reset.
            gate = new CountDownLatch(1);
            mainController.get().findViewById(button).performClick();
            shadowOf(getMainLooper()).idle();
            rotateBeforeTheAnswer(pending, pending);
        }
        RecyclerView apps = mainController.get().findViewById(R.id.rvPendDocList);
        waitUntil(() -> apps.getAdapter() != null);
        gate = new CountDownLatch(1);
        row(apps, 0).findViewById(R.id.btnSubmit).performClick();
        // The held submit gets its success answer only after its screen is gone. The assertion
        // below shows it did not switch the restored screen to pending applications.
        rotateBeforeTheAnswer("{\"success\":\"1\"}", pending);
        assertTrue(mainController.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PendingDocFragment);

        RecyclerView restored = mainController.get().findViewById(R.id.rvPendDocList);
        waitUntil(() -> restored.getAdapter() != null);
        gate = new CountDownLatch(1);
        row(restored, 0).findViewById(R.id.btnUpload).performClick();
        shadowOf(getMainLooper()).idle();
        // No answers are queued, so the held form type request and the restored upload screen's
        // own request are both answered 500, and each dialog must still close.
        rotateBeforeTheAnswer();
    }

    /** Turns the held screen while its request waits, then lets the server answer it and the restored screen's own. */
    private void rotateBeforeTheAnswer(String... answers) throws Exception {
        // Waits until the held request has reached the server, so the recreation below happens
        // before its answer.
        requests.poll(5, TimeUnit.SECONDS);
        Dialog waiting = ShadowDialog.getLatestDialog();
        mainController.recreate();
        assertFalse(waiting.isShowing());
        replies.addAll(Arrays.asList(answers));
        gate.countDown();
        // Takes the restored screen's own request, which the latch, now open, lets through at
        // once.
        requests.poll(5, TimeUnit.SECONDS);
        // The latest dialog is the restored screen's own, and it closes once its answer has been
        // handled.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ftnrUploadSendsItsParts() throws Exception {
        File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ftnr.pdf");
        Files.write(doc.toPath(), "ftnr page".getBytes(UTF_8));
        replies.add("{\"success\":\"1\",\"message\":\"Uploaded\",\"imageId\":\"9\"}");
        Result[] answer = new Result[1];
        // Calls the service directly, with no screen, to check the multipart request submitDoc
        // builds.
        AppUtill.getApiService().submitDoc("11", "3", new TypedFile("application/pdf", doc), new Callback<Result>() {
            @Override
            public void success(Result result, Response response) {
                answer[0] = result;
            }

            @Override
            public void failure(RetrofitError error) {
                fail(error.toString());
            }
        });
        String[] upload = requests.poll(5, TimeUnit.SECONDS);
        assertEquals("/ws_services.php?action=uploaftnrddocument", upload[0]);
        assertTrue(upload[1].matches("(?s).*name=\"formtypeid\".*\r\n\r\n3\r\n.*name=\"image\"; filename=\"ftnr.pdf\".*ftnr page.*"));
        // The callback arrives asynchronously; the one-element array lets the anonymous callback
        // hand its result out, and waitUntil idles the main looper until it does.
        waitUntil(() -> answer[0] != null);
        assertEquals("9", answer[0].getImageId());
        assertEquals("1", answer[0].getSuccess());
    }

    private LoginActivity login(String username, String password) {
        // setupActivity takes the activity through create, start and resume, so its views are
        // ready for the text and click below.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** The main screen as a logged-in user sees it, with its Pending Document list asked for. */
    private MainActivity startMain(String pendingDocuments) throws Exception {
        // commit writes synchronously, so the login values are in place before MainActivity's
        // first screen reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putString("id", "staff").putString("password", "staff123").putString("categoryid", "1").commit();
        // Queued before setup, since the first start opens the pending document list, which asks
        // for it at once.
        replies.add(pendingDocuments);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        assertEquals("staff", takeRequest("pendingdocumentlist").getString("username"));
        return main;
    }

    /** Opens a list from the main screen and returns its first row, filled from ROW. */
    private View openList(int button, String action, String key) throws Exception {
        // The first screen gets an empty pending document list; the list opened by button then
        // gets ROW under key. Every such list is looked up as rvPendAppList.
        MainActivity main = startMain("{\"pendingdocumentdata\":[]}");
        replies.add("{\"" + key + "\":[" + ROW + "]}");
        main.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("staff", takeRequest(action).getString("username"));
        RecyclerView list = main.findViewById(R.id.rvPendAppList);
        waitUntil(() -> list.getAdapter() != null);
        return row(list, 0);
    }

    private JSONObject takeRequest(String action) throws Exception {
        String[] request = requests.poll(5, TimeUnit.SECONDS);
        // If no request came within five seconds, poll returns null and this line throws, which
        // fails the test.
        assertEquals("/ws_services.php?action=" + action, request[0]);
        return new JSONObject(request[1]);
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out at a fixed 1080 by 1920 so the RecyclerView creates its visible
        // rows; getChildAt indexes laid-out children, which match adapter positions for rows on
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of idling plus a 10 ms sleep give a background answer about five seconds to
        // arrive before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
