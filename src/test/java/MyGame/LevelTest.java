/*
 * Tests the level selection that fire opens from a fresh main menu. The tests cover key wrapping
 * over its six entries, taps on the level list and on the large square, and levels opened by the
 * saved high score. They also cover leaving by the back key or back image, and the requests the
 * sixth entry sends to the host. The screen's private fields are read by reflection through
 * Host.get.
 */
package MyGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class LevelTest {

    private midMain midlet;
    private LevelSelect levels;

    @Before
    public void toTheLevelSelection() {
        midlet = Host.toTheMenu();
        Host.key(-5);
        assertEquals("PLAY opens the level selection", MenuCanvas.levelScreenId, MenuCanvas.currentScreen);
        levels = (LevelSelect) Host.get(midlet.menu, "levelSelect");
    }

    private int squareSize() {
        // Each square is the smaller screen side divided by the level count; a 240x320 screen
        // gives 48 pixels.
        return Math.min(Util.screenWidth, Util.screenHeight) / Difficulty.levelCount;
    }

    private void tapLevel(int i) {
        // Taps 2 pixels in from the left at the centre of entry i, with the list five squares tall
        // and centred vertically; with 48-pixel squares on a 320-high screen, entry 3 is at 160 -
        // 120 + 144 + 24 = 208.
        Host.tap(2, Util.screenHeight / 2 - 5 * squareSize() / 2 + i * squareSize() + squareSize() / 2);
    }

    private void tapLargeSquare() {
        // The large square scrolls in, so the tap waits until scrollX is within one square plus
        // half the free width.
        Host.waitFor("the large square in place", () -> (Integer) Host.get(levels, "scrollX") <= squareSize() + (Util.screenWidth - squareSize()) / 2);
        // near the bottom of the large square, which paint centres on the screen
        Host.tap((Integer) Host.get(levels, "scrollX"), Util.screenHeight / 2 + Math.min(Util.screenWidth, Util.screenHeight) / 4 - 2);
    }

    private void waitForTheGame(int level) {
        Host.waitFor("the game", () -> Util.currentScreen == Util.gameScreen && midlet.game.isShown());
        assertEquals(level, Difficulty.level);
    }

    @Test
    public void keysWrapOverSixEntriesAndTapsChoose() {
        Host.paint(midlet.menu);
        Host.key(-1);
        // Up from the first entry wraps to entry 5, the sixth.
        assertEquals("MORE FUN", 5, Host.get(levels, "selected"));
        Host.paint(midlet.menu);
        Host.key(-2);
        assertEquals(0, Host.get(levels, "selected"));
        Host.key(-1);
        Host.key(-1);
        assertEquals(4, Host.get(levels, "selected"));
        tapLevel(3);
        assertEquals(3, Host.get(levels, "selected"));
        Host.paint(midlet.menu);
    }

    @Test
    public void lockedLevelsOpenFromTheSavedHighScore() {
        assertArrayEquals("nothing saved", new int[] {1, 0, 0, 0, 0}, Difficulty.unlocked);
        Host.key(-2);
        Host.key(-5);
        // Fire on locked level 1 and a tap on it both leave the selection in place.
        tapLargeSquare();
        assertEquals("a locked level stays", MenuCanvas.levelScreenId, MenuCanvas.currentScreen);
        assertEquals(0, Util.currentScreen);

        Storage.save("highScore", "60");
        // Reloading the screen reads the saved score again; 60 reaches the thresholds 0, 25 and
        // 50.
        midlet.loadScreen(0, MenuCanvas.levelScreenId);
        Host.waitFor("the level selection again", () -> Util.currentScreen == 0 && MenuCanvas.currentScreen == MenuCanvas.levelScreenId);
        assertArrayEquals(new int[] {1, 1, 1, 0, 0}, Difficulty.unlocked);
        Storage.save("highScore", "100");
        // 100 reaches all four thresholds, but the fifth level has none, so it stays 0.
        Difficulty.loadProgress();
        assertArrayEquals("level 5 stays locked", new int[] {1, 1, 1, 1, 0}, Difficulty.unlocked);
        Host.key(-2);
        Host.key(-5);
        waitForTheGame(1);
    }

    @Test
    public void fireOrATapOnTheLargeSquarePlaysAnOpenLevel() {
        Host.key(-5);
        waitForTheGame(0);
        midlet.loadScreen(0, MenuCanvas.levelScreenId);
        Host.waitFor("the level selection again", () -> Util.currentScreen == 0 && midlet.menu.isShown());
        tapLargeSquare();
        waitForTheGame(0);
    }

    @Test
    public void backReturnsToTheMenuAndMoreFunAsksTheHost() {
        Host.key(-7);
        assertEquals(0, MenuCanvas.currentScreen);
        Host.key(-5);
        // The bottom-right corner is where the back image is tapped.
        Host.tap(Util.screenWidth - 2, Util.screenHeight - 2);
        assertEquals("the back image", 0, MenuCanvas.currentScreen);
        Host.key(-5);
        // Up wraps to the sixth entry; fire on it and a tap at the top-right corner each add a
        // request through the host's message listener.
        Host.key(-1);
        Host.key(-5);
        Host.tap(Util.screenWidth - 2, 2);
        Host.waitFor("two requests", () -> Host.requests.size() == 2);
        assertTrue(Host.requests.get(1).endsWith("/Example-Studio/1000000000000000"));
    }
}
