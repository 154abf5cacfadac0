/*
 * Starts the MIDlet through Host and follows its first screens. The display first shows a
 * LoadingCanvas, painted once onto a screen-sized image. Next comes the intro, where Util.ready is
 * set and MenuCanvas is on screen -1. Finally the main menu, screen 0, becomes the display's
 * current screen and is painted.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    @Test
    public void startsThroughTheLoadingScreenAndTheIntroToTheMainMenu() {
        midMain midlet = Host.start();
        Host.flush();
        Displayable first = Host.display().getCurrent();
        assertTrue("the loading screen", first instanceof LoadingCanvas);
        ((LoadingCanvas) first).paint(Image.createImage(Util.screenWidth, Util.screenHeight).getGraphics());
        Host.waitFor("the intro", () -> Util.ready && MenuCanvas.currentScreen == -1);
        Host.paint(midlet.menu);
        Host.waitFor("the main menu", () -> MenuCanvas.currentScreen == 0);
        assertEquals(midlet.menu, Host.display().getCurrent());
        Host.paint(midlet.menu);
    }
}
