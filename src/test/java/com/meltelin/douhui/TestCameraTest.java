/*
 * A Robolectric test that registers a back camera as id 0 and a front camera as id 1, then starts
 * TestCameraActivity by an explicit intent after checking that the manifest resolves it. The fake
 * surface holder never calls its callbacks itself, so the test fires surfaceCreated, which makes
 * the screen open the front camera, start the preview and ask for autofocus. A tap on the preview
 * takes the picture, writes it to the photos directory, releases the camera and clears the
 * screen's camera field before it finishes.
 */
package com.meltelin.douhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.meltelin.douhui.util.FilePathHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

/** The camera test screen, started by its intent as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class TestCameraTest {

    @Test
    public void frontCameraOpensFocusesAndATapSavesThePicture() {
        Screens.mountSdCard();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TestCameraActivity.class);
        // A null here would mean the manifest doesn't declare the activity.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        TestCameraActivity screen = Robolectric.buildActivity(TestCameraActivity.class, intent).setup().get();
        // The preview SurfaceView is the first child of the content root.
        SurfaceView preview = (SurfaceView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();

        Camera camera = screen.cameraDevice;
        // Id 1 is the front camera registered above, so the screen picked the front-facing one.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        // Reports a successful focus back to the screen, as the driver would.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);

        preview.performClick();
        assertTrue(screen.isFinishing());
        // The picture is saved as camera.jpg in FilePathHelper's photos directory and is not
        // empty.
        assertTrue(new File(FilePathHelper.getPhotosDir(), "camera.jpg").length() > 0);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(screen.cameraDevice);
    }
}
