/*
 * JUnit tests that start a game through Host before each test and check how it pauses and resumes.
 * The paths covered are a tap on the pause icon, the left soft key, another screen taking the
 * display, a swapped screen size, leaving for level selection, a focused banner, and a host
 * pauseApp/startApp cycle. The game and music fields are shared and are rebound by playing(),
 * which one test calls again partway through. assertPaused is the common check: it needs the pause
 * screen and a fresh music stop, and it repaints the game.
 */
package MyGame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseTest {

    private GameCanvas game;
    /**
     * The tests read index 1 above zero as the music having stopped, and index 0 equal to one as
     * it having started again.
     */
    private int[] music;

    @Before
    public void playing() {
        game = Host.play(0);
        music = Host.listen(1);
        Host.key(-4);
    }

    private void assertPaused() {
        assertEquals(GameCanvas.pausedScreenId, GameCanvas.currentScreen);
        assertTrue("the music stopped", music[1] > 0);
        // The stop marker is reset so that a later assertPaused passes only on a new stop, not on
        // this one.
        music[1] = 0;
        Host.paint(game);
    }

    @Test
    public void aTapOnThePauseIconPausesAndAnswersNoBlock() {
        int lives = game.playScreen.scoreboard.lives;
        // The tap lands at the bottom-left corner, x 1 and y one above the bottom edge. Score
        // still zero and lives unchanged show that the pause icon took the tap rather than the
        // board.
        Host.tap(1, Util.screenHeight - 1);
        assertPaused();
        assertEquals(0, Score.score);
        assertEquals(lives, game.playScreen.scoreboard.lives);
    }

    @Test
    public void theLeftSoftKeyHidingAndTurningPauseAndTheGameGoesOnWhereItWas() throws InterruptedException {
        Host.key(-6);
        assertPaused();
        int[] round = game.playScreen.buttons.cellValues.clone();
        int timer = game.playScreen.buttons.dropTimer;
        // The drop timer is sampled before and after a 300 ms sleep, so an unchanged value shows
        // the loop does not advance while paused.
        Thread.sleep(300);
        assertEquals("nothing moves while paused", timer, game.playScreen.buttons.dropTimer);
        Host.key(-5);
        assertEquals(GameCanvas.playingScreenId, GameCanvas.currentScreen);
        assertArrayEquals(round, game.playScreen.buttons.cellValues);
        assertEquals(1, music[0]);

        // Showing a Form hides the canvas, which must pause the game just as a key press does.
        Host.display().setCurrent(new Form("A call"));
        Host.flush();
        assertPaused();
        Host.display().setCurrent(game);
        Host.key(-6);
        assertEquals(GameCanvas.playingScreenId, GameCanvas.currentScreen);

        // Swapping width and height stands for turning the device. Pixel (1,1) equal to 0 checks
        // that the rotation notice is drawn on black.
        game.sizeChanged(Util.screenHeight, Util.screenWidth);
        assertPaused();
        assertEquals("PLEASE CHANGE ROTATION on black", 0, Host.pixel(Host.paint(game), 1, 1));
        Host.key(-5);
        assertEquals("input waits for the turn back", GameCanvas.pausedScreenId, GameCanvas.currentScreen);
        game.sizeChanged(Util.screenWidth, Util.screenHeight);
        // Once the size is restored, a tap in the middle resumes play, whereas the key press
        // before it did not.
        Host.tap(Util.screenWidth / 2, Util.screenHeight / 2);
        assertEquals(GameCanvas.playingScreenId, GameCanvas.currentScreen);
    }

    @Test
    public void theRightSoftKeyLeavesForTheLevelsFromPlayAndFromPause() {
        Host.key(-7);
        Host.waitFor("the level selection", () -> Util.currentScreen == 0 && MenuCanvas.currentScreen == MenuCanvas.levelScreenId);
        assertTrue("the music stopped", music[1] > 0);
        // The game is restarted through playing(), then paused before the right soft key, so both
        // the playing and paused exits reach level selection.
        playing();
        Host.key(-6);
        Host.key(-7);
        Host.waitFor("the level selection", () -> Util.currentScreen == 0 && MenuCanvas.currentScreen == MenuCanvas.levelScreenId);
    }

    @Test
    public void aFocusedBannerFreezesTheGameAndOpensThePage() throws InterruptedException {
        // Requests are cleared so that the one request awaited below can only come from opening
        // the banner page.
        Host.requests.clear();
        Host.key(-1);
        assertEquals(1, music[1]);
        int timer = game.playScreen.buttons.dropTimer;
        Thread.sleep(300);
        assertEquals("frozen", timer, game.playScreen.buttons.dropTimer);
        Host.key(-5);
        Host.waitFor("the page", () -> Host.requests.size() == 1);
        Host.key(-2);
        assertEquals("the music again", 1, music[0]);
        // A falling drop timer shows the game moving again after the banner loses focus.
        Host.waitFor("the game to move", () -> game.playScreen.buttons.dropTimer < timer);
    }

    @Test
    public void theMidletPausedByTheHostGoesOnWithTheScreenShowing() throws Exception {
        Host.key(-6);
        Host.key(-7);
        Host.waitFor("the level selection", () -> Util.currentScreen == 0 && MenuCanvas.currentScreen == MenuCanvas.levelScreenId);
        // The host cycle is driven directly. The same game, the menu still current and exactly one
        // live thread running Controller show that restarting neither rebuilds the game nor starts
        // a second loop.
        MIDletAccess access = MIDletBridge.getMIDletAccess(Host.start());
        access.pauseApp();
        access.startApp();
        Host.flush();
        assertSame(game, Host.start().game);
        assertSame("not the screen of the last full()", Host.start().menu, Host.display().getCurrent());
        long loops = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getState() != Thread.State.TERMINATED
                        && java.util.Arrays.stream(thread.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(Controller.class.getName())))
                .count();
        assertEquals("one game loop", 1, loops);
        Host.key(-7);
        Host.waitFor("the main menu", () -> MenuCanvas.currentScreen == 0);
    }
}
