/*
 * Holds the score, the best score and the lives, and paints them over the play screen. The two
 * scores sit on their backing images at offsetX, and the lives image is aligned to the right edge
 * with one life sprite drawn per remaining life. score and highScore are static, so every game
 * shares them; the images, the sprite and lives belong to each instance and must be set before
 * paint runs.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Score, best score and lives, drawn in the top left corner of the play screen.
 */
public final class Score {

    public static int score;
    public static int highScore;
    public int lives;
    public int offsetX;
    public int scoreY;
    public Image maxScoreImage;
    public Image scoreImage;
    public Image livesImage;
    public Sprite lifeSprite;
    /** Frames across and down in the life image. */
    public int widthFactor = 2;
    public int heightFactor = 1;

    public Score(GameCanvas game) {
    }

    public final void paint(Graphics g) {
        g.setFont(Util.font);
        g.setColor(0, 0, 0);
        g.drawImage(maxScoreImage, offsetX, Util.unit, Graphics.TOP | Graphics.LEFT);
        g.drawString("MaxScore:" + highScore, offsetX, Util.unit, Graphics.TOP | Graphics.LEFT);
        g.drawImage(scoreImage, offsetX, scoreY, Graphics.TOP | Graphics.LEFT);
        g.drawString("Score:" + score, offsetX, scoreY, Graphics.TOP | Graphics.LEFT);

        int livesX = Util.screenWidth - livesImage.getWidth();
        g.drawImage(livesImage, livesX, Util.unit, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < lives; i++) {
            // Lives run left to right from the lives image's left edge, one sprite width apart;
            // with 20-pixel frames and 3 lives they sit at livesX, livesX + 20 and livesX + 40.
            lifeSprite.setPosition(livesX + i * lifeSprite.getWidth(), Util.unit);
            lifeSprite.paint(g);
        }
    }
}
