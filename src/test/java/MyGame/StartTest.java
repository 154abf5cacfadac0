package MyGame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void startsThroughTheLoadingScreenAndTheIntroToTheMainMenu() {
        midMain midlet = Host.start();
        Host.waitFor("the intro", () -> Util.ready && MenuCanvas.currentScreen == -1);
        Host.paint(midlet.menu);
        Host.waitFor("the main menu", () -> MenuCanvas.currentScreen == 0);
        assertEquals(midlet.menu, Host.display().getCurrent());
        Host.paint(midlet.menu);
    }
}
