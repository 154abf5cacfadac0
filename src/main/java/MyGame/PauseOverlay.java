package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawn over the frozen game while it is paused. Fire, the left soft key or a tap resume it; the
 * right soft key leaves for the level selection.
 */
public final class PauseOverlay {

    private GameCanvas game;
    private Image fadeImage;

    public PauseOverlay(GameCanvas game) {
        this.game = game;
    }

    public final void loadImages() {
        // The full-screen fade that Util.init already scaled.
        fadeImage = Util.overlayImage;
    }

    public final void releaseImages() {
        fadeImage = null;
    }

    public final void reset() {
    }

    public final void paint(Graphics g) {
        // loadImages must run first, because drawImage throws on a null image.
        g.drawImage(fadeImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(Util.largeFont);
        // BOTTOM puts this line just above the middle and TOP puts the next just below it, so they
        // meet at the centre.
        g.drawString("PAUSED", Util.screenWidth / 2, Util.screenHeight / 2, Graphics.BOTTOM | Graphics.HCENTER);
        g.setFont(Util.smallFont);
        g.drawString("OK or tap: go on", Util.screenWidth / 2, Util.screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Right key: levels", Util.screenWidth / 2, Util.screenHeight / 2 + Util.smallFont.getHeight(),
                Graphics.TOP | Graphics.HCENTER);
    }

    public final void keyPressed(int keyCode) {
        // Per the class comment, -5 is fire and -6 the left soft key; -7 below is the right soft
        // key.
        if (keyCode == -5 || keyCode == -6) {
            resume();
        } else if (keyCode == -7) {
            game.midlet.loadScreen(0, MenuCanvas.levelScreenId);
            // The music is stopped and rewound so a new game starts it from the beginning.
            game.midlet.sound.stop(1);
        }
    }

    public final void pointerReleased(int x, int y) {
        resume();
    }

    private void resume() {
        // Player.start continues from the current media time, so music that was only paused picks
        // up where it left off.
        GameCanvas.currentScreen = GameCanvas.playingScreenId;
        game.midlet.sound.play(1);
    }

    /**
     * Nothing moves while paused.
     */
    public final void update() {
    }
}
