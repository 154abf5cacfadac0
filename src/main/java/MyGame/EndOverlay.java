/*
 * Draws the end-of-game panel with the final score and the best score, and turns fire (key -5) or
 * any tap into a return to the level selection. Leaving also stops and rewinds the looped music,
 * so the next game starts it from the beginning.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

/**
 * Drawn over the game-over scene: the final score and the best. Fire or a tap leaves for the level
 * selection.
 */
public final class EndOverlay {

    private GameCanvas game;

    public EndOverlay(GameCanvas game) {
        this.game = game;
    }

    public final void reset() {
    }

    public final void paint(Graphics g) {
        // The panel's top sits a fifth of the screen width below the middle, so on a 240x320
        // screen y = 160 + 48 = 208, and the panel is three font lines tall.
        int y = Util.screenHeight / 2 + Util.screenWidth / 5;
        g.setColor(0, 0, 0);
        g.fillRect(0, y, Util.screenWidth, 3 * Util.font.getHeight());
        g.setColor(255, 255, 255);
        g.setFont(Util.font);
        g.drawString("Score: " + Score.score + "  Best: " + Score.highScore, Util.screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
        g.setFont(Util.smallFont);
        g.drawString("OK or tap: levels", Util.screenWidth / 2, y + 2 * Util.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
    }

    public final void keyPressed(int keyCode) {
        if (keyCode == -5) {
            leave();
        }
    }

    public final void pointerReleased(int x, int y) {
        leave();
    }

    private void leave() {
        // Asks for menu screen 0 at its level-selection sub-screen; the load itself happens on the
        // game loop, so stopping sound 1 right after does not wait for it.
        game.midlet.loadScreen(0, MenuCanvas.levelScreenId);
        game.midlet.sound.stop(1);
    }

    public final void update() {
    }
}
