/*
 * Runs the gameplay screen: it loads and scales its images, draws the scene, and turns key and
 * touch input into block answers, a pause or an ad. Input and updates are gated by a static
 * help/play state, which resetGame sets to help. The first key release or touch moves it to play.
 * A phase value from 1 to 3, moved by the up and down keys, marks which banner is highlighted and
 * whether the game sound runs. Each update advances the block grid's elapsed count and drop timer
 * and takes a life when the round times out. It ends the game at zero lives and later hands over
 * to the end screen. loadImages must run before resetGame and paint, because both read the images
 * it sets.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdManager;

/**
 * This class represents the main gameplay screen of the game.
 * It is responsible for drawing the scene, handling user input,
 * managing the state of the BlockGrid (a group of sprite blocks),
 * tracking score, lives, and other gameplay elements.
 */
public final class PlayScreen {

    private GameCanvas game;
    private Image pauseIcon;
    private Image helpImage;
    /**
     * Static, so it is shared by every PlayScreen; HELP_STATE shows the help overlay and ignores
     * play input, PLAY_STATE lets keys, touches and update act.
     */
    private static int state;
    private static int HELP_STATE = 0;
    private static int PLAY_STATE = 1;
    /**
     * Cycles through 1, 2 and 3: 2 means normal play with sound, 1 highlights the top banner and 3
     * the bottom one; resetGame sets it to 2.
     */
    private int phase = 0;
    /**
     * Upper end of the phase cycle, used as the wrap point by both arrow keys.
     */
    private int toggleValue = 3;
    /**
     * Set whenever phase is not 2; while set, update does nothing, so highlighting a banner
     * freezes the round.
     */
    private boolean soundOff;
    private SpriteHolder background;
    public Score scoreboard;
    private Image gameOverImage;
    /**
     * Counts update calls after the game ends, until the end screen is shown.
     */
    private int frameCounter;
    public QuestionPanel question;
    public BlockGrid buttons;

    public PlayScreen(GameCanvas gameCanvas) {
        this.game = gameCanvas;
        background = new SpriteHolder(gameCanvas);
        buttons = new BlockGrid(gameCanvas);
        question = new QuestionPanel(gameCanvas);
        scoreboard = new Score(gameCanvas);
    }

    /**
     * Down calls this with (3, 1, 1), so phase goes 2, 3, 1, 2; up calls it with (1, 3, -1), so
     * phase goes 2, 1, 3, 2. A phase equal to condition jumps to targetValue, and any other phase
     * moves by step.
     */
    private void toggleOption(int condition, int targetValue, int step) {

        if (phase == condition) {
            phase = targetValue;
        } else {
            phase = phase + step;
        }

        // Only phase 2 keeps sound 1 playing and the game moving; phases 1 and 3 stop the sound
        // and set soundOff.
        if (phase != 2) {
            soundOff = true;
            game.midlet.sound.stop(1);
        } else {
            soundOff = false;
            game.midlet.sound.play(1);
        }
    }

    /**
     * Each image is loaded in its own try, so a missing resource is printed and the rest still
     * load. The life sprite must be built before livesImage, whose size is taken from it.
     */
    public final void loadImages() {
        try {
            // Stretched to the full screen, so it covers the scene while the help state lasts.
            helpImage = Util.scaleImage(Image.createImage("/page3/play/help.png"),
                    Util.screenWidth, Util.screenHeight);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            // Icons are scaled from the shorter screen side: 12.5% of height in landscape, one
            // sixth of width in portrait (just under: 240 px wide gives a 39 px pause icon).
            if (Util.screenHeight < Util.screenWidth) {
                pauseIcon = Util.scaleImage(Image.createImage("/page3/play/pause.png"),
                        (int) (0.125 * Util.screenHeight),
                        (int) (0.125 * Util.screenHeight));
            } else {
                pauseIcon = Util.scaleImage(Image.createImage("/page3/play/pause.png"),
                        (int) (0.16666666666666663 * Util.screenWidth),
                        (int) (0.16666666666666663 * Util.screenWidth));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            if (Util.screenHeight < Util.screenWidth) {
                // Square and centred by paint: landscape 320x240 gives 72x72 (30% of height),
                // portrait 240 wide gives 96x96 (40% of width).
                gameOverImage = Util.scaleImage(Image.createImage("/page3/play/gameover.png"),
                        (int) (0.3 * Util.screenHeight),
                        (int) (0.3 * Util.screenHeight));
            } else {
                gameOverImage = Util.scaleImage(Image.createImage("/page3/play/gameover.png"),
                        (int) (0.4 * Util.screenWidth),
                        (int) (0.4 * Util.screenWidth));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        Image bgImage = null;
        try {
            bgImage = Util.scaleImage(Image.createImage("/page3/play/bg.png"),
                    Util.screenWidth,
                    Util.screenHeight);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The frame size equals the image size, so the background sprite has a single frame.
        background.sprite = new Sprite(bgImage,
                bgImage.getWidth(),
                bgImage.getHeight());

        // Block sprites, the selection marker, the question panel and its item sprites are built
        // by the grid and panel themselves.
        buttons.loadSprites();
        question.loadSprites();

        Score scoreObj = this.scoreboard;
        Image scoreBgImage;
        try {
            // Sized to the pixel width of a template string in Util.font, so the box fits a label
            // with five digits of max score; the next one fits four digits of score.
            scoreBgImage = Util.scaleImage(Image.createImage("/reusable/button.png"),
                    Util.font.stringWidth("MaxScore:00000"),
                    Util.font.getHeight());
            scoreObj.maxScoreImage = scoreBgImage;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            scoreBgImage = Util.scaleImage(Image.createImage("/reusable/button.png"),
                    Util.font.stringWidth("Score:0000"),
                    Util.font.getHeight());
            scoreObj.scoreImage = scoreBgImage;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Image lifeImage = null;
        try {
            if (Util.screenHeight < Util.screenWidth) {
                // Scaled to a sheet of widthFactor by heightFactor square frames of one life unit
                // each. Portrait 240 wide gives 18 px frames ((int) 18.0); landscape 240 high
                // gives 17 px ((int) 17.7).
                lifeImage = Util.scaleImage(Image.createImage("/page3/play/life.png"),
                        (int) (0.07375 * Util.screenHeight) * scoreObj.widthFactor,
                        (int) (0.07375 * Util.screenHeight) * scoreObj.heightFactor);
            } else {
                lifeImage = Util.scaleImage(Image.createImage("/page3/play/life.png"),
                        (int) (0.075 * Util.screenWidth) * scoreObj.widthFactor,
                        (int) (0.075 * Util.screenWidth) * scoreObj.heightFactor);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Dividing the sheet back by the same factors gives frames of one unit square; update
        // steps through them with nextFrame.
        scoreObj.lifeSprite = new Sprite(lifeImage,
                lifeImage.getWidth() / scoreObj.widthFactor,
                lifeImage.getHeight() / scoreObj.heightFactor);
        try {
            // Three life frames wide, matching the three lives resetGame grants.
            scoreBgImage = Util.scaleImage(Image.createImage("/reusable/button.png"),
                    3 * scoreObj.lifeSprite.getWidth(),
                    scoreObj.lifeSprite.getHeight());
            scoreObj.livesImage = scoreBgImage;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Drops the image references of this screen, the grid, the panel and the scoreboard.
     * loadImages must run again before paint, which dereferences them.
     */
    public final void releaseImages() {
        pauseIcon = null;
        helpImage = null;
        background.sprite = null;
        for (int i = 0; i < buttons.spriteCount; i++) {
            buttons.blockSprites[i] = null;
        }
        buttons.backSprite = null;
        question.panel = null;
        scoreboard.maxScoreImage = null;
        scoreboard.scoreImage = null;
        scoreboard.lifeSprite = null;
        scoreboard.livesImage = null;
    }

    /**
     * Starts a round in the help state with sound on. It reads scoreboard.maxScoreImage, so
     * loadImages must have run first.
     */
    public final void resetGame() {
        state = HELP_STATE;
        frameCounter = 0;
        // Phase 2 with soundOff false lets update advance as soon as the help state is left.
        phase = 2;
        soundOff = false;
        Score.score = 0;
        buttons.reset();
        question.reset();
        Score scoreObj = this.scoreboard;
        Score.highScore = 0;
        scoreObj.lives = 3;
        scoreObj.offsetX = 0;
        // Puts the score row under the max-score row: one unit down, plus that box's height, plus
        // 1 px.
        scoreObj.scoreY = Util.unit + scoreObj.maxScoreImage.getHeight() + 1;
        // The stored high score text is parsed as an int; text that is not a number makes parseInt
        // throw NumberFormatException.
        String highScoreStr = Storage.read("highScore").trim();
        if (highScoreStr != null
                && highScoreStr != "") {
            Score.highScore = Integer.parseInt(highScoreStr);
        } else {
            Score.highScore = 0;
        }
        game.midlet.sound.play(1);
    }

    /**
     * Once running is false, the same scene is drawn with the game-over image centred on top.
     */
    public final void paint(Graphics g) {
        if (GameCanvas.running) {
            paintScene(g);
        } else {
            paintScene(g);
            g.drawImage(gameOverImage, Util.screenWidth / 2, Util.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * Draws the whole play scene. It is called whether the game is
     * running or over.
     */
    private void paintScene(Graphics g) {
        // Draw background
        background.sprite.setPosition(0, 0);
        background.sprite.paint(g);

        // Blocks and the selection marker
        BlockGrid grid = this.buttons;
        // Blocks are painted first, so the marker and labels drawn after them appear on top.
        for (int i = 0; i < grid.spriteCount; i++) {
            grid.blockSprites[i].paint(g);
        }
        // The marker is drawn over the block whose index equals grid.state, only while the last
        // input was not a touch release. The four fixed corners are blocks 0 to 3.
        if (grid.state == 0 && !MenuCanvas.touchReleased) {
            grid.backSprite.setPosition(grid.startX, grid.startY);
            grid.backSprite.paint(g);
        }
        if (grid.state == 1 && !MenuCanvas.touchReleased) {
            grid.backSprite.setPosition(grid.rightX, grid.rightY);
            grid.backSprite.paint(g);
        }
        if (grid.state == 2 && !MenuCanvas.touchReleased) {
            grid.backSprite.setPosition(grid.lowerX, grid.lowerY);
            grid.backSprite.paint(g);
        }
        if (grid.state == 3 && !MenuCanvas.touchReleased) {
            grid.backSprite.setPosition(grid.diagX, grid.diagY);
            grid.backSprite.paint(g);
        }
        // Block labels depend on Difficulty.level. Mode 0 draws the number, mode 1 a sprite frame,
        // and mode 2 a sprite or text chosen by startMode. In mode 3 each block's coinFlips entry
        // picks text (0) or sprite (1). Each block's sheet row comes from its own value (25 a sheet).
        for (int i = 0; i < grid.spriteCount; i++) {
            // A value of 57 gives row 2 (57 / 25), the sheet used to draw that block's picture.
            int row = grid.cellValues[i] / 25;
            if (Difficulty.level == 0) {
                g.setFont(Util.font);
                g.setColor(0, 0, 0);
                // The x coordinate is the block's horizontal centre with a LEFT anchor, so the
                // number starts at the middle. The y offset centres Util.referenceImage's height
                // inside the block.
                g.drawString("" + grid.cellValues[i],
                        grid.blockSprites[i].getX() + grid.blockSprites[i].getWidth() / 2,
                        grid.blockSprites[i].getY() + (grid.blockSprites[i].getHeight() - Util.referenceImage.getHeight()) / 2,
                        Graphics.TOP | Graphics.LEFT);
            } else if (Difficulty.level == 1) {
                // One sprite per row is shared by all blocks and the question panel; frame and
                // position are set just before each paint, so the same sprite draws every block in
                // turn.
                grid.game.playScreen.question.sprites[row].setFrame(grid.columns[i]);
                grid.game.playScreen.question.sprites[row].setPosition(
                        grid.blockSprites[i].getX() + grid.blockSprites[0].getWidth() / 7,
                        grid.blockSprites[i].getY() + grid.blockSprites[0].getHeight() / 7);
                grid.game.playScreen.question.sprites[row].paint(g);
            } else if (Difficulty.level == 2) {
                if (grid.startMode == 0) {
                    grid.game.playScreen.question.sprites[row].setFrame(grid.columns[i]);
                    grid.game.playScreen.question.sprites[row].setPosition(
                            grid.blockSprites[i].getX() + grid.blockSprites[0].getWidth() / 7,
                            grid.blockSprites[i].getY() + grid.blockSprites[0].getHeight() / 7);
                    grid.game.playScreen.question.sprites[row].paint(g);
                } else {
                    g.setColor(0, 0, 0);
                    g.setFont(Util.smallFont);
                    // The text comes from ItemData.items indexed by the block's column and then
                    // its row.
                    g.drawString("" + ItemData.items[grid.columns[i]][row],
                            grid.blockSprites[i].getX() + grid.blockSprites[0].getWidth() / 20,
                            grid.blockSprites[i].getY() + grid.blockSprites[0].getHeight() / 2 - Util.smallFont.getHeight() / 2,
                            Graphics.TOP | Graphics.LEFT);
                }
            } else if (Difficulty.level == 3) {
                if (grid.coinFlips[i] == 0) {
                    g.setColor(0, 0, 0);
                    g.setFont(Util.smallFont);
                    // coinFlips[i] is 0 here, so this reads column 0 of the block value's itemIds
                    // entry.
                    g.drawString("" + ItemData.itemIds[grid.cellValues[i]][grid.coinFlips[i]],
                            grid.blockSprites[i].getX() + grid.blockSprites[0].getWidth() / 20,
                            grid.blockSprites[i].getY() + grid.blockSprites[0].getHeight() / 2 - Util.smallFont.getHeight() / 2,
                            Graphics.TOP | Graphics.LEFT);
                } else if (grid.coinFlips[i] == 1) {
                    grid.game.playScreen.question.sprites[row].setFrame(grid.columns[i]);
                    grid.game.playScreen.question.sprites[row].setPosition(
                            grid.blockSprites[i].getX() + grid.blockSprites[0].getWidth() / 7,
                            grid.blockSprites[i].getY() + grid.blockSprites[0].getHeight() / 7);
                    grid.game.playScreen.question.sprites[row].paint(g);
                }
            }
        }
        // Red timer bar 10 px tall above the panel, its width scaled by dropTimer / dropPeriod. A
        // 200 px panel with dropTimer 30 of 60 gives 100 px; multiplying before dividing keeps
        // integer precision.
        g.setColor(255, 0, 0);
        g.fillRect(grid.game.playScreen.question.panelX,
                grid.game.playScreen.question.panelY - grid.game.playScreen.question.panel.getHeight() / 3,
                grid.game.playScreen.question.panel.getWidth() * grid.dropTimer / grid.dropPeriod,
                10);

        QuestionPanel panel = this.question;
        panel.panel.setPosition(panel.panelX, panel.panelY);
        panel.panel.paint(g);

        // In modes 2 and 3 the panel uses the opposite form to the blocks. With startMode 0 the
        // blocks show pictures and the panel shows text. When the coin flip of the panel's slot is
        // 0, that block shows text and the panel shows a picture.
        if (Difficulty.level == 0) {
            g.setFont(Util.font);
            g.setColor(0, 0, 0);
            g.drawString(" Question Is: " + panel.value, panel.panelX, panel.panelY + Util.font.getHeight() / 2,
                         Graphics.TOP | Graphics.LEFT);
        } else if (Difficulty.level == 1) {
            panel.sprites[panel.row].setFrame(panel.frame);
            panel.sprites[panel.row].setPosition(panel.panelX + panel.sprites[0].getWidth() / 10,
                                                 panel.panelY + panel.sprites[0].getHeight() / 10);
            panel.sprites[panel.row].paint(g);
        } else if (Difficulty.level == 2) {
            if (panel.game.playScreen.buttons.startMode == 1) {
                panel.sprites[panel.row].setFrame(panel.frame);
                panel.sprites[panel.row].setPosition(panel.panelX + panel.sprites[0].getWidth() / 10,
                                                    panel.panelY + panel.sprites[0].getHeight() / 10);
                panel.sprites[panel.row].paint(g);
            } else {
                g.setColor(0, 0, 0);
                g.setFont(Util.smallFont);
                g.drawString("" + ItemData.items[panel.frame][panel.row],
                        panel.panelX + panel.panel.getWidth() / 20,
                        panel.panelY + panel.panel.getHeight() / 2 - Util.smallFont.getHeight() / 2,
                        Graphics.TOP | Graphics.LEFT);
            }
        } else if (Difficulty.level == 3) {
            if (panel.game.playScreen.buttons.coinFlips[panel.slot] == 0) {
                panel.sprites[panel.row].setFrame(panel.frame);
                panel.sprites[panel.row].setPosition(panel.panelX + panel.sprites[0].getWidth() / 10,
                                                    panel.panelY + panel.sprites[0].getHeight() / 10);
                panel.sprites[panel.row].paint(g);
            } else if (panel.game.playScreen.buttons.coinFlips[panel.slot] == 1) {
                g.setColor(0, 0, 0);
                g.setFont(Util.smallFont);
                g.drawString("" + ItemData.itemIds[panel.value][0],
                        panel.panelX + panel.panel.getWidth() / 20,
                        panel.panelY + panel.panel.getHeight() / 2 - Util.smallFont.getHeight() / 2,
                        Graphics.TOP | Graphics.LEFT);
            }
        }

        // Score, max score and lives are drawn by the scoreboard with the images and offsets set
        // in loadImages and resetGame.
        scoreboard.paint(g);

        // The ad image is used when one is loaded, and Util.bannerImage otherwise. Phase 1 draws a
        // blue frame behind the top copy and phase 3 behind the bottom one, marking the banner
        // that fire will open.
        if (AdManager.adImage != null) {
            if (this.phase == 1) {
                g.setColor(0, 0, 255);
                g.fillRect(Util.screenWidth / 2 - AdManager.adImage.getWidth() / 2 - 5, 0,
                           AdManager.adImage.getWidth() + 20, AdManager.adImage.getHeight() + 5);
            } else if (this.phase == 3) {
                g.setColor(0, 0, 255);
                g.fillRect(Util.screenWidth / 2 - AdManager.adImage.getWidth() / 2 - 5,
                           Util.screenHeight - AdManager.adImage.getHeight() - 5,
                           AdManager.adImage.getWidth() + 20, AdManager.adImage.getHeight() + 20);
            }
            // The same image is drawn twice, centred at the bottom edge and at the top edge.
            g.drawImage(AdManager.adImage, Util.screenWidth / 2, Util.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(AdManager.adImage, Util.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
        } else {
            if (this.phase == 1) {
                g.setColor(0, 0, 255);
                g.fillRect(Util.screenWidth / 2 - Util.bannerImage.getWidth() / 2 - 5, 0,
                           Util.bannerImage.getWidth() + 20, Util.bannerImage.getHeight() + 5);
            } else if (this.phase == 3) {
                g.setColor(0, 0, 255);
                g.fillRect(Util.screenWidth / 2 - Util.bannerImage.getWidth() / 2 - 5,
                           Util.screenHeight - Util.bannerImage.getHeight() - 5,
                           Util.bannerImage.getWidth() + 20, Util.bannerImage.getHeight() + 20);
            }
            g.drawImage(Util.bannerImage, Util.screenWidth / 2, Util.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(Util.bannerImage, Util.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }

        // The pause icon sits in the bottom-left corner, the area pointerReleased treats as the
        // pause button.
        g.drawImage(pauseIcon, 0, Util.screenHeight - pauseIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
        if (state == HELP_STATE) {
            // Anchored bottom-right at the screen size, so the full-screen help image exactly
            // covers the display.
            g.drawImage(helpImage, Util.screenWidth, Util.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }

    /**
     * Keys act only while the game runs and the help state is over.
     */
    public final void keyPressed(int keyCode) {
        if (GameCanvas.running && state == PLAY_STATE) {
            // raw device key codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -6/-7 soft keys
            switch (keyCode) {
                case -4:
                    // Left and right move the selection, kept between 0 and spriteCount - 1.
                    if (GameCanvas.running && buttons.state < buttons.spriteCount - 1) {
                        buttons.state++;
                    }
                    break;
                case -3:
                    if (GameCanvas.running && buttons.state > 0) {
                        buttons.state--;
                    }
                    break;
                case -5:
                    selectOption();
                    break;
                case -2:
                    // Down and up move phase through the 1, 2, 3 cycle described at toggleOption.
                    toggleOption(this.toggleValue, 1, 1);
                    break;
                case -1:
                    toggleOption(1, this.toggleValue, -1);
                    break;
                case -6:
                    pause();
                    break;
                case -7:
                    // Leaves for the level screen through the loading canvas and stops the game
                    // sound.
                    game.midlet.loadScreen(0, MenuCanvas.levelScreenId);
                    game.midlet.sound.stop(1);
                    break;
            }
        }
    }

    /**
     * Any key release while running ends the help state; key presses before it are ignored.
     */
    public final void keyReleased(int keyCode) {
        if (GameCanvas.running && state != PLAY_STATE) {
            state = PLAY_STATE;
        }
    }

    /**
     * Fire opens the ad while a banner is highlighted (phase 1 or 3); otherwise it answers with
     * the selected block.
     */
    private void selectOption() {
        if (this.phase == 1 || this.phase == 3) {
            game.midlet.showAdvertisement();
        } else {
            BlockGrid grid = this.buttons;
            if (grid.state == 0) {
                grid.onBlockHit(0);
            }
            if (grid.state == 1) {
                grid.onBlockHit(1);
            }
            if (grid.state == 2) {
                grid.onBlockHit(2);
            }
            if (grid.state == 3) {
                grid.onBlockHit(3);
            }
        }
    }

    /**
     * Hit tests use strict comparisons, so a touch exactly on a block edge hits nothing, and every
     * block is sized from blockSprites[0]. The first matching block wins.
     */
    public final void pointerPressed(int x, int y) {

        if (state == PLAY_STATE) {
            // Bottom-left square one unit wide (32 px on a 320 px high screen), the pause icon. A
            // press there answers no block; the release in the same square pauses while running.
            if (x < Util.unit && y > Util.screenHeight - Util.unit) {
            } else if (GameCanvas.running) {
                BlockGrid grid = this.buttons;
                int touchY = y;
                int touchX = x;
                // Each block is tested as the rectangle from its stored corner to that corner plus
                // the first block's width and height.
                if (touchX > grid.startX
                        && touchX < grid.startX + grid.blockSprites[0].getWidth()
                        && touchY > grid.startY
                        && touchY < grid.startY + grid.blockSprites[0].getHeight()) {
                    grid.onBlockHit(0);
                } else if (touchX > grid.rightX
                        && touchX < grid.rightX + grid.blockSprites[0].getWidth()
                        && touchY > grid.rightY
                        && touchY < grid.rightY + grid.blockSprites[0].getHeight()) {
                    grid.onBlockHit(1);
                } else if (touchX > grid.lowerX
                        && touchX < grid.lowerX + grid.blockSprites[0].getWidth()
                        && touchY > grid.lowerY
                        && touchY < grid.lowerY + grid.blockSprites[0].getHeight()) {
                    grid.onBlockHit(2);
                } else if (touchX > grid.diagX
                        && touchX < grid.diagX + grid.blockSprites[0].getWidth()
                        && touchY > grid.diagY
                        && touchY < grid.diagY + grid.blockSprites[0].getHeight()) {
                    grid.onBlockHit(3);
                }
            } else if (y <= Util.screenHeight - Util.bannerImage.getHeight() && y < Util.bannerImage.getHeight()) {
                return;
            }

        } else {
            // Outside play, the first touch only leaves the help state and answers no block.
            state = PLAY_STATE;
        }
    }

    /**
     * Pause and ad actions happen on release, not on press.
     */
    public final void pointerReleased(int x, int y) {
        if (state == PLAY_STATE) {
            if (x < Util.unit && y > Util.screenHeight - Util.unit && GameCanvas.running) {
                pause();
            } else if (y > Util.screenHeight - Util.bannerImage.getHeight() || y < Util.bannerImage.getHeight()) {
                pause();
                game.midlet.showAdvertisement();
            }
        } else {
            state = PLAY_STATE;
        }
    }

    /**
     * In play state a drag changes nothing; otherwise it leaves the help state like a press does.
     */
    public final void pointerDragged(int x, int y) {
        if (state == PLAY_STATE) {
            if ((x <= Util.screenWidth - pauseIcon.getWidth() || x >= Util.screenWidth
                    || y <= Util.screenHeight - 2 * pauseIcon.getHeight() || !GameCanvas.running)
                    && (x <= Util.screenWidth - pauseIcon.getWidth() || x >= Util.screenWidth
                    || y <= Util.screenHeight - pauseIcon.getHeight()) && GameCanvas.running) {
                return;
            }
        } else {
            state = PLAY_STATE;
        }
    }

    /**
     * Shows the pause overlay, stops the game sound and hands control to the MIDlet.
     */
    public final void pause() {
        // The paused screen id is set before full(), which then restarts the loader for the screen
        // held by the MIDlet.
        GameCanvas.currentScreen = GameCanvas.pausedScreenId;
        game.midlet.sound.stop(1);
        game.midlet.full();
    }

    /**
     * Nothing advances while soundOff is set or help is showing.
     */
    public final void update() {
        if (!soundOff && state == PLAY_STATE) {
            if (GameCanvas.running) {

                BlockGrid grid = this.buttons;
                grid.elapsed++;
                // A life is lost only when elapsed equals dropInterval exactly; the grid and
                // question are then reset for a new round.
                if (grid.elapsed == grid.dropInterval) {
                    if (grid.game.playScreen.scoreboard.lives > 0) {
                        grid.game.playScreen.scoreboard.lives--;
                        grid.game.midlet.sound.play(3);
                        grid.reset();
                        grid.game.playScreen.question.reset();
                        // At zero lives, running is cleared; paint then overlays game over, and
                        // the else branch below counts toward the end screen.
                        if (grid.game.playScreen.scoreboard.lives == 0) {
                            GameCanvas.running = false;
                        }
                    }
                }

                // The drop timer stops at 0, leaving the red bar empty.
                if (grid.dropTimer > 0) {
                    grid.dropTimer--;
                }
                // The life sprite moves one frame on each update of a running game.
                scoreboard.lifeSprite.nextFrame();
            } else {
                // Holds the game-over scene for about two seconds: with a frame delay of 50 ms,
                // that is 40 frames before moving to the end overlay.
                int limit = 2000 / Util.frameDelay;
                if (frameCounter < limit) {
                    frameCounter++;
                } else {
                    frameCounter = 0;
                    // The counter is cleared before the switch, so a later game over waits the
                    // full time again.
                    GameCanvas.currentScreen = GameCanvas.endScreenId;
                    game.midlet.full();
                }
            }
        }
    }
}
