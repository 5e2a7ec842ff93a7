package com.garvotro;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only stand-in: a Robolectric shadow of libGDX's AndroidGraphics (libGDX itself is unchanged).
 *
 * checkGL20() asks EGL10 whether OpenGL ES 2.0 exists. Robolectric never loads javax.* classes in
 * its sandbox, so javax.microedition.khronos.egl.EGLContext comes from the plain android-all jar on
 * the test class path, and its EGLImpl has only native methods: UnsatisfiedLinkError. Say "yes".
 *
 * destroy() (called from onPause once the activity is finishing) waits for the GL thread, which
 * never renders without a surface, so it would block the test forever. Skip the wait.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void destroy() {
    }
}
