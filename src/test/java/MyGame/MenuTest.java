/*
 * Tests the main menu from a fresh start. The tests cover key navigation wrapping over seven
 * positions with fire acting on release, and the sound toggle with its effect on the music. They
 * also cover the about and controls screens, which any input closes, the requests sent to the
 * host, and input being ignored while the screen is turned. The menu's square positions are read
 * by reflection.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

    private midMain midlet;

    @Before
    public void toTheMainMenu() {
        midlet = Host.toTheMenu();
    }

    private void tapSquare(int i) {
        int[] x = (int[]) Host.get(midlet.menu, "squareX");
        int[] y = (int[]) Host.get(midlet.menu, "squareY");
        // +2 lands just inside the square's top-left corner; the squares from index 2 on take the
        // y at index 2.
        Host.tap(x[i] + 2, y[i < 2 ? i : 2] + 2);
    }

    @Test
    public void upAndDownWrapOverSevenPositionsAndFireActsOnRelease() {
        Host.key(-1);
        assertEquals("the bottom bar", 6, Host.get(midlet.menu, "selected"));
        Host.key(-2);
        assertEquals("play", 0, Host.get(midlet.menu, "selected"));
        // Fire is held while the selection moves down and back, and the menu stays put; only the
        // release opens the level selection.
        Host.display().keyPressed(-5);
        Host.key(-2);
        assertEquals(1, Host.get(midlet.menu, "selected"));
        assertEquals(0, MenuCanvas.currentScreen);
        Host.key(-1);
        Host.display().keyReleased(-5);
        Host.waitFor("the level selection", () -> MenuCanvas.currentScreen == MenuCanvas.levelScreenId);
    }

    @Test
    public void soundTurnsOffAndOnAndTheMusicWaitsForIt() {
        int[] music = Host.listen(1);
        // Square 3 is the sound toggle; its colour is probed at its corner to show the state.
        tapSquare(3);
        Host.waitFor("sound off", () -> !Util.soundOn);
        int[] x = (int[]) Host.get(midlet.menu, "squareX");
        int[] y = (int[]) Host.get(midlet.menu, "squareY");
        assertEquals("the sound-off square", 0x6c757d, Host.pixel(Host.paint(midlet.menu), x[3] + 2, y[2] + 2));
        // resetGame starts the music only while sound is on: no starts while it is off, and one
        // after fire turns it back on.
        midlet.game.playScreen.resetGame();
        assertEquals(0, music[0]);
        Host.key(-5);
        Host.waitFor("sound on", () -> Util.soundOn);
        assertEquals("the sound square", 0xe9c46a, Host.pixel(Host.paint(midlet.menu), x[3] + 2, y[2] + 2));
        midlet.game.playScreen.resetGame();
        assertEquals(1, music[0]);
    }

    @Test
    public void aboutShowsTheJadPropertiesAndAnyInputGoesBack() {
        tapSquare(5);
        Host.waitFor("about", () -> MenuCanvas.currentScreen == 1);
        // These values come from the jad file given through the jad system property.
        assertEquals("MyGame", midlet.getAppProperty("MIDlet-Name"));
        assertEquals("1.0.0", midlet.getAppProperty("MIDlet-Version"));
        assertEquals("Example Studio", midlet.getAppProperty("MIDlet-Vendor"));
        Host.paint(midlet.menu);
        // A key closes the screen, and so does a tap anywhere.
        Host.key(-5);
        Host.waitFor("the menu after a key", () -> MenuCanvas.currentScreen == 0);
        tapSquare(5);
        Host.waitFor("about", () -> MenuCanvas.currentScreen == 1);
        Host.tap(10, 10);
        Host.waitFor("the menu after a tap", () -> MenuCanvas.currentScreen == 0);
    }

    @Test
    public void controlsShowTheirTextAndAnyInputGoesBack() {
        // Two downs select entry 2, which fire opens as screen 2.
        Host.key(-2);
        Host.key(-2);
        Host.key(-5);
        Host.waitFor("controls", () -> MenuCanvas.currentScreen == 2);
        Host.paint(midlet.menu);
        Host.key(-5);
        Host.waitFor("the menu after a key", () -> MenuCanvas.currentScreen == 0);
        tapSquare(2);
        Host.waitFor("controls", () -> MenuCanvas.currentScreen == 2);
        Host.tap(10, 10);
        Host.waitFor("the menu after a tap", () -> MenuCanvas.currentScreen == 0);
    }

    @Test
    public void theStudioPageAndMoreFunAskTheHostAndTheMenuStaysUsable() {
        tapSquare(1);
        Host.waitFor("the studio page", () -> Host.requests.size() == 1);
        // Square 1 asks the host to open a page, which the message listener records.
        assertTrue(Host.requests.get(0).endsWith("/Example-Studio/0000000000000000"));
        Host.tap(Util.screenWidth - 2, Util.screenHeight - 2);
        Host.waitFor("more fun", () -> Host.requests.size() == 2);
        assertTrue(Host.requests.get(1).endsWith("/Example-Studio/1000000000000000"));
        // After both requests the menu is still shown and still answers taps.
        assertTrue(midlet.menu.isShown());
        tapSquare(2);
        Host.waitFor("controls", () -> MenuCanvas.currentScreen == 2);
    }

    @Test
    public void aTurnedScreenIgnoresInputUntilItTurnsBack() {
        int width = Util.screenWidth;
        int height = Util.screenHeight;
        // Swapping width and height makes the menu treat the screen as turned: it paints pixel
        // value 0 in the corner and clears correctOrientation.
        midlet.menu.sizeChanged(height, width);
        Image turned = Host.paint(midlet.menu);
        assertEquals(0, Host.pixel(turned, 1, 1));
        assertFalse(Util.correctOrientation);
        // Fire and a tap while the screen is turned change nothing, so after it turns back the
        // menu is still on screen 0 and the next fire works.
        Host.key(-5);
        tapSquare(2);
        midlet.menu.sizeChanged(width, height);
        assertEquals(0, MenuCanvas.currentScreen);
        Host.key(-5);
        Host.waitFor("play", () -> MenuCanvas.currentScreen == MenuCanvas.levelScreenId);
    }
}
