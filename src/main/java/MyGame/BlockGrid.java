/*
 * Holds four answer blocks laid out as a 2x2 grid of sprites, plus a backing sprite, and judges a
 * tap on a block against the current question. Each block carries a random number. loadSprites
 * must run first, because reset reads the block sprite size to place the grid. reset places the
 * blocks, draws fresh values from a range chosen by the current score, derives each value's column
 * in a 25-wide layout, and sets the drop timing from the same score band. onBlockHit compares the
 * hit block's value with the question's value, then updates score or lives and resets both grid
 * and question so a new round starts together.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BlockGrid {

    /**
     * Top-left corner of the upper-left cell. The right, lower and diag pairs below are the other
     * three cells, each offset from it by one block width, one block height, or both.
     */
    public int startX;
    public int startY;
    public int rightX;
    public int rightY;
    public int lowerX;
    public int lowerY;
    public int diagX;
    public int diagY;
    /**
     * Number of blocks. Every per-block array below is sized from it at construction, so they all
     * hold four slots.
     */
    public int spriteCount = 4;
    /**
     * Value shown on each block. onBlockHit matches these against the question's value.
     */
    public int[] cellValues = new int[spriteCount];
    /**
     * Only the last processed block's row survives each reset, since every loop pass overwrites
     * this single field.
     */
    public int row;
    public GameCanvas game;
    /**
     * Width of the layout used to split a value into a row (value / 25) and a column (value % 25).
     */
    private int cellsPerRow = 25;
    public Sprite[] blockSprites = new Sprite[spriteCount];
    public int elapsed;
    /**
     * Frames between drops: a millisecond budget from the score band divided by Util.frameDelay.
     */
    public int dropInterval;
    public int dropTimer;
    public int dropPeriod;
    private int column;
    /**
     * Column of each block's value, filled by reset.
     */
    public int[] columns = new int[spriteCount];
    public int startMode;
    private int flag;
    /**
     * Level-3 coin per block. A 1 means that block's column was recomputed this round; a 0 means
     * columns keeps its earlier entry.
     */
    public int[] coinFlips = new int[spriteCount];
    public Sprite backSprite;
    /**
     * Cleared to 0 by every reset.
     */
    public int state;
    private int roll;

    public BlockGrid(GameCanvas gameCanvas) {
        this.game = gameCanvas;
    }

    /**
     * Scales both images to the same square side. It is a quarter of the screen height when the
     * screen is wider than tall, otherwise 35% of the width. For example, a 240x320 portrait
     * screen gives (int)(0.35*240)=84 pixels, so two cells side by side span 168.
     */
    public final void loadSprites() {
        Image blockImage = null;
        try {
            if (Util.screenHeight < Util.screenWidth) {
                blockImage = Util.scaleImage(Image.createImage("/page3/play/block.png"), (int) (0.25 * Util.screenHeight), (int) (0.25 * Util.screenHeight));
            } else {
                blockImage = Util.scaleImage(Image.createImage("/page3/play/block.png"), (int) (0.35 * Util.screenWidth), (int) (0.35 * Util.screenWidth));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // All four block sprites share one scaled image. The frame size equals the image size, so
        // each sprite has a single frame.
        for (int index = 0; index < spriteCount; index++) {
            blockSprites[index] = new Sprite(blockImage, blockImage.getWidth(), blockImage.getHeight());
        }
        Image backImage = null;
        try {
            if (Util.screenHeight < Util.screenWidth) {
                backImage = Util.scaleImage(Image.createImage("/page3/play/back.png"), (int) (0.25 * Util.screenHeight), (int) (0.25 * Util.screenHeight));
            } else {
                backImage = Util.scaleImage(Image.createImage("/page3/play/back.png"), (int) (0.35 * Util.screenWidth), (int) (0.35 * Util.screenWidth));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Backing sprite is scaled by the same rule as a block, so it matches one cell.
        backSprite = new Sprite(backImage, backImage.getWidth(), backImage.getHeight());
    }

    /**
     * Must run after loadSprites. Example on 240x320 with 84-pixel blocks: startX=34 and
     * startY=144, so the cells sit at (34,144), (118,144), (34,228) and (118,228).
     */
    public final void reset() {
        startX = Util.screenWidth / 7;
        startY = 9 * Util.screenHeight / 20;
        rightX = startX + blockSprites[0].getWidth();
        rightY = startY;
        lowerX = startX;
        lowerY = startY + blockSprites[0].getHeight();
        diagX = startX + blockSprites[0].getWidth();
        diagY = startY + blockSprites[0].getHeight();
        blockSprites[0].setPosition(startX, startY);
        blockSprites[1].setPosition(rightX, rightY);
        blockSprites[2].setPosition(lowerX, lowerY);
        blockSprites[3].setPosition(diagX, diagY);
        
        state = 0;
        startMode = Util.randomInt(0, 2);
        // Score bands pick the value range and drop time. Below 25 uses 0–10 and 2500 ms; 25–49
        // uses 10–20 and 2000 ms; 50–99 uses 20–50 and 2000 ms; 100–149 uses 50–75 and 2200 ms;
        // 150–199 uses 75–100 and 1800 ms; 200 and above uses 0–100 and 1500 ms.
        if (Score.score < 25) {
            cellValues = Util.randomValues(cellValues, 0, 10);
            // Levels 1 and 2 run the same loop. A level outside 1–3 leaves columns as they were
            // after the previous round.
            if (Difficulty.level == 1) {
                for (int index = 0; index < spriteCount; index++) {
                    // Example: value 37 gives row 37/25=1 and column 37%25=12. Any value under 25
                    // has row 0 and a column equal to itself.
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 2) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 3) {
                for (int index = 0; index < spriteCount; index++) {
                    // Heads when roll is 50 or more. Only those blocks get a fresh column; the
                    // others keep whatever columns held before.
                    roll = Util.randomInt(0, 100);
                    if (roll < 50) {
                        flag = 0;
                    } else {
                        flag = 1;
                    }
                    coinFlips[index] = flag;
                    if (coinFlips[index] == 1) {
                        row = cellValues[index] / cellsPerRow;
                        column = cellValues[index] % cellsPerRow;
                        columns[index] = column;
                    }
                }
            }
            // Converts milliseconds into a frame count. For example, with a 50 ms frame delay this
            // is 50 frames; integer division drops any remainder.
            dropInterval = 2500 / Util.frameDelay;
        } else if (Score.score >= 25 && Score.score < 50) {
            cellValues = Util.randomValues(cellValues, 10, 20);
            if (Difficulty.level == 1) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 2) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 3) {
                for (int index = 0; index < spriteCount; index++) {
                    roll = Util.randomInt(0, 100);
                    if (roll < 50) {
                        flag = 0;
                    } else {
                        flag = 1;
                    }
                    coinFlips[index] = flag;
                    if (coinFlips[index] == 1) {
                        row = cellValues[index] / cellsPerRow;
                        column = cellValues[index] % cellsPerRow;
                        columns[index] = column;
                    }
                }
            }
            dropInterval = 2000 / Util.frameDelay;
        } else if (Score.score >= 50 && Score.score < 100) {
            cellValues = Util.randomValues(cellValues, 20, 50);
            if (Difficulty.level == 1) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 2) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 3) {
                for (int index = 0; index < spriteCount; index++) {
                    roll = Util.randomInt(0, 100);
                    if (roll < 50) {
                        flag = 0;
                    } else {
                        flag = 1;
                    }
                    coinFlips[index] = flag;
                    if (coinFlips[index] == 1) {
                        row = cellValues[index] / cellsPerRow;
                        column = cellValues[index] % cellsPerRow;
                        columns[index] = column;
                    }
                }
            }
            dropInterval = 2000 / Util.frameDelay;
        } else if (Score.score >= 100 && Score.score < 150) {
            cellValues = Util.randomValues(cellValues, 50, 75);
            if (Difficulty.level == 1) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 2) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 3) {
                for (int index = 0; index < spriteCount; index++) {
                    roll = Util.randomInt(0, 100);
                    if (roll < 50) {
                        flag = 0;
                    } else {
                        flag = 1;
                    }
                    coinFlips[index] = flag;
                    if (coinFlips[index] == 1) {
                        row = cellValues[index] / cellsPerRow;
                        column = cellValues[index] % cellsPerRow;
                        columns[index] = column;
                    }
                }
            }
            // This band waits longer than the 25–99 bands: 2200 ms against 2000 ms.
            dropInterval = 2200 / Util.frameDelay;
        } else if (Score.score >= 150 && Score.score < 200) {
            cellValues = Util.randomValues(cellValues, 75, 100);
            if (Difficulty.level == 1) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 2) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 3) {
                for (int index = 0; index < spriteCount; index++) {
                    roll = Util.randomInt(0, 100);
                    if (roll < 50) {
                        flag = 0;
                    } else {
                        flag = 1;
                    }
                    coinFlips[index] = flag;
                    if (coinFlips[index] == 1) {
                        row = cellValues[index] / cellsPerRow;
                        column = cellValues[index] % cellsPerRow;
                        columns[index] = column;
                    }
                }
            }
            dropInterval = 1800 / Util.frameDelay;
        } else if (Score.score >= 200) {
            // From 200 points on, the range spans all earlier bands at once, so derived rows can
            // run from 0 up to 4.
            cellValues = Util.randomValues(cellValues, 0, 100);
            if (Difficulty.level == 1) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 2) {
                for (int index = 0; index < spriteCount; index++) {
                    row = cellValues[index] / cellsPerRow;
                    column = cellValues[index] % cellsPerRow;
                    columns[index] = column;
                }
            } else if (Difficulty.level == 3) {
                for (int index = 0; index < spriteCount; index++) {
                    roll = Util.randomInt(0, 100);
                    if (roll < 50) {
                        flag = 0;
                    } else {
                        flag = 1;
                    }
                    coinFlips[index] = flag;
                    if (coinFlips[index] == 1) {
                        row = cellValues[index] / cellsPerRow;
                        column = cellValues[index] % cellsPerRow;
                        columns[index] = column;
                    }
                }
            }
            dropInterval = 1500 / Util.frameDelay;
        }
        // Restarts the round clock and loads dropPeriod and dropTimer with the new interval, so
        // both start equal to the band's frame count.
        elapsed = 0;
        dropPeriod = dropInterval;
        dropTimer = dropPeriod;
    }

    /**
     * index selects one of the four blocks, 0 to 3. A correct hit raises the score and a wrong one
     * costs a life. Either way, grid and question are reset together, so new values and a new
     * question appear in the same frame.
     */
    public final void onBlockHit(int index) {
        // Compares by value alone, so any block whose number equals the question's value counts as
        // correct.
        if (cellValues[index] == game.playScreen.question.value) {
            Score.score++;
            // The high score is stored as a decimal string under the "highScore" key, and only
            // when beaten, so a tie writes nothing.
            if (Score.score > Score.highScore) {
                Score.highScore = Score.score;
                Storage.save("highScore", "" + Score.highScore);
            }
            reset();
            game.playScreen.question.reset();
            game.midlet.sound.play(2);
        } else if (game.playScreen.scoreboard.lives > 0) {
            game.playScreen.scoreboard.lives--;
            game.midlet.sound.play(3);
            reset();
            game.playScreen.question.reset();
            // Losing the last life clears GameCanvas.running only after the new round has already
            // been set up by the resets above.
            if (game.playScreen.scoreboard.lives == 0) {
                GameCanvas.running = false;
            }
        }
    }
}
