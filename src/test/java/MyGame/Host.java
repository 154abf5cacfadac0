package MyGame;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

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
    /**
     * There is one MIDlet per JVM, so static game state carries from test to test.
     */
    private static midMain midlet;

    static midMain start() {
        if (midlet == null) {
            // The listener is added before start, so messages sent during startup are kept too.
            Message.addListener((level, title, text, error) -> requests.add(text));
            // The jad path comes from the "jad" system property, which the test run must set.
            Headless.main(new String[] {"--usesystemclassloader", "MyGame.midMain", "--propertiesjad", System.getProperty("jad")});
            midlet = (midMain) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    /** Started, and back at the main menu through the loading screen. */
    static midMain toTheMenu() {
        start();
        waitFor("the start", () -> Util.ready);
        midlet.loadScreen(0, 0);
        waitFor("the main menu", () -> Util.currentScreen == 0 && MenuCanvas.currentScreen == 0 && midlet.menu.isShown());
        // Clearing here means a test sees only the requests made after reaching the menu.
        requests.clear();
        return midlet;
    }

    /** A new game in the level, as the level selection opens it; the help overlay still shows. */
    static GameCanvas play(int level) {
        start();
        waitFor("the start", () -> Util.ready);
        Difficulty.select(level);
        midlet.loadScreen(Util.gameScreen, GameCanvas.playingScreenId);
        waitFor("the game", () -> Util.currentScreen == Util.gameScreen && midlet.game.isShown());
        return midlet.game;
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // Conditions are polled every 20 ms for up to 10 seconds.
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

    /** Returns once the host has handled the input sent before. */
    static void flush() {
        CountDownLatch handled = new CountDownLatch(1);
        // callSerially runs after the events already queued, so the count-down means earlier input
        // was handled.
        Display.getDisplay(midlet).callSerially(handled::countDown);
        try {
            assertTrue("the host handles input", handled.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A key pressed and released on the current screen. */
    static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        flush();
    }

    static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        flush();
    }

    /** Paints the canvas into an image of the screen's size, as the display would. */
    static Image paint(Canvas canvas) {
        Image image = Image.createImage(Util.screenWidth, Util.screenHeight);
        // Any canvas other than the menu paints the game.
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
        // The mask drops alpha so colours compare as plain RGB.
        return rgb[0] & 0xffffff;
    }

    /** A private field of the game's, read as the screen holds it. */
    static Object get(Object owner, String name) {
        try {
            // getDeclaredField finds only fields declared on the owner's own class, not inherited
            // ones.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Puts a player into the game's sound slot id, as a device with audio has; counts its starts and stops. */
    static int[] listen(int id) {
        int[] calls = new int[2];
        // This replaces the player App built, so listen must follow Host.play. Only methods
        // returning long get a value; any other primitive return gets null and fails.
        midlet.sound.players[id] = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class},
                (proxy, method, args) -> {
                    // calls[0] counts starts and calls[1] counts stops.
                    calls[0] += method.getName().equals("start") ? 1 : 0;
                    calls[1] += method.getName().equals("stop") ? 1 : 0;
                    return method.getReturnType() == long.class ? Long.valueOf(0) : null;
                });
        return calls;
    }
}
