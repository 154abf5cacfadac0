/*
 * Plays real games through Host and checks the round's logic. Each test starts a fresh game at a
 * level while the help overlay still shows, and key -4 moves past it. The tests then cover block
 * hits by key and tap, lives and the saved best, the round timer, the score bands, the picture on
 * each block, and the end of the game. The helpers cache the current canvas, play screen and grid,
 * so the tests can read their state directly.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameTest {

    private GameCanvas game;
    private PlayScreen play;
    private BlockGrid grid;

    /**
     * A new game replaces all three cached references, so tests that call this again must not keep
     * older ones.
     */
    private void play(int level) {
        game = Host.play(level);
        play = game.playScreen;
        grid = play.buttons;
    }

    /**
     * Taps the centre of block i's sprite, so the tap lands inside it whatever the block size.
     */
    private void tapBlock(int i) {
        Host.tap(grid.blockSprites[i].getX() + grid.blockSprites[i].getWidth() / 2,
                grid.blockSprites[i].getY() + grid.blockSprites[i].getHeight() / 2);
    }

    private int wrongBlock() {
        // The block after the answer's slot, wrapping at four (slot 3 gives 0), so it is never the
        // answer's slot.
        return (play.question.slot + 1) % 4;
    }

    @Test
    public void theHelpOverlayHoldsTheGameUntilAKeyIsReleased() throws InterruptedException {
        play(0);
        // The key is only pressed, not released, and the test then sleeps 300 ms; during that time
        // the marker and the round's elapsed time must stay at 0.
        Host.display().keyPressed(-4);
        Host.flush();
        Thread.sleep(300);
        assertEquals("the marker stays", 0, grid.state);
        assertEquals("the round stays", 0, grid.elapsed);
        // Releasing the held key and pressing it once more moves the marker to state 1 and lets
        // the round run.
        Host.display().keyReleased(-4);
        Host.key(-4);
        assertEquals(1, grid.state);
        Host.waitFor("the round to run", () -> grid.elapsed > 0);
    }

    @Test
    public void aGameLeftWithABannerFocusedIsNotFrozenWhenPlayedAgain() {
        play(0);
        // Key -4 leaves help, up moves the focus to a banner, and the right soft key leaves for
        // the levels; the next game must still run.
        Host.key(-4);
        Host.key(-1);
        Host.key(-7);
        play(0);
        Host.key(-4);
        Host.waitFor("the round to run", () -> grid.elapsed > 0);
    }

    @Test
    public void eachLevelShowsItsQuestionFromTheSheets() {
        for (int level = 0; level < 4; level++) {
            play(level);
            QuestionPanel question = play.question;
            // From level 1 on, the value picks the picture from the sheets at 25 frames per row:
            // value 37 gives row 1, frame 12.
            assertEquals(grid.cellValues[question.slot], question.value);
            if (level > 0) {
                assertEquals(question.value / 25, question.row);
                assertEquals(question.value % 25, question.frame);
            }
            // Painting each level only checks that it draws without throwing.
            Host.paint(game);
        }
    }

    @Test
    public void keysAndTapsHitBlocksAndANewBestIsSaved() {
        // Saving 0 first makes the first point a new best.
        Storage.save("highScore", "0");
        play(0);
        int[] right = Host.listen(2);
        int[] wrong = Host.listen(3);
        Host.key(-4);
        // The first -4 leaves help; after that, one -4 per slot moves the marker from the first
        // block to the answer before fire hits it.
        for (int i = 0; i < play.question.slot; i++) {
            Host.key(-4);
        }
        Host.key(-5);
        assertEquals(1, Score.score);
        assertEquals(1, right[0]);
        // The new best is written to storage at once.
        assertEquals("1", Storage.read("highScore"));
        // After a hit the grid is refilled, and the question matches its new slot.
        assertEquals(grid.cellValues[play.question.slot], play.question.value);
        tapBlock(wrongBlock());
        // A wrong tap takes one of the three starting lives and starts sound 3 once.
        assertEquals(2, play.scoreboard.lives);
        assertEquals(1, wrong[0]);
        tapBlock(play.question.slot);
        assertEquals(2, Score.score);

        play(0);
        // After a restart, Score.highScore keeps the best of 2, but the score goes back to 0.
        assertEquals("the best after a restart", 2, Score.highScore);
        assertEquals(0, Score.score);
    }

    @Test
    public void theTimerRunningOutCostsALife() {
        play(0);
        int[] wrong = Host.listen(3);
        Host.key(-4);
        // With no input the drop timer counts down from dropPeriod; when it runs out, a life is
        // lost, sound 3 plays, and a new round starts with elapsed below dropInterval.
        Host.waitFor("the timer bar to shrink", () -> grid.dropTimer < grid.dropPeriod);
        Host.waitFor("a life lost", () -> play.scoreboard.lives == 2);
        assertEquals(1, wrong[0]);
        assertTrue("a new round", grid.elapsed < grid.dropInterval);
    }

    @Test
    public void theLastLifeEndsTheGameAndTheEndOverlayLeavesForTheLevels() {
        play(0);
        int[] music = Host.listen(1);
        Host.key(-4);
        // With one life left, a wrong tap ends the game at once; the centre pixel has the
        // game-over picture's colour before the end overlay appears.
        play.scoreboard.lives = 1;
        tapBlock(wrongBlock());
        assertFalse(GameCanvas.running);
        assertEquals("the game-over picture", 0xd62828, Host.pixel(Host.paint(game), Util.screenWidth / 2, Util.screenHeight / 2));
        Host.waitFor("the end overlay", () -> GameCanvas.currentScreen == GameCanvas.endScreenId);
        Host.paint(game);
        Host.key(-5);
        Host.waitFor("the level selection", () -> Util.currentScreen == 0 && MenuCanvas.currentScreen == MenuCanvas.levelScreenId);
        // music[1] counts stops of sound 1, which leaving the end overlay triggers.
        assertTrue("the music stopped", music[1] > 0);
    }

    @Test
    public void scoreBandsPickTheValuesAndTheRoundTime() {
        play(0);
        // Each row is a score, the lowest value, the value bound and the round's milliseconds: at
        // score 50 the values lie in 20..49, and the round lasts 2000 / frameDelay frames, which
        // is 40 at 50 ms.
        int[][] bands = {{0, 0, 10, 2500}, {25, 10, 20, 2000}, {50, 20, 50, 2000}, {100, 50, 75, 2200}, {150, 75, 100, 1800}, {200, 0, 100, 1500}};
        for (int[] band : bands) {
            Score.score = band[0];
            grid.reset();
            for (int i = 0; i < 4; i++) {
                assertTrue(grid.cellValues[i] >= band[1] && grid.cellValues[i] < band[2]);
                for (int j = 0; j < i; j++) {
                    assertNotEquals(grid.cellValues[j], grid.cellValues[i]);
                }
            }
            // dropInterval is counted in frames, and the timer restarts full at that value.
            assertEquals(band[3] / Util.frameDelay, grid.dropInterval);
            assertEquals(grid.dropInterval, grid.dropTimer);
        }
        for (int level = 0; level < 4; level++) {
            Difficulty.level = level;
            // Columns are preset to -1, so a level that shows numbers leaves them there; levels 1
            // and 2 always take the value's frame, and level 3 takes it only where coinFlips is 1.
            grid.columns = new int[] {-1, -1, -1, -1};
            grid.reset();
            for (int i = 0; i < 4; i++) {
                boolean picture = level == 1 || level == 2 || level == 3 && grid.coinFlips[i] == 1;
                assertEquals(picture ? grid.cellValues[i] % 25 : -1, grid.columns[i]);
            }
        }
    }

    @Test
    public void aBlockHitScoresOrCostsALife() {
        play(0);
        // A best of 5 is above the new score of 1, so the saved value stays as it was.
        Score.highScore = 5;
        Storage.save("highScore", "5");
        grid.onBlockHit(play.question.slot);
        assertEquals(1, Score.score);
        assertEquals("no new best", "5", Storage.read("highScore"));
        play.scoreboard.lives = 1;
        grid.onBlockHit(wrongBlock());
        assertEquals(0, play.scoreboard.lives);
        assertFalse(GameCanvas.running);
        // A hit after the game has ended costs nothing, and lives stay at 0.
        grid.onBlockHit(wrongBlock());
        assertEquals(0, play.scoreboard.lives);
    }

    @Test
    public void aNewGameStartsFromTheFirstScoreBand() {
        play(0);
        // A leftover score of 160 must not carry into the new game, whose values come from the
        // first band, below 10.
        Score.score = 160;
        play(0);
        for (int i = 0; i < 4; i++) {
            assertTrue(grid.cellValues[i] < 10);
        }
    }

    @Test
    public void eachBlockShowsItsOwnItem() {
        play(1);
        Host.key(-4);
        // Values 24 and 0 sit in sheet row 0, and 25 and 49 in row 1, so the expected colour
        // alternates with the row.
        grid.cellValues = new int[] {24, 25, 0, 49};
        grid.columns = new int[] {24, 0, 0, 24};
        int[] sheetColours = {0xfb8500, 0xff99c8, 0xfb8500, 0xff99c8};
        int side = play.question.sprites[0].getWidth();
        Image screen = Host.paint(game);
        for (int i = 0; i < 4; i++) {
            // the corner of the block's picture nearest the middle of the grid, clear of the panel and banners
            int x = grid.blockSprites[i].getX() + grid.blockSprites[0].getWidth() / 7 + (i % 2 == 0 ? side - 3 : 3);
            // Blocks 0 and 1 lie on top and blocks 0 and 2 on the left; the probe moves side - 3
            // or 3 pixels toward the other blocks.
            int y = grid.blockSprites[i].getY() + grid.blockSprites[0].getHeight() / 7 + (i < 2 ? side - 3 : 3);
            assertEquals("block " + i, sheetColours[i], Host.pixel(screen, x, y));
        }
    }
}
