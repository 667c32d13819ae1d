/*
 * Tests QRScanActivity and LicenseToPcActivity under Robolectric, with LitePal as the application.
 * One test gives the shadow camera a back-facing camera, reads the camera field from ZXingView's
 * parent class by reflection, and feeds it a synthetic NV21 preview frame from frameWithQrCode.
 * The PC tests pass an URL-encoded scan.html address to onScanQRCodeSuccess. The address points at
 * a loopback ServerSocket, where a background thread plays the PC: it reads the request, then
 * answers whole, in two segments, not at all, or after a delay. Results are read from started
 * intents, finishing state and the latest toast; tearDown closes the SocketUtil connection, clears
 * camera info and forgets the network.
 */
package com.quanovex.duodianbase.Activity.qrlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.lib.DrCOMWS.DrcomwsApplicationManager;
import com.lib.DrCOMWS.obj.UserInfo;
import com.lib.Tool.Des.DES_Tool;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Activity.webview.WebviewOptActivity;
import com.quanovex.duodianbase.Tool.QR.ZXingView;
import com.quanovex.duodianbase.Tool.Socket.SocketUtil;
import com.quanovex.duodianbase.obj.DeviceNetworkInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;

/**
 * The QR scan: a code in the camera's preview frame is decoded and routed by its kind.
 * ZXingView is instrumented so that its System.loadLibrary("iconv") is a no-op.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class, instrumentedPackages = "com.quanovex.duodianbase.Tool.QR.ZXingView")
public class QRScanActivityTest {

    @After
    public void tearDown() throws Exception {
        // The SocketUtil singleton outlives a test, so a connection opened by one test is closed
        // before the next.
        SocketUtil.getInstance().close();
        // Camera info added through ShadowCamera is static, so it is cleared for the next test.
        ShadowCamera.clearCameraInfo();
        WifiTestSupport.forgetTheNetwork();
    }

    /** A generated QR code of a web address in a preview frame opens the address in the web view. */
    @Test
    public void scannedWebAddressOpensInTheWebView() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing; without any camera info, the view has nothing to
        // open and the assertion below fails.
        ShadowCamera.addCameraInfo(0, back);
        final QRScanActivity activity = Robolectric.buildActivity(QRScanActivity.class).setup().get();

        // The field is declared on ZXingView's parent class, hence getSuperclass.
        Field cameraField = ZXingView.class.getSuperclass().getDeclaredField("mCamera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(activity.findViewById(R.id.zxing_view));
        assertNotNull("camera not opened", camera);
        Camera.Parameters parameters = camera.getParameters();
        // Set to the same 320 by 240 that the frame below is built with.
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);

        String url = "https://portal.campusnet.example/news/index.html?id=7";
        // Hands the byte array to the preview callback the view registered, as a real camera
        // would.
        shadowOf(camera).invokePreviewCallback(frameWithQrCode(url, 320, 240));
        final ShadowActivity shadow = shadowOf(activity);
        // The started activity is polled for up to 5000 rather than checked once, since the decode
        // result may arrive on a later task.
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return shadow.peekNextStartedActivity() != null;
            }
        }, 5000);

        Intent started = shadow.getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(WebviewOptActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra(WebviewOptActivity.KEY_URL));
        // After handing the address on, the scanner closes itself.
        assertTrue(activity.isFinishing());
    }

    /**
     * A PC's code (scan.html, type 2, its address) connects to that PC and opens the license
     * screen with the PC's address; other text is shown as text; a number alone is scanned again.
     */
    @Test
    public void pcCodeConnectsToThePcAndOtherTextIsShown() throws Exception {
        WifiTestSupport.connectWifi(RuntimeEnvironment.getApplication(), "CampusNet", "192.0.2.5", "192.0.2.1");
        DrcomwsApplicationManager.onlineInfo.statusType = 584;
        DrcomwsApplicationManager.onlineInfo.loginType = 1;
        // Port 0 lets the system pick a free port; the scanned code carries it to the app.
        final ServerSocket pc = new ServerSocket(0);
        final String[] request = new String[1];
        // The PC accepts one client and records one read of up to 1024 bytes as the request. It
        // answers with a cmd 100 JSON, then holds the connection for three seconds.
        Thread pcThread = new Thread(new Runnable() {
            public void run() {
                try {
                    Socket client = pc.accept();
                    InputStream in = client.getInputStream();
                    byte[] buffer = new byte[1024];
                    // A single read: a request that arrives in more than one segment is recorded
                    // only in part.
                    request[0] = new String(buffer, 0, in.read(buffer), "UTF-8");
                    OutputStream out = client.getOutputStream();
                    out.write("{\"cmd\":100,\"device\":\"LAB-PC\",\"gatewayaddr\":\"192.0.2.1\",\"protocolver\":\"1.0\"}".getBytes("UTF-8"));
                    out.flush();
                    // Keeping the socket open keeps the app from seeing the close before it has
                    // read the answer.
                    Thread.sleep(3000);
                    client.close();
                } catch (Exception e) {
                    // the test fails on the missing screen
                }
            }
        });
        pcThread.start();

        QRScanActivity activity = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        String code = "http://www.campusnet.example/scan.html?type=2&ip=127.0.0.1&port=" + pc.getLocalPort() + "&ssid=CampusNet";
        // The handler is given the URL-encoded form of the address.
        activity.onScanQRCodeSuccess(URLEncoder.encode(code, "utf-8"));
        final ShadowActivity shadow = shadowOf(activity);
        WifiTestSupport.idleUntil(new WifiTestSupport.Condition() {
            public boolean met() {
                return shadow.peekNextStartedActivity() != null;
            }
        }, 5000);
        // The server socket is closed only after the wait; by then its single accept has been
        // served.
        pc.close();

        Intent started = shadow.getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(LicenseToPcActivity.class.getName(), started.getComponent().getClassName());
        // Address, port and network name come from the code's query; the device name comes from
        // the PC's answer.
        assertEquals("127.0.0.1", started.getStringExtra(QRScanActivity.QR_RESULT_IP));
        assertEquals(String.valueOf(pc.getLocalPort()), started.getStringExtra(QRScanActivity.QR_RESULT_PORT));
        assertEquals("CampusNet", started.getStringExtra(QRScanActivity.QR_RESULT_SSID));
        assertEquals("LAB-PC", ((DeviceNetworkInfo) started.getSerializableExtra(QRScanActivity.PC_INFO)).getDevice());
        // The recorded request must carry cmd 0 and the gateway address given to connectWifi; the
        // message shows the request if it fails.
        assertTrue(request[0], request[0].contains("\"cmd\":0") && request[0].contains("192.0.2.1"));

        // A fresh scanner is used for each scan, since the previous one has finished.
        activity = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        // Text that is not a recognised address is passed whole to CommonStringActivity under
        // QR_RESULT.
        activity.onScanQRCodeSuccess("WIFI-KEY campus 2024");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonStringActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("WIFI-KEY campus 2024", started.getStringExtra(QRScanActivity.QR_RESULT));

        activity = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        // Digits alone start nothing; this is checked at once, without idling.
        activity.onScanQRCodeSuccess("6901234567892");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The PC's answer in two segments is read whole: the licence screen opens with the PC's name. */
    @Test
    public void pcAnswerInTwoSegmentsIsReadWhole() throws Exception {
        WifiTestSupport.connectWifi(RuntimeEnvironment.getApplication(), "CampusNet", "192.0.2.5", "192.0.2.1");
        DrcomwsApplicationManager.onlineInfo.statusType = 584;
        final ServerSocket pc = new ServerSocket(0);
        new Thread(() -> {
            try (Socket client = pc.accept()) {
                client.getInputStream().read(new byte[1024]);
                OutputStream out = client.getOutputStream();
                // The JSON is split after "device": and the rest follows 300 ms later, so the app
                // must join both reads before parsing to get the device name.
                out.write("{\"cmd\":100,\"device\":".getBytes("UTF-8"));
                out.flush();
                Thread.sleep(300);
                out.write("\"LAB-PC\",\"gatewayaddr\":\"192.0.2.1\",\"protocolver\":\"1.0\"}".getBytes("UTF-8"));
                out.flush();
                Thread.sleep(3000);
            } catch (Exception e) {
                // the test fails on the missing screen
            }
        }).start();
        final QRScanActivity activity = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        activity.onScanQRCodeSuccess(URLEncoder.encode(
                "http://www.campusnet.example/scan.html?type=2&ip=127.0.0.1&port=" + pc.getLocalPort(), "utf-8"));
        final ShadowActivity shadow = shadowOf(activity);
        // The wait also ends if the scanner finishes, so a failure path stops it early instead of
        // spending all 5000.
        WifiTestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null || activity.isFinishing(), 5000);
        pc.close();

        Intent started = shadow.getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals("LAB-PC", ((DeviceNetworkInfo) started.getSerializableExtra(QRScanActivity.PC_INFO)).getDevice());
    }

    /** A PC that takes the request and closes without answering ends the scan with the timeout message. */
    @Test
    public void pcClosingWithoutAnswerEndsTheScan() throws Exception {
        WifiTestSupport.connectWifi(RuntimeEnvironment.getApplication(), "CampusNet", "192.0.2.5", "192.0.2.1");
        DrcomwsApplicationManager.onlineInfo.statusType = 584;
        final ServerSocket pc = new ServerSocket(0);
        // The PC reads the request, then the try-with-resources closes the socket without any
        // answer.
        new Thread(() -> {
            try (Socket client = pc.accept()) {
                client.getInputStream().read(new byte[1024]);
            } catch (Exception e) {
                // the test fails on the scan still waiting
            }
        }).start();
        QRScanActivity activity = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        activity.onScanQRCodeSuccess(URLEncoder.encode(
                "http://www.campusnet.example/scan.html?type=2&ip=127.0.0.1&port=" + pc.getLocalPort(), "utf-8"));
        WifiTestSupport.idleUntil(activity::isFinishing, 5000);
        pc.close();

        assertTrue("the scan still waits for the PC", activity.isFinishing());
        // The close without an answer ends in the same timeout toast the test expects.
        assertEquals("请求连接超时，请检查是否在同一局域网！", ShadowToast.getTextOfLatestToast());
    }

    /** Confirming the licence keeps the screen until the PC, which logs in first, answers; then it closes. */
    @Test
    public void confirmedLicenceWaitsForThePcsAnswer() throws Exception {
        DrcomwsApplicationManager.onlineInfo.statusType = 584;
        // The login account and the saved user carry the same name; the password is stored encoded
        // with DES_Tool under KEY_PW_DES.
        DrcomwsApplicationManager.onlineInfo.loginAccount = "20230002";
        UserInfo user = new UserInfo();
        user.setUserName("20230002");
        user.setUserPsd(DES_Tool.encode(DrcomwsApplicationManager.KEY_PW_DES, "pc123456"));
        user.save();
        final ServerSocket pc = new ServerSocket(0);
        new Thread(() -> {
            try (Socket client = pc.accept()) {
                client.getInputStream().read(new byte[4096]);
                // The PC replies two seconds after the request, which sets the timing checked
                // below.
                Thread.sleep(2000); // the PC logs in before it answers
                client.getOutputStream().write("{\"cmd\":103,\"loginresult\":1}".getBytes("UTF-8"));
            } catch (Exception e) {
                // the test fails on the screen's state
            }
        }).start();
        // The licence screen is built directly, with the extras the scanner passes to it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LicenseToPcActivity.class);
        intent.putExtra(QRScanActivity.QR_RESULT_IP, "127.0.0.1");
        intent.putExtra(QRScanActivity.QR_RESULT_PORT, String.valueOf(pc.getLocalPort()));
        intent.putExtra(QRScanActivity.QR_RESULT_TYPE, QRScanActivity.QR_TYPE_LICENSE_TO_PC);
        intent.putExtra(QRScanActivity.PC_INFO, new DeviceNetworkInfo());
        LicenseToPcActivity licence = Robolectric.buildActivity(LicenseToPcActivity.class, intent).setup().get();
        licence.findViewById(R.id.act_license_to_pc_btn_confirm).performClick();
        // The 1000 wait ends before the PC's two-second answer, so the screen must still be open;
        // the following 3000 wait covers the answer.
        WifiTestSupport.idleUntil(licence::isFinishing, 1000);
        assertFalse("closed before the PC answered", licence.isFinishing());
        WifiTestSupport.idleUntil(licence::isFinishing, 3000);
        pc.close();

        assertTrue(licence.isFinishing());
        // No toast at all may have appeared along the way.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A preview frame (NV21: luminance plane, then the colour plane) showing the code in its middle. */
    private static byte[] frameWithQrCode(String text, int width, int height) throws Exception {
        // The 200 by 200 matrix includes the code's white margin.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21 holds width*height luminance bytes plus half as many colour bytes. For 320 by 240
        // that is 76800 + 38400 = 115200 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 0x80 leaves the colour plane neutral; the luminance plane is overwritten below.
        java.util.Arrays.fill(frame, (byte) 0x80);
        // Centres the code: left = (320-200)/2 = 60, top = (240-200)/2 = 20.
        int left = (width - matrix.getWidth()) / 2;
        int top = (height - matrix.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean inCode = x >= left && y >= top && x < left + matrix.getWidth() && y < top + matrix.getHeight();
                // Dark modules become luminance 0; everything else, inside and outside the code,
                // becomes 0xff white.
                frame[y * width + x] = (byte) (inCode && matrix.get(x - left, y - top) ? 0 : 0xff);
            }
        }
        return frame;
    }
}
