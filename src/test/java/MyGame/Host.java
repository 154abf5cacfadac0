package MyGame;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the MIDlet once per JVM in MicroEmulator's Headless mode and drives it as a user would.
 */
final class Host {

    /** The pages the game asked the host to open. */
    static final List<String> requests = new Vector<String>();
    private static midMain midlet;

    static midMain start() {
        if (midlet == null) {
            Message.addListener((level, title, text, error) -> requests.add(text));
            Headless.main(new String[] {"--usesystemclassloader", "MyGame.midMain", "--propertiesjad", System.getProperty("jad")});
            midlet = (midMain) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** A key pressed and released on the current screen. */
    static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
    }

    static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
    }

    /** Paints the canvas into an image of the screen's size, as the display would. */
    static Image paint(Canvas canvas) {
        Image image = Image.createImage(Util.screenWidth, Util.screenHeight);
        display().getCurrentUI();
        if (canvas == midlet.menu) {
            midlet.menu.paint(image.getGraphics());
        } else {
            midlet.game.paint(image.getGraphics());
        }
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }
}
