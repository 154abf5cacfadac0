/*
 * Checks that the menu entry four down presses below the first ends the MIDlet. Fire is sent
 * straight to the display, and the test then waits until the MIDlet no longer has a context.
 */
package MyGame;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() {
        midMain midlet = Host.start();
        Host.waitFor("the main menu", () -> Util.currentScreen == 0 && MenuCanvas.currentScreen == 0);
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        for (int i = 0; i < 4; i++) {
            Host.key(-2);
        }
        // no flush: the ended MIDlet's display handles nothing more
        Host.display().keyPressed(-5);
        Host.display().keyReleased(-5);
        Host.waitFor("the MIDlet ended", () -> MIDletBridge.getMIDletContext(midlet) == null);
    }
}
