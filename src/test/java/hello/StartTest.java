/*
 * Starts MicroEmulator's headless host with HelloMidlet and checks what it shows at launch: first
 * a splash screen, then the five-entry main menu. host() is shared with ScreensTest, so whichever
 * test class runs first starts the emulator, and later calls return at once. current() returns the
 * hosted midlet's screen, or null until one exists.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.netbeans.microedition.lcdui.SplashScreen;

public class StartTest {

    /**
     * Set under the class lock before the thread starts, so a second caller never launches another
     * host.
     */
    private static boolean started;

    /** Runs HelloMidlet on MicroEmulator's headless host, once per JVM. */
    static synchronized void host() throws InterruptedException {
        if (!started) {
            started = true;
            new Thread() {
                public void run() {
                    // Runs on its own thread so host can poll meanwhile; the record store is kept
                    // in memory, so records last only for this JVM.
                    Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "hello.HelloMidlet" });
                }
            }.start();
            // Waits up to about 10 seconds (1000 polls of 10 ms) for a screen to appear, and
            // returns even if none did.
            for (int i = 0; i < 1000 && current() == null; i++) {
                Thread.sleep(10);
            }
        }
    }

    static Displayable current() {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        // Display.getDisplay would make a second Display if asked before the MIDlet made its own.
        if (midlet == null || MIDletBridge.getMIDletAccess(midlet).getDisplayAccess() == null) {
            return null;
        }
        return Display.getDisplay(midlet).getCurrent();
    }

    @Test
    public void showsTheSplashScreenThenTheMainList() throws Exception {
        host();
        HelloMidlet midlet = (HelloMidlet) MIDletBridge.getCurrentMIDlet();
        Displayable splash = current();
        assertTrue(splash instanceof SplashScreen);
        assertEquals("Menu Domotico", splash.getTitle());

        // Polls for up to about 5 seconds until the splash's timeout replaces it with the menu.
        for (int i = 0; i < 500 && current() == splash; i++) {
            Thread.sleep(10);
        }
        List menu = (List) current();
        assertEquals(5, menu.size());
        assertEquals("Impianto", menu.getString(0));
        assertEquals("Impostazioni", menu.getString(4));
        assertEquals(menu, midlet.get_list1());
    }
}
