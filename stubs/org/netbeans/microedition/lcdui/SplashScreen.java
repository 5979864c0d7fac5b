/*
 * Stand-in for NetBeans' MIDP component SplashScreen, which no registry serves: an info screen
 * that, once shown and after its timeout, hands DISMISS_COMMAND to its CommandListener.
 */
package org.netbeans.microedition.lcdui;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;

public class SplashScreen extends AbstractInfoScreen {

    public static final Command DISMISS_COMMAND = new Command("Dismiss", Command.OK, 0);

    private final Display display;
    private CommandListener listener;
    private int timeout;
    private Timer timer;

    public SplashScreen(Display display) {
        this.display = display;
    }

    /** MIDP has no getter for the listener, so the one given is kept here. */
    public void setCommandListener(CommandListener listener) {
        super.setCommandListener(listener);
        this.listener = listener;
    }

    /** @param timeout milliseconds from showing the screen to dismissing it */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    protected void showNotify() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (listener != null && display.getCurrent() == SplashScreen.this) {
                    listener.commandAction(DISMISS_COMMAND, SplashScreen.this);
                }
            }
        }, timeout);
    }

    protected void hideNotify() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
